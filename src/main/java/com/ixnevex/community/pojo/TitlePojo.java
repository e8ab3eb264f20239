package com.ixnevex.community.pojo;

/**
 * Section header of a feed; type is "topic" or "group".
 */
public class TitlePojo {
    public String name;
    public String type;
}
