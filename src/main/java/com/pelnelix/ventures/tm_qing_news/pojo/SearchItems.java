/*
 * Gson fills a search tab from JSON, and as a Parcelable it can travel in an Intent or a Bundle.
 * Both strings are written and read in the same order: type first, then name.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of the unified search: type ("serve" for services) and its name.
 */
public class SearchItems implements Parcelable {

    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;

    public SearchItems() {
    }

    /**
     * Must mirror the order of writeToParcel, since values in a Parcel carry no names.
     */
    protected SearchItems(Parcel in) {
        type = in.readString();
        name = in.readString();
    }

    public static final Creator<SearchItems> CREATOR = new Creator<SearchItems>() {
        @Override
        public SearchItems createFromParcel(Parcel in) {
            return new SearchItems(in);
        }

        @Override
        public SearchItems[] newArray(int size) {
            return new SearchItems[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
    }
}
