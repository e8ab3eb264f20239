/*
 * A vertical row for the factory's mixed lists that shows an item's title and greys it once the
 * item is read. On a tap it records the read in the local FinalDb and opens the item's module.
 * Callers pass module data and per-row values through the setters and call initView to build the
 * title view and store the database before resetView or setData, both of which use that title
 * view.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.ItemBaseBean;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.ReadedUtil;
import com.zenbefen.android.factory.util.Util;

import net.tsz.afinal.db.FinalDb;

import java.util.Map;

/**
 * A row of the factory's mixed lists, one class a row style (cssid): the item's title; a tap opens
 * the item and marks it read.
 */
public class BaseItemView extends LinearLayout {
    protected Map<String, String> module_data;
    protected Map<String, String> list_data;
    protected FinalDb fdb;
    protected TextView titleView;
    protected String topicId;
    protected String platformType;
    protected String cssid;
    protected String itemType;
    protected int position;
    protected int imgWidth;
    protected int imgHeight;

    public BaseItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Twelve density-independent pixels of padding on every side, converted to pixels for this
        // screen.
        int padding = Util.dip2px(12);
        setPadding(padding, padding, padding, padding);
    }

    public void setModuleData(Map<String, String> module_data, Map<String, String> list_data) {
        this.module_data = module_data;
        this.list_data = list_data;
    }

    /**
     * Each call creates and adds a new title view, so it must run once per row view.
     */
    public void initView(ListViewHolder holder, BaseItemView view, FinalDb fdb) {
        this.fdb = fdb;
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.DKGRAY);
        titleView.setTextSize(16);
        addView(titleView);
    }

    public void setImageSize() {
    }

    public void resetView(ListViewHolder holder, BaseItemView view) {
        titleView.setText("");
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setData(ListViewHolder holder, final ItemBaseBean bean) {
        titleView.setText(bean.getTitle());
        // The read state is looked up by module id and item id on every bind, so a reused row
        // takes the right colour for its new item.
        titleView.setTextColor(ReadedUtil.isReaded(fdb, bean.getModule_id(), bean.getId()) ? Color.GRAY : Color.DKGRAY);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read is recorded and the title greyed before navigating, so the row is
                // already grey when the user comes back.
                ReadedUtil.setReaded(fdb, bean.getModule_id(), bean.getId());
                titleView.setTextColor(Color.GRAY);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("topic_id", topicId);
                Go2Util.goTo(getContext(), Go2Util.join(bean.getModule_id(), "", null), "", bean.getTitle(), bundle);
            }
        });
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
