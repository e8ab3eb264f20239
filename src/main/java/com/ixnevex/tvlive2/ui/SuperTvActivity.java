/*
 * Shows a detail page with one embedded video player and two lists, in one of two modes chosen
 * from the launching Intent. With a positive "theme_id" it fetches the album list and plays its
 * first item. For each album item played, it fetches that video's related videos into the lower
 * list, and tapping one of them opens a new instance of this screen in the second mode. In the
 * second mode it receives an "about_list" and a "select_index", marks and plays that entry, shows
 * its intro, and plays other tapped entries in place. Every request subscription goes into one
 * container that is cleared in onDestroy.
 */
package com.ixnevex.tvlive2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.adapter.SuperDetailsAlbumAdapter;
import com.ixnevex.tvlive2.adapter.SuperShowAdapter;
import com.ixnevex.tvlive2.data.VideoDetails;
import com.ixnevex.tvlive2.data.VideoItem;
import com.ixnevex.tvlive2.network.Api;
import com.ixnevex.tvlive2.network.Disposables;
import com.ixnevex.tvlive2.utils.UITools;
import com.ixnevex.tvlive2.view.CollapsibleTextView;
import com.ixnevex.tvlive2.view.video.SuperTvPlayer;
import com.xw.tvlive2.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SuperTvActivity extends BaseActivity {

    private SuperTvPlayer tvPlayer;
    private RecyclerView recyclerAblum;
    private RecyclerView recycler;
    private FrameLayout ablumTitle;
    private TextView tvMore;
    private CollapsibleTextView tvSummary;
    private TextView tvShowTitle;
    private SuperDetailsAlbumAdapter albumAdapter;
    private SuperShowAdapter superShowAdapter;

    private OrientationUtils mOrientationUtils;
    /**
     * Collects the network subscriptions so that onDestroy can cancel them together.
     */
    private Disposables disposables = new Disposables();
    /**
     * Time of the last accepted tap on the lower list, used for the 2000 ms debounce in
     * initRecycler.
     */
    private long lastClickTime;
    private long themeId;
    private int selectIndex;
    /**
     * The pending video-detail request. It is kept apart so that playing another album item can
     * cancel it first.
     */
    private Disposable detailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_tv);
        tvPlayer = findViewById(R.id.tv_player);
        ablumTitle = findViewById(R.id.ablum_title);
        tvMore = findViewById(R.id.tv_more);
        recyclerAblum = findViewById(R.id.recycler_ablum);
        tvSummary = findViewById(R.id.tv_summary);
        tvShowTitle = findViewById(R.id.tv_show_title);
        recycler = findViewById(R.id.recycler);

        themeId = getIntent().getLongExtra("theme_id", 0L);
        selectIndex = getIntent().getIntExtra("select_index", 0);
        List<VideoDetails.Details.AboutData> aboutList = getIntent().getParcelableArrayListExtra("about_list");
        // The screen closes only when there is neither a positive theme id nor a non-empty about
        // list. For example, theme_id 0 with no about_list extra finishes before any player setup.
        if (themeId < 1 && (aboutList == null || aboutList.isEmpty())) {
            finish();
            return;
        }
        iniVideoPlayer();
        initRecycler();

        if (themeId > 0){
            loadAlbumList();
            tvMore.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Intent intent = new Intent(this, SuperAlbumActivity.class);
                intent.putParcelableArrayListExtra("album_list", (ArrayList<? extends Parcelable>) albumAdapter.getVideoItemList());
                // Request code 20002 is the one onActivityResult checks, together with result code
                // 20003.
                startActivityForResult(intent, 20002);
            });
            ablumTitle.setVisibility(View.VISIBLE);
            tvSummary.setVisibility(View.GONE);
            tvShowTitle.setText("精彩片段");
        }
        // This block runs after the theme block, so when both extras are present its visibility
        // and title settings win. selectIndex must be a valid index into aboutList, or get throws.
        if (aboutList != null && !aboutList.isEmpty()){
            ablumTitle.setVisibility(View.GONE);
            tvSummary.setVisibility(View.VISIBLE);
            tvShowTitle.setText("相关推荐");
            // The entry is marked checked before the list goes to the adapter, so the highlighted
            // row matches the video that starts playing.
            aboutList.get(selectIndex).isChecked = true;
            superShowAdapter.addList(aboutList);
            playAboutVideo(aboutList.get(selectIndex));
        }
    }
    //查询分辑列表
    private void loadAlbumList() {
        Disposable disposable = Api.getInstance().service
                .listsFront(themeId,999,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A missing page or an empty result leaves both lists empty and nothing
                    // playing.
                    if (data.pageData == null || data.pageData.datas.isEmpty()){
                        return;
                    }
                    List<VideoItem> itemList = data.pageData.datas;
                    // The first album item is checked and played, so the highlight and the playing
                    // video agree from the start.
                    itemList.get(0).isChecked = true;
                    albumAdapter.addList(itemList);
                    playVideo(data.pageData.datas.get(0));
                }, e->{
                    e.printStackTrace();
                });
        disposables.add(disposable);
    }

    //点击播放分辑里面的视频
    private void playVideo(VideoItem item) {

        // The player is set up with the item's URL and request headers. Playback is then started
        // 300 ms later on the view's message queue rather than immediately.
        tvPlayer.setUp(item.videoSrc,false,null, PlayerHeaderUtil.getHeader(),    item.videoTitle);
        tvPlayer.setShareMsg(item.videoTitle,item.intro,item.videoSrc , item.thumbnail);
        tvPlayer.postDelayed(() -> {
            tvPlayer.startPlayLogic();
        },300);

        // A new item cancels the previous detail request and empties the lower list. A late reply
        // for an earlier item therefore cannot add its related videos under the current one.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        superShowAdapter.getAboutDataList().clear();
        superShowAdapter.notifyDataSetChanged();
        Disposable disposable = Api.getInstance().service
                .getVideoDetail(item.videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.details != null && !data.details.aboutDataList.isEmpty()) {
                        superShowAdapter.addList(data.details.aboutDataList);
                    }
                }, e -> {
                    e.printStackTrace();
                });
        disposables.add(disposable);
        // The same subscription also sits in disposables, so onDestroy cancels it even if no later
        // item replaces it.
        detailDisposable = disposable;

    }

    //播放相关推荐视频
    private void playAboutVideo(VideoDetails.Details.AboutData aboutData) {

        tvPlayer.setUp(aboutData.videoSrc,false,null, PlayerHeaderUtil.getHeader(),    aboutData.title);
        tvPlayer.setShareMsg(aboutData.title,aboutData.videoIntro,aboutData.shareUrl , aboutData.thumbnail);
        tvPlayer.postDelayed(() -> {
            tvPlayer.startPlayLogic();
        },300);
        // An empty or null intro shows only the label; otherwise the intro text is appended to it.
        String intro = TextUtils.isEmpty(aboutData.videoIntro)?"简介：": "简介："+aboutData.videoIntro;
        tvSummary.setText(intro, 1);

    }


    private void iniVideoPlayer() {
        //设置播放器长宽
        ViewGroup.LayoutParams videoLayoutParams = tvPlayer.getLayoutParams();
        // Height is window width divided by 1.77, about 16:9. For example, width 1080 gives 1080 /
        // 1.77 = 610.17, truncated to 610.
        videoLayoutParams.height = (int) (UITools.getWindowWidth(this) / 1.77);
        tvPlayer.setLayoutParams(videoLayoutParams);

        tvPlayer.setDetails(true);

        // The orientation helper is created once and starts disabled. Rotation is switched on only
        // while the player is in full screen.
        if (mOrientationUtils == null) {
            //屏幕旋转和全屏的方向控制器
            mOrientationUtils = new OrientationUtils(this, tvPlayer);
            mOrientationUtils.setRotateWithSystem(false);
            //设置旋转 默认SDK开启
            mOrientationUtils.setEnable(false);
        }
        //点击全屏
        tvPlayer.getFullscreenButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Rotation is enabled just before entering full screen. The quit-fullscreen callback
            // disables it again.
            mOrientationUtils.setEnable(true);
            //直接横屏
            tvPlayer.startWindowFullscreen(SuperTvActivity.this, false, true);
            tvPlayer.showBackIcon();
        });

        //设置全屏回调
        tvPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // On leaving full screen the helper returns to portrait and rotation is turned
                // off, so the page stays portrait afterwards.
                mOrientationUtils.backToProtVideo();
                mOrientationUtils.setEnable(false);
                tvPlayer.showBackIcon();
                super.onQuitFullscreen(url, objects);
            }
        });
        //返回按钮
        tvPlayer.getBackButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

    }

    private void initRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerAblum.setLayoutManager(layoutManager);
        albumAdapter = new SuperDetailsAlbumAdapter();
        recyclerAblum.setAdapter(albumAdapter);
        // A tapped album item is played, then only the item with the same id stays checked.
        // Matching by id rather than by reference also covers item copies.
        albumAdapter.setOnItemListener(data -> {
            playVideo(data);
            List<VideoItem> list = albumAdapter.getVideoItemList();
            for (VideoItem item : list) {
                if (item.id == data.id){
                    item.isChecked = true;
                }else {
                    item.isChecked = false;
                }
            }
            albumAdapter.notifyDataSetChanged();
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager2);
        superShowAdapter = new SuperShowAdapter();
        recycler.setAdapter(superShowAdapter);
        superShowAdapter.setOnItemListener(index -> {
            // Taps within 2000 ms of the last accepted one are ignored. For example, after a tap
            // at 10000 ms, one at 11500 is dropped, while one at 12000 passes because 12000 -
            // 10000 is not below 2000.
            if (System.currentTimeMillis() - lastClickTime < 2000){
                return;
            }
            lastClickTime = System.currentTimeMillis();
            List<VideoDetails.Details.AboutData> aboutDataList = superShowAdapter.getAboutDataList();

            // In theme mode a tap opens a new screen in about-list mode with the whole list and
            // the tapped index. Otherwise the video plays here and only the tapped row is checked.
            if (themeId > 0){
                Intent intent = new Intent(this, SuperTvActivity.class);
                intent.putParcelableArrayListExtra("about_list", (ArrayList<? extends Parcelable>) aboutDataList);
                intent.putExtra("select_index", index);
                startActivity(intent);
            }else {
                playAboutVideo(aboutDataList.get(index));
                for (int i = 0; i < aboutDataList.size(); i++) {
                    if (i == index){
                        aboutDataList.get(i).isChecked = true;
                    }else {
                        aboutDataList.get(i).isChecked = false;
                    }
                }
                superShowAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused with the screen. There is no onResume override here, so it does not
        // restart by itself.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both player managers are released and pending requests cancelled, so no reply reaches
        // the adapters after destruction.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
        disposables.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null){
            return;
        }
        // Only result code 20003 carrying a "select_data" item is handled, in the same way as
        // tapping that item in the album list.
        if (requestCode == 20002 && resultCode == 20003) {
            VideoItem videoItem = data.getParcelableExtra("select_data");
            if (videoItem != null) {
                playVideo(videoItem);
                List<VideoItem> list = albumAdapter.getVideoItemList();
                for (VideoItem item : list) {
                    if (item.id == videoItem.id){
                        item.isChecked = true;
                    }else {
                        item.isChecked = false;
                    }
                }
                albumAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
