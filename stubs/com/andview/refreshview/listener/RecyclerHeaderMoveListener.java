// Stand-in of XRefreshView (com.andview.refreshview.listener): told how far the pull-down header has moved.
package com.andview.refreshview.listener;

public interface RecyclerHeaderMoveListener {
    /**
     * @param headerMovePercent how far the header is out, 1 being its full height
     * @param offsetY           its offset in pixels
     */
    void onHeaderMove(double headerMovePercent, int offsetY);
}
