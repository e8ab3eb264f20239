/*
 * Carries one video's fields as Gson reads them from the JSON keys in the annotations, and moves
 * them through a Parcel. writeToParcel writes all fifteen fields in declaration order, and the
 * Parcel constructor reads them back in exactly that order. A Parcel holds no field names, so a
 * field that is moved or missed in either method shifts every value after it. liked and followed
 * arrive as ints, not booleans.
 */
package com.ixnevex.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A short video of the official video list, passed between the grid and the player as a
 * Parcelable. liked, likeNum, commentNum and followed change as the user acts on it.
 */
public class VideoData implements Parcelable {
    @SerializedName("id")
    public int id;

    @SerializedName("img")
    public String img;

    @SerializedName("video_src")
    public String videoSrc;

    @SerializedName("title")
    public String title;

    @SerializedName("intro")
    public String intro;

    @SerializedName("h5_url")
    public String h5Url;

    @SerializedName("matrix_id")
    public int matrixId;

    @SerializedName("matrix_name")
    public String matrixName;

    @SerializedName("matrix_logo")
    public String matrixLogo;

    /**
     * Kept as the already formatted string from format_state_time; nothing here parses it.
     */
    @SerializedName("format_state_time")
    public String stateTime;

    @SerializedName("liked")
    public int liked;

    @SerializedName("like_num")
    public int likeNum;

    @SerializedName("comment_num")
    public int commentNum;

    @SerializedName("forward_num")
    public int forwardNum;

    @SerializedName("followed")
    public int followed;

    /**
     * Gson builds instances through this no-argument constructor; the Parcel constructor is used
     * only by CREATOR.
     */
    public VideoData() {
    }

    protected VideoData(Parcel in) {
        id = in.readInt();
        img = in.readString();
        videoSrc = in.readString();
        title = in.readString();
        intro = in.readString();
        h5Url = in.readString();
        matrixId = in.readInt();
        matrixName = in.readString();
        matrixLogo = in.readString();
        stateTime = in.readString();
        liked = in.readInt();
        likeNum = in.readInt();
        commentNum = in.readInt();
        forwardNum = in.readInt();
        followed = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a VideoData from a Parcel.
     */
    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    /**
     * A new field must be written here and read in the Parcel constructor at the same position, or
     * later values come back in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(img);
        dest.writeString(videoSrc);
        dest.writeString(title);
        dest.writeString(intro);
        dest.writeString(h5Url);
        dest.writeInt(matrixId);
        dest.writeString(matrixName);
        dest.writeString(matrixLogo);
        dest.writeString(stateTime);
        dest.writeInt(liked);
        dest.writeInt(likeNum);
        dest.writeInt(commentNum);
        dest.writeInt(forwardNum);
        dest.writeInt(followed);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
