/*
 * Builds a list row that keeps the base item view's setup and then adds a gray text mark;
 * getInstance is the factory form of the one-argument constructor.
 */
package com.zenbefen.android.factory.views.mixlist;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zenbefen.android.factory.views.BaseItemView;
import com.zenbefen.android.factory.views.ListViewHolder;

import net.tsz.afinal.db.FinalDb;

/** A gallery row: the title with a gallery mark. */
public class ItemView5 extends BaseItemView {

    public ItemView5(Context context) {
        super(context);
    }

    public static ItemView5 getInstance(Context context) {
        return new ItemView5(context);
    }

    @Override
    public void initView(ListViewHolder holder, BaseItemView view, FinalDb fdb) {
        // The base setup runs first, so addView places the mark after any children that setup
        // added.
        super.initView(holder, view, fdb);
        TextView mark = new TextView(getContext());
        mark.setText("图集");
        mark.setTextColor(Color.GRAY);
        addView(mark);
    }
}
