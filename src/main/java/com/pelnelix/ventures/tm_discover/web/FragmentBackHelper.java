package com.pelnelix.ventures.tm_discover.web;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Gives the back key to the H5 pages of a screen first.
 */
public class FragmentBackHelper {

    /**
     * True when a shown H5 page went back in its history, so the screen stays.
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseH5Fragment && fragment.isVisible() && ((BaseH5Fragment) fragment).webCanBack()) {
                return true;
            }
        }
        return false;
    }
}
