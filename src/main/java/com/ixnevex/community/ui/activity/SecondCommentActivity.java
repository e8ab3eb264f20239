/*
 * Shows the replies under one comment in a transparent, full-width window anchored to the bottom
 * of the screen. onCreate builds the list, reads the parent comment id and video id from the
 * launching intent, and starts loading only when both are positive. The request runs on an IO
 * thread, and its result is delivered on the main thread into the adapter. Each subscription is
 * held in mDisposables and cleared in onDestroy.
 */
package com.ixnevex.community.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.CommentAdapter;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.CommentPojo;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SecondCommentActivity extends BaseActivity {

    private FrameLayout commentChild;
    private RecyclerView recyclerChild;
    private ImageView imageClose;

    /**
     * Collects the request subscriptions so onDestroy can end them together.
     */
    private Disposables mDisposables = new Disposables();
    private CommentAdapter childAdapter;
    private int videoId;
    private int pid;

    /**
     * Holds the most recently loaded replies; it is cleared and refilled on each non-empty
     * response.
     */
    private List<CommentPojo> childComments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_second_comment);
        commentChild = findViewById(R.id.comment_child);
        imageClose = findViewById(R.id.image_close);

        recyclerChild = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerChild.setLayoutManager(new LinearLayoutManager(this));
        childAdapter = new CommentAdapter();
        recyclerChild.setAdapter(childAdapter);

        // The tap is reported to the tracker before the window closes.
        imageClose.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

        // A missing extra reads as 0, which the check below treats as invalid, just like a
        // negative id.
        pid = getIntent().getIntExtra("pid", 0);
        videoId = getIntent().getIntExtra("video_id", 0);
        if (pid <= 0 || videoId <= 0) {
            UITools.toastShowLong(this, getResources().getString(R.string.fc_community_params_error));
            finish();
            return;
        }
        loadChildComment();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Transparent, full-width window anchored to the bottom of the screen
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void loadChildComment() {
        // With no user returned, nothing is requested and the list stays empty.
        User user = UITools.toLogin(this);
        if (user == null) {
            return;
        }
         // Asks for page 1 with a size of 999, so the replies are expected in a single page with
         // no further paging.
         Disposable disposable = Api.getInstance().service.getVideoComment(user.getId(), videoId, pid, 1, 999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> {
                            // A null or empty response leaves the current list unchanged, and
                            // errors are only printed.
                            if (r.circleResp != null && !r.circleResp.getData.isEmpty()) {
                                childComments.clear();
                                childComments.addAll(r.circleResp.getData);
                                childAdapter.addList(childComments);
                            }
                        },
                        Throwable::printStackTrace
                );
         mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Clearing here ends any pending request before the activity goes away.
        mDisposables.clear();
        super.onDestroy();
    }


}
