/*
 * Gson fills the watermark settings of a live item, and as a Parcelable they can pass between
 * components. writeToParcel writes the two logo strings first and then the two flags, each flag as
 * one byte.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Watermark settings of a live item.
 */
public class Watermark implements Parcelable {

    @SerializedName("audio_watermark_logo")
    public String audio_watermark_logo;
    @SerializedName("video_watermark_logo")
    public String video_watermark_logo;
    @SerializedName("is_video_watermark")
    public boolean is_video_watermark;
    @SerializedName("is_audio_watermark")
    public boolean is_audio_watermark;

    public Watermark() {
    }

    protected Watermark(Parcel in) {
        audio_watermark_logo = in.readString();
        video_watermark_logo = in.readString();
        // Each boolean is stored as a byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true. The video flag comes before the audio flag in both
        // methods.
        is_video_watermark = in.readByte() != 0;
        is_audio_watermark = in.readByte() != 0;
    }

    public static final Creator<Watermark> CREATOR = new Creator<Watermark>() {
        @Override
        public Watermark createFromParcel(Parcel in) {
            return new Watermark(in);
        }

        @Override
        public Watermark[] newArray(int size) {
            return new Watermark[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audio_watermark_logo);
        dest.writeString(video_watermark_logo);
        dest.writeByte((byte) (is_video_watermark ? 1 : 0));
        dest.writeByte((byte) (is_audio_watermark ? 1 : 0));
    }
}
