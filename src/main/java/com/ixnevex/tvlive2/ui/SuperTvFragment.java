/*
 * Shows live TV stations as a paged banner and moves a single shared player into the selected
 * page. A horizontal station list is kept in step with the pager, and a two-column album grid
 * shows the selected station's albums. onViewCreated applies the title options from the arguments,
 * builds the player and lists, then starts loadStation. Its reply fills the station list and
 * creates the pager, whose page-selection callback plays that page, updates the checked station
 * and reloads the album grid. Tapping a station only moves the pager, so all those steps run from
 * the one callback. Playback is paused and resumed with the fragment and released when the view is
 * destroyed.
 */
package com.ixnevex.tvlive2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.ServerConfig;
import com.ixnevex.tvlive2.adapter.SuperAlbumAdapter;
import com.ixnevex.tvlive2.adapter.SuperBannerAdapter;
import com.ixnevex.tvlive2.adapter.SuperStationAdapter;
import com.ixnevex.tvlive2.data.TvParams;
import com.ixnevex.tvlive2.data.TvShowData;
import com.ixnevex.tvlive2.network.Api;
import com.ixnevex.tvlive2.network.Disposables;
import com.ixnevex.tvlive2.utils.TvRadioUtils;
import com.ixnevex.tvlive2.utils.UITools;
import com.ixnevex.tvlive2.view.video.SuperTvPlayer;
import com.xw.tvlive2.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SuperTvFragment extends BaseFragment {

    private FrameLayout titleContainer;
    private ImageView ivBack;
    private TextView textTitle;
    private ViewPager2 viewPager;
    private RecyclerView recyclerStation;
    private RecyclerView recyclerAlbum;
    private TextView categoryTitle;
    private TextView tvMore;
    private ImageView albumIcon;
    private TextView tvAlbumTitle;

    /**
     * The pager's internal RecyclerView, used to find page view holders. It is set only at the end
     * of initViewPager, after stations have loaded.
     */
    private RecyclerView mViewPagerImpl;
    /**
     * The one player instance. startPlay detaches it from its current page container and adds it
     * to the selected one.
     */
    private SuperTvPlayer tvPlayer;

    private SuperBannerAdapter bannerAdapter;
    private SuperStationAdapter stationAdapter;
    private SuperAlbumAdapter albumAdapter;
    private OrientationUtils mOrientationUtils;

    private Disposables disposables = new Disposables();
    private Gson gson =new Gson();
    /**
     * The pending album request, cancelled when another station is selected.
     */
    private Disposable albumDisposable;
    /**
     * Set only when onPause actually paused a playing video, so onResume resumes only in that
     * case.
     */
    private boolean pausedInBackground;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tv_live2_super_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleContainer = view.findViewById(R.id.title_container);
        ivBack = view.findViewById(R.id.iv_back);
        textTitle = view.findViewById(R.id.text_title);
        viewPager = view.findViewById(R.id.view_pager);
        categoryTitle = view.findViewById(R.id.category_title);
        tvMore = view.findViewById(R.id.tv_more);
        recyclerStation = view.findViewById(R.id.recycler_station);
        albumIcon = view.findViewById(R.id.album_icon);
        tvAlbumTitle = view.findViewById(R.id.tv_album_title);
        recyclerAlbum = view.findViewById(R.id.recycler_album);

        TvRadioUtils.initModel(view.getContext());

        // init Data
        Bundle args = getArguments();
        // "paramStr" takes precedence over "json_parameter". With neither present, or with no
        // arguments, the title bar keeps the visibility given in the layout.
        if (args != null) {
            TvParams tvParams = null;
            String paramStr = args.getString("paramStr");
            if (!TextUtils.isEmpty(paramStr)){
                tvParams = gson.fromJson(paramStr, TvParams.class);
            }else {
                String jsonStr = args.getString("json_parameter");
                if (!TextUtils.isEmpty(jsonStr)){
                    tvParams = gson.fromJson(jsonStr, TvParams.class);
                }
            }
            if (tvParams != null){
                // isHideTitle is a string parsed as an int, and 1 hides the title bar. A
                // non-numeric or null value leaves the title bar shown.
                if (isHideTitleOne(tvParams.isHideTitle)) {
                    titleContainer.setVisibility(View.GONE);
                } else {
                    titleContainer.setVisibility(View.VISIBLE);
                    UITools.initTitleBar(getActivity(), titleContainer);
                    textTitle.setText(tvParams.title);
                    UITools.setImageColor(ivBack);
                    UITools.setTitleColor(textTitle);
                    ivBack.setOnClickListener((v) -> {
                        AutoTrackerAgent.onViewClick(v);
                        getActivity().finish();
                    });
                }
            }

        }

        initPlayer();
        initRecycler();
        loadStation();

        tvMore.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Intent intent = new Intent(getContext(), StationDetailsActivity.class);
            intent.putExtra("data", stationAdapter.getSelectData());
            startActivity(intent);
        });

    }

    /**
     * Integer.parseInt accepts a sign and leading zeros, so "01" and "+1" hide the title, while "
     * 1" with a space throws and keeps it shown.
     */
    private static boolean isHideTitleOne(String value) {
        try {
            return Integer.parseInt(value) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void loadStation() {
        Disposable disposable = Api.getInstance().service
                .getTvList(ServerConfig.getHeader(getContext()), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The first station is checked before the list reaches the adapter, so the
                    // highlight matches the pager's first page.
                    if (data.data.list == null || data.data.list.isEmpty()) {
                        return;
                    }
                    data.data.list.get(0).setChecked(true);
                    stationAdapter.addList(data.data.list);
                    initViewPager(data.data.list);

                }, e -> {
                    e.printStackTrace();
                });
        disposables.add(disposable);
    }

    private void initRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerStation.setLayoutManager(layoutManager);
        stationAdapter = new SuperStationAdapter();
        recyclerStation.setAdapter(stationAdapter);
        // A station tap only moves the pager. Checking, playing and album loading all happen in
        // the pager's page-selection callback.
        stationAdapter.setOnItemListener(position -> {
            viewPager.setCurrentItem(position);
        });

        GridLayoutManager layoutManagerAlbum = new GridLayoutManager(getContext(), 2);
        recyclerAlbum.setLayoutManager(layoutManagerAlbum);
        albumAdapter = new SuperAlbumAdapter();
        recyclerAlbum.setAdapter(albumAdapter);

    }

    private void initPlayer() {

        // The player is built in code rather than the layout because it has no fixed parent. It
        // gets attached to whichever page is playing.
        tvPlayer = new SuperTvPlayer(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvPlayer.setLayoutParams(layoutParams);
        // This is a static setting of the player library, not one tied to this player instance.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);

        if (mOrientationUtils == null) {
            //屏幕旋转和全屏的方向控制器
            mOrientationUtils = new OrientationUtils(CommonUtil.scanForActivity(getContext()), tvPlayer);
            mOrientationUtils.setRotateWithSystem(false);
            //设置旋转 默认SDK开启
            mOrientationUtils.setEnable(false);
        }
        //点击全屏
        tvPlayer.getFullscreenButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            mOrientationUtils.setEnable(true);
            //直接横屏
            tvPlayer.startWindowFullscreen(getContext(), false, true);
            // Rotation stays enabled only while in full screen. The quit callback returns to
            // portrait and disables it again.
            tvPlayer.showBackIcon();
        });

        //设置全屏回调
        tvPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                mOrientationUtils.backToProtVideo();
                mOrientationUtils.setEnable(false);
                tvPlayer.showBackIcon();
                super.onQuitFullscreen(url, objects);
            }
        });
    }

    private void initViewPager(List<TvShowData.ListBean> data) {
        // Disabling child clipping, 35 px side padding and a 20 px page margin together let parts
        // of the neighbouring pages show beside the current one.
        viewPager.setClipChildren(false);
        //预加载两个界面
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(new MarginPageTransformer(20));
        setRecyclerViewPadding(35, 35);
        bannerAdapter = new SuperBannerAdapter(data);
        viewPager.setAdapter(bannerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                startPlay(position);
                List<TvShowData.ListBean> list = stationAdapter.getTvShowDataList();
                // The station list is refreshed only when the page index is within it and that
                // station is not already checked. This avoids a redundant redraw when the tap came
                // from the list itself.
                if (position < list.size() && !list.get(position).isChecked()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i) {
                            list.get(i).setChecked(true);
                        } else {
                            list.get(i).setChecked(false);
                        }
                    }
                    stationAdapter.notifyDataSetChanged();
                }
                //重新选择 专辑
                albumAdapter.getVideoAblumList().clear();
                albumAdapter.notifyDataSetChanged();
                loadAlbum(list.get(position).aboutVmsId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // A far jump binds the chosen page only once the scroll has settled: play there
                // then if onPageSelected found no page to play in.
                SuperBannerAdapter.BannerViewHolder holder = (SuperBannerAdapter.BannerViewHolder) mViewPagerImpl.findViewHolderForAdapterPosition(viewPager.getCurrentItem());
                // The parent check skips restarting when the player already sits in the current
                // page's container.
                if (state == ViewPager2.SCROLL_STATE_IDLE && holder != null && tvPlayer.getParent() != holder.frameContainer) {
                    startPlay(viewPager.getCurrentItem());
                }
            }
        });
        // Child 0 of a ViewPager2 is its internal RecyclerView. It is cast here so holders can be
        // looked up by adapter position.
        mViewPagerImpl = (RecyclerView) viewPager.getChildAt(0);
    }

    //加载专辑数据
    private void loadAlbum(long themeId) {
        // The previous album request is cancelled so a slow reply for an earlier station cannot
        // add items to the cleared grid.
        if (albumDisposable != null) {
            albumDisposable.dispose();
        }
        Disposable disposable = Api.getInstance().service
                .videoList(themeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.pageData == null || data.pageData.tList.isEmpty()) {
                        return;
                    }
                    albumAdapter.addList(data.pageData.tList);
                }, e -> {
                    e.printStackTrace();
                });
        albumDisposable = disposable;
        disposables.add(disposable);
    }

    private void startPlay(int position) {
        // The holder of this adapter position (attached children are not indexed by position).
        // Comparing holder.mPosition with position keeps playback only for the page really bound
        // to it.
        SuperBannerAdapter.BannerViewHolder holder = (SuperBannerAdapter.BannerViewHolder) mViewPagerImpl.findViewHolderForAdapterPosition(position);

        if (holder != null && holder.mPosition == position) {
            // The current stream is released and the player detached before setUp. Adding a view
            // that still has a parent would throw.
            tvPlayer.release();
            removeViewFormParent(tvPlayer);
            TvShowData.ListBean data = bannerAdapter.getVideoData(position);
            String url = tvPlayer.getPlayVideoUrl(data);
            categoryTitle.setText(data.getTv_name());
            tvPlayer.setUp(url,false,null, PlayerHeaderUtil.getHeader(),    "");
            // The second share text falls back to the station name when no current program name is
            // set.
            tvPlayer.setShareMsg(data.getTv_name() , TextUtils.isEmpty(data.getNow_tv_program_name()) ? data.getTv_name() : data.getNow_tv_program_name(), data.getShare_url() , data.getM3u8_img());
            // The player goes in at index 0, below any other children the page container holds.
            holder.frameContainer.addView(tvPlayer, 0);
            tvPlayer.startPlayLogic();
        }
    }

    private void removeViewFormParent(View v) {
        if (v == null) return;

        ViewParent parent = v.getParent();
        // Only a FrameLayout parent is handled. A player under another kind of parent stays
        // attached.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * 设置 ViewPager2 内部 RecyclerView 的内边距，露出两侧页面
     */
    private void setRecyclerViewPadding(int left, int right) {
        RecyclerView view = (RecyclerView) viewPager.getChildAt(0);
        // In vertical orientation the two arguments become top and bottom padding, and the sides
        // keep the pager's own padding.
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            view.setPadding(viewPager.getPaddingLeft(), left, viewPager.getPaddingRight(), right);
        } else {
            view.setPadding(left, viewPager.getPaddingTop(), right, viewPager.getPaddingBottom());
        }
        // Turning off clip-to-padding lets the neighbouring pages draw inside the padded strips.
        view.setClipToPadding(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared playing flag decides whether a pause happens here. Recording it lets onResume
        // avoid starting a video the user had stopped.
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
    public void onDestroyView() {
        super.onDestroyView();
        // All player managers are released and requests cancelled. Setting the orientation helper
        // to null lets initPlayer build a fresh one if the view is created again.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
        disposables.clear();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
    }
}
