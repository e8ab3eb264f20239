/*
 * Builds a paged list of profile cards. Each card has a head icon, a name, an intro, up to two
 * menu entries taken from themeClas, and a nested list of news items. addList either replaces the
 * data (page 1) or appends to it, then refreshes everything. Each holder creates its own
 * PoliticalNewsAdapter and vertical layout manager, and onBindViewHolder passes the row's
 * themeInfos to that adapter. Click listeners read the holder's current information and open H5
 * pages for the menu entries or the item's detail for "more".
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.RoundTransformation;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.ThemeClas;

import java.util.ArrayList;
import java.util.List;

public class PoliticalVoiceAdapter extends RecyclerView.Adapter<PoliticalVoiceAdapter.PoliticalVoiceViewHolder> {

    private List<Information> informationList = new ArrayList<>();

    @NonNull
    @Override
    public PoliticalVoiceAdapter.PoliticalVoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoliticalVoiceAdapter.PoliticalVoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_political_voice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PoliticalVoiceAdapter.PoliticalVoiceViewHolder holder, int position) {
        Information information = informationList.get(position);
        holder.information = information;

        // The first small thumbnail becomes the head icon. Without one, the Glide request is
        // cleared so a recycled holder does not keep the previous row's icon.
        if (information.small_thumbs != null && information.small_thumbs.size() > 0) {
            Glide.with(holder.itemView).load(information.small_thumbs.get(0)).apply(holder.options).into(holder.imageHeadIcon);
        } else {
            Glide.with(holder.itemView).clear(holder.imageHeadIcon);
        }

        holder.tvName.setText(information.title);

        holder.tvWork.setText(information.intro);

        // The first themeClas entry fills the image frame and the second fills the video frame.
        // With exactly one entry the video frame is hidden; with none the whole menu row is
        // hidden. Icons load only when non-empty.
        if (information.themeClas != null && !information.themeClas.isEmpty()) {
            holder.frameImg.setVisibility(View.VISIBLE);
            holder.tvImg.setText(information.themeClas.get(0).name);
            if (!TextUtils.isEmpty(information.themeClas.get(0).icon)) {
                Glide.with(holder.itemView).load(information.themeClas.get(0).icon).into(holder.imagePic);
            }
            if (information.themeClas.size() > 1) {
                holder.frameVideo.setVisibility(View.VISIBLE);
                holder.tvVideo.setText(information.themeClas.get(1).name);
                if (!TextUtils.isEmpty(information.themeClas.get(1).icon)) {
                    Glide.with(holder.itemView).load(information.themeClas.get(1).icon).into(holder.imageVideo);
                }
            } else {
                holder.frameVideo.setVisibility(View.GONE);
            }
            holder.linearMenu.setVisibility(View.VISIBLE);
        } else {
            holder.linearMenu.setVisibility(View.GONE);
        }


        // The nested adapter shows at most four of these items and ignores a null or empty list.
        holder.newsAdapter.addList(information.themeInfos);

    }

    @Override
    public int getItemCount() {
        return informationList.size();
    }

    /**
     * Page 1 clears the list before adding, and any other page number appends. For example, page 1
     * with 10 items followed by page 2 with 10 items gives 20 rows.
     */
    public void addList(List<Information> informations, int mPage) {
        if (mPage == 1) {
            informationList.clear();
        }

        informationList.addAll(informations);
        notifyDataSetChanged();
    }

    class PoliticalVoiceViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageHeadIcon;
        private TextView tvName;
        private TextView tvWork;
        private TextView tvMore;

        private RecyclerView recycler;
        private TextView tvImg;
        private TextView tvVideo;
        private ImageView imagePic;
        private ImageView imageVideo;
        private LinearLayout linearMenu;
        private FrameLayout frameImg;
        private FrameLayout frameVideo;

        /**
         * One nested adapter per holder, created with the holder and reused across binds, so
         * rebinding only swaps its data.
         */
        private PoliticalNewsAdapter newsAdapter;
        private RequestOptions options;

        /**
         * Set on every bind; all click listeners below read it at tap time.
         */
        private Information information;

        public PoliticalVoiceViewHolder(@NonNull View itemView) {
            super(itemView);

            imageHeadIcon = itemView.findViewById(R.id.image_head_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvWork = itemView.findViewById(R.id.tv_work);
            tvMore = itemView.findViewById(R.id.tv_more);

            recycler = itemView.findViewById(R.id.recycler);
            tvImg = itemView.findViewById(R.id.tv_img);
            tvVideo = itemView.findViewById(R.id.tv_video);
            frameImg = itemView.findViewById(R.id.frame_img);
            frameVideo = itemView.findViewById(R.id.frame_video);
            imagePic = itemView.findViewById(R.id.image_pic);
            imageVideo = itemView.findViewById(R.id.image_video);
            linearMenu = itemView.findViewById(R.id.linear_menu);

            recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            newsAdapter = new PoliticalNewsAdapter();
            recycler.setAdapter(newsAdapter);

            // Same 6dp rounded transform as the nested news rows, applied here to the head icon.
            options = new RequestOptions().transform(new RoundTransformation(CommonUtils.dip2px(itemView.getContext(), 6)));

            frameImg.setOnClickListener((v) -> {
                AutoTrackerAgent.onViewClick(v);
                // The size check matches the bind logic, so a tap opens the first theme entry's
                // h5url, passing its name twice along with the row's thumbnail and informationId.
                if (information.themeClas != null && information.themeClas.size() > 0) {
                    ThemeClas clas = information.themeClas.get(0);
                    NavigateUtils.navigate2H5(itemView.getContext(), clas.name, clas.name, clas.h5url, information.thumbnail, information.informationId);
                }
            });

            frameVideo.setOnClickListener((v) -> {
                AutoTrackerAgent.onViewClick(v);
                // Needs at least two entries, the same condition under which bind makes this frame
                // visible.
                if (information.themeClas != null && information.themeClas.size() > 1) {
                    ThemeClas clas = information.themeClas.get(1);
                    NavigateUtils.navigate2H5(itemView.getContext(), clas.name, clas.name, clas.h5url, information.thumbnail, information.informationId);
                }
            });

            // Opens the row's own information item, not one of its nested news items.
            tvMore.setOnClickListener((v) -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), information);
            });
        }
    }
}
