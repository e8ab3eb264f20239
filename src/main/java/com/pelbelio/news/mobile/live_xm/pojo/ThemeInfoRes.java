package com.pelbelio.news.mobile.live_xm.pojo;

import java.util.List;

/**
 * An album's head: the entries recommended beside it.
 */
public class ThemeInfoRes extends BaseResult {
    public HeadData headData;

    public static class HeadData {
        public List<VideoItem> aboutList;
    }
}
