/*
 * Reuses the three-column video grid, setting the inherited isUIVisible flag before the
 * superclass's onActivityCreated runs.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import android.os.Bundle;

public class WaterDyNoLazyFragment extends WaterDyFragment {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        isUIVisible = true;
        super.onActivityCreated(savedInstanceState);
    }
}
