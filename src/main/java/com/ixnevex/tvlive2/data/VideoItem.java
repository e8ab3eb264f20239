/*
 * Gson model for one video, as returned inside the page of ApiService.listsFront. It is also
 * Parcelable, so instances can travel in a Bundle or Intent. writeToParcel and the Parcel
 * constructor move the three ids, seven strings and the isChecked flag in one shared order.
 */
package com.ixnevex.tvlive2.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoItem implements Parcelable {

    @SerializedName("id")
    public long id;

    @SerializedName("tv_id")
    public long tvId;

    @SerializedName("video_id")
    public long videoId;

    @SerializedName("title")
    public String title;

    @SerializedName("video_title")
    public String videoTitle;

    @SerializedName("video_src")
    public String videoSrc;

    @SerializedName("video_intro")
    public String intro;

    @SerializedName("video_img")
    public String videoImg;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("create_time")
    public String createTime;

    /**
     * Not annotated, so Gson maps it from a key literally named isChecked if one is present.
     * Parceling stores it as one byte, 1 for true and 0 for false.
     */
    public boolean isChecked;

    /**
     * Order must match writeToParcel field for field; a single mismatch shifts every later read.
     */
    protected VideoItem(Parcel in) {
        id = in.readLong();
        tvId = in.readLong();
        videoId = in.readLong();
        title = in.readString();
        videoTitle = in.readString();
        videoSrc = in.readString();
        intro = in.readString();
        videoImg = in.readString();
        thumbnail = in.readString();
        createTime = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(tvId);
        dest.writeLong(videoId);
        dest.writeString(title);
        dest.writeString(videoTitle);
        dest.writeString(videoSrc);
        dest.writeString(intro);
        dest.writeString(videoImg);
        dest.writeString(thumbnail);
        dest.writeString(createTime);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
