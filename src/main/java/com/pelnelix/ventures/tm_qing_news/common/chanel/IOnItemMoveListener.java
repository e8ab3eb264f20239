package com.pelnelix.ventures.tm_qing_news.common.chanel;

/**
 * An adapter whose rows can be dragged to a new place.
 */
public interface IOnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
