package com.pelnelix.ventures.tm_qing_news.ui;

import android.os.Bundle;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;

/**
 * The quick-contribution float of the news home (快速投稿): opens the manuscript page of the
 * media accounts and steps aside.
 */
public class TMNewsFloatNavigateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigateUtils.navigateManuscript(this);
        finish();
    }
}
