/*
 * Holds one entry of a content feed: account details, counters, link targets, a nested ad list and
 * a display template. Gson fills it, and it is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same 28-value sequence. identify_notes,
 * stateTime and isChecked are left out of that sequence, so after a parcel round trip they are
 * null, null and false.
 */
package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Matrixlist implements Parcelable {

    @SerializedName("matrix_id")
    public int matrix_id;                   //id

    /**
     * The Java name is plate_id, but the value is filled from the JSON key "content_id".
     */
    @SerializedName("content_id")
    public int plate_id;

    @SerializedName("type")
    public int type;                        //文件类型

    @SerializedName("matrix_name")
    public String matrix_name;              //账号名称

    @SerializedName("matrix_logo")
    public String matrix_logo;              //头像

    @SerializedName("identify")
    public int identify;                    //认证

    @SerializedName("identify_notes")
    public String identify_notes;           //上级机构

    @SerializedName("title")
    public String title;                    //标题

    @SerializedName("img")
    public String thumbnail;                //显示图

    @SerializedName("comment_num")
    public int comment_num;                 //评论数

    @SerializedName("share_num")
    public int share_num;                   //分享数

    @SerializedName("like_num")
    public int like_num;                    //点赞数

    @SerializedName("scan_num")
    public int scan_num;                    //浏览次数

    @SerializedName("create_time")
    public String create_time;              //发布时间

    @SerializedName("answer")
    public String answer;                   //回复内容

    @SerializedName("type_icon")
    public String typeIcon;                 //类型图标

    @SerializedName("state")
    public int state;                       //文件状态

    @SerializedName("note")
    public String note;                     //问答提问内容

    /**
     * Here the "data" key is a list of ads nested inside a single feed entry.
     */
    @SerializedName("data")
    public List<AdvertisResp> advertisResps;//广告

    @SerializedName("style")
    public String style;                    //显示类型

    @SerializedName("url")
    public String url;                      //跳转地址

    @SerializedName("ext_url")
    public String extUrl;                  //文件跳转地址

    @SerializedName("status")
    public int status;                      //直播状态

    @SerializedName("follow")
    public int follow;                      //是否关注

    @SerializedName("publish_num")
    public int publish_num;                 //回复数

    @SerializedName("forward_num")
    public int forward_num;                 //转载数

    /**
     * It has no SerializedName and is not transient, so Gson still reads and writes it under the
     * key "isChecked". It is not carried through a Parcel.
     */
    public boolean isChecked;                //编辑选择状态

    @SerializedName("is_adv")
    public int isAdv;                       //是否推广

    @SerializedName("state_time")
    public String stateTime;               //定时发布时间

    @SerializedName("template_conf")
    public TemplateConf templateConf;      //显示模板

    /**
     * Gson builds Matrixlist through the public no-arg constructor, so the initializer runs first.
     * For example, JSON without "plate_style" leaves this at 1, while "plate_style":2 overwrites
     * it. When the object is rebuilt from a Parcel, the value comes from the parcel instead.
     */
    @SerializedName("plate_style")
    public int plateStyle = 1;             //模板选中位置

    public Matrixlist() {
    }

    /**
     * Reads values in the order writeToParcel writes them. For example, type is read twelfth,
     * after scan_num, rather than where it is declared.
     */
    protected Matrixlist(Parcel in) {
        matrix_id = in.readInt();
        plate_id = in.readInt();
        matrix_name = in.readString();
        matrix_logo = in.readString();
        identify = in.readInt();
        title = in.readString();
        thumbnail = in.readString();
        comment_num = in.readInt();
        share_num = in.readInt();
        like_num = in.readInt();
        scan_num = in.readInt();
        type = in.readInt();
        create_time = in.readString();
        url = in.readString();
        forward_num = in.readInt();
        publish_num = in.readInt();
        follow = in.readInt();
        answer = in.readString();
        typeIcon = in.readString();
        status = in.readInt();
        state = in.readInt();
        note = in.readString();
        advertisResps = in.createTypedArrayList(AdvertisResp.CREATOR);
        isAdv = in.readInt();
        style = in.readString();
        // writeParcelable stores the class name before the data, and readParcelable needs
        // TemplateConf's class loader to find that class. A null templateConf comes back as null.
        templateConf = in.readParcelable(TemplateConf.class.getClassLoader());
        extUrl = in.readString();
        plateStyle = in.readInt();
    }

    /**
     * A field added here must be read at the same position in the Parcel constructor, or every
     * later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(matrix_id);
        dest.writeInt(plate_id);
        dest.writeString(matrix_name);
        dest.writeString(matrix_logo);
        dest.writeInt(identify);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeInt(comment_num);
        dest.writeInt(share_num);
        dest.writeInt(like_num);
        dest.writeInt(scan_num);
        dest.writeInt(type);
        dest.writeString(create_time);
        dest.writeString(url);
        dest.writeInt(forward_num);
        dest.writeInt(publish_num);
        dest.writeInt(follow);
        dest.writeString(answer);
        dest.writeString(typeIcon);
        dest.writeInt(status);
        dest.writeInt(state);
        dest.writeString(note);
        // A null ad list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(advertisResps);
        dest.writeInt(isAdv);
        dest.writeString(style);
        dest.writeParcelable(templateConf, flags);
        dest.writeString(extUrl);
        dest.writeInt(plateStyle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild Matrixlist from a Parcel and to size arrays of it.
     */
    public static final Creator<Matrixlist> CREATOR = new Creator<Matrixlist>() {
        @Override
        public Matrixlist createFromParcel(Parcel in) {
            return new Matrixlist(in);
        }

        @Override
        public Matrixlist[] newArray(int size) {
            return new Matrixlist[size];
        }
    };
}
