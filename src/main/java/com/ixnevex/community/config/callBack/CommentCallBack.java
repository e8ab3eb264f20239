package com.ixnevex.community.config.callBack;

/**
 * Tap on a comment (reply to it) or on its "more replies" link (with the comment id).
 */
public interface CommentCallBack {
    void onItemlickListener(int position);

    void showMore(int commentId);
}
