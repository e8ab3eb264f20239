/*
 * Binds a discover section header whose only per-item content is the type name. Everything else is
 * set up once when the holder is created: the header icon is tinted with the server theme color,
 * and the "more" button is wired to open the discover navigation screen. Rebinding a recycled
 * holder therefore changes only the text.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.DiscoverTitle;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsNavigateActivity;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverTitleBinder extends ItemViewBinder<DiscoverTitle, DiscoverTitleBinder.DiscoverTitlteViewHolder> {
    @NonNull
    @Override
    protected DiscoverTitlteViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new DiscoverTitlteViewHolder(layoutInflater.inflate(R.layout.item_tm_qing_new_discover_title, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull DiscoverTitlteViewHolder holder, @NonNull DiscoverTitle information) {
        holder.typeName.setText(information.typeName);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the binder that
     * created it.
     */
    class DiscoverTitlteViewHolder extends RecyclerView.ViewHolder {

        private TextView typeName;

        private DiscoverTitlteViewHolder(View view) {
            super(view);
            typeName = view.findViewById(R.id.typeName);
            TextView discover_more_btn = view.findViewById(R.id.discover_more_btn);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.mipmap.tm_qing_news_discover_header);
            // Wrapping and then mutating gives this holder its own drawable state. Tinting it then
            // leaves the shared drawable untouched for other views that loaded the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, ServerConfig.getThemeColor(view.getContext()));
            // The tinted icon is placed at the left of the name and drawn at its intrinsic size.
            typeName.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            // The button is not tied to any record, so every header opens the same discover
            // screen.
            discover_more_btn.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                TMNewsNavigateActivity.navigate2Discover(view.getContext());
            });
        }
    }
}
