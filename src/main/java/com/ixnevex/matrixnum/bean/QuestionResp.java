/*
 * Gson maps the response's "data" array to a list of QuestionData, one entry per question of an
 * account. Each QuestionData keeps its fields private and offers getters only, so its values come
 * only from the parsed JSON and callers cannot change them afterwards.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of questions of an account; each item is a QuestionData.
 */
public class QuestionResp extends BaseResult {

    /**
     * Gson leaves this null when the response has no "data" key.
     */
    @SerializedName("data")
    public List<QuestionData> data;

    /**
     * Static so that Gson can create it without an enclosing QuestionResp instance.
     */
    public static class QuestionData {

        @SerializedName("qa_id")
        private int qa_id;

        @SerializedName("matrix_logo")
        private String matrix_logo;

        /**
         * The picture URLs of the question; null when the JSON lacks the key.
         */
        @SerializedName("qa_img")
        private List<String> qa_img;

        @SerializedName("matrix_name")
        private String matrix_name;

        @SerializedName("question")
        private String question;

        /**
         * Kept as the server's string; no date parsing happens here.
         */
        @SerializedName("create_time")
        private String create_time;

        /**
         * Counts arrive as JSON numbers and stay at 0 when they are absent.
         */
        @SerializedName("forward_num")
        private int forward_num;

        @SerializedName("comment_num")
        private int comment_num;

        @SerializedName("answer")
        private String answer;

        /**
         * Kept as the int that was sent; nothing here maps it to a boolean.
         */
        @SerializedName("is_like")
        private int is_like;

        @SerializedName("like_num")
        private int like_num;

        @SerializedName("url")
        private String url;

        @SerializedName("matrix_id")
        private int matrix_id;

        @SerializedName("status")
        private int status;

        /**
         * Left at 0 when absent, like every int field of this class.
         */
        @SerializedName("identify")
        private int identify;

        @SerializedName("type_icon")
        private String type_icon;

        /**
         * Only getters follow. Gson writes the private fields directly, so no setters are needed
         * for parsing.
         */
        public int getQa_id() {
            return qa_id;
        }

        public String getMatrix_logo() {
            return matrix_logo;
        }

        public List<String> getQa_img() {
            return qa_img;
        }

        public String getMatrix_name() {
            return matrix_name;
        }

        public String getQuestion() {
            return question;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getForward_num() {
            return forward_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public String getAnswer() {
            return answer;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getLike_num() {
            return like_num;
        }

        public String getUrl() {
            return url;
        }

        public int getMatrix_id() {
            return matrix_id;
        }

        public int getStatus() {
            return status;
        }

        public int getIdentify() {
            return identify;
        }

        public String getType_icon() {
            return type_icon;
        }
    }
}
