/*
 * Shows items as image-only grid cells that open a detail page when tapped. Data enters through
 * appendData, which appends and refreshes, while clearData only empties the list. The image height
 * comes from a half-screen width at a ratio of 0.525. The cell width is divided by the column
 * count, with an extra border deduction when StyleListStyle3Variable reports card style. Taps go
 * to StyleListReadedHistoryUtil.goDetail with the shared database handle.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.StyleListReadedHistoryUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Map;

import net.tsz.afinal.db.FinalDb;

public class StyleListStyle3ViewHolder11Adapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    private ArrayList<StyleListBean> items;
    private Context mContext;
    private StyleListReadedHistoryUtil readedHistoryUtil;
    private FinalDb fdb;
    private RoundedImageView imageView;

    private int iconWidth, iconHight;
    /**
     * Defaults to two columns; only the five-argument constructor changes it.
     */
    private int colum = 2;

    public StyleListStyle3ViewHolder11Adapter(Context context, StyleListReadedHistoryUtil readedHistoryUtil, FinalDb fdb, Map<String, String> module_data) {
        items = new ArrayList<>();
        this.mContext = context;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
        // The icon size assumes two columns whatever colum is: a width of 1080 px at density 3
        // gives (1080 - 36) / 2 = 522 and a height of (int) (522 * 0.525) = 274.
        iconWidth = (Variable.WIDTH - SizeUtils.dp2px(12)) / 2;
        iconHight = (int) (iconWidth * 0.525);
    }

    public StyleListStyle3ViewHolder11Adapter(Context context, StyleListReadedHistoryUtil readedHistoryUtil, FinalDb fdb, Map<String, String> module_data, int colum) {
        items = new ArrayList<>();
        this.mContext = context;
        this.readedHistoryUtil = readedHistoryUtil;
        this.fdb = fdb;
        iconWidth = (Variable.WIDTH - SizeUtils.dp2px(12)) / 2;
        iconHight = (int) (iconWidth * 0.525);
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
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.style3_list_sub_item11, parent, false);
        imageView = (RoundedImageView) itemView.findViewById(R.id.style_list_sub_index_iv);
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

        holder.setImageView(R.id.style_list_sub_index_iv, styleListBean.getImgUrl(), iconWidth, iconHight);

        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                readedHistoryUtil.goDetail(fdb, mContext, styleListBean, false, null);
            }
        });

        // Looks the image up from this holder, so that each recycled row resizes its own image.
        RoundedImageView imageView = (RoundedImageView) holder.itemView.findViewById(R.id.style_list_sub_index_iv);
        if (imageView.getLayoutParams() != null) {
            imageView.getLayoutParams().height = iconHight;
        }

        if (null != holder.itemView.getLayoutParams()) {
            if (StyleListStyle3Variable.isCardStyle) {
                if (null != imageView) {
                    imageView.setCornerRadius(SizeUtils.dp2px(4f));
                }
                // In card style, each side loses the configured padding plus 5dp and 6dp, and 1dp
                // more is taken from the total. For example, with a padding of 30 px at density 3
                // the border is (30 + 15 + 18) * 2 = 126, and two columns give (1080 - 126 - 3) /
                // 2 = 475 px per cell.
                int borderPadding = (StyleListStyle3Variable.leftAndRightPadding + SizeUtils.dp2px(5) + SizeUtils.dp2px(6)) * 2;
                holder.itemView.getLayoutParams().width = (Variable.WIDTH - borderPadding - SizeUtils.dp2px(1)) / colum;
            } else {
                // Without card style, only 12dp is removed before the screen width is split into
                // columns.
                holder.itemView.getLayoutParams().width = (Variable.WIDTH - SizeUtils.dp2px(12)) / colum;
            }
        }
    }
}
