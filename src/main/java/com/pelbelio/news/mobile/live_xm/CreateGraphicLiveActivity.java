/*
 * A screen for posting one text entry to a graphic live. onCreate reads the live id, binds the
 * text field and wires back and send. post checks the text, then gets the signed-in member from
 * CommonUtils.toLogin, and only then sends the text with the live id and member id. The request
 * runs on the io scheduler and its result comes back on the main thread, where success shows a
 * toast and closes the screen. Pending requests live in disposables until onDestroy clears them.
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
 * Adds a text entry to a graphic (picture-and-text) live, extra "live_id"; the signed-in member
 * posts it.
 */
public class CreateGraphicLiveActivity extends BaseActivity {
    private final Disposables disposables = new Disposables();
    private long liveId;
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_graphic_live);
        CommonUtils.initTitleBar(this, findViewById(R.id.title_container));
        // A missing extra leaves liveId at 0, and that value is still sent.
        liveId = getIntent().getLongExtra("live_id", 0);
        content = findViewById(R.id.desc_et);
        findViewById(R.id.back_ib).setOnClickListener(v -> finish());
        findViewById(R.id.commit_tv).setOnClickListener(v -> post());
    }

    private void post() {
        // Text made only of spaces trims to empty and is rejected.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(getString(R.string.biz_lieve_xm_live_input_txt_content));
            return;
        }
        User user = CommonUtils.toLogin(this);
        // With no member returned, nothing is sent.
        if (user == null) {
            return;
        }
        disposables.add(Api.getInstance().service.addGraphic(liveId, user.getId(), text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Only code 200 closes the screen; any other code shows the server's msg, and
                    // an empty msg shows nothing.
                    if (res.code == 200) {
                        ToastUtil.showToast(getString(R.string.biz_lieve_xm_img_txt_send_success));
                        finish();
                    } else {
                        ToastUtil.showToast(res.msg);
                    }
                }, e -> {
                    // A network or parsing failure shows the fixed failure text, and the screen
                    // stays open so the text can be sent again.
                    e.printStackTrace();
                    ToastUtil.showToast(getString(R.string.biz_lieve_xm_img_txt_send_faild));
                }));
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so requests still pending are dropped with the screen.
        disposables.clear();
        super.onDestroy();
    }
}
