/*
 * Carries one feed item that Gson fills through the SerializedName keys, and lets Android pass it
 * between components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR calls that constructor to rebuild each object. The topic
 * and reminder lists are written as typed lists and rebuilt with the CREATOR of TopicResp and of
 * RemindPojo. Keys missing from the JSON leave ints at 0 and objects null.
 */
package com.ixnevex.community.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixnevex.community.bean.TopicResp;

import java.util.List;

//新闻信息类
public class MainPojo implements Parcelable {

    @SerializedName("type")
    public int type;

    @SerializedName("matrix_id")
    public int matrixId;

    @SerializedName("id")
    public int id;

    @SerializedName("group_name")
    public String groupName;

    @SerializedName("matrix_name")
    public String matrixName;

    @SerializedName("matrix_logo")
    public String matrixLogo;

    @SerializedName("state_time")
    public String stateTime;//状态发布时间

    @SerializedName("title")
    public String title;//新闻标题

    @SerializedName("img")
    public String img;//新闻图片地址

    @SerializedName("scan_num")
    public int scanNum;//新闻阅读数目

    @SerializedName("comment_num")
    public int commentNum;//新闻评论数目

    @SerializedName("forward_num")
    public int forwardNum;//新闻转发数目

    @SerializedName("like_num")
    public int likeNum;//新闻点赞数

    @SerializedName("topics")
    public List<TopicResp> topics;//话题列表

    @SerializedName("remind_members")
    public List<RemindPojo> remindMembers;//提醒成员列表

    @SerializedName("top")
    public int isTop;//是否是置顶：0否 1是

    @SerializedName("format_state_time")
    public String format_state_time;

    /**
     * Reads must mirror writeToParcel one for one, starting with id, type, groupName and ending
     * with format_state_time, isTop. A Parcel carries no field names, so swapping two reads, or
     * adding a field on only one side, shifts every later value into the wrong field.
     */
    protected MainPojo(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        groupName = in.readString();
        matrixId = in.readInt();
        matrixName = in.readString();
        matrixLogo = in.readString();
        stateTime = in.readString();
        title = in.readString();
        img = in.readString();
        scanNum = in.readInt();
        commentNum = in.readInt();
        forwardNum = in.readInt();
        likeNum = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // topics or remindMembers list comes back as null rather than empty.
        topics = in.createTypedArrayList(TopicResp.CREATOR);
        remindMembers = in.createTypedArrayList(RemindPojo.CREATOR);
        format_state_time = in.readString();
        isTop = in.readInt();
    }

    public static final Creator<MainPojo> CREATOR = new Creator<MainPojo>() {
        @Override
        public MainPojo createFromParcel(Parcel in) {
            return new MainPojo(in);
        }

        @Override
        public MainPojo[] newArray(int size) {
            return new MainPojo[size];
        }
    };

    /**
     * Any new field must be written here at the same position where the Parcel constructor reads
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(groupName);
        dest.writeInt(matrixId);
        dest.writeString(matrixName);
        dest.writeString(matrixLogo);
        dest.writeString(stateTime);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeInt(scanNum);
        dest.writeInt(commentNum);
        dest.writeInt(forwardNum);
        dest.writeInt(likeNum);
        dest.writeTypedList(topics);
        dest.writeTypedList(remindMembers);
        dest.writeString(format_state_time);
        dest.writeInt(isTop);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
