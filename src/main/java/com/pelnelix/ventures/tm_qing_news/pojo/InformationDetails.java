/*
 * Holds one article's detail record, which Gson builds from JSON and Android passes between
 * components as a Parcelable. getTime picks the time to show, preferring stateTime and falling
 * back to createTime. The Parcel constructor and writeToParcel handle 29 values in one fixed
 * order. imgArray, author, updateTime and aboutList are mapped from JSON but not parceled, so they
 * arrive null on the receiving side.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InformationDetails implements Parcelable {

    /**
     * Returns stateTime unless TextUtils.isEmpty finds it null or "", in which case it returns
     * createTime as is, even if that is empty too. Example: stateTime "" with createTime "A" gives
     * "A"; stateTime "B" gives "B" whatever createTime holds.
     */
    public String getTime() {
        return TextUtils.isEmpty(stateTime) ? createTime : stateTime;
    }

    /**
     * information_id : 41
     * information_title : 转发微信链接
     * create_time : 2018-08-31 08:00:00
     * reporter :
     * editor : 3
     * class_name : 首页置顶
     * star_count : 0
     * comment_count : 0
     * scan_num : 1
     * star_id : 0
     * is_reprint : 0
     * is_original : 0
     * original_intro : null
     * original_url :
     * thumbs_up_num : 0
     * like_id : 0
     * default_forward_num :
     * default_scan_num :
     * default_thumbs_up_num :
     * matrix_name :
     * matrix_logo :
     * intro : null
     * h5url :
     * thumbnail :
     * source :
     */
    @SerializedName("information_id")
    public int informationId;

    @SerializedName("information_title")
    public String informationTitle;

    @SerializedName("create_time")
    public String createTime;


    @SerializedName("reporter")
    public String reporter;

    @SerializedName("editor")
    public String editor;

    @SerializedName("class_name")
    public String className;

    @SerializedName("star_count")
    public int starCount;

    @SerializedName("comment_count")
    public int commentCount;

    @SerializedName("scan_num")
    public int scanNum;


    @SerializedName("star_id")
    public int starId;

    @SerializedName("is_reprint")
    public int isReprint;

    @SerializedName("is_original")
    public int isOriginal;

    @SerializedName("original_intro")
    public String originalIntro;

    @SerializedName("original_url")
    public String originalUrl;

    @SerializedName("thumbs_up_num")
    public int thumbsUpNum;

    @SerializedName("like_id")
    public int likeId;

    @SerializedName("default_forward_num")
    public int defaultForwardNum;

    @SerializedName("default_scan_num")
    public int defaultScanNum;

    @SerializedName("default_thumbs_up_num")
    public int defaultThumbsupNum;

    @SerializedName("matrix_name")
    public String matrixName;

    @SerializedName("matrix_logo")
    public String matrixLogo;

    /**
     * This key is not in the sample above, but it is mapped and parceled right after matrixLogo,
     * like the other matrix fields.
     */
    @SerializedName("matrix_id")
    public int matrixId;

    @SerializedName("intro")
    public String intro;

    @SerializedName("h5url")
    public String h5url;

    // 新闻图片
    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("img_arr")
    public List<PhotoItem> imgArray;

    // 作者
    @SerializedName("author")
    public String author;

    // 更新时间
    @SerializedName("update_time")
    public String updateTime;

    @SerializedName("state_time")
    public String stateTime;

    // 来源
    @SerializedName("source")
    public String source;

    @SerializedName("time")
    public String time;

    /**
     * Filled from the longitude key alone; no latitude key is mapped in this class.
     */
    @SerializedName("longitude")
    public String location;


    @SerializedName("about_list")
    public ArrayList<Information> aboutList;

    /**
     * Reads values in writeToParcel's order, not the declaration order: createTime, for one, is
     * read ninth, after scanNum. Since no no-argument constructor exists, Gson creates parsed
     * instances without running any constructor.
     */
    protected InformationDetails(Parcel in) {
        informationId = in.readInt();
        informationTitle = in.readString();
        reporter = in.readString();
        editor = in.readString();
        className = in.readString();
        starCount = in.readInt();
        commentCount = in.readInt();
        scanNum = in.readInt();
        createTime = in.readString();
        stateTime = in.readString();
        time = in.readString();
        location = in.readString();
        starId = in.readInt();
        isReprint = in.readInt();
        isOriginal = in.readInt();
        originalIntro = in.readString();
        originalUrl = in.readString();
        thumbsUpNum = in.readInt();
        likeId = in.readInt();
        defaultForwardNum = in.readInt();
        defaultScanNum = in.readInt();
        defaultThumbsupNum = in.readInt();
        matrixName = in.readString();
        matrixLogo = in.readString();
        matrixId = in.readInt();
        intro = in.readString();
        h5url = in.readString();
        thumbnail = in.readString();
        source = in.readString();
    }

    /**
     * Android looks up this public static field by name. createFromParcel hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<InformationDetails> CREATOR = new Creator<InformationDetails>() {
        @Override
        public InformationDetails createFromParcel(Parcel in) {
            return new InformationDetails(in);
        }

        @Override
        public InformationDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new InformationDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    /**
     * Writes the same 29 values in the order the constructor reads them. A new field must go at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(informationId);
        dest.writeString(informationTitle);
        dest.writeString(reporter);
        dest.writeString(editor);
        dest.writeString(className);
        dest.writeInt(starCount);
        dest.writeInt(commentCount);
        dest.writeInt(scanNum);
        // createTime and stateTime are both written, so getTime gives the same answer on the
        // receiving side as it does here.
        dest.writeString(createTime);
        dest.writeString(stateTime);
        dest.writeString(time);
        dest.writeString(location);
        dest.writeInt(starId);
        dest.writeInt(isReprint);
        dest.writeInt(isOriginal);
        dest.writeString(originalIntro);
        dest.writeString(originalUrl);
        dest.writeInt(thumbsUpNum);
        dest.writeInt(likeId);
        dest.writeInt(defaultForwardNum);
        dest.writeInt(defaultScanNum);
        dest.writeInt(defaultThumbsupNum);
        dest.writeString(matrixName);
        dest.writeString(matrixLogo);
        dest.writeInt(matrixId);
        dest.writeString(intro);
        dest.writeString(h5url);
        dest.writeString(thumbnail);
        dest.writeString(source);
    }
}
