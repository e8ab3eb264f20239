/*
 * Shows a bean's sub-items as a horizontally scrolling list inside one row of the outer list.
 * initView sets up the RecyclerView with its adapter, a spacing decoration and a horizontal layout
 * manager, and widens the side padding in card style. setData serializes the bean to JSON and
 * rebuilds the adapter's contents only when that string differs from the one stored in
 * styleListKey from the previous bind.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.StyleListStyle3HorizontalItemDecoration;
import com.zenbefen.android.factory.adapter.StyleListStyle3ViewHolder11Adapter;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.util.SizeUtils;

/**
 * 一行两个
 */
public class StyleListStyle3ViewHolder11 extends StyleListStyle3BaseHolder {

    private RecyclerView recyclerView;
    private StyleListStyle3ViewHolder11Adapter adapter;
    /**
     * Passed to the adapter when it is built in initView, so changing this field afterwards does
     * not reach an adapter that already exists.
     */
    private int colum = 2;
    private int row = 1;
    private LinearLayout style_list_module_pl;
    private LinearLayout style_list_module_ll;

    public StyleListStyle3ViewHolder11(Context mContext, ViewGroup aParent) {
        super(mContext, R.layout.style3_list_item11, aParent);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = (RecyclerView) retrieveView(R.id.style_list_rv);
        // The adapter is built from the base holder's fields as they are now, so module_data, fdb
        // and readedHistoryUtil must already be set when initView runs.
        adapter = new StyleListStyle3ViewHolder11Adapter(mContext, readedHistoryUtil, fdb, module_data, colum);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // With nested scrolling off, flings on this inner horizontal list are not handed on to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new StyleListStyle3HorizontalItemDecoration(12, mContext));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        style_list_module_pl = (LinearLayout) retrieveView(R.id.style_list_module_pl);
        style_list_module_ll = (LinearLayout) retrieveView(R.id.style_list_module_ll);

        if (StyleListStyle3Variable.isCardStyle && style_list_module_pl != null) {
            // The horizontal padding is the shared card padding plus 5dp. For example, if
            // leftAndRightPadding is 30px and dp2px(5) gives 15px, each side gets 45px.
            int padding = StyleListStyle3Variable.leftAndRightPadding + SizeUtils.dp2px(5);
            style_list_module_pl.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public void setData(StyleListBean aBean) {
        super.setData(aBean);
        // The bean's JSON string acts as a content key. Rebinding an equal bean returns early, so
        // the list is not cleared and refilled for data that has not changed.
        String currentKey = JsonUtil.getJsonString(aBean);
        if (TextUtils.equals(styleListKey, currentKey)) {
            return;
        }
        styleListKey = currentKey;

        // The key is stored before this check, so a bind that happens before initView has created
        // the adapter still records it.
        if (this.adapter == null) {
            return;
        }
        // Old items are cleared first so they never mix with the new ones. A null bean or an empty
        // sub-list ends with an adapter that is empty and notified.
        this.adapter.clearData();
        if (aBean == null || aBean.getSubStyeListBeans().size() <= 0) {
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.adapter.appendData(aBean.getSubStyeListBeans());
    }

    @Override
    public void setListener() {

    }
}
