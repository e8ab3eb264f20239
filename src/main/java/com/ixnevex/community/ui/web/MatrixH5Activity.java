/*
 * Shows a web page in a fragment under a title bar with back and share buttons, using the title,
 * URL, description, thumbnail and info id passed in the launching intent's extras. onCreate reads
 * the extras, or shows a toast and finishes when there are none. It then reuses or adds the
 * fragment by its class-name tag, and starts detail tracking with a new UUID when the info id is
 * nonzero; onDestroy ends that tracking with the same id and UUID. The fragment reports page data
 * through updateJsInfo, which can replace the share title, description and image and toggles the
 * share button. share() builds a web-page share from those fields.
 */
package com.ixnevex.community.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.community.R;
import com.ixnevex.community.utils.Track;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tmkit.dev.track2.TrackUtils;

public class MatrixH5Activity extends BaseActivity implements H5Callback, View.OnClickListener {

    /**
     * Intent extra keys read in onCreate; the launcher must store its values under exactly these
     * keys, or the fields stay null (or 0 for the id).
     */
    private static final String INFO_ID = "info_id";
    private static final String TITLE = "TITLE";
    private static final String DESCRIPTION = "DESCRIPTION";
    private static final String LOAD_URL = "LOAD_URL";
    private static final String THUMBNAIL = "THUMBNAIL";

    /**
     * Zero means there is no tracked detail item, and both tracking calls are then skipped.
     */
    private int mInfoId;
    /**
     * Set only when mInfoId is nonzero, so showDetail and disDetail receive the same UUID for one
     * visit.
     */
    private String mUUID;
    private ImageView imvShare;
    private MatrixH5Fragment h5Fragment;
    private int themeColor;
    private String loadUrl;
    private String title;
    private String description;
    private String thumbnail;
    /**
     * Share image reported by a detail page; share() prefers it over the first thumbnail. It stays
     * null until updateJsInfo receives a detail page.
     */
    private String shareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_matrix_h5);
        View title_bar_view = findViewById(R.id.title_container);
        UITools.initSecondTitleBar(this, title_bar_view);
        TextView title_tv = findViewById(R.id.dc_title_tv);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        imvShare = findViewById(R.id.share);
        imvShare.setOnClickListener(this);
        UITools.setImageColor(iv_back);
        UITools.setImageColor(imvShare);
        themeColor = Config.getInstance().getThemeColor();

        Bundle bundle = getIntent().getExtras();
        // Only a completely missing extras bundle aborts here; a bundle that lacks some keys still
        // continues with null fields.
        if (bundle != null) {
            title = bundle.getString(TITLE);
            loadUrl = bundle.getString(LOAD_URL);
            description = bundle.getString(DESCRIPTION);
            thumbnail = bundle.getString(THUMBNAIL);
            mInfoId = bundle.getInt(INFO_ID, 0);
        } else {
            UITools.toastShowLong(this, getResources().getString(R.string.fc_community_params_error));
            finish();
            // Returning stops the fragment setup and tracking below from running on a screen that
            // is already finishing.
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the fragment up by tag first keeps a recreated activity from adding a second
        // copy when the manager has restored the old one.
        h5Fragment = (MatrixH5Fragment) fragmentManager.findFragmentByTag(MatrixH5Fragment.class.getName());
        if (h5Fragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle fragmentBundle = new Bundle();
            // The fragment receives the URL under the key "load_url", not the activity's LOAD_URL
            // key.
            fragmentBundle.putString("load_url", loadUrl);
            h5Fragment = MatrixH5Fragment.newInstance(fragmentBundle);
            fragmentTransaction.add(R.id.common_content_ll, h5Fragment, MatrixH5Fragment.class.getName());
            fragmentTransaction.commit();
        }

        if (mInfoId != 0) {
            mUUID = TrackUtils.createUUID();
            Track.showDetail(mInfoId, mUUID);
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.share) {
            share();
        }
    }


    private void share() {
        // Sharing needs a fragment that reports canReprint(); otherwise the user only sees the
        // "not allowed" toast.
        if (h5Fragment != null && h5Fragment.canReprint()) {
            // An empty description falls back to the title as the share text.
            String desc = TextUtils.isEmpty(description) ? title : description;
            // The shared link comes from the fragment's current page, not the intent's URL; this
            // local variable hides the field.
            String loadUrl = h5Fragment.getShareLoadUrl();
            String url = null;
            if (!TextUtils.isEmpty(shareUrl)) {
                url = shareUrl;
            } else if (!TextUtils.isEmpty(thumbnail)) {
                // Only the first comma-separated entry is used, e.g. "a.jpg,b.jpg" gives "a.jpg".
                // A string made only of commas splits into an empty array, which the length check
                // allows for.
                String[] urls = thumbnail.split(",");
                if (urls.length >= 1) {
                    url = urls[0];
                }
            }
            WebPageObject pageObject = WebPageObject.obtain(title, loadUrl, url, desc);
            ShareX.with(this)
                    .onSucceed(scene -> {
                        // The callback can run after the share UI returns, so the fragment is
                        // checked again first.
                        if (h5Fragment != null) {
                            h5Fragment.handleShareCallback();
                        }
                    })
                    .shareWebPage(pageObject);
        } else {
            UITools.toastShowLong(this, getResources().getString(R.string.fc_community_no_allowed_share));
        }
    }

    @Override
    public void updateJsInfo(JSInfo info) {
        // No info, or an informationId of 0, marks a non-detail page: the share button is shown
        // and the stored share fields are left as they were.
        if (info == null || info.informationId == 0) {
            //非详情页
            imvShare.setVisibility(View.VISIBLE);
        } else {
            // A detail page hides the share button only when isShowShare is exactly 0.
            if (info.isShowShare == 0) {
                imvShare.setVisibility(View.GONE);
            } else {
                imvShare.setVisibility(View.VISIBLE);
            }
            // Detail-page values replace the intent values for later shares, even when they are
            // null.
            title = info.title;
            description = info.description;
            shareUrl = info.share_pic;
        }
    }

    @Override
    public void onBackPressed() {
        // FragmentBackHelper gets the first chance at the back press; the activity's default
        // handling runs only when it returns false.
        if (!FragmentBackHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the detail tracking begun in onCreate, under the same id and UUID condition.
        if (mInfoId != 0) {
            Track.disDetail(mInfoId, mUUID);
        }
        super.onDestroy();
    }
}
