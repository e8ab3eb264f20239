/*
 * Holds the signed-in member's profile as plain fields with getters and setters, and nothing more.
 * Gson builds and writes it by field name, so each field name, including access_key and
 * is_certification, is also the JSON key used when UserManager stores it and when it crosses
 * processes. Renaming a field therefore loses that value from JSON already stored. The int fields
 * read as 0 when their key is absent, while vip is an Integer and stays null.
 */
package com.ixnevex.fc.android.sdk.core.user;

/**
 * The signed-in member. Stored by UserManager and passed between processes as Gson JSON.
 * vip and obsInstruct are read as isVip() / isObsInstruct() (1 = yes).
 */
public class User {
    private String id;

    private String name;

    private String portrait;

    private String token;

    private String code;

    private String mobile;

    private String realName;

    private String sex;

    private String siteCode;

    private String email;

    private int point;

    private int status;

    private String siteId;

    private String vipEndTime;

    private String access_key;

    private int is_certification;

    /**
     * Boxed, so a missing "vip" key leaves null. Both isVip() and getVip() return it as is, and
     * callers must check for null before comparing it with 1.
     */
    private Integer vip;

    /**
     * Unlike vip, an absent key gives 0 here, never null.
     */
    private int obsInstruct;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public int getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(int is_certification) {
        this.is_certification = is_certification;
    }

    /**
     * This reads the same field as getVip(), and despite the is-prefix it returns an Integer, not
     * a boolean.
     */
    public Integer isVip() {
        return vip;
    }

    public Integer getVip() {
        return vip;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public int isObsInstruct() {
        return obsInstruct;
    }

    public int getObsInstruct() {
        return obsInstruct;
    }

    public void setObsInstruct(int obsInstruct) {
        this.obsInstruct = obsInstruct;
    }
}
