/*
 * Shows a plate's items as two marquees: the first item scrolls alone in a TmMarqueeView, and any
 * remaining items scroll in a MuchMarqueeView below it. onBindViewHolder tints the icon
 * background, loads both marquees and starts them. The attach callback restarts scrolling when the
 * row enters the window, and the detach callback stops it when the row leaves. The holder's
 * informationList, set on each bind, is what the click listeners registered once in the
 * constructor read, so a tap resolves against the plate bound last.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;
import com.pelnelix.ventures.tm_qing_news.widget.MuchMarqueeView;
import com.pelnelix.ventures.tm_qing_news.widget.TmMarqueeView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MuchMarqueeBinder extends ItemViewBinder<Plates.Plate, MuchMarqueeBinder.MuchMarqueeViewHolder> {

    @NonNull
    @Override
    protected MuchMarqueeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tm_qing_news_much_marquee, parent, false);
        return new MuchMarqueeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MuchMarqueeViewHolder holder, @NonNull Plates.Plate items) {
        // Kept so that the constructor's click listeners look up taps in this plate's list.
        holder.informationList = items.serviceLists;
        // mutate gives this view its own drawable state, so setColor does not recolor other views
        // that share the same constant state. The same instance is then set on both icons.
        GradientDrawable drawable = (GradientDrawable) holder.viewIcon1.getBackground().mutate();
        if (items.extendStyle != null) {
            // A color is used only when it is non-empty and starts with "#". Otherwise, and also
            // when extendStyle is null, the theme color from ServerConfig applies.
            if (!TextUtils.isEmpty(items.extendStyle.marqueeColor) && items.extendStyle.marqueeColor.startsWith("#")) {
                drawable.setColor(Color.parseColor(items.extendStyle.marqueeColor));
            } else {
                drawable.setColor(ServerConfig.getThemeColor(holder.itemView.getContext()));
            }
        } else {
            drawable.setColor(ServerConfig.getThemeColor(holder.itemView.getContext()));
        }
        holder.viewIcon1.setBackground(drawable);
        holder.viewIcon2.setBackground(drawable);

        // Scrolling stops before the new text is set, so a recycled holder restarts with this
        // plate's first title. The list must be non-empty because get(0) is read.
        holder.tmMarqueeView.stopScroll();
        holder.tmMarqueeView.setText(items.serviceLists.get(0).informationTitle);
        holder.tmMarqueeView.init(holder.windowManager);
        holder.tmMarqueeView.startScroll();

        // With n items, the second marquee gets items 1 to n-1. A copy has its first entry
        // removed, so the plate's own list is untouched; for example, three items give a two-entry
        // list.
        if (items.serviceLists.size() > 1) {
            holder.muchView.setVisibility(View.VISIBLE);
            List<Information> list = new ArrayList<>();
            list.addAll(items.serviceLists);
            list.remove(0);
            holder.muchMarqueeView.stopScroll();
            holder.muchMarqueeView.setStrings(list);
            holder.muchMarqueeView.startScroll();
        } else {
            holder.muchView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull MuchMarqueeViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The first marquee restarts every time the row is attached. The second restarts only when
        // bind left it visible, which means the plate has more than one item.
        holder.tmMarqueeView.stopScroll();
        holder.tmMarqueeView.startScroll();
        if (holder.muchView.getVisibility() == View.VISIBLE) {
            holder.muchMarqueeView.stopScroll();
            holder.muchMarqueeView.startScroll();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MuchMarqueeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Both marquees stop on detach, including a hidden second one, so neither scrolls while
        // the row is off screen.
        holder.tmMarqueeView.stopScroll();
        holder.muchMarqueeView.stopScroll();
    }

    class MuchMarqueeViewHolder extends RecyclerView.ViewHolder {
        private TmMarqueeView tmMarqueeView;
        private MuchMarqueeView muchMarqueeView;
        private ImageView viewIcon1;
        private ImageView viewIcon2;
        private LinearLayout muchView;
        private List<Information> informationList;
        private WindowManager windowManager;

        public MuchMarqueeViewHolder(View itemView) {
            super(itemView);
            viewIcon1 = itemView.findViewById(R.id.view_icon1);
            viewIcon2 = itemView.findViewById(R.id.view_icon2);
            tmMarqueeView = itemView.findViewById(R.id.marqueeView1);
            muchMarqueeView = itemView.findViewById(R.id.marqueeView2);
            muchView = itemView.findViewById(R.id.much_view);
            // One WindowManager per holder: it is handed to the second marquee here and to the
            // first in each bind through init.
            windowManager = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            muchMarqueeView.setWindowManager(windowManager);

            tmMarqueeView.setOnClickListener((View v) -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), informationList.get(0));
            });
            muchMarqueeView.setMarqueeItemListener((int position) -> {
                // Positions in the second marquee are offset by one because its list omits the
                // first item, so position 0 opens informationList index 1.
                NavigateUtils.navigate(itemView.getContext(), informationList.get(position + 1));
            });
        }
    }
}
