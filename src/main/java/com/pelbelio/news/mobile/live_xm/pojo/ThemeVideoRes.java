package com.pelbelio.news.mobile.live_xm.pojo;

import java.util.List;

/**
 * One page of an album's videos, with the album's total.
 */
public class ThemeVideoRes extends BaseResult {
    public BaseRep baseRep;

    public static class BaseRep {
        private List<VideoItem> data;
        private int total;

        public List<VideoItem> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }
    }
}
