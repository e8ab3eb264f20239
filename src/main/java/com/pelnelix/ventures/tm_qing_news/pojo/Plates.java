/*
 * Gson model for a plate-list response. The "data" array becomes plateList, and each Plate carries
 * colours, flags, its information items, topic and matrix lists, and two nested style objects.
 * Most switches arrive as ints. Several sizes and ratios in ExtendStyle arrive as strings, such as
 * a "w:h" pair that the screen code parses itself. BannerSubMainFragment uses only the first
 * Plate, for its banner.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Plates extends BaseResult {

    @SerializedName("data")
    public List<Plate> plateList;

    /**
     * One plate. Some Java names differ from their keys: list_underline lands in hideBottonLine
     * and list_space in styleMargin.
     */
    public static class Plate {
        //背景颜色
        @SerializedName("back_color")
        public String backColor;
        //标题位置
        @SerializedName("title_position")
        public String titlePosition;
        //是否隐藏列表底部线条
        @SerializedName("list_underline")
        public int hideBottonLine;
        //是否播放声音
        @SerializedName("is_play_voice")
        public int isPlayVoice;
        //是否显示播放按钮
        @SerializedName("show_play_icon")
        public int showPlayIcon;
        //板块号
        @SerializedName("plate_id")
        public int plateId;
        //板块名称
        @SerializedName("plate_name")
        public String plateName;
        //间隔
        @SerializedName("list_space")
        public int styleMargin;
        //模板类型
        @SerializedName("other_component")
        public String otherComponent;
        //跳转到的板块id
        @SerializedName("other_plate_id")
        public int otherPlateId;
        //是否滑动
        @SerializedName("slide")
        public int slide;

        /**
         * Read from a JSON number array into Long values.
         */
        @SerializedName("page_ids")
        public List<Long> pageIds;
        //列表集合
        @SerializedName("information_list")
        public List<Information> serviceLists;

        //板块下方类目list
        @SerializedName("topic_list")
        public List<TopicDatas> topicList;

        //推荐媒矩列表
        @SerializedName("recommend_matrix_list")
        public List<MatrixListInfo> matrixListInfos;

        //样式配置参数
        @SerializedName("template_conf")
        public TemplateConf templateConf;
        //轮播banner样式
        @SerializedName("banner_style")
        public int bannerStyle;

        @SerializedName("banner_proportion")
        public String bannerProportion;
        @SerializedName("head_icon")
        public String headIcon;

        @SerializedName("extend_style")
        public ExtendStyle extendStyle;

        //图标地址
        @SerializedName("icon")
        public String icon;

        @SerializedName("is_show_header")
        public int isShowHeader;

        @SerializedName("show_title")
        public int showTitle;

        //加入媒矩
        @SerializedName("is_matrix_join")
        public int isMatrixJoin;

        /**
         * Transient, so Gson skips it when parsing, and it stays 0 until set in code.
         */
        public transient int discoverPageIndex;
    }

    /**
     * Both values are kept as strings, so any numeric use of limit needs its own parsing.
     */
    public static class TemplateConf {
        @SerializedName("style")
        public String style;
        @SerializedName("limit")
        public String limit;
    }

    /**
     * Differs from PCategory.ExtendStyle: row is a String here, and there are many more keys.
     */
    public static class ExtendStyle {
        @SerializedName("col")
        public String col;
        /**
         * BannerSubMainFragment splits this on ":" as a width:height pair, for example "16:9", to
         * size the banner.
         */
        @SerializedName("dynamic_rate")
        public String dynamicRate;

        @SerializedName("widthHeight")
        public String widthHeight;

        @SerializedName("row")
        public String row;
        @SerializedName("marquee_color")
        public String marqueeColor;

        @SerializedName("forbid_scroll")
        public int forbid_scroll;
        /*是否是视频详情*/
        @SerializedName("is_video_detail")
        public int isVideoDetail;
        @SerializedName("more_android_url")
        public String moreAndroidUrl;
        @SerializedName("more_android_param")
        public String moreAndroidParam;
        /*0展示title，1不展示*/
        @SerializedName("is_title_shown")
        public int isTitleShown;
        @SerializedName("is_more")
        public int isMore;
        /**
         * A double, so a fractional count such as 2.5 parses as is.
         */
        @SerializedName("num_in_screen")
        public double numInScreen;

        /**
         * Read as an int flag, unlike kuaixun_proportion below, which stays a text ratio.
         */
        @SerializedName("kuaixun_is_shadow")
        public int kuaixunIsShadow;
        /*快讯宽高比例 例 2:3*/
        @SerializedName("kuaixun_proportion")
        public String kuaixunProportion;
    }
}
