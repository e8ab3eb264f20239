/*
 * Shows a web page in a hosted H5 fragment under a title bar with back, close and share buttons.
 * onCreate wires the buttons and starts loading the app config for the title logo. It then adds an
 * H5Fragment or a TMNewsH5Fragment carrying the load_url extra, chosen by the isFromEZhou extra.
 * Back presses are routed through the fragment's webCanBack(), and share() builds a web page share
 * from the title, current URL and thumbnail. The fragment reports its URL cache size through
 * getCacheUrlSize, which toggles the close button, and the config subscription is cleared in
 * onDestroy.
 */
package com.pelnelix.ventures.tm_discover.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.ServerConfig;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.CommonUtils;
import com.pelnelix.ventures.tm_discover.common.Disposables;
import com.pelnelix.ventures.tm_discover.web.BaseH5Fragment;
import com.pelnelix.ventures.tm_discover.web.H5Callback;
import com.pelnelix.ventures.tm_discover.web.H5Fragment;
import com.pelnelix.ventures.tm_discover.web.JSInfo;
import com.pelnelix.ventures.tm_discover.web.TMNewsH5Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommonH5Activity extends BaseActivity implements H5Callback {

    /**
     * Stays null when the intent has no extras; share() then refuses with a toast and a back press
     * closes the activity.
     */
    private BaseH5Fragment h5Fragment;
    private String title;
    private String thumbnail;
    private boolean isFromEZhou;
    private ImageView imvClose;
    private ImageView imageTitleLogo;
    private Disposables disposables = new Disposables();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_discover_activity_common_h5);
        TextView discover_tv_back = findViewById(R.id.discover_tv_back);
        ImageView share = findViewById(R.id.image_share);
        imvClose = findViewById(R.id.imv_close);
        // Visible at start; getCacheUrlSize later shows or hides it.
        imvClose.setVisibility(View.VISIBLE);
        CommonUtils.setDrawableLeftColor(discover_tv_back);
        CommonUtils.setImageColor(share);
        CommonUtils.setImageColor(imvClose);
        imvClose.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            finish();
        });
        CommonUtils.initSecondTitleBar(this, findViewById(R.id.dc_base_header_rl));
        findViewById(R.id.discover_tv_back).setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            onBackPressed();
        });
        share.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            share();
        });
        imageTitleLogo = findViewById(R.id.image_title_logo);

        getConfig();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            thumbnail = bundle.getString("thumbnail");
            isFromEZhou = bundle.getBoolean("isFromEZhou");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putString("load_url", bundle.getString("load_url"));
            if (isFromEZhou) {
                h5Fragment = H5Fragment.newInstance(args);
            } else {
                h5Fragment = TMNewsH5Fragment.newInstance(args);
            }
            // On recreation, the newly built fragment is dropped in favour of the one already in
            // common_content_ll, so no second copy is added and the begun transaction is never
            // committed.
            if (savedInstanceState != null) {
                // The fragment manager restores the existing H5 fragment.
                h5Fragment = (BaseH5Fragment) getSupportFragmentManager().findFragmentById(R.id.common_content_ll);
            } else {
                transaction.add(R.id.common_content_ll, h5Fragment);
                transaction.commit();
            }
        }

        // isFromEZhou defaults to false when there are no extras, so this title setup and the
        // hiding of share only run for H5Fragment pages.
        if (isFromEZhou) {
            TextView dc_title_tv = findViewById(R.id.dc_title_tv);
            CommonUtils.setTitleColor(dc_title_tv);
            dc_title_tv.setText(title);
            share.setVisibility(View.GONE);
        }
    }

    private void getConfig() {
        // Fetches on the io scheduler and touches views on the main thread.
        Disposable disposable = ServerConfig.getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appConfig -> {
                    // The logo shows only with a non-empty siteHomeLogo and detailShowLogo true. A
                    // null config leaves visibility as it was, and errors are only printed.
                    if (appConfig != null && appConfig.config != null) {
                        if (!TextUtils.isEmpty(appConfig.config.siteHomeLogo) && appConfig.config.detailShowLogo) {
                            Glide.with(this).load(appConfig.config.siteHomeLogo).into(imageTitleLogo);
                            imageTitleLogo.setVisibility(View.VISIBLE);
                        } else {
                            imageTitleLogo.setVisibility(View.GONE);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        // Kept so onDestroy can cancel the request before the views it updates go away.
        disposables.add(disposable);
    }


    @Override
    public void onBackPressed() {
        // For an H5Fragment whose webCanBack() returns true, only a log line is written. Otherwise
        // webCanBack() is called on the fragment again, and the activity closes when there is no
        // fragment or that call returns false.
        if (h5Fragment != null && h5Fragment instanceof H5Fragment && ((H5Fragment) h5Fragment).webCanBack()) {
            Log.e("-------->>>>", "\u9700\u8981\u8fd4\u56de\u4e0a\u4e00\u7ea7\u754c\u9762");
        } else {
            if (h5Fragment == null || !h5Fragment.webCanBack()) {
                super.onBackPressed();
            }
        }
    }


    private void share() {
        if (h5Fragment == null) {
            Toast.makeText(CommonH5Activity.this, R.string.tm_shared_un_allow, Toast.LENGTH_SHORT).show();
            return;
        }
        // The shared link is the fragment's current load URL, and title is passed as both the
        // first and the last argument of the page object.
        String loadUrl = h5Fragment.getLoadUrl();
        WebPageObject object = WebPageObject.obtain(title, loadUrl, thumbnail, title);
        ShareX.with(CommonH5Activity.this)
                .onSucceed(scene -> {
                    Toast.makeText(CommonH5Activity.this, R.string.tm_share_success, Toast.LENGTH_SHORT).show();
                    if (h5Fragment != null) {
                        h5Fragment.handleShareCallback();
                    }
                })
                .shareWebPage(object);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void updateJsInfo(JSInfo jsInfo) {

    }

    @Override
    public void getCacheUrlSize(int size) {
        // The close button appears only with more than one cached URL; for example, 2 shows it
        // while 1 or 0 hides it.
        if (size > 1) {
            imvClose.setVisibility(View.VISIBLE);
        } else {
            imvClose.setVisibility(View.GONE);
        }
    }
}
