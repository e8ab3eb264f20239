package com.pelbelio.news.mobile.live_xm.player;

import android.view.OrientationEventListener;

/**
 * The orientation watch of the list player that may turn to full screen; leaving the list turns
 * it off so that no other screen is turned.
 */
public class PlayerOrientationManager {
    private static final PlayerOrientationManager INSTANCE = new PlayerOrientationManager();
    private OrientationEventListener current;

    public static PlayerOrientationManager getInstance() {
        return INSTANCE;
    }

    public void setCurrent(OrientationEventListener listener) {
        if (current != null && current != listener) {
            current.disable();
        }
        current = listener;
    }

    public void disableOtherState() {
        if (current != null) {
            current.disable();
            current = null;
        }
    }
}
