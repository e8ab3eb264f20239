/*
 * Lists the replies under one comment and lets the member post a reply, delete one or report one.
 * Every change the server accepts reloads the whole list through load, which picks one of two
 * endpoints by platId and hands the result to show. show rewrites the replies list that was passed
 * to the adapter. numChange counts accepted replies minus deletes and is returned by finish, so
 * the caller can adjust its own reply count without reloading. Requests go into disposables, which
 * onDestroy clears.
 */
package com.pelbelio.news.mobile.live_xm.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelbelio.news.mobile.base.rep.VideoCommentResult;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.adapter.VideoCommentAdapter;
import com.pelbelio.news.mobile.live_xm.common.GSEventManager;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.util.EmojiFilter;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The replies to a short video's comment (extras videoId, commentId, platId, pid, video_matrixId,
 * matrix_id, video_title, share_url): read, reply, delete, report. Leaving it gives result 100013
 * with the comment's id and how much its reply count changed ("num_change").
 */
public class SecondaryCommActivity extends BaseActivity {
    public static final int RESULT_REPLIES = 100013;
    /**
     * Collects every request subscription of this screen so onDestroy can cancel them before the
     * views go away.
     */
    private final Disposables disposables = new Disposables();
    /**
     * Passed to the adapter at creation; show clears and refills this same list instead of
     * replacing it, then notifies the adapter.
     */
    private final List<VideoCommentResult.ListBean> replies = new ArrayList<>();
    private VideoCommentAdapter adapter;
    private TextView commNum;
    private EditText editInput;
    private int videoId;
    private int platId;
    private int pid;
    private String commentId;
    /**
     * Net change in the reply count since opening: +1 per accepted reply and −1 per delete; e.g.
     * two replies and one delete return 1. Reports do not change it.
     */
    private int numChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_dy_second_comm);
        // Missing extras read as 0, and a missing commentId as null; platId 0 sends load to the
        // per-video endpoint.
        videoId = getIntent().getIntExtra("videoId", 0);
        platId = getIntent().getIntExtra("platId", 0);
        pid = getIntent().getIntExtra("pid", 0);
        commentId = getIntent().getStringExtra("commentId");
        commNum = findViewById(R.id.text_comm_num);
        editInput = findViewById(R.id.edit_input);
        editInput.setFilters(new InputFilter[]{new EmojiFilter()});
        findViewById(R.id.image_close).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        findViewById(R.id.send_comment_dy).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            reply();
        });
        RecyclerView recycler = findViewById(R.id.second_comm_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoCommentAdapter(replies, this, false, true);
        adapter.setMatrixComein(getIntent().getIntExtra("video_matrixId", 0));
        adapter.setMatrixId(getIntent().getIntExtra("matrix_id", 0));
        adapter.setDeleteComment(this::delete);
        adapter.setOnReportListener(this::report);
        recycler.setAdapter(adapter);
        load();
    }

    private void load() {
        String userId = ServerConfig.getUserId(this);
        // A positive platId asks for the replies of commentId with index 1 and a page size of
        // 9999999, and sends login_member_id only for a signed-in member. Otherwise the video's
        // comments under pid are requested with arguments 1 and 999.
        if (platId > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("index", 1);
            map.put("page_size", 9999999);
            map.put("comment_id", commentId);
            map.put("video_id", videoId);
            map.put("status", 1);
            if (!TextUtils.isEmpty(userId)) {
                map.put("login_member_id", userId);
            }
            disposables.add(Api.getInstance().service.getSecondVideoComment(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> show(result.getData() == null ? null : result.getData().getList()),
                            Throwable::printStackTrace));
        } else {
            disposables.add(Api.getInstance().service.getVideoComments(videoId, pid, userId, 1, 999)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> show(result.listBeanList), Throwable::printStackTrace));
        }
    }

    /**
     * Replaces rather than appends, so a null list (no data in the response) leaves the screen
     * empty and the count at 0.
     */
    private void show(List<VideoCommentResult.ListBean> list) {
        replies.clear();
        if (list != null) {
            replies.addAll(list);
        }
        adapter.notifyDataSetChanged();
        commNum.setText(String.format(getString(R.string.higgess_news_video_comment_num), replies.size()));
    }

    private void reply() {
        String content = editInput.getText().toString().trim();
        // Blank text is refused before CommonUtils.toLogin is reached.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getString(R.string.biz_lieve_xm_comment_no_empty));
            return;
        }
        User user = CommonUtils.toLogin(this);
        if (user == null) {
            return;
        }
        // Passes commentId as the third argument, where the comment box in VideoDYinDialog passes
        // null.
        disposables.add(Api.getInstance().service.addVideoComment(videoId, user.getId(), commentId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A non-200 code shows the server's message and keeps the text, numChange and
                    // the list as they are.
                    if (res.code != 200) {
                        ToastUtil.showToast(res.msg);
                        return;
                    }
                    ToastUtil.showToast(!TextUtils.isEmpty(res.showMsg) ? res.showMsg : getString(R.string.biz_lieve_xm_comment_success));
                    // Only an accepted reply counts toward numChange. The list is then reloaded
                    // rather than patched, so the new reply comes back from the server.
                    numChange++;
                    editInput.setText(null);
                    GSEventManager.getInstance(this).addComment(videoId, getIntent().getStringExtra("video_title"),
                            getIntent().getStringExtra("share_url"), true);
                    load();
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.showToast(getString(R.string.biz_lieve_xm_comment_faild));
                }));
    }

    private void delete(VideoCommentResult.ListBean bean) {
        User user = CommonUtils.toLogin(this);
        if (user == null) {
            return;
        }
        // No response code is checked here: any response counts as a delete, which lowers
        // numChange and reloads; an error only prints its stack trace.
        disposables.add(Api.getInstance().service.deleteComment(bean.getComment_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ToastUtil.showToast(getString(R.string.biz_lieve_xm_delete_success));
                    GSEventManager.getInstance(this).deleteComment();
                    numChange--;
                    load();
                }, Throwable::printStackTrace));
    }

    private void report(String reason, VideoCommentResult.ListBean bean) {
        User user = UserManager.getInstance().getUser();
        // A member with an id sends the report, typed "fcmatrix" when the adapter has a positive
        // matrixId and "fcvideo" otherwise. Without an id the comment is only hidden locally and
        // no request is sent. A failed request hides nothing.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            disposables.add(Api.getInstance().service.report(user.getId(), user.getName(), bean.getComment_id(),
                    bean.getComment_content(), bean.getId(), bean.getMember_nickname(),
                    adapter.matrixId > 0 ? "fcmatrix" : "fcvideo", reason)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> reported(reason, bean), Throwable::printStackTrace));
        } else {
            reported(reason, bean);
        }
    }

    private void reported(String reason, VideoCommentResult.ListBean bean) {
        // The toast depends on whether the reason equals the blocking reason string. Either way
        // the comment is removed from the adapter and the count is redrawn from replies.size().
        ToastUtil.showToast(getString(getString(R.string.biz_lieve_xm_donot_see_the_comment).equals(reason)
                ? R.string.biz_lieve_xm_blocked : R.string.biz_lieve_xm_report));
        adapter.removeComment(bean);
        commNum.setText(String.format(getString(R.string.higgess_news_video_comment_num), replies.size()));
    }

    /**
     * Overridden so every exit that calls finish, the close button included, returns
     * RESULT_REPLIES with commentId and numChange, even when nothing changed (numChange 0).
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("commentId", commentId);
        data.putExtra("num_change", numChange);
        setResult(RESULT_REPLIES, data);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
