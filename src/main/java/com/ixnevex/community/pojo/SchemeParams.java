/*
 * Gson target for scheme parameters: a details id and the fragment class name that CommonActivity
 * instantiates.
 */
package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

public class SchemeParams {

    @SerializedName("details_id")
    public int detailsId;

    @SerializedName("android_src")
    public String androidSrc;
}
