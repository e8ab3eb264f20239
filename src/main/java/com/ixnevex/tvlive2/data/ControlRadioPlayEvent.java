/*
 * Event carrying a play-or-pause request from the radio detail page's checkbox to
 * RadioPlayFragment through EventBus.
 */
package com.ixnevex.tvlive2.data;

public class ControlRadioPlayEvent {

    private boolean isPlayNow;

    public boolean isPlayNow() {
        return isPlayNow;
    }

    public ControlRadioPlayEvent(boolean isPlayNow) {
        this.isPlayNow = isPlayNow;
    }
}
