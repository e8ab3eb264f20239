/*
 * Renders the header above history records and handles its clear button. Binding only sets the
 * title, while the holder paints the tag view with the theme color. A click on clear reports to
 * AutoTrackerAgent and removes this header and every entry matching HistoryManger's cache from the
 * adapter's list. It then refreshes the whole list and calls clearHistory.
 */
package com.pelnelix.ventures.tm_discover.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.HistoryManger;
import com.pelnelix.ventures.tm_discover.config.ServerConfig;
import com.pelnelix.ventures.tm_discover.pojo.TitleType;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecordTitleViewBinder extends ItemViewBinder<TitleType, RecordTitleViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.tm_discover_record_title_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TitleType item) {
        holder.title.setText(item.title);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;


        ViewHolder(View root) {
            super(root);
            title = root.findViewById(R.id.group_title);
            root.findViewById(R.id.tag).setBackgroundColor(ServerConfig.getThemeColor());
            root.findViewById(R.id.clear).setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                MultiTypeAdapter adapter = RecordTitleViewBinder.this.getAdapter();
                // The cast requires the adapter to hold an Items list, and any other List type
                // throws ClassCastException here.
                Items items = (Items) adapter.getItems();

                // The header is removed by index only when its position is within the list.
                // NO_POSITION (-1) fails this check.
                int position = getAdapterPosition();
                if (position >= 0 && position < items.size()) {
                    items.remove(position);
                }
                // removeAll drops every list entry equal to any cached element, and it runs before
                // clearHistory so matching uses the cache as it stood at click time.
                items.removeAll(HistoryManger.getInstance().getCache());
                // A full refresh is used because neither removal is reported to the adapter by
                // position.
                adapter.notifyDataSetChanged();
                HistoryManger.getInstance().clearHistory(root.getContext());
            });
        }
    }
}
