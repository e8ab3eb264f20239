/*
 * Checks the UserManager singleton after FcSdk is initialized with the Robolectric application.
 * saveUser keeps the user in memory and as Gson JSON under "user" in the "fc_user" preferences,
 * notifyLogin passes that same object to each login listener, and logout clears both and notifies
 * logout listeners. Once the listeners are removed, further calls reach neither.
 */
package com.ixnevex.fc.android.sdk.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.FcSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FcSdk.getInstance().initialize(app);
        // Logging out first clears any user an earlier test left in the shared singleton.
        UserManager.getInstance().logout();
    }

    @Test
    public void loginAndLogoutNotifyTheListenersAndPersistTheUser() {
        List<User> logins = new ArrayList<>();
        int[] logouts = {0};
        OnLoginListener onLogin = logins::add;
        OnLogoutListener onLogout = () -> logouts[0]++;
        UserManager manager = UserManager.getInstance();
        manager.addOnLoginListener(onLogin);
        manager.addOnLogoutListener(onLogout);

        User user = new User();
        user.setId("42");
        user.setName("Li");
        user.setToken("tok");
        user.setVip(1);
        manager.saveUser(user);
        manager.notifyLogin();

        assertEquals(1, logins.size());
        assertSame(user, logins.get(0));
        assertEquals("tok", manager.getUser().getToken());
        SharedPreferences sp = app.getSharedPreferences("fc_user", Context.MODE_PRIVATE);
        User stored = new Gson().fromJson(sp.getString("user", null), User.class);
        assertEquals("42", stored.getId());
        // isVip returns an Integer, so the stored value is compared as Integer 1.
        assertEquals(Integer.valueOf(1), stored.isVip());

        manager.logout();
        assertEquals(1, logouts[0]);
        assertNull(manager.getUser());
        assertFalse(sp.contains("user"));

        manager.removeOnLoginListener(onLogin);
        manager.removeOnLogoutListener(onLogout);
        manager.logout();
        manager.notifyLogin();
        // Counts stay at one logout and one login because both listeners were removed before these
        // calls.
        assertEquals(1, logouts[0]);
        assertEquals(1, logins.size());
    }
}
