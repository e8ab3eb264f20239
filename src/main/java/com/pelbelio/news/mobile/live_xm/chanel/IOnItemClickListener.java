package com.pelbelio.news.mobile.live_xm.chanel;

import android.view.View;

/**
 * A tap on a list row.
 */
public interface IOnItemClickListener {
    void onClick(View view, int position);
}
