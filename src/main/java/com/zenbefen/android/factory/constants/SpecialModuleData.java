/*
 * Collects attribute keys for special column screens: backgrounds, list styling, index pictures,
 * abstract folding, tags, location columns and shortcut buttons. Every value is a string starting
 * with attrs/, and the class holds only constants with no logic. When a setting is looked up, the
 * key text has to match the stored configuration, not the field name.
 */
package com.zenbefen.android.factory.constants;

/**
 * Field names mix upper-case and camel-case styles and sometimes differ from their key text. For
 * example, SPECIAL_TOP_IMAGE_SCALE holds attrs/speicialTopImageScale and twoColumnStyle holds
 * attrs/two_column_style, so search by the string when tracing a setting. LIST_STYLE_SET is the
 * only key here that ends in a slash, so any text appended to it becomes a further path segment.
 */
public class SpecialModuleData {

    /**
     * 专题栏目背景
     */
    public static final String SPECIAL_COLUMN_BG ="attrs/specialColumnBg";

    /**
     * 列表样式设置
     */
    public static final String LIST_STYLE_SET ="attrs/_listStyleSet/";

    /**
     * 是否显示索引图
     */
    public static final String IS_SHOW_INDEX_PIC = "attrs/isShowIndexPic";

    /**
     * 摘要折叠行数
     */
    public static final String abstractFoldLines = "attrs/abstractFoldLines";

    /**
     * 是否隐藏点击数
     */
    public static final String HIDE_CLICK_NUM ="attrs/hideClickNum";

    /**
     * 是否显示摘要字段
     */
    public static final String abstractString = "attrs/abstractString";

    /**
     * 详情栏目背景色
     */
    public static final String detail_column_bgColor = "attrs/detail_column_bgColor";

    /**
     * 是否显示分享图
     */
    public static final String hasPictureShare = "attrs/hasPictureShare";
    /**
     * 顶部封面色
     */
    public static final String TOP_COVER_COLOR = "attrs/topCoverColor";

    /**
     * 是否打开更多按钮
     */
    public static final String isOpenMoreButton = "attrs/isOpenMoreButton";

    /**
     * list 内容样式 ----视频，图片显示比例
     */
    public static final String  SPECIAL_LIST_IMAGE_SCALE = "attrs/specialListImageScale";


    /**
     * 顶部图片显示比例
     */
    public static final String  SPECIAL_TOP_IMAGE_SCALE = "attrs/speicialTopImageScale";


    /**
     * 跳转标识
     */
    public static final String JUMP_IDENTIFICATION = "attrs/jumpIdentification";

    /**
     * 是否隐藏列表时间
     */
    public static final String hideListDate = "attrs/hideListDate";

    /**
     * 是否切换栏目悬浮
     */
    public static final String is_switch_column_suspension = "attrs/is_switch_column_suspension";

    /**
     * 一条数据时隐藏快速换一换提示
     */
    public final static String oneDataHiddenQuickTip = "attrs/oneDataHiddenQuickTip";

    /**
     * 打开当前定位归属地栏目
     */
    public final static String OPEN_LOCATION_COLUMN = "attrs/openLocationColumn";

    /**
     * 是否显示完整标签
     */
    public final static String showWholeTag = "attrs/showWholeTag";

    /**
     * 快捷按钮样式
     */
    public final static String shotCutItemStyle = "attrs/shotCutItemStyle";

    /**
     * 双列模式是否显示左边icon图标
     */
    public final static String isShowColumnLeftIcon="attrs/isShowColumnLeftIcon";

    /**
     * 双列样式
     */

    public final static String twoColumnStyle="attrs/two_column_style";
}
