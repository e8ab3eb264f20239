/*
 * Shows a horizontal list of expert entries, each a rounded image above a title and a brief. The
 * card size is fixed once in the constructor from the screen width, and each bind applies it to
 * the row. Only as many items as setMaxItemCount allows are shown. A tap hands the bound entry to
 * the shared SpecialStyle1Util for navigation.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.SpecialContent;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modspecial1.R;
import com.zenbefen.android.factory.util.SpecialStyle1Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpecialExpertAdapter extends BaseSimpleSmartRecyclerAdapter<SpecialContent, RVBaseViewHolder> {
    /**
     * Starts at 0, so getAdapterItemCount reports no rows until setMaxItemCount is called.
     */
    private int maxItemCount;
    private Context mContext;
    private String sign;
    private int picWidth, picHeight;
    private SpecialStyle1Util specialStyle1Util;

    public SpecialExpertAdapter(Context context, String sign, SpecialStyle1Util specialStyle1Util) {
        super(context);
        this.mContext = context;
        this.sign = sign;
        // Two cards share the screen width minus 44dp of margins, and the height keeps a 166:100
        // ratio. For example, a width of 1080 px at density 3 gives (1080 - 132) / 2 = 474, and a
        // height of 474 * 100 / 166 = 285 after integer division.
        picWidth = (Variable.WIDTH - Util.dip2px(44)) / 2;
        picHeight = picWidth * 100 / 166;
        this.specialStyle1Util = specialStyle1Util;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }

    @Override
    public int getAdapterItemCount() {
        // Shows the smaller of the cap and the list size; a null list counts as empty.
        return items == null ? 0 : Math.min(maxItemCount, items.size());
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.special_expert_item, parent, false);
        return new RVBaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        super.onBindViewHolder(holder, position, isItem);
        SpecialContent specialContent = items.get(position);
        RoundedImageView riv_expert_index = holder.retrieveView(R.id.riv_expert_index);
        // The height is written onto the existing layout params on every bind, so a recycled
        // holder always ends up with the computed size.
        riv_expert_index.getLayoutParams().height = picHeight;
        TextView tv_expert_title = holder.retrieveView(R.id.tv_expert_title);
        TextView tv_expert_brief = holder.retrieveView(R.id.tv_expert_brief);
        Util.setTextView(tv_expert_title, specialContent.getTitle());
        Util.setTextView(tv_expert_brief, specialContent.getBrief());
        ImageLoaderUtil.loadingImg(mContext, specialContent.getImgUrl(), riv_expert_index);

        holder.itemView.getLayoutParams().width = picWidth;
        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // The callback is optional; without it a tap does nothing.
                if (specialStyle1Util != null) {
                    specialStyle1Util.itemGoto(specialContent);
                }
            }
        });
    }
}
