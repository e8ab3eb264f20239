package com.ixnevex.fc.android.sdk.core.user;

public interface OnLogoutListener {
    /**
     * Called on the main thread after the user was cleared.
     */
    void onLogout();
}
