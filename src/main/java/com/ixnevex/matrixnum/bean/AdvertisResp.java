package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An advertisement of a list item: title, image and link.
 */
public class AdvertisResp implements Parcelable {

    @SerializedName("title")
    public String title;

    @SerializedName("img")
    public String img;

    @SerializedName("url")
    public String url;

    public AdvertisResp() {
    }

    protected AdvertisResp(Parcel in) {
        title = in.readString();
        img = in.readString();
        url = in.readString();
    }

    public static final Creator<AdvertisResp> CREATOR = new Creator<AdvertisResp>() {
        @Override
        public AdvertisResp createFromParcel(Parcel in) {
            return new AdvertisResp(in);
        }

        @Override
        public AdvertisResp[] newArray(int size) {
            return new AdvertisResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(url);
    }
}
