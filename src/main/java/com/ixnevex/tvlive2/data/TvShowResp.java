package com.ixnevex.tvlive2.data;

import java.util.List;

/**
 * A show's albums, each with its items (data.list), page by page.
 */
public class TvShowResp extends BaseResult {
    public Data data;

    public static class Data {
        public List<Album> list;
    }

    public static class Album {
        public int id;
        public String name;
        public String icon;
        public List<InformationResp> list;
    }
}
