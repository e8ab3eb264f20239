/*
 * Renders a TitleType as a row of the multitype list. The holder inflates
 * tm_discover_item_center_title once and looks up tv_title and, if the layout has one, the tag
 * view, which it paints in the theme colour right then. Each bind after that only sets the title
 * text.
 */
package com.pelnelix.ventures.tm_discover.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.config.ServerConfig;
import com.pelnelix.ventures.tm_discover.pojo.TitleType;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The centred title over a banner plate of the discover list.
 */
public class CenterTitleBinder extends ItemViewBinder<TitleType, CenterTitleBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.tm_discover_item_center_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TitleType item) {
        holder.title.setText(item.title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            View tag = itemView.findViewById(R.id.tag);
            if (tag != null) {
                // The colour is read when the holder is made, not on each bind, so a theme colour
                // that changes later reaches only rows inflated after the change.
                tag.setBackgroundColor(ServerConfig.getThemeColor());
            }
        }
    }
}
