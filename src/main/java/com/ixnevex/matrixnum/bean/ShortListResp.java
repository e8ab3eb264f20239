/*
 * Gson maps "data" to one ShortList, which holds the home's columns, the community account id and
 * attribute, the groups and the topics. Group and Column are the item types of two of those lists.
 * CommunityAdapter takes the groups and topicList to build its header strip.
 */
package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The short-video home: its columns, the community account, groups and topics.
 */
public class ShortListResp extends BaseResult {

    @SerializedName("data")
    public ShortList shortListResp;

    public static class ShortList {

        @SerializedName("column_list")
        public List<Column> columnList;

        /**
         * A long here, while other beans read matrix_id as an int or a String.
         */
        @SerializedName("matrix_id")
        public long matrixId;

        @SerializedName("matrix_attr")
        public int matrixAttr;

        @SerializedName("groups")
        public List<Group> groups;

        /**
         * TopicResp entries, which can also be passed on as Parcelables.
         */
        @SerializedName("topic_list")
        public List<TopicResp> topicList;
    }

    public static class Group {

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("img")
        public String img;
    }

    public static class Column {

        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public int type;
    }
}
