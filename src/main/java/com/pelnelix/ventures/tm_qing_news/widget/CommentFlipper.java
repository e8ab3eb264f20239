/*
 * Slides through hot comments, with one inflated row for each comment. setDatas keeps its own copy
 * of the list and rebuilds every row from it. needUpdate compares a new list with that copy, so a
 * caller can skip the rebuild when nothing changed.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * Flips through hot comments: the commenter's head, name and comment.
 */
public class CommentFlipper extends ViewFlipper {
    /**
     * A separate list filled by addAll, so later changes to the caller's list do not change what
     * needUpdate compares against.
     */
    private final List<Information> datas = new ArrayList<>();

    public CommentFlipper(Context context) {
        this(context, null);
    }

    public CommentFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // slide up: the next line comes in from below while the shown one leaves at the top
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Whether the comments differ from the ones shown.
     */
    public boolean needUpdate(List<Information> comments) {
        // A null list counts as empty, so null against an empty flipper gives false; otherwise
        // List.equals compares the size and then each element in order.
        return comments == null ? !datas.isEmpty() : !datas.equals(comments);
    }

    public void setDatas(List<Information> comments) {
        datas.clear();
        // Old rows go first, so a null list leaves the flipper empty rather than still showing the
        // stale comments.
        removeAllViews();
        if (comments == null) {
            return;
        }
        datas.addAll(comments);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Information comment : comments) {
            // Inflated against this flipper to get its layout params, but not attached; addView
            // attaches it below.
            View view = inflater.inflate(R.layout.tm_qing_news_item_hot_comment, this, false);
            ImageView head = view.findViewById(R.id.imv_head);
            TextView name = view.findViewById(R.id.tv_name);
            TextView content = view.findViewById(R.id.tv_content);
            name.setText(comment.memberNickname);
            content.setText(comment.commentContent);
            Glide.with(head).load(comment.headPic)
                    .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.tm_qing_news_default_head))
                    .into(head);
            addView(view);
        }
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the parent's height: 1 to 0 starts one full height below, and 0
        // to -1 ends one height above.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(500);
        return animation;
    }
}
