/*
 * Shows a bottom-anchored comment box for one video and posts a comment to it. send checks the
 * text, then the sign-in, records the comment locally and in the statistics log, and then posts
 * it. Only a 200 response ends the screen, with RESULT_COMMENTED and the video id. Any other
 * outcome shows a message and leaves the text in place for another try.
 */
package com.pelbelio.news.mobile.live_xm.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.common.GSEventManager;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.util.EmojiFilter;
import com.pelbelio.news.mobile.live_xm.util.StatisticsManager;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The comment box of a short video, at the bottom of the screen (extras videoId, platId,
 * video_title, share_url). A sign-in is asked for first; a posted comment ends it with result
 * 100011 and the video's id ("videoID").
 */
public class VideoDYinDialog extends BaseActivity {
    /**
     * Set only after a 200 response.
     */
    public static final int RESULT_COMMENTED = 100011;
    private final Disposables disposables = new Disposables();
    private EditText editInput;
    private int videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dy_write);
        // Sizes the activity's window as a full-width panel at the bottom of the screen, as tall
        // as its content, with the soft keyboard shown on opening.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        videoId = getIntent().getIntExtra("videoId", 0);
        editInput = findViewById(R.id.edit_input);
        editInput.setFilters(new InputFilter[]{new EmojiFilter()});
        findViewById(R.id.send_comment_dy).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            send();
        });
    }

    private void send() {
        String content = editInput.getText().toString().trim();
        // Blank input is refused before CommonUtils.toLogin is reached.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getString(R.string.biz_lieve_xm_comment_no_empty));
            return;
        }
        User user = CommonUtils.toLogin(this);
        if (user == null) {
            return;
        }
        String title = getIntent().getStringExtra("video_title");
        // Both calls run before the request, so they happen whether or not the server later
        // accepts the comment.
        VideoUtils.addComment(videoId, "短视频");
        StatisticsManager.commentAry(CommonUtils.getUserMobile(), String.valueOf(videoId), title, content, 0);
        // Passes null where the reply screen passes the parent comment's id.
        disposables.add(Api.getInstance().service.addVideoComment(videoId, user.getId(), null, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.code != 200) {
                        ToastUtil.showToast(res.msg);
                        return;
                    }
                    ToastUtil.showToast(!TextUtils.isEmpty(res.showMsg) ? res.showMsg : getString(R.string.biz_lieve_xm_comment_success));
                    // The last argument is false here and true for replies in
                    // SecondaryCommActivity.
                    GSEventManager.getInstance(this).addComment(videoId, title, getIntent().getStringExtra("share_url"), false);
                    // The caller gets the id under "videoID", with a capital ID, unlike the
                    // "videoId" extra read in onCreate.
                    Intent data = new Intent();
                    data.putExtra("videoID", videoId);
                    setResult(RESULT_COMMENTED, data);
                    finish();
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.showToast(getString(R.string.biz_lieve_xm_comment_faild));
                }));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
