/*
 * Gson fills one question per JSON object. The PoliticReply binders show the question, the asker,
 * the account name, the logo and the pictures, and open url on a tap.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A political question with its reply, as listed by the latest-reply pages.
 */
public class NewPolitic {

    @SerializedName("qa_id")
    public int qa_id;

    @SerializedName("question")
    public String question;

    @SerializedName("member_name")
    public String member_name;

    @SerializedName("matrix_name")
    public String matrix_name;

    @SerializedName("matrix_logo")
    public String matrix_logo;

    /**
     * The binders show one reply label when this is 1 and the other label for any other value.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("url")
    public String url;

    /**
     * May be null or empty. PoliticReply1Binder hides its thumbnail in that case and shows only
     * the first entry otherwise.
     */
    @SerializedName("img")
    public List<String> img;
}
