/*
 * Hosts the H5 detail page in MatrixH5Fragment under a title bar with back, star and share
 * buttons. start turns its arguments into extras, and onCreate forwards all of them to the
 * fragment. The fragment reports page data through updateJsInfo, which decides whether the star
 * shows and whether it is selected. The buttons delegate to the fragment: the star to handleStar,
 * and share to the reprint check, title, URL and share callback. Back, from the button or the key,
 * is offered to the fragment first through onKeyBack and closes the page only when the fragment
 * does not take it.
 */
package com.ixnevex.matrixnum.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.databinding.ActivityMatrixH5Binding;
import com.ixnevex.matrixnum.utils.UITools;

/**
 * Hosts the H5 detail page (MatrixH5Fragment) with its title, star and share buttons. The star
 * shows the state the page reports; back first goes back inside the page.
 */
public class MatrixH5Activity extends BaseActivity implements H5Callback {
    private ActivityMatrixH5Binding binding;
    private MatrixH5Fragment h5Fragment;

    public static void start(Context context, String title, String url, String image, int infoId, boolean isShare) {
        Intent intent = new Intent(context, MatrixH5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("load_url", url);
        intent.putExtra("image", image);
        intent.putExtra("info_id", infoId);
        intent.putExtra("is_share", isShare);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMatrixH5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UITools.initSecondTitleBar(this, binding.titleContainer);
        binding.dcTitleTv.setText(getIntent().getStringExtra("title"));
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // The share button appears only when is_share was true; a missing extra hides it.
        binding.share.setVisibility(getIntent().getBooleanExtra("is_share", false) ? View.VISIBLE : View.GONE);
        // The star stays hidden until the page reports an information id through updateJsInfo.
        binding.star.setVisibility(View.GONE);
        // After recreation the FragmentManager has already restored the fragment, so it is looked
        // up first to avoid adding a second one.
        h5Fragment = (MatrixH5Fragment) getSupportFragmentManager().findFragmentById(R.id.common_content_ll);
        if (h5Fragment == null) {
            // The fragment gets every extra of this intent, including load_url and info_id.
            h5Fragment = MatrixH5Fragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.common_content_ll, h5Fragment).commit();
        }
        binding.star.setOnClickListener(v -> h5Fragment.handleStar());
        binding.share.setOnClickListener(v -> {
            // When the fragment says the content can't be reprinted, the tap does nothing.
            if (!h5Fragment.canReprint()) return;
            // The share title and URL come from the loaded page, and the image and description
            // from this activity's extras.
            WebPageObject page = WebPageObject.obtain(h5Fragment.getWebTitle(), h5Fragment.getShareLoadUrl(),
                    getIntent().getStringExtra("image"), getIntent().getStringExtra("title"));
            // Only a successful share tells the fragment and shows the success toast.
            ShareX.with(this).onSucceed(scene -> {
                h5Fragment.handleShareCallback();
                UITools.toastShowLong(this, getString(R.string.matrix_like_share_success));
            }).shareWebPage(page);
        });
    }

    @Override
    public void updateJsInfo(JSInfo info) {
        // informationId 0, or no info, hides the star; for example, informationId 12 with starId 5
        // shows it selected, and with starId 0 shows it unselected.
        binding.star.setVisibility(info == null || info.informationId == 0 ? View.GONE : View.VISIBLE);
        binding.star.setSelected(info != null && info.starId > 0);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance, for example to go back in its web history; the
        // activity closes only when the fragment returns false or doesn't exist.
        if (h5Fragment == null || !h5Fragment.onKeyBack()) {
            super.onBackPressed();
        }
    }
}
