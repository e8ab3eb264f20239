package com.ixnevex.community.ui.web;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Gives the back key to the H5 pages of an activity first.
 */
public class FragmentBackHelper {

    /**
     * True when an H5 page went back in its history, so the activity stays.
     */
    public static boolean handleBackPress(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatrixH5Fragment && fragment.isVisible() && ((MatrixH5Fragment) fragment).onKeyBack()) {
                return true;
            }
        }
        return false;
    }
}
