/*
 * Starts the sign-in screen and, once sign-in ends, stores the user's id and token in Variable and
 * tells the caller. goLogin registers a one-shot listener before calling toLogin, so the result
 * cannot arrive before anyone listens. The listener removes itself on its first call.
 */
package com.zenbefen.android.factory.login;

import android.content.Context;

import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.zenbefen.android.factory.variable.Variable;

/** Sign-in for the factory's modules: the program's sign-in screen, then the module goes on. */
public class LoginUtil {
    private final Context context;

    private LoginUtil(Context context) {
        this.context = context;
    }

    public static LoginUtil getInstance(Context context) {
        // A new object on each call; nothing is shared between instances.
        return new LoginUtil(context);
    }

    public void goLogin(String sign, final ILoginListener listener) {
        UserManager.getInstance().addOnLoginListener(new OnLoginListener() {
            @Override
            public void onLogin(com.ixnevex.fc.android.sdk.core.user.User user) {
                // Removing itself first keeps a later sign-in from running this callback again.
                UserManager.getInstance().removeOnLoginListener(this);
                // A null user or id is stored as "", which MemberManager treats as signed out when
                // the token is empty.
                Variable.SETTING_USER_ID = user == null || user.getId() == null ? "" : user.getId();
                Variable.SETTING_USER_TOKEN = user == null || user.getToken() == null ? "" : user.getToken();
                if (listener != null) {
                    listener.onLoginSuccess(context);
                }
            }
        });
        UserManager.getInstance().toLogin();
    }
}
