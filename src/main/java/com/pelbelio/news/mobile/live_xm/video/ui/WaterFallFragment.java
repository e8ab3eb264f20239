package com.pelbelio.news.mobile.live_xm.video.ui;

/**
 * The waterfall plate of the news channels: the plate's videos as the three-column grid of
 * WaterDyFragment (arguments plate_id, plate_ids or json_parameter).
 */
public class WaterFallFragment extends WaterDyFragment {
}
