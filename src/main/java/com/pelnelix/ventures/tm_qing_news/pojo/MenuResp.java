package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Publish menu: the entries and the member's media identity.
 */
public class MenuResp {
    @SerializedName("menu")
    public List<MenuData> menuDataList;
    @SerializedName("identity")
    public int identity;
    @SerializedName("effect")
    public int effect;
    @SerializedName("matrix_id")
    public int matrix_id;

    /**
     * One entry of the publish menu. type says what it opens (1 article, 2 atlas, 4 video, 6 live,
     * 10 short video, 11 manuscript, 99 person; -1 is the local "personal" entry).
     */
    public static class MenuData {
        @SerializedName("type")
        public int type;
        @SerializedName("title")
        public String title;

        public MenuData(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }
}
