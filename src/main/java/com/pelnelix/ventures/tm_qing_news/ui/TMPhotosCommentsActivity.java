/*
 * Lists the comments of a gallery. onCreate reads the details and the comment type from the
 * intent, finishing at once when there are no details. It then sends a single request for the
 * comments and appends the result to a list held by the activity. The inner adapter reads that
 * same list, so each change to it is followed by notifyDataSetChanged.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.Comment;
import com.pelnelix.ventures.tm_qing_news.pojo.CommentRes;
import com.pelnelix.ventures.tm_qing_news.pojo.InformationDetails;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The comments of a gallery ("comment_info", its details; "comment_type" 1 an article, 2 a
 * topic article): who said what.
 */
public class TMPhotosCommentsActivity extends BaseActivity {
    private final Disposables disposables = new Disposables();
    /**
     * Shared with CommentAdapter, which reads it for counts and binding; the list is only filled
     * on the main thread after the request returns.
     */
    private final List<Comment> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_qing_news_activity_photos_comments);
        CommonUtils.initSecondTitleBar(this, findViewById(R.id.title_container));
        ImageView back = findViewById(R.id.back);
        CommonUtils.setImageColor(back);
        back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        TextView title = findViewById(R.id.title);
        CommonUtils.setTitleColor(title);
        InformationDetails details = getIntent().getParcelableExtra("comment_info");
        int type = getIntent().getIntExtra("comment_type", 1);
        // Without details there is no id to query, so the screen closes before any view setup or
        // request.
        if (details == null) {
            finish();
            return;
        }
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        CommentAdapter adapter = new CommentAdapter();
        list.setAdapter(adapter);
        String memberId = ServerConfig.getUserId(this);
        // Only type 2 uses the topic endpoint; 1, the default, and any other value use the article
        // endpoint. A single page is requested and no further pages are loaded.
        Observable<CommentRes> request = type == 2
                ? Api.getInstance().service.getThemeCommentList(details.informationId, memberId, 1, 20, 1)
                : Api.getInstance().service.getCommentList(details.informationId, memberId, 1, 20, 1);
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null data field leaves the list empty; errors are only printed.
                    if (result.data != null) {
                        comments.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    protected void onDestroy() {
        // Clears the comment request before the base teardown, as its callback touches the
        // adapter.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * A non-static inner class, so it can read the activity's comments list directly.
     */
    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_item_hot_comment_sub, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the views
            // are looked up again on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Comment comment = comments.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(comment.nickname);
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(comment.content);
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
