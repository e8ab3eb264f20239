/*
 * Gson model for a category response. The "data" array becomes categoryList, and each Category can
 * nest more Category objects through children, forming a tree. Server flags arrive as ints, while
 * style details live in the nested Config and ExtendStyle objects.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PCategory extends BaseResult {

    @SerializedName("data")
    public List<Category> categoryList;

    /**
     * A node in the category tree. isSelect has no SerializedName, so Gson matches it by its own
     * field name. fragmentName is transient, so Gson neither reads nor writes it, and it stays
     * null until code assigns it.
     */
    public static class Category {
        //板块ID
        @SerializedName("plate_id")
        public int plateId;
        //子板块集合
        @SerializedName("children")
        public List<Category> subCategoryList;
        //是否选中
        public boolean isSelect;

        @SerializedName("plate_name")
        public String plateName;

        //图标地址
        @SerializedName("icon")
        public String icon;

        //头部图标
        @SerializedName("head_icon")
        public String head_icon;
        //是否显示列表
        @SerializedName("show_list")
        public int showList;
        //html地址
        @SerializedName("url")
        public String url;
        //模板类型
        @SerializedName("other_component")
        public String typeName;

        //对应显示哪种界面
        public transient String fragmentName;
        //是否跳转别的板块
        @SerializedName("is_other")
        public int isOther;

        //跳转到的板块id
        @SerializedName("other_plate_id")
        public int otherPlateId;
        //跳转到的栏目id
        @SerializedName("other_class_id")
        public int other_class_id;
        //是否展示
        @SerializedName("is_show")
        public int isShow;

        //样式配置
        @SerializedName("template_conf")
        public Config config;

        //是否会员专属
        @SerializedName("is_authorize")
        public int isAuthorize;

        //是否置灰
        @SerializedName("is_grey")
        public int isGrey;
        @SerializedName("extend_style")
        public ExtendStyle extendStyle;
    }

    /**
     * Holds only the style string from template_conf.
     */
    public static class Config {
        @SerializedName("style")
        public String style;
    }

    /**
     * Unlike Plates.ExtendStyle, row is an int here and there are only three keys.
     */
    public static class ExtendStyle {
        @SerializedName("plate_parameter")
        public String plateParameter;
        @SerializedName("widthHeight")
        public String widthHeight;
        @SerializedName("row")
        public int row;
    }
}
