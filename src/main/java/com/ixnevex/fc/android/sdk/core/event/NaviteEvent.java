package com.ixnevex.fc.android.sdk.core.event;

/**
 * Asks the main screen to switch to the bottom tab whose page is androidSrc.
 */
public class NaviteEvent {

    private String androidSrc;

    public String getAndroidSrc() {
        return androidSrc;
    }

    public void setAndroidSrc(String androidSrc) {
        this.androidSrc = androidSrc;
    }
}
