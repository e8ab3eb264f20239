package com.pelbelio.news.mobile.live_xm.player;

import android.widget.CheckBox;

/**
 * The player's collect (star) box and its cast-to-TV (DLNA) button.
 */
public interface OnClicksListener {
    void onStar(CheckBox cbStar);

    void onDlna();
}
