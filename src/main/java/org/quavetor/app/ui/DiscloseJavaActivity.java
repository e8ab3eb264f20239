package org.quavetor.app.ui;

import androidx.fragment.app.Fragment;

import org.quavetor.lib.ui.SingleFmActivity;

/**
 * Creates a disclosure (extra disclose_type "create") in the column of the extra specID, or edits
 * the one of the extra newsId.
 */
public class DiscloseJavaActivity extends SingleFmActivity {

    @Override
    public Fragment createFragment() {
        CreateDiscloseFragment fragment = new CreateDiscloseFragment();
        String newsId = "create".equals(getIntent().getStringExtra("disclose_type")) ? null : getIntent().getStringExtra("newsId");
        fragment.setArguments(CreateDiscloseFragment.Companion.getBundle(newsId, getIntent().getStringExtra("specID")));
        return fragment;
    }
}
