/*
 * Holds one topic's id, name, cover and join count from JSON, and passes through Intents or
 * Bundles as a Parcelable. The topic adapters show the name between "#" marks and the count as
 * text.
 */
package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A topic: id, name, cover and the number of people taking part.
 */
public class TopicResp implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    /**
     * AllTopicAdapter shows this as a plain number.
     */
    @SerializedName("join_num")
    public int joinNum;

    public TopicResp() {
    }

    /**
     * Reads in the order writeToParcel writes: id, name, img, joinNum. A new field must go at the
     * same position in both methods, or every field after it gets the wrong value.
     */
    protected TopicResp(Parcel in) {
        id = in.readInt();
        name = in.readString();
        img = in.readString();
        joinNum = in.readInt();
    }

    public static final Creator<TopicResp> CREATOR = new Creator<TopicResp>() {
        @Override
        public TopicResp createFromParcel(Parcel in) {
            return new TopicResp(in);
        }

        @Override
        public TopicResp[] newArray(int size) {
            return new TopicResp[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeInt(joinNum);
    }
}
