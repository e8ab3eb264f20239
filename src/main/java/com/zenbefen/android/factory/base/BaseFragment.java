package com.zenbefen.android.factory.base;

import androidx.fragment.app.Fragment;

/** The base of the factory's screens' fragments. */
public class BaseFragment extends Fragment {
}
