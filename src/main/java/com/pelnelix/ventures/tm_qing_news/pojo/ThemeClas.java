/*
 * Gson fills one theme class from JSON, and as a Parcelable it can travel between Android
 * components. The Parcel constructor reads id, name, icon and h5url in the order writeToParcel
 * writes them, so the two must always change together.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One class of a theme (topic) item: its name, icon and page.
 */
public class ThemeClas implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("h5url")
    public String h5url;

    public ThemeClas() {
    }

    /**
     * Reads by position. A field out of order would shift every later value into the wrong field.
     */
    protected ThemeClas(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        h5url = in.readString();
    }

    public static final Creator<ThemeClas> CREATOR = new Creator<ThemeClas>() {
        @Override
        public ThemeClas createFromParcel(Parcel in) {
            return new ThemeClas(in);
        }

        @Override
        public ThemeClas[] newArray(int size) {
            return new ThemeClas[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(h5url);
    }
}
