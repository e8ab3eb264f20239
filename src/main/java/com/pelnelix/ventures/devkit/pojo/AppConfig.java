/*
 * Gson model of the app configuration payload: a config server id plus a nested Config of site,
 * layout, media, upload and video settings. Fields map to JSON keys through @SerializedName,
 * several under names that differ from the key. Absent keys leave Java defaults (0, false, null),
 * except detailShowLogo, which stays true. The class only holds data; nothing here validates or
 * interprets values.
 */
package com.pelnelix.ventures.devkit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 描述：app配置参数实体类
 */

public class AppConfig {
    public static final String Y_J = "yj";
    public static final String Z_J = "zj";
    /**
     * appconfig所在服务器的id(存放站点数据的服务器)
     */
    @SerializedName("config_id")
    public int configId;
    /**
     * 存放站点的配置信息中心
     */
    @SerializedName("config_json")
    public Config config;


    /**
     * Gson creates this through its implicit no-argument constructor, which is why field
     * initialisers such as detailShowLogo = true survive when the key is missing.
     */
    public static class Config {
        /**
         * Numeric settings such as this one read 0 when the key is absent.
         */
        @SerializedName("autoCloseTime")
        public int autoCloseTime;

        /**
         * 用于自定义新闻正文加载失败时的显示
         */
        @SerializedName("ad_custom_txt")
        public String adCustomTxt;

        @SerializedName("exposure_threshold")
        public int exposureThreshold;

        /*
         * 可以看到详情页的site_id，
         * */
        @SerializedName("scan_white_list")
        public List<String> whiteList;
        /**
         * Every String field here must arrive as a JSON string, number or null; an object or array
         * in its place makes Gson parsing fail.
         */
        @SerializedName("camera_color")
        public String cameraColor;
        @SerializedName("cloudCompany")
        public String cloudCompany;
        /**
         * The Huawei OBS server, key id, secret key and bucket are read as plain strings; key
         * matching is case-sensitive, so only 'huawei_obs_Bucket' with a capital B fills
         * huaweiObsBucket.
         */
        @SerializedName("huawei_obs_server")
        public String huaweiObsServer;
        @SerializedName("huawei_obs_access_key_id")
        public String huaweiObsAccessKeyId;
        @SerializedName("huawei_obs_secret_access_key")
        public String huaweiObsSecretAccessKey;
        @SerializedName("huawei_obs_Bucket")
        public String huaweiObsBucket;

        /**
         * The ecloud group follows the same pattern, and its bucket key is 'ecloud_Bucket'.
         */
        @SerializedName("ecloud_secretAccessKey")
        public String ecloudSecretAccessKey;
        @SerializedName("ecloud_accessKeyId")
        public String ecloudAccessKeyId;
        @SerializedName("ecloud_domain")
        public String ecloudDomain;
        @SerializedName("ecloud_endpoint")
        public String ecloudEndpoint;
        @SerializedName("ecloud_Bucket")
        public String ecloudBucket;

        //自建云
        @SerializedName("saas_domain")
        public String saasDomain;


        @SerializedName("customDomain")
        public String customDomain;
        @SerializedName("projection_switch")
        public boolean projectionSwitch;

        @SerializedName("isShowClassTag")
        public boolean isShowClassTag;
        @SerializedName("tag_color")
        public String tagColor;
        @SerializedName("isNORestrictThumbs")
        public boolean isNORestrictThumbs;

        /**
         * A missing or null array leaves this list null, not empty.
         */
        @SerializedName("effectiveDate")
        public List<String> effectiveDate;

        /**
         * endpoint and bucket are separate top-level keys, independent of the Huawei and ecloud
         * groups.
         */
        @SerializedName("endpoint")
        public String endpoint;
        @SerializedName("bucket")
        public String bucket;

        /**
         * 站点名称
         */
        @SerializedName("appSiteName")
        public String appSiteName;
        /**
         * 显示时间
         */
        @SerializedName("showTimes")
        public int showTimes;
        /*启动图片显示的方式 固定时间和自动关闭*/
        @SerializedName("showWay")
        public int showWay;
        /**
         * Logo fields hold strings exactly as sent; no URL check is made here.
         */
        @SerializedName("siteLogo")
        public String siteLogo;
        @SerializedName("siteLogoDetail")
        public String siteLogoDetail;
        @SerializedName("siteHomeLogo")
        public String siteHomeLogo;
        @SerializedName("shareLogo")
        public String shareLogo;

        /**
         * 是否显示频道中心
         */
        @SerializedName("is_show_program")
        public int showMenu;

        /**
         * pic_proportion新闻图片和详情页面图片大小的比例 1和4的形式
         */
        @SerializedName("pic_proportion")
        public String picProportion;
        /**
         * pic_type图片的裁剪方式 1不裁剪  2裁剪  3自定义
         */
        @SerializedName("pic_type")
        public String picType;
        /*
         * 顶部左侧按钮样式，一共有4种类型。（app_top_icon_old是老样式的，app_top_icon_standard是标准样式的）
         * */
        @SerializedName("app_top_icon_old")
        public String appTopIconOld;
        @SerializedName("app_top_icon_standard")
        public String appTopIconStandard;
        /**
         * 顶部右侧按钮
         */
        @SerializedName("top_right_icon")
        public String topRightIcon;
        /*   样式切换  0是老样式 1是标准样式
         *  MainTabLayout*/
        @SerializedName("topStyle")
        public int topStyle;
        /*MainTabLayout*/
        @SerializedName("showCurTabLine")
        public boolean showCurTabLine;
        /**
         * Defaults to true when the key is absent; an explicit false still overrides it.
         */
        @SerializedName("detailShowLogo")
        public boolean detailShowLogo = true;
        @SerializedName("plate_manager_icon")
        public String plateManagerIcon;
        /*评论是否支持表情*/
        @SerializedName("editorSwitch")
        public boolean editorSwitch;
        @SerializedName("reporterSwitch")
        public boolean reporterSwitch;
        @SerializedName("shortcutsImage")
        public String shortcutsImage;
        //一级页是否显示多块
        @SerializedName("isEnableMedia")
        public boolean isEnableMedia;
        //一级页是否显示多块V2
        @SerializedName("isEnableMediaV2")
        public int isEnableMediaV2;
        /**
         * Counter visibility flags; each is false unless the payload sets it true.
         */
        @SerializedName("isEnableLikeNum")
        public boolean isEnableLikeNum;
        @SerializedName("isEnableCommentNum")
        public boolean isEnableCommentNum;
        @SerializedName("isEnableScanNum")
        public boolean isEnableScanNum;
        //默认显示多少分栏，前端不显示，若是小于size的数量则显示，不显示箭头，若大于，显示箭头，点击之后显示
        @SerializedName("default_plate_count")
        public int defaultCount;
        // 下标从0开始。默认显示1个
        @SerializedName("default_show_plate_count")
        public int defaultIndex;
        /**
         * fixed_plate_count maps directly, while its siblings default_plate_count and
         * default_show_plate_count land in defaultCount and defaultIndex.
         */
        @SerializedName("fixed_plate_count")
        public int fixedCount;
        @SerializedName("app_back_color")
        public String appBackColor;
        /**
         * 是否显示栏目
         */
        @SerializedName("classSwitch")
        public boolean classSwitch;

        /**
         * 矩阵logo
         */
        @SerializedName("matrixLogo")
        public String matrixLogo;

        @SerializedName("matrixSwitch")
        public boolean matrixSwitch;
        /**
         * Kept as raw strings; any further structure inside them is left to callers to parse.
         */
        @SerializedName("androidParams")
        public String androidParams;
        @SerializedName("androidAds")
        public String androidAds;

        @SerializedName("externalLink")
        public String externalLink;
        @SerializedName("webview_userAgent")
        public String userAgent;

        @SerializedName("isShowLogoAndName")
        public boolean isShowLogoAndName;

        /**
         * 显示title 和图标 vq里面使用的
         */
        @SerializedName("show_community_title")
        public String showCommunityTitle;

        @SerializedName("isShowMatrixClassTopicGroup")
        public boolean isShowMatrixClassTopicGroup;
        @SerializedName("plate_highlight")
        public boolean plateHighlight;


        @SerializedName("theme_alias")
        public String themeAlias;

        /**
         * 主题图片
         */
        @SerializedName("isShowThemePic")
        public boolean isShowThemePic;

        /**
         * 'default_city' is stored in area, and 'sub_color' is stored in helpColor below.
         */
        @SerializedName("default_city")
        public String area;

        @SerializedName("sub_color")
        public String helpColor;

        @SerializedName("live_version")
        public String liveVersion;
        /**
         * 详情页展示站点来源
         */
        @SerializedName("detailShowSourceName")
        public boolean detailShowSourceName;

        /**
         * 头部导航
         */
        @SerializedName("top_alias")
        public String topAlias;

        /**
         * These two keep the JSON key as the field name, underscores included.
         */
        @SerializedName("is_video_commentInput")
        public boolean is_video_commentInput;
        @SerializedName("is_video_transferBtn")
        public boolean is_video_transferBtn;

        /**
         * The key 'is_video_study' is read into the camel-case isVideoStudy, unlike the two fields
         * above.
         */
        @SerializedName("is_video_study")
        public boolean isVideoStudy;

        /**
         * Null when 'video_config' is absent, so readers must check it before descending to
         * textConfigs.
         */
        @SerializedName("video_config")
        public VideoConfig videoConfig;

        @SerializedName("isShowMention")
        public boolean isShowMention;

        /**
         * 快速投稿
         */
        @SerializedName("infoShortcuts")
        public boolean infoShortcuts;
        @SerializedName("infoShortcutsWay")
        public String infoShortcutsWay;
        @SerializedName("infoShortIcon")
        public String infoShortIcon;
        public Map<String, Object> header;

        /**
         * Nested model for 'video_config'; its only content is the text display list.
         */
        public static class VideoConfig {

            /**
             * A list of per-type switches; Gson builds each element as a TextConfig.
             */
            @SerializedName("show_text_config")
            public List<TextConfig> textConfigs;

            /**
             * One entry of 'show_text_config', pairing a type string with whether text is shown.
             */
            public static class TextConfig {

                @SerializedName("type")
                public String type;
                /**
                 * False when 'show_text' is missing from an entry.
                 */
                @SerializedName("show_text")
                public boolean showText;
            }
        }
    }
}
