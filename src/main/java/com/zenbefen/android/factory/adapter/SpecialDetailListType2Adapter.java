/*
 * Supplies a ListView with item views for a topic's content list, building each row's view class
 * from the item's cssid. When a row has no recycled view, getViewByCssid builds a view by
 * reflection or falls back to a built-in one. The new view is then configured once with the module
 * style maps and the database handle. Every row, new or recycled, then receives the topic id, the
 * item data, the platform type and its position. getItemViewType maps the same cssid to a number
 * so that ListView hands back recycled views of a matching kind.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.ItemBaseBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.BaseItemView;
import com.zenbefen.android.factory.views.ListViewHolder;
import com.zenbefen.android.factory.views.mixlist.ItemView5;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.ReflectUtil;

import java.util.Map;

import net.tsz.afinal.db.FinalDb;

public class SpecialDetailListType2Adapter extends DataListAdapter {

    private Context mContext;
    /**
     * list_data is derived from module_data in setModuleData and is never set on its own.
     */
    private Map<String, String> list_data, module_data;
    private FinalDb fdb;
    private String topicId;
    private String platformType;
    /**
     * Upper bound reported by getViewTypeCount; ListView needs each getItemViewType result to lie
     * in 0..count-1, so numeric cssids 0 to 100 fit.
     */
    private static int MAX_ITEM_COUNT = 101;

    public SpecialDetailListType2Adapter(Context mContext, ItemViewCallBack heardCallBack, FinalDb fdb, String platformType) {
        super(heardCallBack);
        this.mContext = mContext;
        this.fdb = fdb;
        this.platformType = platformType;
    }

    /**
     * Leaves platformType null, and that null is what getView passes to every row.
     */
    public SpecialDetailListType2Adapter(Context mContext, ItemViewCallBack heardCallBack, FinalDb fdb) {
        super(heardCallBack);
        this.mContext = mContext;
        this.fdb = fdb;
    }

    /**
     * Call this before the first getView: new row views copy module_data and list_data at
     * creation, so later calls do not reach views already built. The list style map is read from
     * the "attrs/_listStyleSet" entry, with "" as the default.
     */
    public void setModuleData(Map<String, String> module_data) {
        this.module_data = module_data;
        list_data = ConfigureUtils.toMap(ConfigureUtils.getMultiValue(module_data, "attrs/_listStyleSet", ""));
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemBaseBean contentItemBean = (ItemBaseBean) items.get(position);
        BaseItemView baseItemView = (BaseItemView) convertView;
        ListViewHolder holder = null;
        // A null convertView means no recycled view of this row's type exists, so a view is built
        // and its one-time setup runs in this order: style maps, initView with the holder and
        // database, image sizing, reset. The holder is stored as the tag so that later reuse can
        // get it back.
        if (convertView == null) {
            System.out.println("====1position:" + position);
            System.out.println("====1title:" + contentItemBean.getTitle());
            baseItemView = getViewByCssid(contentItemBean);
            holder = new ListViewHolder(baseItemView);
            baseItemView.setModuleData(module_data, list_data);
            baseItemView.initView(holder, baseItemView, fdb);
            baseItemView.setImageSize();
            baseItemView.resetView(holder, baseItemView);
            baseItemView.setTag(holder);
        } else {
            System.out.println("====2position:" + position);
            System.out.println("====2title:" + contentItemBean.getTitle());
            holder = (ListViewHolder) baseItemView.getTag();
        }
        // These setters run for new and recycled views alike, because a recycled view still
        // carries the values of the row it last showed.
        baseItemView.setTopicId(topicId);
        baseItemView.setData(holder, contentItemBean);
        baseItemView.setPlatformType(platformType);
        baseItemView.setPosition(position);
        return baseItemView;
    }

    /**
     * Builds a view from the item's cssid: "7" gives the class name ItemView7 in the mixlist
     * package, obtained through its getInstance(Context). If cssid is empty or reflection returns
     * null, the module id picks the fallback: "tuji" gives cssid "5" with ItemView5, anything else
     * gives "9" with SpecialItemView9. The cssid in use is then written back onto the view.
     */
    public BaseItemView getViewByCssid(ItemBaseBean itemBaseBean) {
        BaseItemView baseItemView = null;
        String cssid = itemBaseBean.getCssid();
        String module_id = itemBaseBean.getModule_id();
        if (!Util.isEmpty(cssid)) {
            String className = "com.zenbefen.android.factory.views.mixlist.ItemView" + cssid;
            Class<?>[] clazzs = {Context.class};
            Object[] objects = {mContext};
            baseItemView = (BaseItemView) ReflectUtil.invokeByConstructor(className, clazzs, objects, "getInstance", new Class[]{Context.class}, new Object[]{mContext});
        }

        if (baseItemView == null) {
            if (TextUtils.equals("tuji", module_id)) {
                cssid = "5";
                baseItemView = ItemView5.getInstance(mContext);
            } else { //默认文章列表
                cssid = "9";
                baseItemView = SpecialItemView9.getInstance(mContext);
            }
        }

        baseItemView.setCssid(cssid);
        baseItemView.setItemType("item_special_more");

        return baseItemView;
    }

    @Override
    public int getItemViewType(int position) {
        ItemBaseBean itemBaseBean = (ItemBaseBean) items.get(position);
        String cssid = itemBaseBean.getCssid();
        // An empty cssid and "100" both map to the same fallback numbers used by getViewByCssid: 5
        // for "tuji" modules and 9 otherwise. Any other cssid is parsed as an int, with 1 passed
        // as the fallback.
        if (TextUtils.isEmpty(cssid) || TextUtils.equals("100", cssid)) {
            if (TextUtils.equals("tuji", itemBaseBean.getModule_id())) {
                cssid = "5";
            } else { //默认文章列表
                cssid = "9";
            }
        }

        return ConvertUtils.toInt(cssid, 1);
    }

    @Override
    public int getViewTypeCount() {
        return MAX_ITEM_COUNT;
    }

}
