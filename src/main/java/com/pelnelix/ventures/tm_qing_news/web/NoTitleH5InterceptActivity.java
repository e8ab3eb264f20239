/*
 * Loads the page named by the "url" extra in an H5Fragment. The activity finishes at once when
 * that extra is missing or empty. EXTERNAL is always passed as true. The H5Callback methods are
 * empty, so the page's reports change nothing on this screen. The back icon and the back key both
 * go to the fragment first.
 */
package com.pelnelix.ventures.tm_qing_news.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.usercenter.web.JSInfo;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;

/**
 * A page without title bar (the payment pages of the VIP and paid-video screens, extra "url"):
 * an H5Fragment with the member's parameters and a back key over it.
 */
public class NoTitleH5InterceptActivity extends BaseActivity implements H5Callback {

    private BaseH5Fragment h5Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_qing_news_no_title_h5_intercept);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            onBackPressed();
        });
        Bundle args = new Bundle();
        args.putString("load_url", url);
        args.putBoolean(H5Fragment.EXTERNAL, true);
        h5Fragment = H5Fragment.newInstance(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.common_content_ll, h5Fragment, H5Fragment.class.getName())
                .commit();
    }

    @Override
    public void updateJsInfo(JSInfo jsInfo) {
    }

    @Override
    public void reportTrack() {
    }

    @Override
    public void getCacheUrlSize(int size) {
    }

    @Override
    public void onBackPressed() {
        // h5Fragment is null when onCreate returned early. Otherwise the activity closes only when
        // the fragment went back neither in its web view nor through webCanBack.
        if (h5Fragment != null && (h5Fragment.onKeyBack() || h5Fragment.webCanBack())) {
            return;
        }
        super.onBackPressed();
    }
}
