/*
 * Binds InformationResp items in a MultiType list, showing a cover, title and creation time, and
 * turns a tap into playback. Type 1 opens a video screen. Type 2 first replaces the MusicPlayer
 * queue with a single track built from the item, then opens an audio screen. Both screens are
 * reached through a class and method looked up by name with reflection. Any other type only
 * records the click.
 */
package com.ixnevex.tvlive2.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.ServerConfig;
import com.ixnevex.tvlive2.data.InformationResp;
import com.ixnevex.tvlive2.utils.UITools;
import com.xw.tvlive2.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ShowListBinder extends ItemViewBinder<InformationResp, ShowListBinder.ListViewHolder> {

    /**
     * Passed to the reflected starters and also used for MusicPlayer setup and the failure toasts.
     */
    private Activity activity;

    public ShowListBinder(Activity activity){
        this.activity = activity;
    }


    @Override
    protected ListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ListViewHolder(inflater.inflate(R.layout.tv_live2_item_show_list_layout,parent,false));
    }

    @Override
    protected void onBindViewHolder(ListViewHolder holder, InformationResp item) {
        // Stored so the click listener set once in the constructor acts on the item now bound to
        // this recycled row.
        holder.resp = item;
        Glide.with(holder.itemView.getContext()).load(item.thumbnail).into(holder.imageCover);
        holder.tvTitle.setText(item.video_title);
        holder.tvTimes.setText(item.create_time);
    }

    class ListViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageCover;
        private TextView tvTitle;
        private TextView tvTimes;
        private InformationResp resp;

        public ListViewHolder(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTimes = itemView.findViewById(R.id.tv_times);


            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if(resp.type == 1){
                    try {
                        // The class is looked up by name at tap time, so a missing class or method
                        // throws into the catch, which shows a toast instead of crashing.
                        Class<?> clazz=Class.forName("com.pelbelio.news.mobile.live_xm.util.StartVideoDetailUtil");
                        Method method = clazz.getMethod("startVideoActivity", Context.class, int.class);
                        // Called with the Activity and the item's video_id, matching the (Context,
                        // int) signature looked up above.
                        method.invoke(method,activity,resp.video_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UITools.toastShowLong(activity,activity.getResources().getString(R.string.tv_radio_turn_faild));
                    }
                } else if(resp.type == 2){
                    // An initialized player only has its current list emptied; otherwise it is
                    // created with an empty string and the player type from ServerConfig, "ijk"
                    // unless changed.
                    if(MusicPlayer.isInitialize()){
                        MusicPlayer.getInstance().getMusicList().clear();
                    }else{
                        MusicPlayer.initialize(activity,"", ServerConfig.audioPlayerManager);
                    }
                    List<Music> musics = new ArrayList<>();
                    // The single track reuses the title as its summary, has radio playback
                    // switched on and setQiniuUrl switched off.
                    Music m = new Music();
                    m.setUrl(resp.video_src);
                    m.setMusicId(String.valueOf(resp.video_id));
                    m.setTitle(resp.video_title);
                    m.setThumbnail(resp.thumbnail);
                    m.setSummary(resp.video_title);
                    m.setRadioPlay(true);
                    m.setQiniuUrl(false);
                    musics.add(m);
                    // The queue is replaced before the reflective call, so it already holds this
                    // one track even if opening the screen fails.
                    MusicPlayer.getInstance().setMusicList(musics);
                    try {
                        Class<?> clazz=Class.forName("com.pelbelio.news.mobile.live_xm.util.StartVideoDetailUtil");
                        Method method = clazz.getMethod("startAudioDetailsActivity", Context.class, int.class);
                        method.invoke(method,activity,resp.video_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UITools.toastShowLong(activity,activity.getResources().getString(R.string.tv_radio_turn_faild));
                    }
                }
            });
        }
    }
}
