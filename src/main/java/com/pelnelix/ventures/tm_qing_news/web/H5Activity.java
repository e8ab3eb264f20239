/*
 * Hosts an H5Fragment below a title bar and serves as its H5Callback. onCreate picks the address,
 * sets up the bar from intent extras, and hands the address and flags to the fragment in a Bundle.
 * Later the fragment reports the article through updateJsInfo and its history size through
 * getCacheUrlSize. These reports switch the favourite, share and close buttons on or off. The
 * buttons and the back key call back into the fragment.
 */
package com.pelnelix.ventures.tm_qing_news.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.ixnevex.fc.usercenter.web.JSInfo;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.JsonUtils;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.databinding.TmQingNewsActivityH5Binding;
import com.pelnelix.ventures.tm_qing_news.pojo.Star;

/**
 * An article or page in H5: the title bar (back, close once the page went deeper, favourite,
 * share) above an H5Fragment. The page is "LOAD_URL", or the h5url of the Star in "paramStr";
 * "EXTERNAL" pages get no member parameters.
 */
public class H5Activity extends BaseActivity implements H5Callback, View.OnClickListener {

    private TmQingNewsActivityH5Binding binding;
    private BaseH5Fragment h5Fragment;
    private String title;
    private String description;
    private String thumbnail;
    private boolean showShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TmQingNewsActivityH5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CommonUtils.initSecondTitleBar(this, binding.titleContainer);
        CommonUtils.setTitleColor(binding.tvTitle);
        CommonUtils.setImageColor(binding.ivBack);

        String loadUrl = getIntent().getStringExtra("LOAD_URL");
        // Parsed even when LOAD_URL is set. star may be null, and then only LOAD_URL can supply
        // the address.
        Star star = JsonUtils.fromJson(getIntent().getStringExtra("paramStr"), Star.class);
        if (TextUtils.isEmpty(loadUrl) && star != null) {
            loadUrl = star.h5url;
        }
        // Neither source gave an address, so the activity shows a toast and finishes before any
        // fragment is added.
        if (TextUtils.isEmpty(loadUrl)) {
            ToastUtils.showToast(this, getString(R.string.tm_qing_news_params_error));
            finish();
            return;
        }
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("desc");
        thumbnail = getIntent().getStringExtra("thumbnail");
        // Share and header are shown by default when their extras are absent.
        showShare = getIntent().getBooleanExtra("show_share", true);
        binding.titleContainer.setVisibility(getIntent().getBooleanExtra("show_header", true) ? View.VISIBLE : View.GONE);
        binding.tvTitle.setText(title);
        binding.share.setVisibility(showShare ? View.VISIBLE : View.GONE);
        // Favourite and close start hidden. updateJsInfo and getCacheUrlSize reveal them once the
        // page reports in.
        binding.star.setVisibility(View.GONE);
        binding.imvClose.setVisibility(View.GONE);
        binding.ivBack.setOnClickListener(this);
        binding.imvClose.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.star.setOnClickListener(this);

        Bundle args = new Bundle();
        args.putString("load_url", loadUrl);
        // These flags pass through from the intent with false as their default. plate_id defaults
        // to 0.
        args.putBoolean(H5Fragment.EXTERNAL, getIntent().getBooleanExtra("EXTERNAL", false));
        args.putBoolean(H5Fragment.IS_RECOMMEND, getIntent().getBooleanExtra(H5Fragment.IS_RECOMMEND, false));
        args.putInt("plate_id", getIntent().getIntExtra("plate_id", 0));
        h5Fragment = H5Fragment.newInstance(args);
        // replace swaps out whatever fragment is already in the container, so only one page sits
        // there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.common_content_ll, h5Fragment, H5Fragment.class.getName())
                .commit();
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.imv_close) {
            finish();
        } else if (id == R.id.star) {
            h5Fragment.handleStar();
        } else if (id == R.id.share) {
            share();
        }
    }

    private void share() {
        // A page that may not be reprinted gets a toast and no share sheet.
        if (!h5Fragment.canReprint()) {
            ToastUtils.showToast(this, getString(R.string.tm_qing_news_cannot_share));
            return;
        }
        // The share text falls back to the title, e.g. an empty description with the title
        // "Budget" gives "Budget".
        String desc = TextUtils.isEmpty(description) ? title : description;
        WebPageObject pageObject = WebPageObject.obtain(title, h5Fragment.getShareLoadUrl(), thumbnail, desc);
        ShareX.with(this)
                .onSucceed(scene -> h5Fragment.handleShareCallback())
                .shareWebPage(pageObject);
    }

    @Override
    public void updateJsInfo(JSInfo info) {
        // A page that is no article keeps the share of the intent and shows no favourite.
        if (info == null || info.informationId == 0) {
            binding.star.setVisibility(View.GONE);
            binding.share.setVisibility(showShare ? View.VISIBLE : View.GONE);
            return;
        }
        // An isShowShare of 0 hides share and any other value shows it. For article pages this
        // overrides the show_share extra.
        binding.share.setVisibility(info.isShowShare == 0 ? View.GONE : View.VISIBLE);
        binding.star.setVisibility(View.VISIBLE);
        // The button shows as selected when starId is nonzero, which marks an existing favourite.
        binding.star.setSelected(info.starId != 0);
        if (!TextUtils.isEmpty(info.title)) {
            title = info.title;
            binding.tvTitle.setText(title);
        }
        // Overwritten even when the page sends none, which makes share fall back to the title.
        // Title and thumbnail keep their earlier values when the page leaves them empty.
        description = info.description;
        if (!TextUtils.isEmpty(info.share_pic)) {
            thumbnail = info.share_pic;
        }
    }

    @Override
    public void reportTrack() {
    }

    @Override
    public void getCacheUrlSize(int size) {
        // Close appears only once more than one page has been visited, e.g. size 2 after one link.
        // It finishes the activity at once instead of stepping back.
        binding.imvClose.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Null only when onCreate returned early. The fragment first tries to go back in its web
        // view, then webCanBack is asked. The activity closes only when both return false.
        if (h5Fragment != null && (h5Fragment.onKeyBack() || h5Fragment.webCanBack())) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (h5Fragment != null) {
            h5Fragment.onReStart();
        }
    }
}
