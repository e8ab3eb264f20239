package com.pelnelix.ventures.tm_qing_news.common.chanel;

/**
 * A row that shows when it is picked up and put down by a drag.
 */
public interface IOnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
