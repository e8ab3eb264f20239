/*
 * A response holding one page of video comments: a code and message, then data with a list of
 * ListBean entries. Every field has a getter only, except child_count, which setChild_count can
 * change after the page is read. Any level may be missing, so callers check data, then the list,
 * for null before use.
 */
package com.pelbelio.news.mobile.base.rep;

import java.util.List;

/**
 * A page of video comments (first level, or the replies to one comment).
 */
public class VideoCommentResult {
    public int code;
    public String msg;
    /**
     * May be null, and getList may return null as well.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * One comment. id is the commenting member's id, comment_id the comment's own id.
     */
    public static class ListBean {
        private int comment_id;
        private String comment_content;
        /**
         * A String, unlike the int comment_id, so the two ids are not compared as numbers.
         */
        private String id;
        private String member_nickname;
        private String member_avatar;
        private String create_time;
        private int video_id;
        /**
         * The reply count; it is the only field with a setter, so callers can change it without
         * reloading the page.
         */
        private int child_count;

        public int getComment_id() {
            return comment_id;
        }

        public String getComment_content() {
            return comment_content;
        }

        public String getId() {
            return id;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getVideo_id() {
            return video_id;
        }

        public int getChild_count() {
            return child_count;
        }

        public void setChild_count(int child_count) {
            this.child_count = child_count;
        }
    }
}
