/*
 * Shows a plate of hot comments as a single row: an optional header plus a CommentFlipper that
 * cycles through the plate's service list. Tapping anywhere on the row opens
 * HotCommentListActivity with the plate name that bind last stored in the holder's title field.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;
import com.pelnelix.ventures.tm_qing_news.ui.HotCommentListActivity;
import com.pelnelix.ventures.tm_qing_news.widget.CommentFlipper;

import me.drakeet.multitype.ItemViewBinder;

public class CommentFlipperBinder extends ItemViewBinder<Plates.Plate, CommentFlipperBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_qing_news_item_hot_comment_flipper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Plates.Plate plate) {
        viewHolder.bind(plate);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final CommentFlipper flipper;
        /**
         * This field is written in bind and read by the click listener registered in the
         * constructor.
         */
        private String title;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.title);
            flipper = itemView.findViewById(R.id.flipper);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                HotCommentListActivity.start(v.getContext(), title);
            });
        }

        private void bind(Plates.Plate plate) {
            title = plate.plateName;
            // The header shows only when isShowHeader is exactly 1. Any other value hides it.
            if (plate.isShowHeader == 1) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(plate.plateName);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // The flipper itself decides whether this list differs from what it already holds.
            // When it reports no change, the data and the flipping state are both left untouched,
            // so rebinding the same plate does not restart the rotation here.
            if (flipper.needUpdate(plate.serviceLists)) {
                flipper.setDatas(plate.serviceLists);
                // With two or more entries the flipper starts cycling. With a single entry there
                // is nothing to cycle to, so it is stopped.
                if (plate.serviceLists.size() > 1) {
                    flipper.startFlipping();
                } else {
                    flipper.stopFlipping();
                }
            }
        }
    }
}
