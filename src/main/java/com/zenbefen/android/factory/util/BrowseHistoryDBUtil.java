/*
 * Keeps browse history as BrowseHistoryBean rows in a FinalDb. save drops every earlier row for
 * the same content and module and then appends a fresh one. getList reads all rows back in reverse
 * of the order findAll returns them, so the latest save comes first.
 */
package com.zenbefen.android.factory.util;

import android.text.TextUtils;

import com.zenbefen.android.factory.bean.BrowseHistoryBean;

import net.tsz.afinal.db.FinalDb;

import java.util.Collections;
import java.util.List;

/** The member's browsing history, newest first; an item is kept once. */
public class BrowseHistoryDBUtil {

    public static List<BrowseHistoryBean> getList(FinalDb fdb) {
        List<BrowseHistoryBean> list = fdb.findAll(BrowseHistoryBean.class);
        // Reverses the list in place; an empty table gives an empty list.
        Collections.reverse(list);
        return list;
    }

    public static void save(FinalDb fdb, String content_id, String history_id, String content_fromid, String image,
                            String outlink, String module_id, String title, String publish_time, String content_url,
                            String is_have_content_tuji, String is_have_content_video, String is_audio) {
        for (BrowseHistoryBean old : fdb.findAll(BrowseHistoryBean.class)) {
            // A row is the same item only when both content id and module id match;
            // TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(old.getContent_id(), content_id) && TextUtils.equals(old.getModule_id(), module_id)) {
                fdb.deleteById(BrowseHistoryBean.class, old.get_id());
            }
        }
        // The row is saved after the deletes, so a revisited item moves to the newest position.
        fdb.save(new BrowseHistoryBean(content_id, history_id, content_fromid, image, outlink, module_id, title,
                publish_time, content_url, is_have_content_tuji, is_have_content_video, is_audio));
    }
}
