/*
 * Shows items as square icon-and-title cells that open a detail page when tapped. The font size
 * and icon size come from the module config, read once in the constructor. Data enters through
 * appendData, which appends and refreshes, while clearData only empties the list. Each bind sets
 * the text size, title, square image and click target. When a column count is known, each bind
 * also splits the screen width into cells, with a border deducted in card style.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.StyleListReadedHistoryUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.Map;

import net.tsz.afinal.db.FinalDb;

public class StyleListStyle3ViewHolder3Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    private ArrayList<StyleListBean> items;
    private Context mContext;
    private StyleListReadedHistoryUtil readedHistoryUtil;
    private FinalDb fdb;
    /**
     * Title size from "attrs/buttonTitle_font", default 13, passed to setTextSize, which reads it
     * as sp.
     */
    private final int buttonTitle_font;
    /**
     * Icon side length in dp from "attrs/item_size", default 54; it is converted to pixels on each
     * bind.
     */
    private int itemSize;
    /**
     * The four-argument constructor leaves this at 0, so onBindViewHolder then keeps the layout's
     * own cell width.
     */
    private int colum;

    public StyleListStyle3ViewHolder3Adapter(Context context, StyleListReadedHistoryUtil readedHistoryUtil, FinalDb fdb, Map<String, String> module_data) {
        items = new ArrayList<>();
        this.mContext = context;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
        buttonTitle_font = ConvertUtils.toInt(ConfigureUtils.getMultiValue(module_data, "attrs/buttonTitle_font", "13"), 13);
        itemSize = ConvertUtils.toInt(ConfigureUtils.getMultiValue(module_data, "attrs/item_size", "54"), 54);
    }

    public StyleListStyle3ViewHolder3Adapter(Context context, StyleListReadedHistoryUtil readedHistoryUtil, FinalDb fdb, Map<String, String> module_data, int colum) {
        items = new ArrayList<>();
        this.mContext = context;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
        buttonTitle_font = ConvertUtils.toInt(ConfigureUtils.getMultiValue(module_data, "attrs/buttonTitle_font", "13"), 13);
        itemSize = ConvertUtils.toInt(ConfigureUtils.getMultiValue(module_data, "attrs/item_size", "54"), 54);
        this.colum = colum;

    }

    /**
     * A null list is ignored; otherwise the items are added after the existing ones and the whole
     * list is refreshed.
     */
    public void appendData(ArrayList<StyleListBean> datas) {
        if (datas == null) {
            return;
        }
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh it or follow with appendData
     * before the next layout.
     */
    public void clearData() {
        items.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.style3_list_sub_item3, parent, false);
        return new RVBaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // Guards against a bind whose position is past the current list, for example after
        // clearData without a refresh.
        if (null == items || items.size() <= position) {
            return;
        }
        final StyleListBean styleListBean = items.get(position);

        TextView titleTv = holder.retrieveView(R.id.style_list_sub_title_tv);
        titleTv.setTextSize(buttonTitle_font);

        holder.setTextView(R.id.style_list_sub_title_tv, styleListBean.getTitle());

        // The image is requested and laid out as a square of the same pixel size, 54dp by default,
        // which is 162 px at density 3.
        holder.setImageView(R.id.style_list_sub_index_iv, styleListBean.getImgUrl(), SizeUtils.dp2px(itemSize), SizeUtils.dp2px(itemSize));

        if (holder.retrieveView(R.id.style_list_sub_index_iv).getLayoutParams() != null) {
            holder.retrieveView(R.id.style_list_sub_index_iv).getLayoutParams().height = SizeUtils.dp2px(itemSize);
            holder.retrieveView(R.id.style_list_sub_index_iv).getLayoutParams().width = SizeUtils.dp2px(itemSize);
        }
        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, false, null);
            }
        });

        // The colum > 0 check avoids division by zero when the four-argument constructor was used.
        if (null != holder.itemView.getLayoutParams() && colum > 0) {
            if (StyleListStyle3Variable.isCardStyle) {
                // In card style, each side loses the configured padding plus 5dp. For example,
                // with a padding of 30 px at density 3 the border is (30 + 15) * 2 = 90, and four
                // columns give (1080 - 90) / 4 = 247 px.
                int borderPadding = (StyleListStyle3Variable.leftAndRightPadding + SizeUtils.dp2px(5)) * 2;
                holder.itemView.getLayoutParams().width = (Variable.WIDTH - borderPadding) / colum;
            } else {
                // Without card style, the full screen width is shared, for example 1080 / 4 = 270
                // px per cell.
                holder.itemView.getLayoutParams().width = Variable.WIDTH / colum;
            }
        }
    }
}
