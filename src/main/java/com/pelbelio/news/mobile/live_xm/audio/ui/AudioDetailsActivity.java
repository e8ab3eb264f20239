/*
 * Shows an audio's cover, title and introduction and plays it through the shared MusicPlayer
 * singleton. The item comes from the intent, or, when only an id is given, from a detail request
 * that calls show once it returns. indexInPlayer links this screen to the player by matching
 * videoId, as a string, against each Music id. Status callbacks keep the AudioView button in step,
 * and onDestroy cancels pending requests and removes the listener.
 */
package com.pelbelio.news.mobile.live_xm.audio.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pelbelio.news.mobile.live_xm.util.IncVideoUtils;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.pelbelio.news.mobile.live_xm.view.AudioView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * An audio's page (extra "detail", or only "video_id"): cover, title and introduction, played in
 * the app's music player. When the player's list already holds the audio (the TV/radio pages set
 * it before opening this) that entry plays; otherwise the audio becomes the list.
 */
public class AudioDetailsActivity extends BaseActivity implements BaseMusicPlayer.OnStatusChangeListener {
    /**
     * Cleared in onDestroy so that a late detail response cannot touch this screen's views after
     * it is gone.
     */
    private final Disposables disposables = new Disposables();
    private VideoItem mParam;
    private int videoId;
    private AudioView audioView;
    private ImageView cover;
    private TextView title;
    private TextView intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_live_xm_audio_details);
        CommonUtils.initTitleBar(this, findViewById(R.id.title_container));
        findViewById(R.id.back_ib).setOnClickListener(v -> finish());
        cover = findViewById(R.id.image_cover);
        title = findViewById(R.id.tv_title);
        intro = findViewById(R.id.intro);
        audioView = findViewById(R.id.audioview);
        MusicPlayer.initialize(this);
        // Registered before any play call, so the button follows the player from the first status
        // change this screen causes.
        MusicPlayer.getInstance().registerStatusChangeListener(this);
        audioView.setOnClickListener(v -> toggle());

        mParam = getIntent().getParcelableExtra("detail");
        // An explicit "video_id" wins over the one in "detail". For example, a detail with id 7
        // and no "video_id" extra gives 7, and neither extra gives 0, which leads to the error
        // branch.
        videoId = getIntent().getIntExtra("video_id", mParam == null ? 0 : mParam.getVideo_id());
        if (mParam != null) {
            show();
        } else if (videoId > 0) {
            disposables.add(Api.getInstance().service.getVideoDetail(videoId, ServerConfig.getUserId(this), "0", 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        // A missing item only shows a toast. The screen stays open with empty
                        // views.
                        if (res.videoItem == null) {
                            ToastUtil.showToast(getString(R.string.biz_lieve_xm_cannot_find_the_video));
                            return;
                        }
                        mParam = res.videoItem;
                        show();
                    }, e -> {
                        e.printStackTrace();
                        ToastUtil.showToast(getString(R.string.biz_lieve_xm_cannot_find_the_video));
                    }));
        } else {
            ToastUtil.showToast(getString(R.string.biz_live_xm_params_error));
            finish();
            return;
        }
        // These run straight after the request starts, before any data arrives. The error branch
        // above returns first, so it skips them.
        VideoUtils.trackShowDetails(videoId, getIntent().getStringExtra("moduleName"), "");
        disposables.add(IncVideoUtils.incVideoScan(this, videoId, "scan_num"));
    }

    private void show() {
        title.setText(mParam.getVideo_title());
        intro.setText(mParam.getVideo_intro());
        // An empty video_img falls back to the thumbnail.
        Glide.with(cover).load(!TextUtils.isEmpty(mParam.getVideo_img()) ? mParam.getVideo_img() : mParam.getThumbnail()).into(cover);
        play();
    }

    /**
     * The index of this audio in the player's list, or -1.
     */
    private int indexInPlayer() {
        List<Music> list = MusicPlayer.getInstance().getMusicList();
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(videoId).equals(list.get(i).getMusicId())) {
                return i;
            }
        }
        return -1;
    }

    private void play() {
        int index = indexInPlayer();
        // If the audio is not in the player's list, a one-entry list is built for it. Without a
        // source URL nothing plays and the button stays as it was.
        if (index < 0) {
            if (mParam == null || TextUtils.isEmpty(mParam.getVideo_src())) {
                return;
            }
            Music music = new Music();
            music.setUrl(mParam.getVideo_src());
            music.setMusicId(String.valueOf(videoId));
            music.setTitle(mParam.getVideo_title());
            music.setThumbnail(mParam.getThumbnail());
            music.setSummary(mParam.getVideo_title());
            List<Music> list = new ArrayList<>();
            list.add(music);
            // The list id "audio_" plus videoId replaces whatever list the player held, such as an
            // album set by AudioPlayActivity.
            MusicPlayer.getInstance().setMusicList("audio_" + videoId, list);
            index = 0;
        }
        MusicPlayer.getInstance().play(index);
        // The button shows playing at once instead of waiting for the player's status callback.
        audioView.updateStartButton(true);
    }

    private void toggle() {
        // Decides from the view's own state rather than asking the player.
        if (audioView.isPlaying()) {
            MusicPlayer.getInstance().pause();
            audioView.updateStartButton(false);
        } else {
            play();
        }
    }

    @Override
    public void onStatusChange(int status) {
        int index = indexInPlayer();
        // The button shows playing only when the player's current entry is this audio. If another
        // entry of the same list is playing, or this audio is not in the list at all, it shows
        // stopped.
        boolean playing = status == STATE_PLAYING && index >= 0 && index == MusicPlayer.getInstance().getPlayingIndex();
        audioView.updateStartButton(playing);
    }

    @Override
    protected void onDestroy() {
        // Playback is not paused here. Only the request and the listener are dropped.
        disposables.clear();
        MusicPlayer.getInstance().unregisterStatusChangeListener(this);
        super.onDestroy();
    }
}
