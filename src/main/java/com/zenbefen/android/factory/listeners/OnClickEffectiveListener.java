package com.zenbefen.android.factory.listeners;

import android.view.View;

/** A click listener that lets through one click in half a second (no double opening). */
public abstract class OnClickEffectiveListener implements View.OnClickListener {
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = android.os.SystemClock.uptimeMillis();
        if (lastClick != 0 && now - lastClick < 500) {
            return;
        }
        lastClick = now;
        onClickEffective(v);
    }

    public abstract void onClickEffective(View v);
}
