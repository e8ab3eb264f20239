/*
 * A home-config component as Gson reads it: a type and title over a tree of child components, each
 * with its own type, list of entries and padding style.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One home-config component: its data entries and its style.
 */
public class HomeDataBean {
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;
    @SerializedName("components_tree")
    public List<ComponentsTreeBean> componentsTree;

    /**
     * One node of components_tree; its entries and style belong to this node, not to the component
     * above.
     */
    public static class ComponentsTreeBean {
        @SerializedName("type")
        public String type;
        @SerializedName("data")
        public List<DataBean> data;
        @SerializedName("style")
        public StyleBean style;

        public static class DataBean {
            @SerializedName("image")
            public String image;
            @SerializedName("name")
            public String name;
            @SerializedName("url")
            public String url;
        }

        /**
         * Left and right padding read as ints from the paddingleft and paddingright keys.
         */
        public static class StyleBean {
            @SerializedName("paddingleft")
            public int paddingleft;
            @SerializedName("paddingright")
            public int paddingright;
        }
    }
}
