/*
 * Carries one atlas image that Gson fills from img_path, img_title and img_intro, and passes it
 * between Android components as a Parcel of three strings.
 */
package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One image of an atlas: its path, title and description.
 */
public class ImageArr implements Parcelable {

    @SerializedName("img_path")
    public String imgPath;

    @SerializedName("img_title")
    public String imgTitle;

    @SerializedName("img_intro")
    public String imgIntro;

    public ImageArr() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them, path, title, then intro, so
     * the two must change together.
     */
    protected ImageArr(Parcel in) {
        imgPath = in.readString();
        imgTitle = in.readString();
        imgIntro = in.readString();
    }

    /**
     * Android uses this creator to rebuild an image from a parcel and to allocate typed arrays of
     * it.
     */
    public static final Creator<ImageArr> CREATOR = new Creator<ImageArr>() {
        @Override
        public ImageArr createFromParcel(Parcel in) {
            return new ImageArr(in);
        }

        @Override
        public ImageArr[] newArray(int size) {
            return new ImageArr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgPath);
        dest.writeString(imgTitle);
        dest.writeString(imgIntro);
    }
}
