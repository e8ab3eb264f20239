/*
 * Holds a list item's display style and item limit, both as strings. Gson fills them, and the
 * object can travel between Android components as a Parcelable. Both Parcel methods use the same
 * order: style, then limit.
 */
package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The display template of a list item: style name and item limit.
 */
public class TemplateConf implements Parcelable {

    @SerializedName("style")
    public String style;

    /**
     * Kept as a String, so callers must parse it before using it as a number.
     */
    @SerializedName("limit")
    public String limit;

    public TemplateConf() {
    }

    /**
     * Reads in the same order writeToParcel writes; the two methods must stay matched.
     */
    protected TemplateConf(Parcel in) {
        style = in.readString();
        limit = in.readString();
    }

    public static final Creator<TemplateConf> CREATOR = new Creator<TemplateConf>() {
        @Override
        public TemplateConf createFromParcel(Parcel in) {
            return new TemplateConf(in);
        }

        @Override
        public TemplateConf[] newArray(int size) {
            return new TemplateConf[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(style);
        dest.writeString(limit);
    }
}
