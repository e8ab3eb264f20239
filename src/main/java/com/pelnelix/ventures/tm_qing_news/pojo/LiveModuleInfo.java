/*
 * Holds one live item's settings and counters as Gson maps them from JSON, and lets Android pass
 * it between components as a Parcelable. It nests a Watermark and a list of LiveStream, each
 * rebuilt through its own CREATOR. The Parcel constructor and writeToParcel handle 18 values in
 * one fixed order. source, sourceLogo and isPlaying are outside that set and arrive at their
 * defaults on the receiving side.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveModuleInfo implements Parcelable {

    /**
     * id : 1
     * name : 山东综艺频道直播中
     * type : 1
     * tenant_id : 1
     * source: 来源
     * minicode : ""               //小程序二维码
     * category_name : 9件事上头条    //栏目名称
     * playback_url：   //直播回放地址
     * watermark_config:                        //水印配置
     * {"audio_watermark_logo":"","audio_watermark_http":"","is_video_watermark":false,
     * "video_watermark_logo":"","video_watermark_http":"",
     * "is_audio_watermark":false,"is_https":false}
     */

    @SerializedName("id")
    public int id;
    @SerializedName("tenant_id")
    public int tenantId;

    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;

    @SerializedName("live_cover")
    public String liveCover;

    // 二维码
    @SerializedName("minicode")
    public String minicode;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("view_count")
    public int viewCount;
    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("favour_count")
    public int favourCount;

    // 直播状态，0-预告，1-正在直播，2-直播回放
    @SerializedName("status")
    public int status;
    @SerializedName("show_type")
    public int showType;

    @SerializedName("share_url")
    public String share_url;

    /**
     * source and sourceLogo come from JSON only. Neither is written to a Parcel, so a copy rebuilt
     * through CREATOR has both null.
     */
    @SerializedName("source")
    public String source;

    @SerializedName("source_logo")
    public String sourceLogo;

    @SerializedName("playback_url")
    public String playback_url;

    @SerializedName("watermark_config")
    public Watermark watermark_config;

    /**
     * Bound to the camelCase key liveStream, unlike the snake_case keys above. Each element is
     * parceled through LiveStream's own CREATOR.
     */
    @SerializedName("liveStream")
    public List<LiveStream> liveStreams;

    @SerializedName("category_name")
    public String categoryName;

    // 是否正在播放
    public boolean isPlaying;


    /**
     * Reads values in writeToParcel's order, which differs from the declaration order:
     * categoryName comes right after share_url, before playback_url and the watermark. With no
     * no-argument constructor, Gson creates instances without running any constructor.
     */
    protected LiveModuleInfo(Parcel in) {
        id = in.readInt();
        tenantId = in.readInt();
        type = in.readInt();
        name = in.readString();
        liveCover = in.readString();
        minicode = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        viewCount = in.readInt();
        commentCount = in.readInt();
        favourCount = in.readInt();
        status = in.readInt();
        showType = in.readInt();
        share_url = in.readString();
        categoryName = in.readString();
        playback_url = in.readString();
        // Passing the Watermark class loader lets readParcelable resolve that class's CREATOR. A
        // null written by writeParcelable reads back as null.
        watermark_config = in.readParcelable(Watermark.class.getClassLoader());
        // createTypedArrayList returns null when null was written for the list; otherwise it
        // returns a new ArrayList built with LiveStream.CREATOR.
        liveStreams = in.createTypedArrayList(LiveStream.CREATOR);
    }

    /**
     * Android looks up this public static field by name when it rebuilds a LiveModuleInfo from a
     * Parcel.
     */
    public static final Creator<LiveModuleInfo> CREATOR = new Creator<LiveModuleInfo>() {
        @Override
        public LiveModuleInfo createFromParcel(Parcel in) {
            return new LiveModuleInfo(in);
        }

        @Override
        public LiveModuleInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new LiveModuleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    // 写入顺序须与 LiveModuleInfo(Parcel) 的读取顺序一致
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(tenantId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(liveCover);
        dest.writeString(minicode);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(viewCount);
        dest.writeInt(commentCount);
        dest.writeInt(favourCount);
        dest.writeInt(status);
        dest.writeInt(showType);
        dest.writeString(share_url);
        dest.writeString(categoryName);
        dest.writeString(playback_url);
        // flags are passed on so the nested Watermark writes with the same context as this object.
        dest.writeParcelable(watermark_config, flags);
        dest.writeTypedList(liveStreams);
    }
}
