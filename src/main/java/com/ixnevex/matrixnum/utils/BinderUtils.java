/*
 * Registers a row binder for Matrixlist items on a MultiTypeAdapter: the adapter asks MediaBinder
 * for a Holder around the inflated row layout, then binds each item into it. Binding falls back
 * from the item's title and thumbnail to the account's name and logo. It loads the picture through
 * GlideUtils, fills the three counters, and routes a tap through the click tracker and then
 * JumpUtils.Jump2Details.
 */
package com.ixnevex.matrixnum.utils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.databinding.MatrixItemClassRightBinding;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The row binders of the account lists.
 */
public class BinderUtils {

    /** Articles, videos and accounts as rows of title, picture and counts; a tap opens the item. */
    public static void matrixBinderMedia(MultiTypeAdapter adapter) {
        // One MediaBinder instance serves every Matrixlist row this adapter shows.
        adapter.register(Matrixlist.class, new MediaBinder());
    }

    static class MediaBinder extends ItemViewBinder<Matrixlist, MediaBinder.Holder> {
        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // attachToParent is false because the RecyclerView attaches the row itself.
            return new Holder(MatrixItemClassRightBinding.inflate(inflater, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull Matrixlist item) {
            MatrixItemClassRightBinding b = holder.binding;
            // A content item shows its own title; a row with an empty title, such as an account,
            // shows matrix_name instead.
            b.tvTitle.setText(TextUtils.isEmpty(item.title) ? item.matrix_name : item.title);
            String img = TextUtils.isEmpty(item.thumbnail) ? item.matrix_logo : item.thumbnail;
            // The picture is hidden when both thumbnail and logo are empty, so the row has no grey
            // box. The load below still runs on the recycled view.
            b.image.setVisibility(TextUtils.isEmpty(img) ? View.GONE : View.VISIBLE);
            GlideUtils.nornalImage(holder.itemView.getContext(), img, b.image);
            // The counts are shown as plain numbers, not shortened by int2String; like_num goes
            // into the collection field.
            b.linearStatistics.textMsg.setText(String.valueOf(item.comment_num));
            b.linearStatistics.textShare.setText(String.valueOf(item.share_num));
            b.linearStatistics.textCollection.setText(String.valueOf(item.like_num));
            // A new listener is set on each bind, replacing the one left by the item this recycled
            // view showed before.
            holder.itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                JumpUtils.Jump2Details(v.getContext(), item);
            });
        }

        static class Holder extends RecyclerView.ViewHolder {
            final MatrixItemClassRightBinding binding;

            Holder(MatrixItemClassRightBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
