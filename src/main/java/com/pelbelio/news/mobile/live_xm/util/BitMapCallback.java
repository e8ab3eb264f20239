/*
 * Single-method callback that carries a bitmap save result as a boolean.
 */
package com.pelbelio.news.mobile.live_xm.util;

public interface BitMapCallback {
    void onSaveBitmapState(boolean state);
}
