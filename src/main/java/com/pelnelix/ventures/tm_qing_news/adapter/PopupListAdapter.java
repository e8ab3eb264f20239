/*
 * Feeds a list-style view one text row per menu entry, showing its title; rows are inflated once
 * and reused, and an entry's position also serves as its id.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.MenuResp;

import java.util.List;

/**
 * The rows of the header's publish-menu dropdown: one title a menu entry.
 */
public class PopupListAdapter extends BaseAdapter {
    private final List<MenuResp.MenuData> list;
    private final Context context;

    public PopupListAdapter(List<MenuResp.MenuData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MenuResp.MenuData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, so only the title is set again; inflating with
        // attach false lets the list add the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tm_qing_news_popup, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).title);
        return convertView;
    }
}
