/*
 * Plays the recording of one live broadcast. onCreate reads the live id and fetches the live's
 * details; on the main thread it sets the title and, if there is a playback URL, sets up FcPlayer
 * and starts playback. Without a URL, only a toast is shown. The shared GSYVideoManager is paused
 * and resumed with the activity and released on destroy, together with the pending request in
 * disposables.
 */
package com.pelbelio.news.mobile.live_xm;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.player.FcPlayer;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays a live broadcast's recording (extra "PARAM_LIVE_ID") with its title.
 */
public class VideoNewPlayActivity extends BaseActivity {
    private final Disposables disposables = new Disposables();
    private FcPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_new_play);
        CommonUtils.initTitleBar(this, findViewById(R.id.title_container));
        findViewById(R.id.back_ib).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.title_tv);
        player = findViewById(R.id.fc_player);
        // A missing extra requests details for live id 0.
        long liveId = getIntent().getLongExtra("PARAM_LIVE_ID", 0);
        disposables.add(Api.getInstance().service.getLiveDetails(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(live -> {
                    // The title is set before the URL check, so it shows even when there is
                    // nothing to play.
                    title.setText(live.getTitle());
                    // An empty playback_url stops here with a toast, and the player is never set
                    // up.
                    if (TextUtils.isEmpty(live.playback_url)) {
                        ToastUtil.showToast(getString(R.string.biz_lieve_xm_video_url_empty));
                        return;
                    }
                    player.setUp(live.playback_url, false, live.getTitle());
                    player.startPlayLogic();
                }, e -> {
                    e.printStackTrace();
                    // A failed details request leaves both the title and the player empty.
                    ToastUtil.showToast(getString(R.string.biz_lieve_xm_find_video_faild));
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GSYVideoManager is shared, so playback follows the activity's pause and resume.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        // Releases every video held by the manager as the screen ends, not only this player's.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
