package com.ixnevex.matrixnum.bean;

/**
 * The signed-in member handed to web pages; field names are the JSON keys.
 */
public class WebUser {

    public String member_name;
    public String member_real_name;
    public String member_nickname;
    public String device_code;
    public String token;
    public String member_code;
    public String member_id;
    public String head_pic;
    public String mobile;

}
