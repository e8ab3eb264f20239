package com.ixnevex.fc.android.sdk.core.share;

/**
 * The signed-in member as web pages read it (getTMUser). Field names match the JSON keys, so Gson
 * maps them without annotations.
 */
public class WebUser {

    public String member_name;
    public String member_real_name;
    public String member_nickname;
    public String device_code;
    public String token;
    public String member_code;
    public String member_id;
    public String site_id;
    public String head_pic;
    public String mobile;

}
