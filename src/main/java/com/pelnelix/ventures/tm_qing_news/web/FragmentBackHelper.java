package com.pelnelix.ventures.tm_qing_news.web;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Gives the back key to the H5 pages shown under a fragment (a home tab) first.
 */
public class FragmentBackHelper {

    /**
     * True when a shown H5 page went back in its history, so the screen stays.
     */
    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        for (Fragment child : fragmentManager.getFragments()) {
            if (child instanceof BaseH5Fragment && child.isVisible() && ((BaseH5Fragment) child).onKeyBack()) {
                return true;
            }
            if (child.isAdded() && child.isVisible() && handleBackPress(child.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }
}
