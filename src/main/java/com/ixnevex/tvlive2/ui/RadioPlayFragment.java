/*
 * Radio player screen. It loads a page of stations, shows one RadioPlayDetailFragment per station
 * in a ViewPager with a title bar, and feeds the same stations to MusicPlayer as a music list.
 * Pager position i is used directly as music index i, so selecting a page plays that index. Player
 * status callbacks update the current page's checkbox, and checkbox taps come back through
 * EventBus as play or pause. Pausing or hiding the fragment stops playback, resuming or showing it
 * restarts playback, and view teardown closes the play service.
 */
package com.ixnevex.tvlive2.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.musicplayer.BaseMusicPlayer;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.ServerConfig;
import com.ixnevex.tvlive2.data.ControlRadioPlayEvent;
import com.ixnevex.tvlive2.data.RadioTvData;
import com.ixnevex.tvlive2.network.Api;
import com.ixnevex.tvlive2.utils.UITools;
import com.xw.tvlive2.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioPlayFragment extends BaseFragment implements BaseMusicPlayer.OnStatusChangeListener {


    private Context mContext;
    private MagicIndicator magicIndicator;
    ViewPager viewPager;
    private MPagerAdapter adapter;
    /**
     * Station list from the last successful fetch; it drives the pages, the titles and the music
     * list.
     */
    private List<RadioTvData.ListBean> radioList;
    /**
     * Pages in pager order; the adapter replaces entries with the instances the FragmentManager
     * actually shows.
     */
    private List<Fragment> fragments;
    private List<Music> musicList = new ArrayList<>();
    /**
     * Lets the first onResume skip restarting, since initMusic starts playback once data arrives.
     */
    private boolean isFirstPlay = true;
    /**
     * Last value from onHiddenChanged, so onResume does not restart playback while the fragment is
     * hidden.
     */
    private boolean isHidden = false;
    private Disposable radioListDisposable;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_radio_play, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.viewPager);

        //播放器
        MusicPlayer.initialize(getActivity(), "", ServerConfig.audioPlayerManager);
        MusicPlayer.getInstance().registerStatusChangeListener(this);

        fetchData();
    }

    private void fetchData() {
        // Requests page index 1 with 20 stations off the main thread and handles the result on the
        // main thread. A null or empty list only shows a toast and errors are only logged, so the
        // pager stays empty in both cases.
        radioListDisposable = Api.getInstance().service.radioList(ServerConfig.getHeader(getContext()), 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == null || result.data == null || result.data.list == null || result.data.list.isEmpty()) {
                        UITools.toastShowLong(mContext, getResources().getString(R.string.tv_radio_no_data_available));
                    } else {
                        radioList = result.data.list;
                        // Order matters: the pager needs its adapter before the indicator binds to
                        // it and before initMusic reads its current item.
                        initViewPager();
                        initIndicator();
                        initMusic();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Builds one Music per non-null station. The id is "radio_" plus the station id, title and
     * summary use the current program name or fall back to the station name, and the URL uses
     * radio_url unless it is empty. Null stations are skipped here but still get a page, so page
     * and music indices line up only when the list has no nulls.
     */
    private void initMusic() {
        musicList.clear();
        for (RadioTvData.ListBean bean : radioList) {
            if (bean != null) {
                Music music = new Music();
                music.setThumbnail(bean.getRadio_logo());
                music.setMusicId("radio_" + bean.getRadio_id());
                String name = TextUtils.isEmpty(bean.getNow_radio_program_name()) ? bean.getRadio_name() : bean.getNow_radio_program_name();
                music.setTitle(name);
                music.setSummary(name);
                music.setUrl(!TextUtils.isEmpty(bean.getRadio_url()) ? bean.getRadio_url() : bean.getUrl());
                music.setRadioPlay(true);
                music.setQiniuUrl(bean.is_app_auth == 1);
                musicList.add(music);

            }
        }

        if (MusicPlayer.isInitialize()) {
            MusicPlayer.getInstance().setMusicList(musicList);
        }

        // Starts the current page's station, which is item 0 on the first load.
        MusicPlayer.getInstance().play(viewPager.getCurrentItem());
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        for (RadioTvData.ListBean bean : radioList) {
            // Each page gets its station re-serialized to JSON, because the arguments carry it as
            // a string.
            fragments.add(RadioPlayDetailFragment.newInstance(
                    new Gson().toJson(bean)
            ));
        }
        adapter = new MPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("------------>>>>", "onPageSelected：" + position);
                // Switching pages switches the stream: selecting page 3 plays music index 3.
                MusicPlayer.getInstance().play(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initIndicator() {
        final List<String> list = new ArrayList<>();
        for (RadioTvData.ListBean bean : radioList) {
            list.add(bean.getRadio_name());
        }

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With three or more stations adjust mode is off, so titles keep their own width and the
        // bar scrolls. With one or two stations the titles spread across the bar.
        if (list.size() > 2) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomSimplePagerTitleView simplePagerTitleView = new CustomSimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0362cb"));
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    // Tapping a title moves the pager, which fires onPageSelected and starts that
                    // station; tapping the current title fires nothing.
                    viewPager.setCurrentItem(index);

                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; only the title colors mark the selection.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public void onStatusChange(int status) {
        Log.e("---musicStatus--->", String.valueOf(status));
        // Statuses 0, 2 and 4 uncheck the current page's box, 1 checks it, and any other value
        // leaves it unchanged. Only the visible page is updated, so other pages keep whatever
        // state they last showed.
        if (fragments != null && fragments.size() > 0) {
            switch (status) {
                case 0:
                case 4:
                case 2:
                    ((RadioPlayDetailFragment) fragments.get(viewPager.getCurrentItem())).changePlayState(false);
                    break;
                case 1:
                    ((RadioPlayDetailFragment) fragments.get(viewPager.getCurrentItem())).changePlayState(true);
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (MusicPlayer.isInitialize()) {
            MusicPlayer.getInstance().unregisterStatusChangeListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePlayState(ControlRadioPlayEvent event) {
        if (event.isPlayNow()) {
            MusicPlayer.getInstance().play();
        } else {
            MusicPlayer.getInstance().pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment leaves the foreground, and onResume restarts it.
        MusicPlayer.getInstance().pause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Hiding through a fragment transaction pauses playback and showing it again plays,
        // independent of onResume.
        if (hidden) {
            MusicPlayer.getInstance().pause();
        } else {
            MusicPlayer.getInstance().play();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstPlay) {
            isFirstPlay = false;
        } else {
            // Restarts only if the fragment is shown, the player exists and it is not already
            // playing.
            if (!isHidden && MusicPlayer.isInitialize() && !MusicPlayer.getInstance().isPlaying()) {
                MusicPlayer.getInstance().play();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (radioListDisposable != null) {
            // Cancels a pending station request so its callback cannot touch views or resources
            // after teardown.
            radioListDisposable.dispose();
        }
        // Closing the play service here ends playback together with the view, before onDestroy
        // unregisters the listeners.
        MusicPlayer.getInstance().closePlayService();
    }

    private class MPagerAdapter extends FragmentPagerAdapter {

        public MPagerAdapter(FragmentManager fm) {
            // Only the current page reaches the resumed state; the neighbouring pages stay capped
            // at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After restoration the FragmentManager can return an existing fragment instead of
            // calling getItem. Storing it keeps the cast in onStatusChange and its changePlayState
            // call aimed at the page on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
