/*
 * Lists audio album search results: each row shows a rounded cover, the album name, its creation
 * time, a synopsis and an optional count label. Tapping a row opens AudioPlayActivity for that
 * album's theme_id and then logs an item click through GSEventManager. The holder stores the item
 * bound last, so the click listener, created only once per holder, always acts on the album
 * currently shown.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioPlayActivity;
import com.pelbelio.news.mobile.live_xm.common.GSEventManager;
import com.pelbelio.news.mobile.live_xm.pojo.AlbumRes;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.util.GlideRoundTransform;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 专辑搜索adapter（音频搜索）
 */
public class AlbumSearchAdapter extends RecyclerView.Adapter<AlbumSearchAdapter.AlbumSearchViewHolder> {
    /**
     * Holds the caller's list itself, so the caller's later changes appear after a notify; it must
     * not be null because getItemCount calls size() on it.
     */
    private List<AlbumRes.AlbumListRes> albumListResList;

    public AlbumSearchAdapter(List<AlbumRes.AlbumListRes> albumListResList) {
        new ArrayList<>();
        this.albumListResList = albumListResList;
    }

    @NonNull
    @Override
    public AlbumSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_xm_audio_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumSearchViewHolder holder, int position) {
        AlbumRes.AlbumListRes albunVideoItem = albumListResList.get(position);
        // Keeps the bound item on the holder so the tap handler registered in the constructor
        // opens this album and not one from an earlier bind.
        holder.item = albunVideoItem;
        Glide.with(holder.itemView.getContext()).load(albunVideoItem.themeImg).apply(holder.options).into(holder.imageCover);
        holder.tvTitle.setText(albunVideoItem.themeName);
        holder.tvCreate.setText(albunVideoItem.create_time);
        // Falls back to the album name when the description is null or empty, so the synopsis line
        // is never blank.
        holder.tvSynopsis.setText(!TextUtils.isEmpty(albunVideoItem.description) ? albunVideoItem.description : albunVideoItem.themeName);
        // The count is turned into a string and formatted by CommonUtils with mode 3; an empty
        // result hides the label so no empty gap remains.
        SpannableString nums = CommonUtils.getMediaListType(holder.itemView.getContext(), albunVideoItem.information_count + "", 3);
        if (!TextUtils.isEmpty(nums)) {
            holder.tvNums.setText(nums);
            holder.tvNums.setVisibility(View.VISIBLE);
        } else {
            holder.tvNums.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return albumListResList.size();
    }

    class AlbumSearchViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageCover;
        private TextView tvTitle, tvSynopsis, tvNums, tvCreate;
        private AlbumRes.AlbumListRes item;
        private RequestOptions options;

        public AlbumSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSynopsis = itemView.findViewById(R.id.tv_synopsis);
            tvNums = itemView.findViewById(R.id.tv_nums);
            tvCreate = itemView.findViewById(R.id.tv_create);
            // Covers are clipped with a radius of 6 through GlideRoundTransform; the options are
            // built once per holder.
            options = new RequestOptions().transform(new GlideRoundTransform(itemView.getContext(), 6));
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // The activity starts first, then the click event is logged with the same context
                // and album id.
                Intent intent = new Intent();
                Context context = itemView.getContext();
                intent.setClass(context, AudioPlayActivity.class);
                intent.putExtra("theme_id",item.themeId);
                context.startActivity(intent);
                GSEventManager.getInstance(context).itemClickEvent(item.themeId, item.themeName);

            });
        }
    }
}
