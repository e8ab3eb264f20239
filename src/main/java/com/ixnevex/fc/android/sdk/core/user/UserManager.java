/*
 * Holds the signed-in user for the whole process behind one shared instance. The user lives in a
 * field and is mirrored as Gson JSON under the key "user" in private preferences. getUser reads
 * that copy once, while saveUser and logout write both copies under the instance lock. Listeners
 * hear of sign-in and sign-out on the main thread. saveUser notifies no one, so a sign-in is saved
 * first and then announced with notifyLogin.
 */
package com.ixnevex.fc.android.sdk.core.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixnevex.fc.android.sdk.core.FcSdk;

import java.util.concurrent.CopyOnWriteArrayList;

import me.bravanex.android.router.Router;

/**
 * Keeps the signed-in user (in memory and, once FcSdk is initialised, in the shared preferences
 * "fc_user") and tells the registered listeners about sign-in and sign-out. Kotlin callers reach it
 * as UserManager.instance, Java callers as UserManager.getInstance().
 */
public final class UserManager {

    private static final String TAG = "UserManager";
    private static final String SP_NAME = "fc_user";
    private static final String KEY_USER = "user";

    public static final UserManager instance = new UserManager();

    private final Gson gson = new Gson();
    /**
     * Copy-on-write lists let a listener remove itself inside its own callback without disturbing
     * the loop that is calling it.
     */
    private final CopyOnWriteArrayList<OnLoginListener> loginListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnLogoutListener> logoutListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private User user;
    /**
     * Set once the preferences have been read or overwritten, so later getUser calls don't go back
     * to storage. It stays false while FcSdk has no context.
     */
    private boolean loaded;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * The signed-in user, or null. The first call reads the stored user.
     */
    public synchronized User getUser() {
        if (!loaded) {
            SharedPreferences sp = preferences();
            // Without a context nothing is marked loaded, so the next call tries again, and null
            // is returned until then.
            if (sp != null) {
                loaded = true;
                String json = sp.getString(KEY_USER, null);
                if (!TextUtils.isEmpty(json)) {
                    // A corrupt entry leaves the user null but still counts as loaded, so it is
                    // not parsed again.
                    try {
                        user = gson.fromJson(json, User.class);
                    } catch (JsonParseException e) {
                        Log.e(TAG, "stored user unreadable", e);
                    }
                }
            }
        }
        return user;
    }

    /**
     * Stores the user; listeners hear of it through notifyLogin.
     */
    public synchronized void saveUser(User user) {
        this.user = user;
        loaded = true;
        SharedPreferences sp = preferences();
        if (sp != null) {
            // Android treats a null string as a removal, so saveUser(null) clears the stored user
            // like logout does, but without telling listeners. apply writes in the background.
            sp.edit().putString(KEY_USER, user == null ? null : gson.toJson(user)).apply();
        }
    }

    /**
     * Tells every login listener that the stored user signed in.
     */
    public void notifyLogin() {
        // The user is read before posting, so listeners get the user as it was at this call, even
        // if it changes before the main thread runs the loop.
        User current = getUser();
        runOnMain(() -> {
            for (OnLoginListener listener : loginListeners) {
                listener.onLogin(current);
            }
        });
    }

    /**
     * Clears the stored user and tells every logout listener.
     */
    public void logout() {
        synchronized (this) {
            user = null;
            loaded = true;
            SharedPreferences sp = preferences();
            if (sp != null) {
                sp.edit().remove(KEY_USER).apply();
            }
        }
        // Listeners run only after the lock is released, so nothing they do waits on it.
        runOnMain(() -> {
            for (OnLogoutListener listener : logoutListeners) {
                listener.onLogout();
            }
        });
    }

    /**
     * Opens the sign-in screen.
     */
    public void toLogin() {
        Context context = FcSdk.getInstance().getContext();
        if (context == null) {
            return;
        }
        Router.build("/user/activity/login").start(context);
    }

    public void addOnLoginListener(OnLoginListener listener) {
        if (listener != null) {
            // addIfAbsent registers each listener once, so it hears each event once, and null is
            // ignored.
            loginListeners.addIfAbsent(listener);
        }
    }

    public void removeOnLoginListener(OnLoginListener listener) {
        loginListeners.remove(listener);
    }

    public void addOnLogoutListener(OnLogoutListener listener) {
        if (listener != null) {
            logoutListeners.addIfAbsent(listener);
        }
    }

    public void removeOnLogoutListener(OnLogoutListener listener) {
        logoutListeners.remove(listener);
    }

    private SharedPreferences preferences() {
        Context context = FcSdk.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
