package com.pelnelix.ventures.tm_qing_news.callback;

/**
 * Told the theme colours of the banner page shown (and of the next one while swiping, with the
 * swipe offset), so a home screen can colour its header.
 */
public interface BannerSelectListener {
    void onSelected(String color, String nextColor, float offset);
}
