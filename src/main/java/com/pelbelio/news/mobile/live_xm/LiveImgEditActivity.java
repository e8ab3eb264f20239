/*
 * A screen for renaming a graphic live. onCreate fills the field with the current title and wires
 * back and save. save rejects an empty trimmed title, gets the member from CommonUtils.toLogin,
 * then sends the live id, member id and new title. The result is handled on the main thread, and
 * the screen closes only on success. disposables holds the request until onDestroy clears it.
 */
package com.pelbelio.news.mobile.live_xm;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Edits a graphic live's title (extras "live_id", "live_title").
 */
public class LiveImgEditActivity extends BaseActivity {
    private final Disposables disposables = new Disposables();
    private long liveId;
    private EditText title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_xm_activity_image_edit);
        CommonUtils.initTitleBar(this, findViewById(R.id.title_container));
        // A missing extra leaves liveId at 0, and that value is still sent.
        liveId = getIntent().getLongExtra("live_id", 0);
        title = findViewById(R.id.title_et);
        // Pre-filled with the current title, or left empty if the extra is missing.
        title.setText(getIntent().getStringExtra("live_title"));
        findViewById(R.id.back_ib).setOnClickListener(v -> finish());
        findViewById(R.id.commit_tv).setOnClickListener(v -> save());
    }

    private void save() {
        String text = title.getText().toString().trim();
        // A title of only spaces counts as empty and shows the tip.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(getString(R.string.biz_lieve_xm_live_title_tips));
            return;
        }
        User user = CommonUtils.toLogin(this);
        // With no member returned, nothing is saved.
        if (user == null) {
            return;
        }
        disposables.add(Api.getInstance().service.editLive(liveId, user.getId(), text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The server's msg is shown for every response, and the screen closes only on
                    // code 200.
                    ToastUtil.showToast(res.msg);
                    if (res.code == 200) {
                        finish();
                    }
                }, e -> {
                    e.printStackTrace();
                    // Failures show the exception's own text rather than a fixed message.
                    ToastUtil.showToast(e.toString());
                }));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
