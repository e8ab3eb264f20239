/*
 * Turns a list answer into StyleListBean rows. getStyleList3Beans accepts a bare array or an
 * object holding a data array and parses each object with parse, which recurses into childs for
 * sub rows. It can then move rolling-notice rows to the top, and it marks where each run of equal
 * styles ends. The static offset grows by the length of each non-empty page, is shared by every
 * caller in the process, and goes back down only through setOffset.
 */
package com.zenbefen.android.factory.util;

import android.text.TextUtils;

import com.zenbefen.android.factory.bean.IndexPicBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the style list's rows: a JSON array (or {"data": [...]}) of items, each with its row style
 * (cssid) and, for group rows, its sub items ("childs"). Keeps the paging offset of the list.
 */
public class StyleListDataParser {
    /**
     * Counts raw array entries across pages, including entries that are not objects and are
     * skipped.
     */
    private static int offset;

    public static void setOffset(int value) {
        offset = value;
    }

    public static int getOffset() {
        return offset;
    }

    /**
     * @param rollNoticeIsTop the rolling-notice rows (style 2) go first
     * @param isHideHotTitle  no row shows its top/hot tag
     * @return the rows, or null when the answer holds none
     */
    public static ArrayList<StyleListBean> getStyleList3Beans(String json, boolean rollNoticeIsTop, boolean isHideHotTitle) {
        JSONArray array;
        try {
            // nextValue reads whatever the text starts with: an object, an array or a plain value.
            // A plain value fails the cast below and lands in the catch, giving null.
            Object value = new org.json.JSONTokener(json).nextValue();
            if (value instanceof JSONObject) {
                // An object with no array under data gives null here, which is treated as empty
                // below.
                array = ((JSONObject) value).optJSONArray("data");
            } else {
                array = (JSONArray) value;
            }
        } catch (Exception e) {
            return null;
        }
        if (array == null || array.length() == 0) {
            return null;
        }
        // Added before parsing, so skipped entries count too; e.g. an offset of 20 and a page of
        // 10 gives 30.
        offset += array.length();
        ArrayList<StyleListBean> rows = new ArrayList<>();
        int noticeCount = 0;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            StyleListBean bean = parse(obj, isHideHotTitle);
            // noticeCount is the insertion point at the front, so notices keep their own order
            // ahead of the other rows, which keep theirs. E.g. styles 1,2,3,2 become 2,2,1,3.
            if (rollNoticeIsTop && "2".equals(bean.getCssid())) {
                rows.add(noticeCount++, bean);
            } else {
                rows.add(bean);
            }
        }
        // a row is the last of its card when the next row has another style
        for (int i = 0; i < rows.size(); i++) {
            // The last row always ends its run, and short-circuiting means i + 1 is read only when
            // i is not last. E.g. styles 1,1,2 give the last flags false, true, true.
            rows.get(i).setLast(i == rows.size() - 1 || !TextUtils.equals(rows.get(i).getCssid(), rows.get(i + 1).getCssid()));
        }
        return rows;
    }

    private static StyleListBean parse(JSONObject obj, boolean isHideHotTitle) {
        StyleListBean bean = new StyleListBean();
        bean.setId(obj.optString("id"));
        bean.setModule_id(obj.optString("module_id"));
        bean.setColumn_id(obj.optString("column_id"));
        bean.setTitle(obj.optString("title"));
        String cssid = obj.optString("cssid");
        // A missing or empty cssid, which optString returns as "", takes the list's default style.
        bean.setCssid(TextUtils.isEmpty(cssid) ? String.valueOf(StyleListStyle3Variable.listDefaultStyle) : cssid);
        bean.setContent_fromid(obj.optString("content_fromid"));
        bean.setOutlink(obj.optString("outlink"));
        // indexpic may be an object with a url, a plain string or absent; picUrl turns each case
        // into one url string.
        bean.setIndexpicBean(new IndexPicBean(picUrl(obj.opt("indexpic"))));
        // Each entry of childs_data is read the same way as indexpic.
        JSONArray pics = obj.optJSONArray("childs_data");
        if (pics != null) {
            for (int i = 0; i < pics.length(); i++) {
                bean.getChildDataBeans().add(new IndexPicBean(picUrl(pics.opt(i))));
            }
        }
        JSONArray childs = obj.optJSONArray("childs");
        if (childs != null) {
            for (int i = 0; i < childs.length(); i++) {
                JSONObject child = childs.optJSONObject(i);
                if (child != null) {
                    // Sub rows get the same hot-title setting, and nesting goes as deep as the
                    // JSON does.
                    bean.getSubStyeListBeans().add(parse(child, isHideHotTitle));
                }
            }
        }
        bean.setPublish_time(obj.optString("publish_time"));
        bean.setSource(obj.optString("source"));
        bean.setClick_num(obj.optString("click_num"));
        // With the tag hidden, "0" is stored in place of the answer's value, so the row reads as
        // not top.
        bean.setIs_top(isHideHotTitle ? "0" : obj.optString("is_top"));
        bean.setIs_top_color(obj.optString("is_top_color"));
        bean.setAuthor(obj.optString("author"));
        bean.setIs_original(obj.optString("is_original"));
        bean.setFormat_duration(obj.optString("format_duration"));
        JSONObject video = obj.optJSONObject("video");
        if (video != null) {
            // Reuses the id, module and title set above, so those setters must run before this
            // line.
            bean.setVideoBean(new ListVideoBean(bean.getId(), bean.getModule_id(), bean.getTitle(), video.optString("url")));
        }
        return bean;
    }

    /**
     * Returns the url field of an object, the text of any other value, and "" for an absent or
     * JSON null value; e.g. the number 5 becomes "5".
     */
    private static String picUrl(Object pic) {
        if (pic instanceof JSONObject) {
            return ((JSONObject) pic).optString("url");
        }
        return pic == null || pic == JSONObject.NULL ? "" : String.valueOf(pic);
    }
}
