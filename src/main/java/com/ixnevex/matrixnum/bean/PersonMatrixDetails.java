/*
 * Holds an account profile: identity, counters, related accounts as Matrixlist entries, icons and
 * configuration strings. It is decoded by Gson and passed between components as a Parcelable.
 * Related accounts are parceled through Matrixlist.CREATOR, so each nested entry follows
 * Matrixlist's own field order. matrix_background, follow and personLists are not in the parcel
 * sequence, so a copy rebuilt from a Parcel has them as null, 0 and null.
 */
package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonMatrixDetails implements Parcelable {

    @SerializedName("matrix_id")
    public int matrix_id;

    @SerializedName("matrix_name")
    public String matrix_name;//账号名称

    @SerializedName("matrix_logo")
    public String  matrix_logo;//账号头像

    @SerializedName("matrix_intro")
    public String  matrix_intro;//账号简介

    @SerializedName("matrix_type")
    public String  matrix_type;             //账号类型

    @SerializedName("field_id")
    public String  field_id;                //账号领域

    @SerializedName("identify")
    public int  identify;                   //认证状态

    @SerializedName("identify_notes")
    public String  identify_notes;                   //所属机构

    /**
     * The JSON key "publish_num" lands in the field publish_count.
     */
    @SerializedName("publish_num")
    public int  publish_count;           //发布数量

    @SerializedName("follow_num")
    public int  follow_num;             //订阅

    @SerializedName("like_num")
    public int  like_num;               //点赞

    /**
     * Each entry is parceled by Matrixlist's rules, so the fields Matrixlist leaves out of its
     * parcel are also lost for nested entries.
     */
    @SerializedName("related_matrix")
    public List<Matrixlist> relatedMatrixBeans; //相关账号

    @SerializedName("coin_number")
    public int  coin_number;             //金币累计

    @SerializedName("member_identify")
    public int member_identify;                          //会员类型

    @SerializedName("matrix_background")
    public String matrix_background;                      //账号背景图

    @SerializedName("focus_num")
    public int focus_num;                          //粉丝数量

    @SerializedName("show_statistics")
    public int showStatistics;                          //是否显示统计图标

    @SerializedName("qa_icon")
    public String qaIcon;                          //qa图标


    @SerializedName("type_icon")
    public String typeIcon;                          //认证图标

    @SerializedName("follow")
    public int follow;                          //是否关注

    @SerializedName("type_list")
    public List<PersonList> personLists;      //账号内容统计

    /**
     * Kept as raw text both in the JSON mapping and in the parcel; no conversion happens in this
     * class.
     */
    @SerializedName("publish_config")
    public String publishConfig;      //发布配置

    @SerializedName("plate_type")
    public String plateType;



    /**
     * This protected constructor is the only one shown. Without a no-arg constructor, Gson falls
     * back to allocating the object without running any constructor. The reads must follow
     * writeToParcel's order exactly.
     */
    protected PersonMatrixDetails(Parcel in) {
        matrix_id = in.readInt();
        matrix_name = in.readString();
        matrix_logo = in.readString();
        matrix_intro = in.readString();
        matrix_type = in.readString();
        field_id = in.readString();
        identify = in.readInt();
        identify_notes = in.readString();
        publish_count = in.readInt();
        follow_num = in.readInt();
        like_num = in.readInt();
        coin_number = in.readInt();
        member_identify = in.readInt();
        // Must stay between member_identify and showStatistics to match where writeToParcel puts
        // the list.
        relatedMatrixBeans = in.createTypedArrayList(Matrixlist.CREATOR);
        showStatistics = in.readInt();
        typeIcon = in.readString();
        focus_num = in.readInt();
        plateType = in.readString();
        qaIcon = in.readString();
        publishConfig = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(matrix_id);
        dest.writeString(matrix_name);
        dest.writeString(matrix_logo);
        dest.writeString(matrix_intro);
        dest.writeString(matrix_type);
        dest.writeString(field_id);
        dest.writeInt(identify);
        dest.writeString(identify_notes);
        dest.writeInt(publish_count);
        dest.writeInt(follow_num);
        dest.writeInt(like_num);
        dest.writeInt(coin_number);
        dest.writeInt(member_identify);
        dest.writeTypedList(relatedMatrixBeans);
        dest.writeInt(showStatistics);
        dest.writeString(typeIcon);
        dest.writeInt(focus_num);
        dest.writeString(plateType);
        dest.writeString(qaIcon);
        dest.writeString(publishConfig);
    }

    /**
     * Android uses this to rebuild PersonMatrixDetails from a Parcel and to size arrays of it.
     */
    public static final Creator<PersonMatrixDetails> CREATOR = new Creator<PersonMatrixDetails>() {
        @Override
        public PersonMatrixDetails createFromParcel(Parcel in) {
            return new PersonMatrixDetails(in);
        }

        @Override
        public PersonMatrixDetails[] newArray(int size) {
            return new PersonMatrixDetails[size];
        }
    };
}
