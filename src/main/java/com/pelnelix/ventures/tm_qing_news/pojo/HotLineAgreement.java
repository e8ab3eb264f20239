/*
 * Maps a response's data object into the nested Agreement, which holds its id, title, HTML content
 * and two time values. A missing data key leaves agreement null.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

public class HotLineAgreement {

    /**
     * code : 1
     * message :
     * data : {"id":10,"title":"xxxxx","content":"<p>xxxxxxxxxx<\/p>","create_time":1534489850,"update_time":1534489950}
     */

    @SerializedName("data")
    public Agreement agreement;

    public static class Agreement {
        /**
         * id : 10
         * title : xxxxx
         * content : <p>xxxxxxxxxx</p>
         * create_time : 1534489850
         * update_time : 1534489950
         */

        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        /**
         * The sample sends create_time and update_time as JSON numbers. Because these fields are
         * Strings, Gson keeps the digits as text, so callers must parse them before doing any
         * arithmetic.
         */
        @SerializedName("create_time")
        public String createTime;
        @SerializedName("update_time")
        public String updateTime;
    }
}
