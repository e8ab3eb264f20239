/*
 * Gson model of one member record, mapped key by key through SerializedName, with public mutable
 * fields and no logic. Gson builds it through the implicit no-argument constructor, so the initial
 * values below survive whenever a key is absent from the JSON.
 */
package com.ixnevex.fc.usercenter.entity;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class SynLogInfo {

    /**
     * Fields with no initializer (id, code, site_id, site_code, appname, member_id, member_code,
     * site_access_key, jpush_id, channel_member_id, mobile, nickname, create_time and deleted)
     * stay null or 0 when their key is missing. Most other fields here default to an empty string
     * instead.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("code")
    public String code;

    /**
     * site_id is an int while most other identifiers here are strings, so its JSON value must
     * parse as a number within int range.
     */
    @SerializedName("site_id")
    public int site_id;

    @SerializedName("site_code")
    public String site_code;

    @SerializedName("appname")
    public String appname;

    @SerializedName("member_id")
    public String member_id;

    @SerializedName("member_code")
    public String member_code;

    @SerializedName("site_access_key")
    public String site_access_key;

    @SerializedName("member_name")
    public String member_name = "";

    @SerializedName("jpush_id")
    public String jpush_id;

    @SerializedName("channel_member_id")
    public String channel_member_id;

    @SerializedName("member_sn")
    public String member_sn = "";

    @SerializedName("member_nickname")
    public String member_nickname = "";

    @SerializedName("member_real_name")
    public String member_real_name = "";

    @SerializedName("desc")
    public String desc = "";

    @SerializedName("email")
    public String email = "";

    /**
     * The edit-time fields are strings, whereas access_key_create_time, close_start_time and
     * close_end_time further down are ints, so Gson reads the first group as text and the second
     * as numbers.
     */
    @SerializedName("sex_edit_time")
    public String sex_edit_time = "";

    @SerializedName("birthday_edit_time")
    public String birthday_edit_time = "";

    @SerializedName("mobile_edit_time")
    public String mobile_edit_time = "";

    @SerializedName("wb_edit_time")
    public String wb_edit_time = "";

    @SerializedName("wx_edit_time")
    public String wx_edit_time = "";

    @SerializedName("qq_edit_time")
    public String qq_edit_time = "";

    @SerializedName("apple_edit_time")
    public String apple_edit_time = "";

    /**
     * head_pic and ip start with fixed non-empty literals, so a record lacking those keys still
     * carries those literals rather than an empty string.
     */
    @SerializedName("head_pic")
    public String head_pic = "https://media.example/images/default/head.jpg";

    @SerializedName("status")
    public int status = 0;

    @SerializedName("wx")
    public String wx = "";

    @SerializedName("qq")
    public String qq = "";

    @SerializedName("zfb")
    public String zfb = "";

    @SerializedName("wb")
    public String wb = "";

    @SerializedName("birthday")
    public String birthday = "";

    @SerializedName("sex")
    public String sex = "";

    @SerializedName("ip")
    public String ip = "172.16.171.17";

    @SerializedName("point")
    public int point = 0;

    @SerializedName("access_key_create_time")
    public int access_key_create_time = 0;

    @SerializedName("close_start_time")
    public int close_start_time = 0;

    @SerializedName("close_end_time")
    public int close_end_time = 0;

    /**
     * receive_notice and list_auto_play default to 1, while every other initialized int field in
     * this class defaults to 0.
     */
    @SerializedName("receive_notice")
    public int receive_notice = 1;

    @SerializedName("wifi_show_image")
    public int wifi_show_image = 0;

    @SerializedName("list_auto_play")
    public int list_auto_play = 1;

    /**
     * login_type defaults to the literal mobile when the key is absent.
     */
    @SerializedName("login_type")
    public String login_type = "mobile";

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("channel_sources")
    public String channel_sources = "";

    @SerializedName("pic_idcard_z")
    public String pic_idcard_z = "";

    @SerializedName("pic_idcard_f")
    public String pic_idcard_f = "";

    /**
     * idcard_number defaults to the string 0, not an empty string, so an emptiness check on it
     * will not detect a missing value.
     */
    @SerializedName("idcard_number")
    public String idcard_number = "0";

    @SerializedName("is_certification")
    public int is_certification = 0;

    @SerializedName("sign_num")
    public String sign_num = "";

    @SerializedName("sign_time")
    public String sign_time = "";

    @SerializedName("wxopenid")
    public String wxopenid = "";

    @SerializedName("qqopenid")
    public String qqopenid = "";

    @SerializedName("wbopenid")
    public String wbopenid = "";

    @SerializedName("province")
    public int province = 0;

    @SerializedName("city")
    public int city = 0;

    @SerializedName("district")
    public int district = 0;

    @SerializedName("device_no")
    public String device_no = "";

    @SerializedName("imei_no")
    public String imei_no = "";

    @SerializedName("mac_no")
    public String mac_no = "";

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("create_time")
    public String create_time;

    @SerializedName("back_img")
    public String back_img = "";

    @SerializedName("is_vip")
    public int is_vip = 0;

    @SerializedName("vip_end_time")
    public String vip_end_time = "";

    @SerializedName("admin_user_id")
    public int admin_user_id = 0;

    @SerializedName("province_name")
    public String province_name = "";

    @SerializedName("city_name")
    public String city_name = "";

    @SerializedName("district_name")
    public String district_name = "";

    @SerializedName("site_name")
    public String site_name = "";

    /**
     * Kept as a raw JsonElement so that any JSON shape (object, array or primitive) is stored
     * unparsed for later reading; it stays null when the key is absent.
     */
    @SerializedName("other_info")
    public JsonElement other_info = null;

    /**
     * A JSON boolean is expected here; the field stays false unless the key sets it.
     */
    @SerializedName("is_first_login")
    public boolean is_first_login = false;

    @SerializedName("deleted")
    public int deleted;

    @SerializedName("focus_count")
    public int focus_count = 0;

    @SerializedName("follow_count")
    public int follow_count = 0;
}
