package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One account of the political question ranking: replies, score and timeliness.
 */
public class PoliticalRank {

    @SerializedName("matrix_id")
    public int matrix_id;

    @SerializedName("matrix_name")
    public String matrix_name;

    @SerializedName("matrix_logo")
    public String matrix_logo;

    @SerializedName("reply_num")
    public int reply_num;

    @SerializedName("score")
    public String score;

    @SerializedName("timely_lv")
    public String timely_lv;
}
