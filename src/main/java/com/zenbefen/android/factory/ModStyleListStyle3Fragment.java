/*
 * Shows a configurable list module: it reads the module configuration into shared static settings
 * and builds a RecyclerViewLayout with its adapter. It fetches pages of 20 items, first from the
 * local cache and then from the network, and plays a video inline when a list item's play view is
 * clicked. onCreateView inserts a FrameLayout into layout_4 and reads the arguments, getModuleData
 * turns the configuration into fields, and getContentView builds the views, starts the first load
 * and attaches listeners. Floating buttons stack upward at the bottom right through the shared
 * floatBtnBottomMargin. Lifecycle callbacks, configuration changes and bus events are passed on to
 * the video player once it exists.
 */
package com.zenbefen.android.factory;

import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.adapter.ModStyleListStyle3Adapter;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.base.BaseModuleFragment;
import com.zenbefen.android.factory.bean.CustomAdBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.constants.ModuleData;
import com.zenbefen.android.factory.constants.StyleListApi;
import com.zenbefen.android.factory.list.OnDestoryListener;
import com.zenbefen.android.factory.list.recycler.VideoPlayerOfRecyclerView;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.StyleListAdUtil;
import com.zenbefen.android.factory.util.StyleListDataParser;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.util.ThirdStatisticsUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;

/**
 * Implements RecyclerDataLoadListener because initView registers this fragment with
 * setListLoadCall, so the list layout calls onLoadMore back for its loads.
 */
public class ModStyleListStyle3Fragment extends BaseModuleFragment implements RecyclerDataLoadListener {

    private ModStyleListStyle3Adapter adapter;

    /**
     * FrameLayout placed at index 1 of layout_4; the video player gets it through setParams as its
     * container.
     */
    private ViewGroup parent;
    /**
     * Created lazily on the first play click and reused after that, so every lifecycle method
     * checks it for null.
     */
    private VideoPlayerOfRecyclerView listVideoPlayer;
    private ListVideoBean listVideoBean;
    private RecyclerViewLayout recyclerViewLayout;
    private ImageView scrollToTopBtn;
    private RelativeLayout locationLayout;
    /**
     * Bottom margin for the next floating button. initView starts it at menuHeight plus 22dp, and
     * each added button raises it by 60dp. With menuHeight 0, back-to-top sits at 22dp, the
     * location button at 82dp and the ad at 142dp; without the location button the ad sits at
     * 82dp.
     */
    private String suspensionButtonOutLink;
    private int floatBtnBottomMargin = 0;
    /**
     * When non-empty, it replaces the fragment's own sign as the identifier given to the player's
     * setPlayInfo.
     */
    private String containerSign;
    private ImageView floatRightBottomBtn;
    private boolean dataIsInView;//当前数据是否已加载到view界面
    private static final String TAG = "ModStyleListStyle3Fragment";
    /**
     * City name recorded at the last refreshCity or city event; refreshCity compares it with
     * Variable.MIX8_CITY_NAME.
     */
    private String location_city;
    private Boolean showBackTop;//是否显示返回顶部btn
    private Boolean isHideHotTitle;//是否隐藏热标
    private String hidden_column;//是否隐藏热标，为空时取模块配置

    //监听list滑动事件
    private VideoPlayerOfRecyclerView.IListScrollListener listScrollListener;
    private RecyclerHeaderMoveListener headerMoveListener;
    private String column_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive bus events; onDestroy unregisters.
        EventUtil.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The list content itself comes from getContentView; this frame only hosts the floating
        // video player.
        parent = new FrameLayout(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(lp);
        layout_4.addView(parent, 1);
        // Arguments are optional. Without them, containerSign and hidden_column stay null, and the
        // module configuration then decides hot-title hiding.
        if (getArguments() != null) {
            column_name = getArguments().getString("Statistics_Column_Name");
            containerSign = getArguments().getString("sign_of_listcontainer");
            hidden_column = getArguments().getString("hidden_column");
        }
        return layout_4;
    }

    @Override
    protected void getModuleData() {
        super.getModuleData();
        // These fields are static, so every instance shares them and the last fragment to run
        // getModuleData sets what all of them read.
        StyleListStyle3Variable.rollNoticeIsTop = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/rollNoticeIsTop", "0"));
        StyleListStyle3Variable.menuViewPagingEnabled = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/menuViewPagingEnabled", "0"));
        StyleListStyle3Variable.menuViewHasPageIndicator = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/menuViewHasPageIndicator", "0"));
        StyleListStyle3Variable.rollNoticeImgSize = ConfigureUtils.getMultiValue(module_data, "attrs/rollNoticeImgSize", "");
        StyleListStyle3Variable.rollNoticeImgIsRectangle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/rollNoticeImgIsRectangle", "0"));
        // Defaults when the keys are absent: 4 items per menu line and list style 6.
        StyleListStyle3Variable.menuViewPagingLineCount = ConfigureUtils.getMultiNum(module_data, "attrs/item_count", 4);
        StyleListStyle3Variable.listDefaultStyle = ConfigureUtils.getMultiNum(module_data, "attrs/listDefaultStyle", 6);
        StyleListStyle3Variable.isCardStyle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isCardStyle", "0"));
        // Fixed 7dp padding, not taken from the configuration.
        StyleListStyle3Variable.leftAndRightPadding = SizeUtils.dp2px(7);
        showBackTop = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/showBackTop", "0"));
        // A non-empty hidden_column argument takes precedence over the module's isHideHotTitle
        // attribute.
        if (TextUtils.isEmpty(hidden_column)) {
            isHideHotTitle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isHideHotTitle", "0"));
        } else {
            isHideHotTitle = ConvertUtils.toBoolean(hidden_column, false);
        }
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The order matters: initView creates the adapter, recyclerViewLayout and scrollToTopBtn,
        // which initData and setListener then use.
        initView();
        initData();
        setListener();
        return recyclerViewLayout;
    }

    private void initView() {
        suspensionButtonOutLink = ConfigureUtils.getMultiValue(module_data, "attrs/suspensionButtonOutLink", "");
        // The first floating button starts just above the bottom menu height plus 22dp.
        floatBtnBottomMargin = menuHeight + Util.dip2px(22);
        recyclerViewLayout = new RecyclerViewLayout(mContext);
        recyclerViewLayout.setListLoadCall(this);
        recyclerViewLayout.setBackgroundColor(ModuleData.getListBgColor(module_data));
        adapter = new ModStyleListStyle3Adapter(mContext, module_data);
        adapter.setVideoPlayListener(imgListener);
        recyclerViewLayout.setAdapter(adapter);
        // Pull-up load-more is turned off, and the footer is not moved while it is disabled.
        recyclerViewLayout.setPullLoadEnable(false);
        recyclerViewLayout.getxRefreshRecycleView().setMoveFootWhenDisablePullLoadMore(false);
        initScrollToTopBtn();
        addLocationbtn();
        onContentViewCreated(recyclerViewLayout);
        LogUtil.i(TAG , "initView run");
    }

    private void initScrollToTopBtn() {
        // Starts GONE. Only resetTopBtn shows it, and only when showBackTop is set.
        scrollToTopBtn = new ImageView(mContext);
        Util.setVisibility(scrollToTopBtn, View.GONE);
        RelativeLayout.LayoutParams liveButtonParam = new RelativeLayout.LayoutParams(Util.dip2px(44), Util.dip2px(44));
        // Card style gets a 22dp right margin instead of 12dp.
        if (StyleListStyle3Variable.isCardStyle) {
            liveButtonParam.rightMargin = Util.dip2px(22);
        } else {
            liveButtonParam.rightMargin = Util.dip2px(12);
        }
        liveButtonParam.bottomMargin = floatBtnBottomMargin;
        liveButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        liveButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ThemeUtil.setImageResource(scrollToTopBtn, R.drawable.style3_list_back_top_icon);
        recyclerViewLayout.addView(scrollToTopBtn, liveButtonParam);
        // Reserves the next 60dp slot above this button for the location or ad button.
        floatBtnBottomMargin += Util.dip2px(60);
    }

    private void addLocationbtn() {
        // Added only when an outlink is configured and the app is not in multi-app mode; otherwise
        // no slot is reserved.
        if (!Util.isEmpty(suspensionButtonOutLink) && !ConfigureUtils.isMultiAppModle()) {
            locationLayout = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams liveButtonParam = new RelativeLayout.LayoutParams(Util.dip2px(40), Util.dip2px(40));
            liveButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            liveButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            liveButtonParam.rightMargin = Util.dip2px(15);
            liveButtonParam.bottomMargin = floatBtnBottomMargin;

            RelativeLayout.LayoutParams locParam = new RelativeLayout.LayoutParams(Util.dip2px(30), Util.dip2px(30));
            locParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView locationImg = new ImageView(mContext);
            locationImg.setLayoutParams(locParam);
            ThemeUtil.setImageResource(locationImg, R.drawable.style3_list_location_icon);

            locationLayout.addView(locationImg);
            // Must run after locationLayout is assigned, because creatShapePress sets its
            // background.
            creatShapePress();

            // Goes into layout_4, while the back-to-top button goes into recyclerViewLayout.
            layout_4.addView(locationLayout, liveButtonParam);
            locationLayout.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    Go2Util.goTo(mContext, "", suspensionButtonOutLink, "", null);
                }
            });
            floatBtnBottomMargin += Util.dip2px(60);
        }
    }

    /**
     * Called from every onResume; the guard in showFloatAdView keeps repeated calls from adding a
     * second ad view or raising the margin again.
     */
    private void initAd() {
        String adc = StyleListApi.getAdc(api_data);
        StyleListAdUtil.showAdData(mActivity, adc, module_data, new StyleListAdUtil.FloatADViewImpl() {
            @Override
            public void showFloatAdView(Object o) {
                if (floatRightBottomBtn != null) {
                    return;
                }
                final CustomAdBean bean = (CustomAdBean) o;
                floatRightBottomBtn = new ImageView(mContext);
                // An empty ad material still adds the view, hidden, and still takes up a 60dp
                // slot.
                floatRightBottomBtn.setVisibility(TextUtils.isEmpty(bean.getAd_material())?View.GONE:View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.dip2px(40), Util.dip2px(100));
                // A negative right margin pushes the 40x100dp ad 6dp past the right edge.
                layoutParams.rightMargin = -Util.dip2px(6);
                layoutParams.bottomMargin = floatBtnBottomMargin;
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                ImageLoaderUtil.loadingImg(mContext, bean.getAd_material(), floatRightBottomBtn, R.drawable.transparent_pic, SizeUtils.dp2px(40), SizeUtils.dp2px(100));
                floatRightBottomBtn.setOnClickListener(new OnClickEffectiveListener() {
                    @Override
                    public void onClickEffective(View v) {
                        if (!Util.isEmpty(bean.getAd_outlink())) {
                            Go2Util.goTo(mContext, null, bean.getAd_outlink(), "", null);
                        }
                    }
                });
                layout_4.addView(floatRightBottomBtn, layoutParams);
                floatBtnBottomMargin += Util.dip2px(60);
            }
        });

    }

    //圆形背景
    private void creatShapePress() {
        // Fill and 1px stroke both use MAIN_COLOR, giving a solid circle behind the location icon.
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.OVAL);
        shapeDrawable.setColor(Variable.MAIN_COLOR);
        shapeDrawable.setStroke(1, Variable.MAIN_COLOR);
        locationLayout.setBackgroundDrawable(shapeDrawable);
    }


    private void initData() {
        // Set even when the mxu_outlink case returns early, so setUserVisibleHint does not call
        // initData again.
        dataIsInView = true;
        if (TextUtils.equals("mxu_outlink", mxu_params)) {
            return;
        }
        onLoadMore(recyclerViewLayout, true);
    }

    @Override
    public void onLoadMore(RecyclerListener recyclerLayout, final boolean isRefresh) {
        // Builds the page URL. For example, mxu_params "a=1" becomes "&a=1" (a leading "&" is kept
        // as it is), then "&count=20&offset=0" is added on refresh.
        String urlString = StyleListApi.getContentInfo(api_data);
        if (!Util.isEmpty(mxu_params)) {
            if (mxu_params.startsWith("&")) {
                urlString += mxu_params;
            } else {
                urlString += "&" + mxu_params;
            }
        }
        // A refresh resets the parser's stored offset to 0. Later pages read the offset kept by
        // StyleListDataParser.
        int temOffset = 0;
        if (isRefresh) {
            StyleListDataParser.setOffset(0);
        } else {
            temOffset = StyleListDataParser.getOffset();
        }
        urlString += "&count=20&offset=" + temOffset;
        // The cache is only shown for a refresh into an empty list. Its key is the full offset-0
        // URL, the same key loadDataFromNet saves under. The network request always follows.
        if (isRefresh && adapter.getAdapterItemCount() == 0) {
            loadDataFromDB(urlString);
        }
        loadDataFromNet(urlString, isRefresh);

    }

    private void setListener() {
        recyclerViewLayout.getRecyclerview().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Forwards events only while a player and its listener exist.
                if (listVideoPlayer != null && listScrollListener != null) {
                    listScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listVideoPlayer != null && listScrollListener != null) {
                    listScrollListener.onScrolled(recyclerView, dx, dy);
                }
                // Re-evaluates the back-to-top button on every scroll event.
                resetTopBtn(scrollToTopBtnEnable(recyclerView));
            }
        });
        scrollToTopBtn.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                recyclerViewLayout.getRecyclerview().smoothScrollToPosition(0);
            }
        });
    }

    @Override
    protected void destoryRequest() {
    }

    /**
     * The argument means "list is at the top": true hides the button and false shows it. When
     * showBackTop is false the button stays GONE.
     */
    private void resetTopBtn(boolean topBtnVisibility) {
        if (showBackTop) {
            if (topBtnVisibility) {
                scrollToTopBtn.setVisibility(View.GONE);
            } else {
                scrollToTopBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    // true when the list is scrolled to the very top
    private boolean scrollToTopBtnEnable(RecyclerView view) {
        // A missing or childless list returns false, which resetTopBtn treats as not at the top.
        if (view == null || view.getChildCount() <= 0) {
            return false;
        }
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            boolean topPositionFlag = ((LinearLayoutManager) view.getLayoutManager()).
                    findFirstVisibleItemPosition() == 0;
            // Both checks must hold. If item 0 is visible but scrolled up even one pixel, its top
            // is negative and the result is false.
            boolean topViewFlag = view.getChildAt(0).getTop() == 0;
            return topPositionFlag && topViewFlag;
        }
        return false;
    }

    /**
     * Fills the adapter from the cached response for this URL. Returns 1500 on a cache hit and 100
     * on a miss.
     */
    private int loadDataFromDB(String url) {
        DBListBean dbBean = (DBListBean) Util.find(fdb, DBListBean.class, url);
        if (dbBean != null) {
            // Parsed with the same flags as the network response, so cached and live items look
            // the same.
            ArrayList<StyleListBean> listBeans = StyleListDataParser.getStyleList3Beans(dbBean.getData(), StyleListStyle3Variable.rollNoticeIsTop, isHideHotTitle);
            if (listBeans != null && listBeans.size() > 0) {
                adapter.appendData(listBeans);
            }
            recyclerViewLayout.showData(false);
            return 1500;
        }
        return 100;
    }

    private void loadDataFromNet(final String url, final boolean isRefresh) {
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                ArrayList<StyleListBean> listBeans = StyleListDataParser.getStyleList3Beans(response, StyleListStyle3Variable.rollNoticeIsTop, isHideHotTitle);
                if (isRefresh) {
                    // Only refresh responses are cached, keyed by the offset-0 URL. The save
                    // happens before the empty check, so even an empty response replaces the
                    // cache.
                    Util.save(fdb, DBListBean.class, response, url);//以url为标识，方便缓存
                    // Clearing before append makes a refresh replace the cached or previous items
                    // instead of adding to them.
                    adapter.clearData();
                }
                // An empty refresh clears the list, calls showData(false) and returns. An empty
                // load-more only shows a "no more data" toast and then continues to
                // showData(true).
                if (listBeans == null || listBeans.size() <= 0) {
                    if (isRefresh) {
                        adapter.clearData();
                        recyclerViewLayout.showData(false);
                        return;
                    } else {
                        showToast(ResourceUtils.getString(mContext, R.string.no_more_data));
                    }
                } else {
                    adapter.appendData(listBeans);
                }
                recyclerViewLayout.showData(true);
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // The failure view appears only when nothing is shown; a cache hit keeps its items
                // visible.
                if (adapter.getAdapterItemCount() == 0) {
                    recyclerViewLayout.showFailure();
                }
                recyclerViewLayout.stopRefresh();
                // The connection toast is shown only when the device is offline, not for other
                // errors.
                if (!Util.isConnected()) {
                    CustomToast.showToast(mContext, ResourceUtils.getString(R.string.error_connection), 100);
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Retries the first load only when the fragment becomes visible, the views exist, no load
        // has started and the list is empty.
        if (isVisibleToUser && !dataIsInView && adapter != null && adapter.getAdapterItemCount() == 0) {
            initData();
        }
        // Becoming invisible destroys any active inline player.
        if (!isVisibleToUser && null != listVideoPlayer) {
            listVideoPlayer.onDestroy();
        }
        // Runs on every visibility change, shown or hidden.
        refreshCity();
    }

    /**
     * 独立地区城市切换刷新
     */
    private void refreshCity() {
        try {
            // The first call, with location_city still null, only records the city. If "A" is
            // stored and the global city is now "B", it reloads and stores "B".
            if (!TextUtils.isEmpty(location_city) && !TextUtils.equals(location_city, Variable.MIX8_CITY_NAME)) {
                onLoadMore(recyclerViewLayout, true);
            }
            location_city = Variable.MIX8_CITY_NAME;
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes inline playback if a player exists.
        if (listVideoPlayer != null) {
            listVideoPlayer.onResume();
        }

        LogUtil.i(TAG , "initRightBottomFloatAd run");
        // Runs on each resume; showFloatAdView ignores calls once the ad view exists.
        initAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Portrait destroys the player; any other orientation only pauses it.
            if(mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                if (listVideoPlayer != null) {
                    listVideoPlayer.onDestroy();
                }
            } else {
                if (listVideoPlayer != null) {
                    listVideoPlayer.onPause();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Same orientation rule as onPause: portrait destroys the player, otherwise it is
            // stopped.
            if(mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                if (listVideoPlayer != null) {
                    listVideoPlayer.onDestroy();
                }
            } else {
                if (listVideoPlayer != null) {
                    listVideoPlayer.onStop();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the player and unregisters from the bus; exceptions are only printed.
            if (listVideoPlayer != null) {
                listVideoPlayer.onDestroy();
            }
            EventUtil.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventMainThread(EventBean event) {
        // The player posts its orientation as an int in event.object. Landscape hides the action
        // bar; any other value shows it.
        if (EventUtil.isEvent(event, sign, "video_play_action")) {
            int configuration = (int) event.object;
            if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
                actionBar.setHide_actionBar(true);
                Util.setVisibility(actionBar, View.GONE);
            } else {
                Util.setVisibility(actionBar, View.VISIBLE);
            }
        } else if (EventUtil.isEvent(event, "fresh_column_name_sign", "fresh_column_name")) {
            // Storing the city first stops the next refreshCity from starting a second reload for
            // the same change.
            location_city = Variable.MIX8_CITY_NAME;
            recyclerViewLayout.startRefreshWithAnim();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only once the player has built its inner video player.
        if (listVideoPlayer != null && listVideoPlayer.getVideoPlayer() != null) {
            listVideoPlayer.onConfigurationChanged(newConfig);
        }
        // The list is hidden in any non-portrait orientation and shown again in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Util.setVisibility(recyclerViewLayout, View.VISIBLE);
        } else {
            Util.setVisibility(recyclerViewLayout, View.GONE);
        }
    }

    /**
     * Play-click listener given to the adapter; the clicked view's tag must hold the item's
     * ListVideoBean.
     */
    OnClickEffectiveListener imgListener = new OnClickEffectiveListener() {
        @Override
        public void onClickEffective(View v) {
            try {
                listVideoBean = (ListVideoBean) v.getTag();
                if (listVideoBean == null) return;
                if (TextUtils.isEmpty(listVideoBean.getUrl())) {
                    showToast(ResourceUtils.getString(R.string.style_list_no_video));
                    return;
                }
                // One player is reused for all items. An existing one is destroyed before it is
                // set up again for the new item.
                if (listVideoPlayer == null) {
                    listVideoPlayer = new VideoPlayerOfRecyclerView();
                } else {
                    listVideoPlayer.onDestroy();
                }
                // The player is sized to the clicked view's measured width and height.
                listVideoPlayer.initVideoView(mContext, module_data, v.getMeasuredWidth(), v.getMeasuredHeight());
                // The cast requires the list to use a LinearLayoutManager.
                listVideoPlayer.setParams(parent, (LinearLayoutManager) recyclerViewLayout.getRecyclerview().getLayoutManager());
                listVideoPlayer.setFragmentParent(tintManager, layout_4);
                listVideoPlayer.setRefreshIsDestory(true);
                // Scroll and header-move listeners are fetched again for each play, and the header
                // listener is attached to the refresh view.
                listScrollListener = listVideoPlayer.getScrollListener();
                headerMoveListener = listVideoPlayer.getHeaderMoveListener();
                recyclerViewLayout.getxRefreshRecycleView().setHeaderMoveListener(headerMoveListener);
                if (Util.isEmpty(containerSign)) {
                    listVideoPlayer.setPlayInfo(listVideoBean, sign);
                } else {
                    listVideoPlayer.setPlayInfo(listVideoBean, containerSign);//以传过来的container的sign为标识
                }
                // Captured as final, so the destroy listener reports this playback's bean even
                // after later clicks reassign listVideoBean.
                final ListVideoBean playBean = listVideoBean;
                //list正常播放或者切换模式刷新时销毁
                listVideoPlayer.setOnDestoryListener(new OnDestoryListener() {
                    @Override
                    public void destory() {
                        // On destroy, the watched percentage and position are read from the player
                        // and reported for the bean that this playback was started with.
                        playBean.setCurrentPercent(listVideoPlayer.getVideoPlayer().getCurrentPercent());
                        StyleListUtil.onVideoStatisticsAction(mContext, playBean, listVideoPlayer.getVideoPlayer().getCurrentPosition());
                        StyleListUtil.onWatchAction(playBean);
                    }
                });
                // Starts moving the floating player onto the clicked view.
                listVideoPlayer.startMoveFloatContainer(v, true);
                Bundle bundle = new Bundle();
                // Only the video id is sent with the play statistics event.
                bundle.putString("id", listVideoBean.getId());
                ThirdStatisticsUtil.onListVideoPlayAction(mContext, bundle);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
