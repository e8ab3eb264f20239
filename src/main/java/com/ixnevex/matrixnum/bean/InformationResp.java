/*
 * Gson maps a JSON response whose "data" object describes one article into Information, which can
 * also be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same fixed sequence of fields in the same order. url and is_reprint are
 * not part of that sequence, so a copy rebuilt from a Parcel has them as null and 0.
 */
package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InformationResp extends BaseResult{

    /**
     * Holds the decoded "data" object and stays null when the response has no such key.
     */
    @SerializedName("data")
    public Information information;

    public static class Information implements Parcelable {

        @SerializedName("information_id")
        public long informationId;//信息id

        @SerializedName("information_title")
        public String title;//标题

        @SerializedName("img")
        public String img;//封面图

        @SerializedName("content")
        public String content;//内容

        @SerializedName("type")
        public int type;//类型

        @SerializedName("is_comment")
        public int is_comment;//是否允许评论

        @SerializedName("is_check_comment")
        public int is_check_comment;//是否审核评论

        @SerializedName("is_original")
        public int is_original;// 是否原创

        @SerializedName("source")
        public String source;//来源

        @SerializedName("url")
        public String url;                          //文章链接

        @SerializedName("create_time")
        public String createTime;                   //创建时间

        @SerializedName("tag_list")
        public List<GroupResp> tagList;             //标签

        @SerializedName("tag_ids")
        public String tagIds;                       //标签id

        @SerializedName("is_reprint")
        public int is_reprint;                      //是否转载

        @SerializedName("keywords")
        public String keywords;                     //关键字

        @SerializedName("intro")
        public String intro;                        //简介

        /**
         * Filled from the JSON "img_arr" array. In the parcel it sits right after createTime and
         * before tagList, not where it is declared.
         */
        @SerializedName("img_arr")
        public List<ImageArr> imageArrs;


        /**
         * Gson can build the object through this constructor and then set the fields it finds in
         * the JSON.
         */
        public Information() {
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them, so moving one read shifts
         * every later value into the wrong field. A list that was written as null comes back as
         * null from createTypedArrayList.
         */
        public Information(Parcel in) {
            informationId = in.readLong();
            title = in.readString();
            img = in.readString();
            content = in.readString();
            type = in.readInt();
            is_comment = in.readInt();
            is_check_comment = in.readInt();
            is_original = in.readInt();
            createTime = in.readString();
            imageArrs = in.createTypedArrayList(ImageArr.CREATOR);
            tagList = in.createTypedArrayList(GroupResp.CREATOR);
            tagIds = in.readString();
            keywords = in.readString();
            intro = in.readString();
            source = in.readString();
        }

        /**
         * Android uses this to rebuild Information from a Parcel, for example when it travels
         * inside an Intent or Bundle.
         */
        public static final Creator<Information> CREATOR = new Creator<Information>() {
            @Override
            public Information createFromParcel(Parcel in) {
                return new Information(in);
            }

            @Override
            public Information[] newArray(int size) {
                return new Information[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(informationId);
            parcel.writeString(title);
            parcel.writeString(img);
            parcel.writeString(content);
            parcel.writeInt(type);
            parcel.writeInt(is_comment);
            parcel.writeInt(is_check_comment);
            parcel.writeInt(is_original);
            parcel.writeString(createTime);
            parcel.writeTypedList(imageArrs);
            parcel.writeTypedList(tagList);
            parcel.writeString(tagIds);
            parcel.writeString(keywords);
            parcel.writeString(intro);
            parcel.writeString(source);
        }
    }

}
