/*
 * Shows a photo-set detail screen: a swipeable pager of photos with captions, an optional final
 * page of related items, and controls to comment, favourite, share and type emoticons. onCreate
 * resolves the item id and type from the intent, then loadMatrixId runs, and its callback starts
 * getPicsData(true); the details request therefore always waits for the matrix lookup to finish,
 * whether it succeeds or fails. mDetails stays null until a details response arrives, and each
 * click handler that needs it returns early until then. The first successful load builds the pager
 * and starts a repeating point-reporting Runnable on a Handler. onRestart reloads only the counts
 * and header, and onDestroy reports viewing time, clears every subscription and removes the
 * Runnable.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cn.bravanex.chatkeyboard.lib.Kb;
import cn.bravanex.chatkeyboard.lib.callback.OnEmoticonClickListener;
import cn.bravanex.chatkeyboard.lib.data.PageSet;
import cn.bravanex.emoticions.xlh.XlhEmoticonUtils;
import cn.bravanex.emoticions.xlh.XlhResolverFactory;
import cn.bravanex.emoticons.def.DefEmoticonUtils;
import cn.bravanex.emoticons.def.DefResolverFactory;
import cn.bravanex.emoticons.emoticons.Emoticon;
import cn.bravanex.emoticons.emoticons.XEmoticon;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.android.easysocial.base.Scene;
import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.network.PointUtils;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tmkit.dev.track2.TrackUtils;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.PhotosPagerAdapter;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.CropCircleTransformation;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.FootprintUtils;
import com.pelnelix.ventures.tm_qing_news.common.JsonUtils;
import com.pelnelix.ventures.tm_qing_news.common.StatisticsManager;
import com.pelnelix.ventures.tm_qing_news.common.StatusBarUtils;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.network.NetDataUtil;
import com.pelnelix.ventures.tm_qing_news.pojo.AddCommentRes;
import com.pelnelix.ventures.tm_qing_news.pojo.BaseResult;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.InformationDetails;
import com.pelnelix.ventures.tm_qing_news.pojo.PhotoItem;
import com.pelnelix.ventures.tm_qing_news.pojo.PhotoItemWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.Star;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One onClick serves every view registered in onCreate and dispatches on the view id.
 */
public class TMNewsPhotosActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. INFORMATION_TYPE defaults to 1, and 1 selects the plain info endpoints;
     * any other value selects the theme endpoints for details, comments and favourites.
     */
    public static final String INFORMATION_ID = "information_id";
    public static final String INFORMATION_TITLE = "information_title";
    public static final String INFORMATION_TYPE = "information_type";

    /**
     * Every Rx subscription started in this activity is added here, and the whole set is cleared
     * in onDestroy.
     */
    private Disposables disposables = new Disposables();
    private TextView tvIntro;
    private TextView tvOriginal;
    private ImageView imvCollect;
    private ImageView imvEoji;
    private Kb mKb;
    private PhotosPagerAdapter adapter;
    /**
     * Null until the first details response succeeds; onClick, sendComment and handleStar check
     * for this before using it.
     */
    private InformationDetails mDetails;
    private EditText etInput;
    private TextView tvPinglunNum;
    private ViewGroup bottomContainer;
    /**
     * -1 means the id extra was absent; onCreate then takes the id from a JSON Star string
     * instead.
     */
    private int informationId;
    private TextView tjTitle;
    private TextView tvSource;
    private TextView tvOriginal1;
    private TextView tvTime;
    private ViewPager mViewPager;
    private XEmoticon xEmoticon;
    private LinearLayout emojiContent;
    /**
     * Tracks whether linear_title is currently shown; both the bottomContainer click branch and
     * changeTitleState flip it.
     */
    private boolean isShowTitle = true;
    private TextView tvTitle;
    private ImageView imvLogo;
    private LinearLayout linear_title;
    private int mType;

    /**
     * Created on the first successful load so that Track.showDetail and the later Track.disDetail
     * in onDestroy carry the same value.
     */
    private String mUUID;
    /**
     * Last page selected in the pager; onPageSelected reads it to reset the page being left.
     */
    private int mPreviousPos;
    private ImageView ivShare;
    private String informationTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_qing_news_activity_photos);
        // The status bar is made translucent, so the title container is padded by the status bar
        // height to keep its content below it.
        StatusBarUtils.translucentStatusBar(this, true);
        int statusBarHeight = (int) CommonUtils.getStatusBarHeight(this);
        findViewById(R.id.title_container).setPadding(0, statusBarHeight, 0, 0);
        mViewPager = findViewById(R.id.view_pager);
        tvIntro = findViewById(R.id.intro);
        tvOriginal = findViewById(R.id.original);
        imvCollect = findViewById(R.id.collect);
        imvEoji = findViewById(R.id.emoji);
        emojiContent = findViewById(R.id.fl_emoji);
        etInput = findViewById(R.id.et_input);
        tvPinglunNum = findViewById(R.id.pinglun_num);
        bottomContainer = findViewById(R.id.bottomContainer);
        tvTitle = findViewById(R.id.tvTitle);
        linear_title = findViewById(R.id.linear_title);
        ivShare = findViewById(R.id.share);
        ImageView imvBack = findViewById(R.id.back);
        imvBack.setColorFilter(Color.WHITE);
        tjTitle = findViewById(R.id.tv_title);
        imvLogo = findViewById(R.id.imv_logo);
        tvSource = findViewById(R.id.tv_source);
        tvOriginal1 = findViewById(R.id.tv_original);
        tvTime = findViewById(R.id.tv_time);
        imvCollect.setOnClickListener(this);
        imvEoji.setOnClickListener(this);
        imvBack.setOnClickListener(this);
        findViewById(R.id.rl_pinlun).setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // Only the ACTION_UP of Enter sends, so one key press sends one comment; the event is
        // consumed so Enter inserts no newline.
        etInput.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                sendComment();
                return true;
            }
            return false;
        });
        informationId = getIntent().getIntExtra(INFORMATION_ID, -1);
        informationTitle = getIntent().getStringExtra(INFORMATION_TITLE);
        mType = getIntent().getIntExtra(INFORMATION_TYPE, 1);
        // Without an id extra, a Star is parsed from "paramStr", or from "multi_window_arguments"
        // when paramStr is empty. A null result, a zero id or a zero picType shows an error toast
        // and finishes; the return keeps the rest of onCreate from running.
        if (informationId == -1) {
            String paramStr = getIntent().getStringExtra("paramStr");
            String other =  getIntent().getStringExtra("multi_window_arguments");
            Star star;
            if(TextUtils.isEmpty(paramStr)){
                star = JsonUtils.fromJson(other, Star.class);
            }else{
                star = JsonUtils.fromJson(paramStr, Star.class);
            }
            if (star == null || star.informationId == 0 || star.picType==0) {
                ToastUtils.showToast(this, getResources().getString(R.string.tm_qing_news_params_error));
                finish();
                return;
            }
            informationId = star.informationId;
            mType = star.picType;
        }
        // informationId is final here, so the scan counter and the matrix lookup both use the
        // resolved id. initEmoji creates mKb, which onBackPressed and setEmoji dereference.
        loadMatrixId();
        incNum("scan_num");
        initEmoji();
        // Start of the viewing time that onDestroy turns into seconds.
        mComeInTime = System.currentTimeMillis();
        // 统计浏览
        StatisticsManager.showDetails(ServerConfig.getUserMobile(), String.valueOf(informationId), informationTitle, "", "0", 0, "4", "0", "com.pelnelix.ventures.tm_qing_news.ui.TMNewsPhotosActivity", "");
    }

    /**
     * Stays 0 unless the lookup returns data; it is passed only to the type 1 details request.
     */
    private int matrixId = 0;

    /**
     * Both the success and the error callback call getPicsData(true), so details load in either
     * case, with matrixId left at 0 on error or when dataResp is null.
     */
    private void loadMatrixId() {
        Disposable disposable = Api.getInstance().service.getMatrixId(ServerConfig.getUserId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.dataResp != null) {
                        matrixId = resp.dataResp.matrix_id;
                    }
                    getPicsData(true);
                }, e -> {
                    e.printStackTrace();
                    getPicsData(true);
                });
        disposables.add(disposable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getPicsData(false);
    }

    @Override
    public void onBackPressed() {
        if (!mKb.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private long mComeInTime = 0;

    @Override
    protected void onDestroy() {
        if (mDetails != null) {
            Track.disDetail(mDetails.informationId, mUUID);
            // Whole seconds on screen, truncated: for example 95,400 ms since mComeInTime gives
            // 95.
            int look = (int) ((System.currentTimeMillis() - mComeInTime) / 1000);
            StatisticsManager.showDetails(ServerConfig.getUserMobile(), String.valueOf(informationId),informationTitle, "", "1", look, "4", String.valueOf(System.currentTimeMillis()), "com.pelnelix.ventures.tm_qing_news.ui.TMNewsPhotosActivity", "");
        }
        disposables.clear();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.emoji) {
            setEmoji();
        } else if (id == R.id.collect) {
            handleStar();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.rl_pinlun) {
            // The whole mDetails object is passed along with the type, so the comments screen
            // reuses the loaded data.
            if (mDetails != null) {
                Intent intent = new Intent(this, TMPhotosCommentsActivity.class);
                intent.putExtra("comment_info", mDetails);
                intent.putExtra("comment_type", mType);
                startActivity(intent);
            }
        } else if (id == R.id.share) {
            if (mDetails == null) {
                return;
            }
            // Only items with isReprint == 1 can be shared; the first load also hides the share
            // icon for the others.
            if (mDetails.isReprint != 1) {
                Toast.makeText(this, "此图集不可分享", Toast.LENGTH_SHORT).show();
                return;
            }
            // Logo order: the configured share logo, then the item thumbnail, then the configured
            // detail logo. It stays null when config is null and the thumbnail is empty.
            String siteLogo = null;
            AppConfig.Config config = AppConfiger.getInstance().getConfig(this);
            if (config != null && !TextUtils.isEmpty(config.shareLogo)) {
                siteLogo = config.shareLogo;
            } else if (!TextUtils.isEmpty(mDetails.thumbnail)) {
                siteLogo = mDetails.thumbnail;
            } else if (config != null) {
                siteLogo = config.siteLogoDetail;
            }
            WebPageObject pageObject = WebPageObject.obtain(mDetails.informationTitle, mDetails.h5url, siteLogo, mDetails.intro);
            ShareX.with(this)
                    .onCancel(scene -> {

                    })
                    .onError((scene, message) -> {

                    })
                    .onSucceed(scene -> {
                        // Runs only after a successful share. It increments forward_num and maps
                        // the scene to a share type: 0 for WXSession or WXTimeline, 1 for WEIBO or
                        // WbClientOnly, 2 for QQ or Qzone, 3 for anything else.
                        incNum("forward_num");
                        Track.share(mDetails.informationId);
                        int shareType = 0;
                        if (scene.equals(Scene.WXSession) || scene.equals(Scene.WXTimeline)) {
                            shareType = 0;
                        } else if (scene.equals(Scene.WEIBO) || scene.equals(Scene.WbClientOnly)) {
                            shareType = 1;
                        } else if (scene.equals(Scene.QQ) || scene.equals(Scene.Qzone)) {
                            shareType = 2;
                        } else {
                            shareType = 3;
                        }
                        // 统计分享
                        if (mType == 2) {
                            StatisticsManager.shareInfo(ServerConfig.getUserMobile(), String.valueOf(mDetails.informationId), mDetails.informationTitle, shareType, 1);
                        } else {
                            StatisticsManager.shareInfo(ServerConfig.getUserMobile(), String.valueOf(mDetails.informationId), mDetails.informationTitle, shareType, 4);
                        }
                    }).shareWebPage(pageObject);
        } else if (id == R.id.bottomContainer) {
            // Hides with INVISIBLE, which keeps the title's space in the layout, whereas
            // changeTitleState uses GONE.
            if (isShowTitle) {
                linear_title.setVisibility(View.INVISIBLE);
                isShowTitle = false;
            } else {
                linear_title.setVisibility(View.VISIBLE);
                isShowTitle = true;
            }
        }
    }


    /**
     * 上报计数（浏览、转发等）
     */
    private void incNum(String type) {
        // Sends one increment of the named counter ("scan_num" or "forward_num" here) for the
        // current id and type.
        Disposable disposable = UIUtils.incNum(this, informationId, type, mType, 1);
        disposables.add(disposable);
    }

    /**
     * Both branches differ only in the endpoint, and only type 1 passes matrixId. isFirst is true
     * once, from loadMatrixId, and false from onRestart; it gates all one-time setup.
     */
    private void getPicsData(boolean isFirst) {
        String userId = ServerConfig.getUserId(this);
        Disposable disposable;
        if (mType == 1) {
            disposable = Api.getInstance().service.getInfoDetails(informationId, userId, matrixId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Comment count and header are refreshed on every call, including reloads
                        // from onRestart.
                        mDetails = result.details;
                        tvPinglunNum.setText(String.valueOf(mDetails.commentCount));
                        setHeadView();
                        // One-time setup: share icon visibility, pager, favourite icon, footprint,
                        // tracking id, and the point timer. Its delay is the configured value in
                        // seconds times 1000, so 30 gives 30,000 ms.
                        if (isFirst) {
                            if(mDetails.isReprint == 1){
                                ivShare.setVisibility(View.VISIBLE);
                            }else{
                                ivShare.setVisibility(View.GONE);
                            }
                            initVp(result.details.imgArray, result.details.aboutList);
                            setCollectView(mDetails.starId == 0 ? false : true);
                            // 建立footprint
                            Star star = new Star();
                            star.informationId = mDetails.informationId;
                            star.picType = mType;
                            FootprintUtils.addPicFootprint(star, mType, this, informationId, mDetails.informationTitle, mDetails.informationTitle);
                            mUUID = TrackUtils.createUUID();
                            Track.showDetail(mDetails.informationId, mUUID);
                            handler = new Handler();
                            long interval = PointUtils.Companion.getConfig(PointUtils.Companion.getInfo()) * 1000L;
                            handler.postDelayed(runnable, interval);
                        }
                    }, e -> {
                        // The deletion toast appears only on the first load; a failed refresh is
                        // only logged, and the screen keeps its previous data.
                        if (isFirst) {
                            Toast.makeText(this, "此图集已删除", Toast.LENGTH_SHORT).show();
                        }
                        e.printStackTrace();
                    });
        } else {
            // Theme branch: the same handling as above, but the request carries no matrixId.
            disposable = Api.getInstance().service.getThemeInfoDetails(informationId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        mDetails = result.details;
                        tvPinglunNum.setText(String.valueOf(mDetails.commentCount));
                        setHeadView();
                        if (isFirst) {
                            if(mDetails.isReprint == 1){
                                ivShare.setVisibility(View.VISIBLE);
                            }else{
                                ivShare.setVisibility(View.GONE);
                            }
                            initVp(result.details.imgArray, result.details.aboutList);
                            setCollectView(mDetails.starId == 0 ? false : true);
                            // 建立footprint
                            Star star = new Star();
                            star.informationId = mDetails.informationId;
                            star.picType = mType;
                            FootprintUtils.addPicFootprint(star, mType, this, informationId, mDetails.informationTitle, mDetails.informationTitle);
                            mUUID = TrackUtils.createUUID();
                            Track.showDetail(mDetails.informationId, mUUID);
                            handler = new Handler();
                            long interval = PointUtils.Companion.getConfig(PointUtils.Companion.getInfo()) * 1000L;
                            handler.postDelayed(runnable, interval);
                        }
                    }, e -> {
                        if (isFirst) {
                            Toast.makeText(this, "此图集已删除", Toast.LENGTH_SHORT).show();
                        }
                        e.printStackTrace();
                    });
        }
        disposables.add(disposable);
    }

    /**
     * When matrixId is below 1 the app config supplies the logo, its visibility and the source
     * name. Otherwise the matrix name and logo are used. With a null config the logo and source
     * are left untouched. "原创" is written only for original items and is never cleared on a
     * reload.
     */
    private void setHeadView() {
        tjTitle.setText(mDetails.informationTitle);
        if (mDetails.isOriginal == 1) {
            tvOriginal1.setText("原创");
        }
        tvTime.setText(mDetails.stateTime);
        AppConfig.Config config = AppConfiger.getInstance().getConfig(this);
        if (mDetails.matrixId < 1) {
            if (config != null) {
                Glide.with(this).load(config.siteLogoDetail).apply(new RequestOptions().transform(new CropCircleTransformation())).into(imvLogo);
                if (config.detailShowLogo) {
                    imvLogo.setVisibility(View.VISIBLE);
                } else {
                    imvLogo.setVisibility(View.GONE);
                }
                // The item's own source is shown only when the config allows it and the source is
                // non-empty; otherwise the app site name is shown.
                if (config.detailShowSourceName && !TextUtils.isEmpty(mDetails.source)) {
                    tvSource.setText(mDetails.source);
                } else {
                    tvSource.setText(config.appSiteName);
                }
            }
        } else {
            tvSource.setText(mDetails.matrixName);
            Glide.with(this).load(mDetails.matrixLogo).apply(new RequestOptions().transform(new CropCircleTransformation())).into(imvLogo);
        }
    }

    /**
     * Each run records a point for the id. It then reschedules itself with the configured interval
     * only while handleUpload returns true; a false result stops the chain.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (informationId >= 0) {
                PointUtils.Companion.addPoint(PointUtils.Companion.getInfo(), String.valueOf(informationId));
                if (PointUtils.Companion.handleUpload(PointUtils.Companion.getInfo())) {
                    long interval = PointUtils.Companion.getConfig(PointUtils.Companion.getInfo()) * 1000L;
                    handler.postDelayed(this, interval);
                } else {
                    handler.removeCallbacks(this);
                }
            }
        }
    };
    private Handler handler;

    /**
     * Builds two emoticon pages of 7 columns each and attaches the panel to emojiContent. A click
     * inserts the emoticon into etInput through xEmoticon, which is built with both resolver
     * factories so it can resolve either set. The "DELETE_OPERATION" event removes from etInput.
     */
    private void initEmoji() {
        xEmoticon = new XEmoticon.Builder().addResolverFactory(XlhResolverFactory.create()).addResolverFactory(DefResolverFactory.create()).build();
        ArrayList<Emoticon> emoticonList = DefEmoticonUtils.getEmoticonList();
        ArrayList<Emoticon> xlhEmoticons = XlhEmoticonUtils.getEmoticonList();
        PageSet pageSet1 = new PageSet.Builder().setColumn(7).setEmoticons(emoticonList).setIcon(R.mipmap.tm_qing_news_biaoqing).build();

        PageSet pageSet2 = new PageSet.Builder().setColumn(7).setEmoticons(xlhEmoticons).setIcon(R.mipmap.tm_qing_news_input).build();

        mKb = new Kb.Builder(this).addPageSet(pageSet1).addPageSet(pageSet2).setOnEmoticonClickListener(new OnEmoticonClickListener() {
            @Override
            public void onEmoticonClick(Emoticon emoticon, int actionType, int pageIndex) {
                xEmoticon.insert2View(etInput, emoticon);
            }

            @Override
            public void onOperation(String event) {
                if ("DELETE_OPERATION".equals(event)) {
                    XEmoticon.deleteEvent(etInput);
                }
            }
        }).with(emojiContent).build();
    }

    /**
     * Each PhotoItem becomes one page, and a non-empty aboutList adds a single final page. For
     * example, 5 photos plus related items give 6 pages, indices 0 to 5, with the related page at
     * index 5.
     */
    private void initVp(List<PhotoItem> list, ArrayList<Information> aboutList) {
        List<PhotoItemWarp> warps = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            // The page listener is added after setCurrentItem(0), so it is not called for the
            // first page; the first caption is set here directly.
            showInfo(1, list.get(0).intro);
            for (PhotoItem item : list) {
                warps.add(new PhotoItemWarp(item, null));
            }
        }
        if (aboutList != null && !aboutList.isEmpty()) {
            PhotoItemWarp warp = new PhotoItemWarp(null, aboutList);
            warps.add(warp);
        }
        adapter = new PhotosPagerAdapter(getSupportFragmentManager(), warps);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the selected page changes, the adapter's object at the old position is
                // obtained, and if it is a TMNewsPhotosFragment its resetView is called.
                if (mPreviousPos != -1 && mPreviousPos != position) {
                    Object o = adapter.instantiateItem(mViewPager, mPreviousPos);
                    if (o instanceof TMNewsPhotosFragment) {
                        TMNewsPhotosFragment previousFragment = (TMNewsPhotosFragment) o;
                        previousFragment.resetView();
                    }
                }
                mPreviousPos = position;
                // A photo page shows its "(n/total)" caption, the photo-set title and the bottom
                // bar. The related page shows "推荐" and makes the bottom bar invisible.
                PhotoItemWarp warp = adapter.getItemData(position);
                if (warp.photoItem != null) {
                    showInfo(position + 1, warp.photoItem.intro);
                    tvTitle.setText(R.string.tm_qing_news_photos_news);
                    bottomContainer.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setText("推荐");
                    bottomContainer.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the caption from the 1-based position and the photo count. For example, pos 2 of 5
     * images with intro "abc" on an original item gives "(2/5) [原创]abc". The total is
     * imgArray.size(), so the related page is not counted.
     */
    private void showInfo(int pos, String intro1) {
        StringBuilder intro = new StringBuilder();
        intro.append("(").append(pos).append("/").append(mDetails.imgArray.size()).append(") ");
        // tvOriginal shows originalIntro for original items and originalUrl otherwise, each in
        // full-width parentheses. It is hidden when the chosen text is empty.
        if (mDetails.isOriginal == 1) {
            intro.append("[原创]");
            if (TextUtils.isEmpty(mDetails.originalIntro)) {
                tvOriginal.setVisibility(View.GONE);
            } else {
                tvOriginal.setVisibility(View.VISIBLE);
                tvOriginal.setText(String.format(Locale.CHINESE, "（%s）", mDetails.originalIntro));
            }
        } else {
            if (TextUtils.isEmpty(mDetails.originalUrl)) {
                tvOriginal.setVisibility(View.GONE);
            } else {
                tvOriginal.setVisibility(View.VISIBLE);
                tvOriginal.setText(String.format(Locale.CHINESE, "（%s）", mDetails.originalUrl));
            }
        }
        intro.append(intro1);
        tvIntro.setText(intro);
    }

    /**
     * The icon and the action depend on the state value mKb reports: showKb, openSoftKeyboard on
     * etInput, or closeSoftKeyboard. Any other state value does nothing.
     */
    private void setEmoji() {
        int kbState = mKb.getKbState();
        if (kbState == 100) {
            imvEoji.setImageResource(R.mipmap.tm_qing_news_input);
            mKb.showKb();
        } else if (kbState == 101) {
            imvEoji.setImageResource(R.mipmap.tm_qing_news_biaoqing_white);
            mKb.openSoftKeyboard(etInput);
        } else if (kbState == 102) {
            imvEoji.setImageResource(R.mipmap.tm_qing_news_input);
            mKb.closeSoftKeyboard();
        }
    }

    /**
     * Starred shows the yellow icon tinted with the theme colour; unstarred shows the white icon
     * tinted white. The filter is cleared before the image is swapped, and any exception is only
     * logged.
     */
    private void setCollectView(boolean isStar) {
        try {
            if (isStar) {
                int color = Config.getInstance().getThemeColor();
                imvCollect.clearColorFilter();
                imvCollect.setImageResource(R.mipmap.tm_qing_news_star_yellow);
                imvCollect.setColorFilter(color);
            } else {
                imvCollect.clearColorFilter();
                imvCollect.setImageResource(R.mipmap.tm_qing_news_star_white);
                imvCollect.setColorFilter(Color.parseColor("#ffffff"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for empty text or before details load. When CommonUtils.toLogin returns null
     * the method returns and the typed text stays in the field.
     */
    private void sendComment() {
        String content = etInput.getText().toString();
        if (TextUtils.isEmpty(content) || mDetails == null) {
            return;
        }
        User user = CommonUtils.toLogin(this);
        if (user == null) {
            return;
        }
        String userId = user.getId();
        // The field is cleared before the request is made, so a failed send needs the text typed
        // again.
        etInput.setText(null);
        Observable<AddCommentRes> observable;
        if (mType == 1) {
            observable = Api.getInstance().service.sendComment(mDetails.informationId, userId, content, null);
            // 统计评论
            StatisticsManager.commentAry(ServerConfig.getUserMobile(), String.valueOf(mDetails.informationId), mDetails.informationTitle, content, 4);
        } else {
            observable = Api.getInstance().service.sendThemeComment(mDetails.informationId, userId, content, null);
            // 统计评论
            StatisticsManager.commentAry(ServerConfig.getUserMobile(), String.valueOf(mDetails.informationId), mDetails.informationTitle, content, 1);
        }
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addCommentRes -> {
                    // A code other than 200 shows the server message. On 200 the local count is
                    // pre-incremented and displayed, for example 12 becomes 13, and showMsg is
                    // preferred over the default toast.
                    if (addCommentRes.code != 200) {
                        ToastUtils.showToast(this, addCommentRes.message);
                    } else {
                        int commentCount = ++mDetails.commentCount;
                        tvPinglunNum.setText(String.valueOf(commentCount));
                        if (!TextUtils.isEmpty(addCommentRes.showMsg)) {
                            ToastUtils.showToast(this, addCommentRes.showMsg);
                        } else {
                            Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                        }
                        Track.senComment(mDetails.informationId);
                    }
                }, e -> {
                    ToastUtils.showToast(this, NetDataUtil.getMessage(e));
                    e.printStackTrace();
                });
        disposables.add(disposable);
    }

    /**
     * Does nothing before details load or when UserManager has no user. wasStarred is captured
     * before the request so the callback toggles from the state at the time of the click. A
     * request with favourite set carries a JSON Star holding the id and picType, the same fields
     * onCreate requires when it parses a Star from the extras.
     */
    private void handleStar() {
        if (mDetails == null) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        String userId = user.getId();
        final boolean wasStarred = mDetails.starId != 0;
        Observable<BaseResult> observable;
        if (mDetails.starId == 0) {
            Star star = new Star();
            star.informationId = mDetails.informationId;
            star.picType = mType;
            if (mType == 1) {
                observable = Api.getInstance().service.addStar(mDetails.informationId, userId, true, null, JsonUtils.toJson(star), 2);
                // 统计收藏
                StatisticsManager.collect(user.getMobile(), String.valueOf(mDetails.informationId), mDetails.informationTitle, 4, true);
            } else {
                observable = Api.getInstance().service.addThemeStar(mDetails.informationId, userId, "true", null, JsonUtils.toJson(star), 2);
                // 统计收藏
                StatisticsManager.collect(user.getMobile(), String.valueOf(mDetails.informationId), mDetails.informationTitle, 1, true);
            }
        } else {
            if (mType == 1) {
                observable = Api.getInstance().service.deleteStar(mDetails.informationId, userId);
                // 统计取消收藏
                StatisticsManager.collect(user.getMobile(), String.valueOf(mDetails.informationId), mDetails.informationTitle, 4, false);
            } else {
                // 统计取消收藏
                StatisticsManager.collect(user.getMobile(), String.valueOf(mDetails.informationId), mDetails.informationTitle, 1, false);
                observable = Api.getInstance().service.deleteThemeinStar(mDetails.informationId, userId);
            }
        }
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResult -> {
                    // On success starId becomes 0 or 1 and starCount moves by one. The icon is
                    // then redrawn from starId, where non-zero means favourited.
                    if (wasStarred) {
                        mDetails.starId = 0;
                        mDetails.starCount--;
                        ToastUtils.showToast(this, "取消收藏成功");
                        Track.disCollect(mDetails.informationId);
                    } else {
                        Track.collect(mDetails.informationId);
                        mDetails.starId = 1;
                        mDetails.starCount++;
                        if (!TextUtils.isEmpty(baseResult.showMsg)) {
                            ToastUtils.showToast(this, baseResult.showMsg);
                        } else {
                            ToastUtils.showToast(this, "收藏成功");
                        }
                    }
                    setCollectView(mDetails.starId == 0 ? false : true);
                }, e -> {
                    // On failure only a log entry is written; starId, starCount and the icon stay
                    // unchanged.
                    e.printStackTrace();
                    LogUtils.e("info", "点赞或取消操作失败");
                });
        disposables.add(disposable);
    }

    /**
     * Public toggle of the title bar using GONE; it does nothing while linear_title has not been
     * set.
     */
    public void changeTitleState() {
        if(linear_title!=null){
            if (isShowTitle) {
                isShowTitle = false;
                linear_title.setVisibility(View.GONE);
            } else {
                isShowTitle = true;
                linear_title.setVisibility(View.VISIBLE);
            }
        }
    }
}
