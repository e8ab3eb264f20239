/*
 * Gson fills a list item's video from JSON, and as a Parcelable it can be put in an Intent or a
 * Bundle. Two ints and two strings are written in the order videoId, videoSrc, plateId,
 * videoCover, and the Parcel constructor reads them back in the same order.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Video of a list item.
 */
public class VideoInfo implements Parcelable {

    @SerializedName("video_id")
    public int videoId;
    @SerializedName("video_src")
    public String videoSrc;
    @SerializedName("plate_id")
    public int plateId;
    @SerializedName("video_cover")
    public String videoCover;

    public VideoInfo() {
    }

    /**
     * The order must match writeToParcel exactly, because the int and string reads alternate and
     * cannot be swapped.
     */
    protected VideoInfo(Parcel in) {
        videoId = in.readInt();
        videoSrc = in.readString();
        plateId = in.readInt();
        videoCover = in.readString();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoId);
        dest.writeString(videoSrc);
        dest.writeInt(plateId);
        dest.writeString(videoCover);
    }
}
