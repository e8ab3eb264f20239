package com.ixnevex.fc.android.sdk.core.user;

public interface OnLoginListener {
    /**
     * Called on the main thread after a sign-in, with the signed-in user.
     */
    void onLogin(User user);
}
