/*
 * Shows a TV station's details: a player sized to the screen width on top, and a tab strip bound
 * to a ViewPager below. onCreate reads the station entry from the intent and fills parallel title
 * and fragment lists. initPlayer then configures and starts playback, and initIndicatorAndPager
 * binds the lists to tabs and pages. The lifecycle methods pause the shared player when the screen
 * leaves the foreground, resume it only if this activity paused it, and release all players on
 * destroy.
 */
package com.ixnevex.tvlive2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.ServerConfig;
import com.ixnevex.tvlive2.adapter.PagerNavigator;
import com.ixnevex.tvlive2.adapter.ViewPagerAdapter;
import com.ixnevex.tvlive2.data.TvShowData;
import com.ixnevex.tvlive2.utils.UITools;
import com.ixnevex.tvlive2.view.video.SuperTvPlayer;
import com.xw.tvlive2.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 电视台详情页面
 */
public class StationDetailsActivity extends BaseActivity {

    private SuperTvPlayer tvPlayer;
    private OrientationUtils mOrientationUtils;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;

    /**
     * Tab titles. Each index matches the fragment at the same index in fragmentList, so entries
     * must always be added in pairs.
     */
    private List<String> stringList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Station entry from the serializable "data" extra. When it is null, no tabs are built and
     * nothing is played.
     */
    private TvShowData.ListBean listBean;
    /**
     * Set only when onPause actually paused a playing video, so onResume never starts playback
     * that was already stopped.
     */
    private boolean pausedInBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_details);
        tvPlayer = findViewById(R.id.tv_player);
        magicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);

        listBean = (TvShowData.ListBean) getIntent().getSerializableExtra("data");

        if (listBean != null) {
            // The program schedule tab appears only when is_program equals 1.
            if (listBean.getIs_program() == 1) {
                stringList.add("节目单");
                fragmentList.add(TvProgramFragment.newInstance(listBean.getTv_id(), listBean.getIs_program(), listBean.getBack_img()));
            }
            // The highlights tab is always added for a non-null entry, so a station yields one to
            // three tabs.
            stringList.add("精彩节目");
            fragmentList.add(SuperAlubmFragment.newInstance(listBean.aboutVmsId));
            // The chat tab needs both the chat flag at 1 and a non-empty live URL, which the web
            // fragment loads.
            if (listBean.getIs_chat() == 1 && !TextUtils.isEmpty(listBean.getLive_url())) {
                stringList.add("聊天室");
                Bundle bundle = new Bundle();
                bundle.putString("load_url", listBean.getLive_url());
                fragmentList.add(TvH5Fragment.newInstance(bundle));
            }
        }


        // The lists must be filled before this call, because initIndicatorAndPager reads them to
        // build the tabs and pages.
        initPlayer();
        initIndicatorAndPager();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        //按屏幕宽度设置播放器高度
        int wWidth = UITools.getWindowWidth(this);
        ViewGroup.LayoutParams params = tvPlayer.getLayoutParams();
        // Dividing by 1.77 gives roughly a 16:9 frame. For example, a 1080-pixel-wide window gives
        // 1080 / 1.77 = 610 pixels of height.
        params.height = (int) (wWidth / 1.77);
        tvPlayer.setLayoutParams(params);
        //自动隐藏播放面板
        tvPlayer.setHideTime();
        // Created once and disabled, so the screen does not follow device rotation until
        // fullscreen is requested.
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(CommonUtil.scanForActivity(this), tvPlayer);
            mOrientationUtils.setRotateWithSystem(false);
            mOrientationUtils.setEnable(false);
        }
        //直接横屏
        tvPlayer.getFullscreenButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //是否可以旋转
            mOrientationUtils.setEnable(true);
            tvPlayer.startWindowFullscreen(this, false, true);
            tvPlayer.showBackIcon();
        });
        //退出全屏回调
        tvPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                //横竖屏切换
                mOrientationUtils.backToProtVideo();
                mOrientationUtils.setEnable(false);
                tvPlayer.showBackIcon();
                super.onQuitFullscreen(url, objects);
            }
        });

        tvPlayer.getBackButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

        // Without an entry, the back and fullscreen buttons stay wired but no source is set up or
        // played.
        if (listBean == null) {
            return;
        }
        String playVideoUrl = tvPlayer.getPlayVideoUrl(listBean);
        tvPlayer.setUp(playVideoUrl, false, null, PlayerHeaderUtil.getHeader(), "");
        // The share text uses the current program name, and falls back to the station name when
        // that is empty.
        tvPlayer.setShareMsg(listBean.getTv_name(),
                TextUtils.isEmpty(listBean.getNow_tv_program_name()) ? listBean.getTv_name() : listBean.getNow_tv_program_name(),
                listBean.getShare_url(), listBean.getM3u8_img());
        //开始播放
        tvPlayer.startPlayLogic();
    }


    /**
     * 初始化tab和ViewPager
     */
    private void initIndicatorAndPager() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setSkimOver(true);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new PagerNavigator(stringList, mViewPager, 2));
        // If the pager already has a ViewPagerAdapter, its data is replaced and the pager resets
        // to the first tab. Otherwise a new adapter is created.
        if (mViewPager.getAdapter() instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter) mViewPager.getAdapter()).resetData(fragmentList);
            mViewPager.setCurrentItem(0);
        } else {
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragmentList);
            // A limit of 8 is above the at most three tabs built in onCreate, so every page stays
            // loaded when switching tabs.
            mViewPager.setOffscreenPageLimit(8);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(0);
        }
        magicIndicator.setNavigator(navigator);
        // Binding links page swipes to tab highlighting. It runs after setNavigator so the
        // indicator has its tabs.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reads a shared static playing flag, so the video is paused only if playback was actually
        // running.
        if (ServerConfig.tvPlayerIsPlaying) {
            GSYVideoManager.onPause();
            pausedInBackground = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pausedInBackground) {
            pausedInBackground = false;
            GSYVideoManager.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the regular and the ad player managers, so no playback continues after the
        // screen closes.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }
}
