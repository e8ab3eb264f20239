/*
 * Shows the confirmation page after an application is sent, using the shared second-level title
 * bar; its single button finishes the activity, so the user returns to the screen that opened it.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.databinding.MediaAssetSuccActivityBinding;
import com.ixnevex.matrixnum.utils.UITools;

/**
 * The settle-in application was sent: the back-home button closes the page.
 */
public class MediaAssetSuccActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaAssetSuccActivityBinding binding = MediaAssetSuccActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UITools.initSecondTitleBar(this, binding.frameHeadAssetSucc);
        // No result is set, so the caller only sees this page close.
        binding.btnBackHome.setOnClickListener(v -> finish());
    }
}
