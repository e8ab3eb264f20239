/*
 * Renders category tabs from a list the caller supplies, labeling each with plateName and styling
 * the one whose isSelect is set. The list is kept by reference, and getCategoryList returns that
 * same list, so the caller changes selection in place and then notifies the adapter. The title
 * font is loaded once in the constructor, and the tab colors are worked out once per holder from
 * ServerConfig. A tap reports only the adapter position to the OnItemClickListener.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.callback.OnItemClickListener;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import java.util.List;

public class TMMainTabAdapter extends RecyclerView.Adapter<TMMainTabAdapter.MainTabViewHolder> {

    private List<PCategory.Category> categoryList;
    private boolean isHighLight;
    private Typeface mTypeface;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public TMMainTabAdapter(Context context, List<PCategory.Category> categoryList, boolean isHighLight) {
        this.categoryList = categoryList;
        this.isHighLight = isHighLight;
        // The title font (assets/TitleFont.ttc) is loaded once per adapter.
        try {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "TitleFont.ttc");
        } catch (Exception e) {
            // without the asset font the default typeface is used
        }
    }

    public List<PCategory.Category> getCategoryList() {
        return categoryList;
    }

    @NonNull
    @Override
    public MainTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainTabViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_main_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainTabViewHolder holder, int position) {
        // When the asset font failed to load, the typeface from the layout stays.
        if (mTypeface != null) {
            holder.tab.setTypeface(mTypeface);
        }
        holder.tab.setText(categoryList.get(position).plateName);
        // With isHighLight the selected tab grows to 18dp while the others use 16dp. Without it
        // every tab is 18dp and only the color marks selection.
        if (isHighLight) {
            if (categoryList.get(position).isSelect) {
                holder.tab.setTextColor(holder.selectColor);
                holder.tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else {
                holder.tab.setTextColor(holder.normalColor);
                holder.tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        } else {
            holder.tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            if (categoryList.get(position).isSelect) {
                holder.tab.setTextColor(holder.selectColor);
            } else {
                holder.tab.setTextColor(holder.normalColor);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    class MainTabViewHolder extends RecyclerView.ViewHolder {
        private TextView tab;
        private int selectColor;
        private int normalColor;

        public MainTabViewHolder(@NonNull View itemView) {
            super(itemView);
            tab = itemView.findViewById(R.id.tab);
            // Server colors are used only when both are non-empty; if either is missing, normal
            // becomes #999999 and selected becomes the theme color. A malformed server color makes
            // Color.parseColor throw IllegalArgumentException.
            if (TextUtils.isEmpty(ServerConfig.plateSelectColor) || TextUtils.isEmpty(ServerConfig.plateNormalColor)) {
                normalColor = Color.parseColor("#999999");
                selectColor = ServerConfig.getThemeColor(itemView.getContext());
            } else {
                normalColor = Color.parseColor(ServerConfig.plateNormalColor);
                selectColor = Color.parseColor(ServerConfig.plateSelectColor);
            }

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onItemClickListener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) while an update is
                    // pending.
                    onItemClickListener.OnItemListener(getAdapterPosition());
                }
            });
        }
    }

}
