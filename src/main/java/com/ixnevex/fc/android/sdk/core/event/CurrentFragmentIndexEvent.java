package com.ixnevex.fc.android.sdk.core.event;

/**
 * Posted by the main screen when bottom tab index becomes the current one.
 */
public class CurrentFragmentIndexEvent {

    public int index;

    public CurrentFragmentIndexEvent(int index) {
        this.index = index;
    }
}
