package com.ixnevex.banner.listener;

/**
 * A tap on a banner page; {@code position} is the index of its image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
