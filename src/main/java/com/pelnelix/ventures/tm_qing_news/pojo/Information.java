/*
 * Holds one feed item that Gson builds from JSON and that Android passes between components as a
 * Parcelable. Besides flat strings and ints, it can nest a list of AdvertisResp, further
 * Information items with ThemeClas entries, a LiveModuleInfo and a VideoInfo, each rebuilt through
 * its own CREATOR. The Parcel constructor and writeToParcel handle 40 values in one fixed order,
 * since a Parcel keeps values by position, not by name. Fields outside that set, such as
 * styleMargin, serviceInfo, payType, is_reprint and the read and play flags, come back at their
 * Java defaults on the receiving side.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Information implements Parcelable {

    // 间距高度
    public int styleMargin;

    public ServiceInfo serviceInfo;

    public InformationExtend informationExtend;

    /**
     * pay_type, content_audio_url and theme_color are read from JSON only and are never written to
     * a Parcel.
     */
    @SerializedName("pay_type")
    public int payType;

    @SerializedName("content_audio_url")
    public String contentAudioUrl;

    @SerializedName("theme_color")
    public String themeColor;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit one. Gson calls this
     * constructor, so field initializers such as isRead = false run on every parsed item.
     */
    public Information() {

    }


    // 用户头像
    @SerializedName("head_pic")
    public String headPic;

    // 用户昵称
    @SerializedName("member_nickname")
    public String memberNickname;

    // 评论内容
    @SerializedName("comment_content")
    public String commentContent;

    // 点赞数
    @SerializedName("thumbs_up_num_front")
    public int thumbsUpNumFront;

    // 置顶
    @SerializedName("top")
    public int top;

    // 来源
    @SerializedName("create_user")
    public String createUser;


    @SerializedName("define_num")
    public String defineNum;

    @SerializedName("scan_num_front")
    public int scanNumFront;

    @SerializedName("state_time")
    public String stateTime;

    @SerializedName("used_id")
    public int used_id;


    /**
     * Parceled as an int. A JSON value outside int range makes Gson fail the parse rather than
     * truncate the value.
     */
    @SerializedName("information_id")
    public int informationId;

    // 所属板块
    @SerializedName("plate_id")
    public int plateId;

    @SerializedName("information_title")
    public String informationTitle;


    @SerializedName("information_img")
    public String informationImg;

    // 缩略图
    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("key_words")
    public String keyWords;


    @SerializedName("tag")
    public String tagWords;


    @SerializedName("intro")
    public String intro;

    // url
    @SerializedName("url")
    public String url;

    @SerializedName("content")
    public String content;

    @SerializedName("resource")
    public String resource;

    @SerializedName("banner_used_id")
    public int bannerUsedId;


    @SerializedName("type")
    public int type;

    @SerializedName("banner_module_name")
    public String bannerModuleName;


    @SerializedName("banner_used_type")
    public int bannerUsedType;


    @SerializedName("module_name")
    public String moduleName;

    @SerializedName("banner_used_title")
    public String bannerusedTitle;


    // 时间
    @SerializedName("time")
    public String time;


    // h5 跳转 url
    @SerializedName("h5url")
    public String h5url;


    // 新闻布局的样式
    @SerializedName("style")
    public String style;


    // 是否是广告
    @SerializedName("is_adv")
    public int isAdv;


    /**
     * Kept apart from informationTitle and bannerusedTitle: each reads its own key and fills its
     * own Parcel slot, so display code must choose which one to show.
     */
    @SerializedName("title")
    public String title;


    // 是否是文转稿
    @SerializedName("is_reprint")
    public int is_reprint;


    // 轮播图
    @SerializedName("data")
    public List<AdvertisResp> advertisResps;


    //新闻的类型，如果是音频、直播、互动等其他类型
    @SerializedName("class_name")
    public String className;


    // 直播类型
    @SerializedName("module_info")
    public LiveModuleInfo moduleInfo;

    // 视频类型
    @SerializedName("video_info")
    public VideoInfo videoInfo;


    // "document"：图文(默认)  topic：主题 video: 视频  living: 直播  lottery: 任务
    @SerializedName("module_type")
    public String moduleType;


    // 主题专题中的文章列表
    @SerializedName("theme_info_list")
    public List<Information> themeInfos;


    //主题专题中的文章分类列表
    @SerializedName("theme_class_list")
    public List<ThemeClas> themeClas;

    // 主题专题中的图集
    @SerializedName("small_thumbs")
    public List<String> small_thumbs;


    // 是否已读
    @Expose(serialize = false, deserialize = false)
    public boolean isRead = false;

    // 这两个参数用于判断该分类是否是矩阵分类  matrix != 0 代表是
    public int isMatrixJoin;
    public int pid;

    // 是否正在播放
    public boolean isPlaying = false;


    /**
     * Rebuilds an item by reading values in exactly the order writeToParcel writes them. Reading
     * one value out of place shifts every later read onto the wrong field, or throws when a list
     * or Parcelable read meets other data.
     */
    protected Information(Parcel in) {
        headPic = in.readString();
        memberNickname = in.readString();
        commentContent = in.readString();
        thumbsUpNumFront = in.readInt();
        top = in.readInt();
        createUser = in.readString();
        defineNum = in.readString();
        stateTime = in.readString();
        scanNumFront = in.readInt();
        used_id = in.readInt();
        informationId = in.readInt();
        plateId = in.readInt();
        informationTitle = in.readString();
        informationImg = in.readString();
        thumbnail = in.readString();
        keyWords = in.readString();
        tagWords = in.readString();
        intro = in.readString();
        url = in.readString();
        content = in.readString();
        resource = in.readString();
        bannerUsedId = in.readInt();
        type = in.readInt();
        bannerModuleName = in.readString();
        bannerUsedType = in.readInt();
        moduleName = in.readString();
        bannerusedTitle = in.readString();
        time = in.readString();
        h5url = in.readString();
        style = in.readString();
        isAdv = in.readInt();
        title = in.readString();
        className = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null; otherwise it
        // builds a new ArrayList through AdvertisResp.CREATOR.
        advertisResps = in.createTypedArrayList(AdvertisResp.CREATOR);
        // Passing the concrete class loader lets readParcelable resolve LiveModuleInfo's CREATOR.
        // A null written by writeParcelable reads back as null.
        moduleInfo = in.readParcelable(LiveModuleInfo.class.getClassLoader());
        videoInfo = in.readParcelable(VideoInfo.class.getClassLoader());
        moduleType = in.readString();
        // Recursive: each nested topic item is rebuilt through this same CREATOR. A topic holding
        // three items makes three more constructor calls here, plus any deeper ones.
        themeInfos = in.createTypedArrayList(Information.CREATOR);
        themeClas = in.createTypedArrayList(ThemeClas.CREATOR);
        small_thumbs = in.createStringArrayList();
    }


    /**
     * Android looks up this public static field by name to rebuild items. createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<Information> CREATOR = new Creator<Information>() {
        @Override
        public Information createFromParcel(Parcel in) {
            return new Information(in);
        }

        @Override
        public Information[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return new Information[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    // 写入顺序须与 Information(Parcel) 的读取顺序一致
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headPic);
        dest.writeString(memberNickname);
        dest.writeString(commentContent);
        dest.writeInt(thumbsUpNumFront);
        dest.writeInt(top);
        dest.writeString(createUser);
        dest.writeString(defineNum);
        dest.writeString(stateTime);
        dest.writeInt(scanNumFront);
        dest.writeInt(used_id);
        dest.writeInt(informationId);
        dest.writeInt(plateId);
        dest.writeString(informationTitle);
        dest.writeString(informationImg);
        dest.writeString(thumbnail);
        dest.writeString(keyWords);
        dest.writeString(tagWords);
        dest.writeString(intro);
        dest.writeString(url);
        dest.writeString(content);
        dest.writeString(resource);
        dest.writeInt(bannerUsedId);
        dest.writeInt(type);
        dest.writeString(bannerModuleName);
        dest.writeInt(bannerUsedType);
        dest.writeString(moduleName);
        dest.writeString(bannerusedTitle);
        dest.writeString(time);
        dest.writeString(h5url);
        dest.writeString(style);
        dest.writeInt(isAdv);
        dest.writeString(title);
        dest.writeString(className);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // A null list is written as a marker that reads back as null.
        dest.writeTypedList(advertisResps);
        // flags are passed on so the nested objects write with the same context as this item.
        dest.writeParcelable(moduleInfo, flags);
        dest.writeParcelable(videoInfo, flags);
        dest.writeString(moduleType);
        // Each nested Information in themeInfos runs this method again, so the whole topic tree is
        // written in one pass.
        dest.writeTypedList(themeInfos);
        dest.writeTypedList(themeClas);
        dest.writeStringList(small_thumbs);
    }
}
