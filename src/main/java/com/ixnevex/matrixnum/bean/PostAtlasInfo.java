/*
 * Collects the fields of a new atlas through setters only. The class has no getters and no
 * @SerializedName, so each field's own name serves as its JSON key, and renaming a field changes
 * the body that is sent. A setter that is never called leaves its field at 0 or null.
 */
package com.ixnevex.matrixnum.bean;

import java.util.List;

/**
 * JSON body of a new atlas (type 2), sent to addArticle as it is.
 */
public class PostAtlasInfo {

    /**
     * The kind of article; the class comment gives 2 for an atlas.
     */
    private int type;
    private String title;
    private String content;
    private String img;
    private String information_img;
    /**
     * These four flags are ints rather than booleans, so the body carries numbers for them.
     */
    private int is_check_comment;
    private int is_comment;
    private int is_original;
    private int is_reprint;
    /**
     * The member id is a String, while plate_id is an int.
     */
    private String member_id;
    private int plate_id;
    /**
     * The image rows: each AtlasDepictResp holds an image URL and a description, the same rows
     * AddAtlasAdapter shows while the atlas is composed.
     */
    private List<AtlasDepictResp> img_arr;
    /**
     * All tag ids travel together in one string, not in a list.
     */
    private String tag_ids;
    private String keywords;
    private String intro;
    private String source;

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInformation_img(String information_img) {
        this.information_img = information_img;
    }

    public void setIs_check_comment(int is_check_comment) {
        this.is_check_comment = is_check_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public void setIs_original(int is_original) {
        this.is_original = is_original;
    }

    public void setIs_reprint(int is_reprint) {
        this.is_reprint = is_reprint;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setPlate_id(int plate_id) {
        this.plate_id = plate_id;
    }

    public void setImg_arr(List<AtlasDepictResp> img_arr) {
        this.img_arr = img_arr;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
