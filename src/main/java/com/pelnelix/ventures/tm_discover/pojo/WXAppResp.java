package com.pelnelix.ventures.tm_discover.pojo;

/**
 * A WeChat mini program to open: its user name, page path and version type.
 */
public class WXAppResp {
    public String userName;
    public String path;
    public int type;
}
