/*
 * Interaction comments reply in the shared envelope; each Comment holds the nickname, text and
 * creation time as strings.
 */
package com.ixnevex.tvlive2.data;

import java.util.List;

/**
 * The interaction comments of a station: data.list.
 */
public class TvCommData extends BaseResult {
    public Data data;

    public static class Data {
        public List<Comment> list;
    }

    public static class Comment {
        public String member_nickname;
        public String content;
        public String create_time;
    }
}
