/*
 * Loads an album's entries once by theme id into items, which the inner adapter draws and play
 * turns into the player's list. play hands the player a new list, with the id "album_" plus
 * themeId, only when a different list is loaded, then plays the chosen index. Music-change and
 * status callbacks only redraw the adapter, whose bind marks the row equal to playingIndex.
 * Positions in items and in the player's list line up because both come from the same loaded
 * items.
 */
package com.pelbelio.news.mobile.live_xm.audio.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.musicplayer.BaseMusicPlayer;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.ixnevex.fc.musicplayer.bean.Music;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * An audio album (extra "theme_id"): its entries, played in order in the app's music player from
 * "play all" or from the entry tapped; the entry playing is marked.
 */
public class AudioPlayActivity extends BaseActivity implements BaseMusicPlayer.OnMusicChangeListener,
        BaseMusicPlayer.OnStatusChangeListener {
    private final Disposables disposables = new Disposables();
    /**
     * The adapter's rows and the player's list are both built from these items, so a row position
     * is also its player index.
     */
    private final List<VideoItem> items = new ArrayList<>();
    private final AlbumAdapter adapter = new AlbumAdapter();
    private int themeId;
    private TextView count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_live_xm_audio_play);
        CommonUtils.initTitleBar(this, findViewById(R.id.title_container));
        findViewById(R.id.back_ib).setOnClickListener(v -> finish());
        count = findViewById(R.id.tv_count);
        RecyclerView recycler = findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // With no items loaded, the bounds check in play makes this a no-op.
        findViewById(R.id.linear_play_all).setOnClickListener(v -> play(0));
        MusicPlayer.initialize(this);
        MusicPlayer.getInstance().registerMusicChangeListener(this);
        MusicPlayer.getInstance().registerStatusChangeListener(this);

        themeId = getIntent().getIntExtra("theme_id", 0);
        // The listeners are registered before this check, so finishing here still reaches
        // onDestroy, which unregisters them.
        if (themeId <= 0) {
            ToastUtil.showToast(getString(R.string.biz_live_xm_params_error));
            finish();
            return;
        }
        // Sent once in onCreate, and the result is not requested again while the screen is open.
        disposables.add(Api.getInstance().service.listsFront(themeId, 999, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Cleared first, so a response with no data leaves an empty list and a count
                    // of 0.
                    items.clear();
                    if (resp.baseRep != null && resp.baseRep.getData() != null) {
                        items.addAll(resp.baseRep.getData());
                    }
                    count.setText(String.format(getString(R.string.media_album_length_numbers), items.size()));
                    adapter.notifyDataSetChanged();
                }, e -> {
                    e.printStackTrace();
                    // On failure the count shows what is already loaded, which is 0 on the first
                    // load.
                    count.setText(String.format(getString(R.string.media_album_length_numbers), items.size()));
                    if (e.getLocalizedMessage() != null) {
                        ToastUtil.showToast(e.getLocalizedMessage());
                    }
                }));
    }

    private String listId() {
        return "album_" + themeId;
    }

    private void play(int index) {
        // Also rejects the -1 that getAdapterPosition can return for a row being removed.
        if (index < 0 || index >= items.size()) {
            return;
        }
        // When this album is already the player's list, only the index changes, so playback stays
        // in this album. If another screen has since loaded "audio_…" or another album, the list
        // is rebuilt.
        if (!listId().equals(MusicPlayer.getInstance().getMusicListId())) {
            List<Music> musics = new ArrayList<>();
            for (VideoItem item : items) {
                Music music = new Music();
                music.setUrl(item.getVideo_src());
                music.setMusicId(String.valueOf(item.getVideo_id()));
                music.setTitle(item.getVideo_title());
                music.setThumbnail(item.getThumbnail());
                music.setSummary(item.getVideo_title());
                musics.add(music);
            }
            MusicPlayer.getInstance().setMusicList(listId(), musics);
        }
        MusicPlayer.getInstance().play(index);
        // Redraws the marker at once. The player's later callbacks redraw it again as its state
        // changes.
        adapter.notifyDataSetChanged();
    }

    private int playingIndex() {
        // Returns -1 when another list is loaded or playback is paused. For example, with
        // "album_5" loaded but paused, no row is marked.
        if (!listId().equals(MusicPlayer.getInstance().getMusicListId()) || !MusicPlayer.getInstance().isPlaying()) {
            return -1;
        }
        return MusicPlayer.getInstance().getPlayingIndex();
    }

    @Override
    public void onMusicChange(int lastIndex, int currentIndex) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStatusChange(int status) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        MusicPlayer.getInstance().unregisterMusicChangeListener(this);
        MusicPlayer.getInstance().unregisterStatusChangeListener(this);
        super.onDestroy();
    }

    class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AudioHolder> {

        @NonNull
        @Override
        public AudioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_xm_audio_album, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AudioHolder holder, int position) {
            VideoItem item = items.get(position);
            Glide.with(holder.cover).load(item.getVideo_img()).into(holder.cover);
            holder.title.setText(item.getVideo_title());
            holder.time.setText(item.getVideo_time());
            // Every bound row asks the player again, so the mark follows the player's state at the
            // time of the last redraw.
            holder.playing.setVisibility(position == playingIndex() ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class AudioHolder extends RecyclerView.ViewHolder {
            private final ImageView cover;
            private final TextView title;
            private final TextView time;
            private final ImageView playing;

            AudioHolder(@NonNull View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.image_cover);
                title = itemView.findViewById(R.id.tv_title);
                time = itemView.findViewById(R.id.tv_time);
                playing = itemView.findViewById(R.id.imv_playing);
                // A tap passes the row's current position straight to play, which checks its
                // bounds.
                itemView.setOnClickListener(v -> play(getAdapterPosition()));
            }
        }
    }
}
