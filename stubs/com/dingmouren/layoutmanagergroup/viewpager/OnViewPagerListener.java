// Stand-in of layoutmanagergroup (com.dingmouren.layoutmanagergroup.viewpager): told when the pages are laid out, and when a page is left or shown.
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {
    void onInitComplete();

    /** @param isNext whether the list moved on to a later page */
    void onPageRelease(boolean isNext, int position);

    /** @param isBottom whether it is the last page */
    void onPageSelected(int position, boolean isBottom);
}
