package com.pelnelix.ventures.tm_discover.web;

import android.os.Bundle;

/**
 * A service's H5 page as it is.
 */
public class H5Fragment extends BaseH5Fragment {

    public static BaseH5Fragment newInstance(Bundle args) {
        H5Fragment fragment = new H5Fragment();
        fragment.setArguments(args);
        return fragment;
    }
}
