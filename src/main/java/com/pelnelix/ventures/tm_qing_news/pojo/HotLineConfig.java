/*
 * Maps a response's data object into the nested HConfig: three texts that may carry HTML, a
 * watermark string and five boolean switches. Keys absent from the JSON leave the switches false
 * and the texts null. A missing data key leaves hConfig itself null.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

public class HotLineConfig {


    /**
     * code : 1
     * data : {"home_sms":"<p>xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx<\/p>","transact_sms":"<p>xxxxxxxxxxxxxxxxxxx<br/><\/p>","end_sms":"xxxxxxxxxxxxxx","auto_examine_comment":false,"user_specified":false,"sensitive_words":false,"close_all_comment":false,"forward_to_12345":false}
     * message :
     */

    @SerializedName("data")
    public HConfig hConfig;

    public static class HConfig {
        /**
         * home_sms : <p>xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx</p>
         * transact_sms : <p>xxxxxxxxxxxxxxxxxxx<br/></p>
         * end_sms : xxxxxxxxxxxxxx
         * auto_examine_comment : false
         * user_specified : false
         * sensitive_words : false
         * close_all_comment : false
         * forward_to_12345 : false
         */

        @SerializedName("home_sms")
        public String homeSms;

        @SerializedName("transact_sms")
        public String transact_sms;

        @SerializedName("end_sms")
        public String end_sms;

        // 水印
        @SerializedName("watermark")
        public String watermark;

        /**
         * Gson takes JSON true or false here. The sample sends false for all five switches, which
         * is also the value an absent key leaves.
         */
        @SerializedName("auto_examine_comment")
        public boolean auto_examine_comment;

        @SerializedName("user_specified")
        public boolean user_specified;

        @SerializedName("sensitive_words")
        public boolean sensitive_words;

        @SerializedName("close_all_comment")
        public boolean close_all_comment;

        @SerializedName("forward_to_12345")
        public boolean forward_to_12345;
    }
}
