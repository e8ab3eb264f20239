package com.pelnelix.ventures.tm_qing_news.web;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;

/**
 * An H5 page that an H5 host shows: the host asks it for back, favourite, share and reading
 * progress.
 */
public abstract class BaseH5Fragment extends BaseFragment {

    /** How much of the page was read, 0 to 1. */
    public abstract float getPercent();

    public abstract void trackShareStatistics(int channelId, String infoId, String title);

    /** True when the page went back to an earlier page of its own. */
    public abstract boolean webCanBack();

    /** True when the web view went back in its history. */
    public abstract boolean onKeyBack();

    /** Adds or removes the favourite of the article shown. */
    public abstract void handleStar();

    /** Whether the article shown may be shared. */
    public abstract boolean canReprint();

    /** Counts a finished share of the article shown. */
    public abstract void handleShareCallback();

    /** The address to share: the page shown without the member's parameters. */
    public abstract String getShareLoadUrl();

    /** The host came back to the front. */
    public abstract void onReStart();
}
