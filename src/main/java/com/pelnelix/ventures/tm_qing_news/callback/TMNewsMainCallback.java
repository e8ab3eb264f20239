package com.pelnelix.ventures.tm_qing_news.callback;

/**
 * What a news home screen offers its header and pages: move to a channel, retitle the regional
 * channel, and handle back.
 */
public interface TMNewsMainCallback {
    void scrollItem(int position, boolean smoothScroll);

    void refreshTitle(String title);

    boolean onBackPress();
}
