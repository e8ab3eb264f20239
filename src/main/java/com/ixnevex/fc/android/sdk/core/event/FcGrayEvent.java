package com.ixnevex.fc.android.sdk.core.event;

/**
 * Posted to grey the app out (mourning mode): saturation 0 is grey, 1 full colour.
 */
public class FcGrayEvent {

    private float saturation = 1f;

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
