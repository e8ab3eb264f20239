package com.ixnevex.fc.android.sdk.core.event;

/**
 * Asks the main screen to switch to bottom tab index.
 */
public class ChangeBottomNaviPosition {

    public int index;

    public ChangeBottomNaviPosition(int index) {
        this.index = index;
    }
}
