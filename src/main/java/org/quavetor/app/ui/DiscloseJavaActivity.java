package org.quavetor.app.ui;

import androidx.fragment.app.Fragment;

import org.quavetor.lib.ui.SingleFmActivity;

/**
 * The create form (extra disclose_type "create") in the column of the extra specID; with the extra
 * newsId it edits that disclosure.
 */
public class DiscloseJavaActivity extends SingleFmActivity {

    @Override
    public Fragment createFragment() {
        CreateDiscloseFragment fragment = new CreateDiscloseFragment();
        fragment.setArguments(CreateDiscloseFragment.Companion.getBundle(getIntent().getStringExtra("newsId"), getIntent().getStringExtra("specID")));
        return fragment;
    }
}
