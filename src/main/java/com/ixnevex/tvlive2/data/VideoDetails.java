/*
 * Gson model for the response of ApiService.getVideoDetail: the payload under "data" holds a list
 * of related entries under "about_list". Each entry is Parcelable so it can go into a Bundle or
 * Intent. writeToParcel writes a string list and seven strings in a fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.ixnevex.tvlive2.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDetails extends BaseResult {

    @SerializedName("data")
    public Details details;


    public static class Details {
        @SerializedName("about_list")
        public List<AboutData> aboutDataList;

        public static class AboutData implements Parcelable {
            @SerializedName("small_thumbs")
            public List<String> smallThumbs;

            @SerializedName("video_src")
            public String videoSrc;

            @SerializedName("create_time")
            public String createTime;

            @SerializedName("h5url")
            public String h5url;

            @SerializedName("share_url")
            public String shareUrl;

            @SerializedName("title")
            public String title;

            @SerializedName("video_intro")
            public String videoIntro;

            @SerializedName("thumbnail")
            public String thumbnail;

            /**
             * Not written to the parcel, so an entry rebuilt from a Parcel always starts with
             * isChecked false.
             */
            public boolean isChecked;

            /**
             * Reads fields in exactly the order writeToParcel writes them. A new field must go at
             * the same position in both methods, or every later string lands in the wrong field.
             */
            protected AboutData(Parcel in) {
                smallThumbs = in.createStringArrayList();
                videoSrc = in.readString();
                createTime = in.readString();
                h5url = in.readString();
                shareUrl = in.readString();
                title = in.readString();
                videoIntro = in.readString();
                thumbnail = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeStringList(smallThumbs);
                dest.writeString(videoSrc);
                dest.writeString(createTime);
                dest.writeString(h5url);
                dest.writeString(shareUrl);
                dest.writeString(title);
                dest.writeString(videoIntro);
                dest.writeString(thumbnail);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by Android to rebuild entries, and arrays of them, from a Parcel.
             */
            public static final Creator<AboutData> CREATOR = new Creator<AboutData>() {
                @Override
                public AboutData createFromParcel(Parcel in) {
                    return new AboutData(in);
                }

                @Override
                public AboutData[] newArray(int size) {
                    return new AboutData[size];
                }
            };
        }
    }


}
