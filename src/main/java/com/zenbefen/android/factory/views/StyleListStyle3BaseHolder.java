/*
 * The shared base for style-list 3 row holders. It inflates the row layout, reads the display
 * switches from the module data, and on a tap hands the bound item and its title view to
 * StyleListReadedHistoryUtil. Subclasses fill the empty setImageSize and initView hooks. An
 * overriding setData must still store the bean, for example by calling super, or setListener
 * attaches nothing.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.constants.StyleListModuleData;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.StyleListReadedHistoryUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;

import net.tsz.afinal.db.FinalDb;

import java.util.Map;

/**
 * The base of the style-list rows. ModStyleListStyle3Adapter calls setModuleData, setImageSize and
 * initView once, then setData and setListener for each bound row.
 */
public class StyleListStyle3BaseHolder extends RVBaseViewHolder {
    protected Context mContext;
    protected Map<String, String> module_data;
    protected StyleListReadedHistoryUtil readedHistoryUtil = new StyleListReadedHistoryUtil();
    protected FinalDb fdb;
    protected int imgWidth;
    protected int imgHeight;
    protected String styleListKey;
    protected String showDate;
    protected boolean showSource;
    protected boolean showClickNum;
    protected boolean isShowTopHideTime;
    protected int rollNoticeTitleFont;
    protected String rollNoticeTitleColor;
    protected StyleListBean itemBaseBean;
    protected boolean enableHistory;

    public StyleListStyle3BaseHolder(Context context, int layoutRes, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the row is not
        // added to it here.
        super(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        this.mContext = context;
        this.fdb = Util.getFinalDb();
    }

    public void setModuleData(Map<String, String> module_data) {
        this.module_data = module_data;
        // showDate stays the raw string, default "1", while the other switches become booleans:
        // showSource and enableHistory default on, and showClickNum and isShowTopHideTime default
        // off.
        showDate = ConfigureUtils.getMultiValue(module_data, StyleListModuleData.isShowTime, "1");
        showSource = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, StyleListModuleData.showSource, "1"));
        showClickNum = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, StyleListModuleData.showClickNum, "0"));
        isShowTopHideTime = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isShowTopHideTime", "0"));
        // The roll-notice title size defaults to 14 and its colour to "#333333" when the module
        // data lacks them.
        rollNoticeTitleFont = ConfigureUtils.getMultiNum(module_data, "attrs/rollNoticeTitleFont", 14);
        rollNoticeTitleColor = ConfigureUtils.getMultiValue(module_data, "attrs/rollNoticeTitleColor", "#333333");
        enableHistory = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/enableHistory", "1"));
    }

    public void setImageSize() {
    }

    public void initView() {
    }

    public void setData(StyleListBean bean) {
        itemBaseBean = bean;
    }

    /** A tap on the row opens its item. */
    public void setListener() {
        // Called before a bean is bound, this leaves the row without a click handler.
        if (itemBaseBean == null) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemBaseBean is read at tap time, not when the listener is set, so the tap opens
                // the latest bound item; the history switch and title view go along with it.
                readedHistoryUtil.goDetail(fdb, mContext, itemBaseBean, enableHistory, (TextView) retrieveView(R.id.style_list_title_tv));
            }
        });
    }

    public void setVisibiity(int id, boolean visible) {
        // Both visibility setters look the view up by id and go through Util.setVisibility: this
        // one hides with GONE, freeing the space, and the next with INVISIBLE, keeping it.
        Util.setVisibility(retrieveView(id), visible ? View.VISIBLE : View.GONE);
    }

    public void setInVisibiity(int id, boolean visible) {
        Util.setVisibility(retrieveView(id), visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTexColor(int id, int color) {
        TextView view = retrieveView(id);
        if (view != null) {
            view.setTextColor(color);
        }
    }
}
