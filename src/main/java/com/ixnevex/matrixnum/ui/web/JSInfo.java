package com.ixnevex.matrixnum.ui.web;

import com.google.gson.annotations.SerializedName;

/**
 * What an H5 detail page reports about itself through the JS bridge (informationCallback etc.).
 */
public class JSInfo {
    @SerializedName("url")
    public String url;
    @SerializedName("type")
    public int type;
    @SerializedName("information_id")
    public int informationId;
    @SerializedName("star_id")
    public int starId;
    @SerializedName("is_reprint")
    public int isReprint;
    @SerializedName("title")
    public String title;

    /** A later report of the same page replaces what it gives. */
    public void update(JSInfo info) {
        if (info.url != null) url = info.url;
        type = info.type;
        informationId = info.informationId;
        starId = info.starId;
        isReprint = info.isReprint;
        if (info.title != null) title = info.title;
    }
}
