/*
 * Adds everything a row draws to the shared row fields: a picture, sub pictures and sub rows for
 * group rows, meta strings, and an optional inline video. The picture getters never return null.
 * The two lists start empty and are returned as held, without copying, so with no setter for them,
 * sub items go in through the returned list.
 */
package com.zenbefen.android.factory.bean;

import java.util.ArrayList;

/** One row of the style list: an item, or a group row (notice, grid, banner) with sub items. */
public class StyleListBean extends ItemBaseBean {
    private String content_fromid;
    private String outlink;
    private IndexPicBean indexpicBean;
    /**
     * Created empty rather than null, so a row without sub pictures can be iterated without a null
     * check.
     */
    private ArrayList<IndexPicBean> childDataBeans = new ArrayList<>();
    /**
     * Sub rows have the same type, so a sub row can itself carry sub rows.
     */
    private ArrayList<StyleListBean> subStyeListBeans = new ArrayList<>();
    private String publish_time;
    private String source;
    private String click_num;
    private String is_top;
    private String is_top_color;
    private String author;
    private String is_original;
    private String format_duration;
    /**
     * Null when the row has no video; unlike the picture, getVideoBean has no fallback.
     */
    private ListVideoBean videoBean;
    /**
     * False until setLast(true) is called.
     */
    private boolean last;

    public String getContent_fromid() {
        return content_fromid;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public IndexPicBean getIndexpicBean() {
        // Falls back to a new IndexPicBean with an empty URL, and the fallback is not stored. So a
        // row without a picture, or after setIndexpicBean(null), reads as a picture with URL "",
        // and each such call makes a new object.
        return indexpicBean == null ? new IndexPicBean("") : indexpicBean;
    }

    public void setIndexpicBean(IndexPicBean indexpicBean) {
        this.indexpicBean = indexpicBean;
    }

    public String getImgUrl() {
        // Goes through getIndexpicBean, so a missing picture gives "" instead of a null pointer;
        // it still returns null if the stored bean was built with a null URL.
        return getIndexpicBean().getUrl();
    }

    public ArrayList<IndexPicBean> getChildDataBeans() {
        return childDataBeans;
    }

    public ArrayList<StyleListBean> getSubStyeListBeans() {
        return subStyeListBeans;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_top_color() {
        return is_top_color;
    }

    public void setIs_top_color(String is_top_color) {
        this.is_top_color = is_top_color;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIs_original() {
        return is_original;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }

    public String getFormat_duration() {
        return format_duration;
    }

    public void setFormat_duration(String format_duration) {
        this.format_duration = format_duration;
    }

    public ListVideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(ListVideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
