package com.pelbelio.news.mobile.live_xm.pojo;

/**
 * The arguments a screen gets as a JSON string (paramStr, multi_window_arguments, json_parameter).
 */
public class Star {
    public int videoId;
    public int platId;
    public int themeId;
}
