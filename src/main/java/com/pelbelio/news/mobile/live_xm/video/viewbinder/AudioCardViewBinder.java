/*
 * Binds an audio entry of the video list into its card and keeps its play button in step with the
 * shared music player. Each bind logs a show event, loads the cover, sets the title through
 * CommonUtils.getMediaType with kind 2, and asks isPlaying for the button state. The holder keeps
 * the bound entry so that both click handlers act on the entry shown now: the button passes it and
 * its AudioView to the listener, and the card opens it through VideoUtils.openDetail and reports
 * the click.
 */
package com.pelbelio.news.mobile.live_xm.video.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.common.GSEventManager;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.pelbelio.news.mobile.live_xm.view.AudioView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An audio entry of the video list: its button plays it in the list's music player (the listener
 * builds the playlist) and shows whether it is the one playing; a tap elsewhere opens its detail.
 */
public class AudioCardViewBinder extends ItemViewBinder<VideoItem, AudioCardViewBinder.AudioHolder> {

    public interface AudioCardListener {
        void OnAudioListener(VideoItem videoItem, AudioView audioView);
    }

    /**
     * May be null; then a tap on the play button is only recorded and does nothing else.
     */
    private final AudioCardListener listener;

    public AudioCardViewBinder(AudioCardListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected AudioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AudioHolder(inflater.inflate(R.layout.audio_list_item_style_card_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AudioHolder holder, @NonNull VideoItem item) {
        // The click handlers are set up once in the holder and read this field, so without it a
        // recycled row would act on the entry it showed before.
        holder.item = item;
        VideoUtils.trackShow(item.getVideo_id(), "音频");
        Glide.with(holder.cover).load(item.getVideo_img()).into(holder.cover);
        holder.title.setText(CommonUtils.getMediaType(holder.itemView.getContext(), item.getVideo_title(), 2));
        holder.time.setText(item.getTime());
        // The button state is worked out again on every bind, so a row scrolled back into view
        // shows whether its audio is still the one playing.
        holder.audioView.updateStartButton(isPlaying(item));
    }

    /**
     * Whether the music player is playing this audio.
     */
    static boolean isPlaying(VideoItem item) {
        // Returns false before calling getInstance when the player is not initialised, and also
        // when nothing is playing.
        if (!MusicPlayer.isInitialize() || !MusicPlayer.getInstance().isPlaying()) {
            return false;
        }
        List<Music> list = MusicPlayer.getInstance().getMusicList();
        int index = MusicPlayer.getInstance().getPlayingIndex();
        // Guards against a missing list and an index outside it; ids are compared as text, so
        // video id 57 matches a music id of "57".
        return list != null && index >= 0 && index < list.size()
                && String.valueOf(item.getVideo_id()).equals(list.get(index).getMusicId());
    }

    class AudioHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView title;
        private final TextView time;
        private final AudioView audioView;
        private VideoItem item;

        AudioHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image_cover);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            audioView = itemView.findViewById(R.id.audioview);
            audioView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (listener != null) {
                    listener.OnAudioListener(item, audioView);
                }
            });
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                VideoUtils.openDetail(v.getContext(), item);
                GSEventManager.getInstance(v.getContext()).itemClickEvent(item.getVideo_id(), item.getVideo_title());
            });
        }
    }
}
