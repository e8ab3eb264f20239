/*
 * Hosts a web page in a full screen. It styles the shared header and shows getWebTitle, and on
 * first creation it adds an H5Fragment whose load_url is getH5Url() plus a host query taken from
 * ServerConfig.VERSION_URL. Back presses, whether from the system or from the header's back text,
 * go to FragmentBackHelper before the activity closes. Subclasses change the page and title by
 * overriding the two protected getters.
 */
package com.pelnelix.ventures.tm_discover.h5;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.CommonUtils;
import com.pelnelix.ventures.tm_discover.config.ServerConfig;
import com.pelnelix.ventures.tm_discover.web.BaseH5Fragment;
import com.pelnelix.ventures.tm_discover.web.FragmentBackHelper;
import com.pelnelix.ventures.tm_discover.web.H5Fragment;

public class P1WebActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_discover_activity_common_h5);
        TextView mBackTextView = findViewById(R.id.discover_tv_back);
        TextView mTitleText = findViewById(R.id.dc_title_tv);
        CommonUtils.setDrawableLeftColor(mBackTextView);
        CommonUtils.setTitleColor(mTitleText);
        CommonUtils.initSecondTitleBar(this, findViewById(R.id.dc_base_header_rl));
        // The click is reported to AutoTrackerAgent, then handled the same way as the system back
        // button.
        mBackTextView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            onBackClick(v);
        });
        mTitleText.setText(getWebTitle());
        if (savedInstanceState != null) {
            // The fragment manager restores the existing H5Fragment.
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String host = ServerConfig.VERSION_URL.contains("https") ? ServerConfig.VERSION_URL.replace("https://", "") : ServerConfig.VERSION_URL.replace("http://", "");
        // "?" is appended directly, so getH5Url should return an address without its own query
        // string.
        String url = getH5Url() + "?host=" + host;
        Bundle bundle = new Bundle();
        bundle.putString("load_url", url);
        BaseH5Fragment fragment = H5Fragment.newInstance(bundle);
        transaction.add(R.id.common_content_ll, fragment);
        transaction.commit();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // A true result means the press was handled inside the screen, and the activity stays
        // open.
        if (!FragmentBackHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    /**
     * h5的地址
     */
    protected String getH5Url() {
        return "http://saas.example/application/fcpublic/web/p1.html";
    }

    /**
     * 导航栏名字
     */
    protected String getWebTitle() {
        return "";
    }
}
