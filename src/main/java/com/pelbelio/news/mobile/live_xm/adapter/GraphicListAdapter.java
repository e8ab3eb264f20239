/*
 * Lists past picture-and-text live sessions, each showing the first attachment as its cover, a
 * title and a start-to-end time range. A tap on the row opens VideoNewPlayActivity when the
 * session has no H5 URL and otherwise calls LiveUtils.startLive. The add and edit buttons open
 * CreateGraphicLiveActivity and LiveImgEditActivity with the live id. The holder keeps the item
 * bound last in mItem, and all three listeners set in the constructor read it at click time.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbelio.news.mobile.live_xm.CreateGraphicLiveActivity;
import com.pelbelio.news.mobile.live_xm.LiveImgEditActivity;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoNewPlayActivity;
import com.pelbelio.news.mobile.live_xm.pojo.LiveDetailsRes;
import com.pelbelio.news.mobile.live_xm.util.LiveUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class GraphicListAdapter extends RecyclerView.Adapter<GraphicListAdapter.GraphicListViewHolder> {
    private List<LiveDetailsRes> mList;
    /**
     * The first pattern parses the server's start and end strings; the second formats them for
     * display.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private SimpleDateFormat toDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());

    public GraphicListAdapter(List<LiveDetailsRes> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public GraphicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videoa01_pic_history_item_layout, parent, false);
        return new GraphicListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GraphicListViewHolder holder, int position) {
        LiveDetailsRes res = mList.get(position);
        holder.mItem = res;
        String timeString = null;
        try {
            // The start is shown with its full date and time, while the end keeps only chars 11 to
            // 15 of its 16-character "yyyy.MM.dd HH:mm" text, which is its HH:mm. So the text
            // reads as a full start time, " - ", and an end time of day.
            timeString = toDateFormat.format(dateFormat.parse(res.startTime)) + " - " + toDateFormat.format(dateFormat.parse(res.endTime)).substring(11, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.timeTv.setText(timeString);
        holder.titleTv.setText(res.getTitle());
        // Uses the first attachment's URL as the cover; an empty attachment list makes get(0)
        // throw during binding.
        Glide.with(holder.coverImg)
                .load(res.getAttchments().get(0).getUrl())
                .into(holder.coverImg);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class GraphicListViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImg;
        private TextView titleTv;
        private TextView timeTv;
        private LiveDetailsRes mItem;

        GraphicListViewHolder(View view) {
            super(view);
            coverImg = view.findViewById(R.id.cover_img);
            titleTv = view.findViewById(R.id.title_tv);
            timeTv = view.findViewById(R.id.time_tv);
            TextView edit = view.findViewById(R.id.tv_edit);
            TextView add = view.findViewById(R.id.tv_add);
            // With an empty or null h5LiveUrl the live id goes to VideoNewPlayActivity as
            // PARAM_LIVE_ID; otherwise LiveUtils.startLive handles the whole item.
            view.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Context context = view.getContext();
                if (TextUtils.isEmpty(mItem.h5LiveUrl)) {
                    Intent intent = new Intent(context, VideoNewPlayActivity.class);
                    intent.putExtra("PARAM_LIVE_ID", mItem.getId());
                    context.startActivity(intent);
                } else {
                    LiveUtils.startLive(context, mItem);
                }
            });
            // Opens CreateGraphicLiveActivity for the bound session, passing its id as live_id.
            add.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Intent intent = new Intent(view.getContext(), CreateGraphicLiveActivity.class);
                intent.putExtra("live_id", mItem.getId());
                view.getContext().startActivity(intent);
            });
            // Opens LiveImgEditActivity for the bound session with both its id and title.
            edit.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Intent intent = new Intent(view.getContext(), LiveImgEditActivity.class);
                intent.putExtra("live_id", mItem.getId());
                intent.putExtra("live_title", mItem.getTitle());
                view.getContext().startActivity(intent);
            });
        }
    }
}
