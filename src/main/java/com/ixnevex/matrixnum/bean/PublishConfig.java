/*
 * Holds one int per content type and is passed between components as a Parcelable. With no
 * SerializedName annotations, Gson maps JSON keys that equal the field names. The parcel order
 * differs from the declaration order: short_video_num goes fifth, before micinfo_num and qa_num.
 */
package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishConfig implements Parcelable {

    public int imgtext_num;         //图文权限

    public int video_num;           //视频权限

    public int img_num;             //图集权限

    public int live_num;            //直播权限

    public int micinfo_num;         //音频权限

    public int qa_num;              //问答权限

    public int short_video_num;     //短视频权限


    /**
     * Reads short_video_num fifth to mirror writeToParcel. Reading in declaration order instead
     * would put the micinfo_num value into short_video_num and shift qa_num as well.
     */
    protected PublishConfig(Parcel in) {
        imgtext_num = in.readInt();
        video_num = in.readInt();
        img_num = in.readInt();
        live_num = in.readInt();
        short_video_num = in.readInt();
        micinfo_num = in.readInt();
        qa_num = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imgtext_num);
        dest.writeInt(video_num);
        dest.writeInt(img_num);
        dest.writeInt(live_num);
        dest.writeInt(short_video_num);
        dest.writeInt(micinfo_num);
        dest.writeInt(qa_num);
    }

    /**
     * Android uses this to rebuild PublishConfig from a Parcel and to size arrays of it.
     */
    public static final Creator<PublishConfig> CREATOR = new Creator<PublishConfig>() {
        @Override
        public PublishConfig createFromParcel(Parcel in) {
            return new PublishConfig(in);
        }

        @Override
        public PublishConfig[] newArray(int size) {
            return new PublishConfig[size];
        }
    };
}
