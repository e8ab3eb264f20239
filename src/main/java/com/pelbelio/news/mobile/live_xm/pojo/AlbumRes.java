package com.pelbelio.news.mobile.live_xm.pojo;

import java.util.List;

/**
 * Album search results.
 */
public class AlbumRes {
    public Data data;

    public static class Data {
        public List<AlbumListRes> list;
    }

    /**
     * One album: cover, name, id, creation time, description and how many entries it holds.
     */
    public static class AlbumListRes {
        public String themeImg;
        public String themeName;
        public int themeId;
        public String create_time;
        public String description;
        public int information_count;
    }
}
