/*
 * Shows one matrix's profile page. onCreate resolves matrixId from the intent or from a JSON
 * parameter. loadData then fetches the details and suggested services, and loadInvote fetches the
 * invite count. When details arrive, setView fills the header and, on its first run, builds one
 * page per function tab for initIndicatorAndPager, which wires two tab strips to the ViewPager.
 * onClick routes taps by view id to follow, share, invite poster, Q&A, gold, fans and logo change.
 * A logo change runs getPermission, the picker, onActivityResult, postImage and uploadImage in
 * that order, and each Rx subscription is collected in disposables.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.share.BitMapUtils;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matisse.internal.entity.CaptureStrategy;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.JsonParameter;
import com.ixnevex.matrixnum.bean.PersonList;
import com.ixnevex.matrixnum.bean.PersonMatrixDetails;
import com.ixnevex.matrixnum.bean.PostImageData;
import com.ixnevex.matrixnum.bean.PublishConfig;
import com.ixnevex.matrixnum.bean.SuggestServiceBean;
import com.ixnevex.matrixnum.binder.adapter.AtteentAdapter;
import com.ixnevex.matrixnum.binder.adapter.SuggestServiceAdapter;
import com.ixnevex.matrixnum.binder.adapter.ViewPagerAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.config.callBack.BinderViewCallBack;
import com.ixnevex.matrixnum.event.EventRefresh;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.CommunityFragment;
import com.ixnevex.matrixnum.ui.MatrixClassFragment;
import com.ixnevex.matrixnum.ui.MatrixLiveFragment;
import com.ixnevex.matrixnum.ui.ShortWaterPullFragment;
import com.ixnevex.community.utils.AppConfiger;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.FollowUtils;
import com.ixnevex.matrixnum.utils.GSEventManager;
import com.ixnevex.matrixnum.utils.GetUploaderConfig;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.community.utils.MatrixnumUtis;
import com.ixnevex.matrixnum.utils.NavigateUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.utils.XRatioImageView;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.TmDevkit;
import com.pelnelix.ventures.devkit.common.UploadListener;
import com.pelnelix.ventures.devkit.network.TmOkClient;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.utils.UploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人作者中心Activity
 */
public class PersonalMatrixNewActivity extends BaseActivity implements View.OnClickListener, BinderViewCallBack {
    /**
     * Invite entry, shown only when ServerConfig.showINVITE is 1. Tapping it fills and opens
     * frameExtend with a QR poster.
     */
    private ImageView ivExtend;
    /**
     * Overlay holding the invite poster. iv_extend shows it and image_close hides it again.
     */
    private FrameLayout frameExtend;
    /**
     * Pages for viewPager, filled once in setView. Page i must match tab i of the list given to
     * initIndicatorAndPager, because title clicks and page selection use the same index for both.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Two tab strips over the same pager. Each gets its own navigator built from the same tab
     * list.
     */
    private MagicIndicator magicIndicator, person_indicator_title;
    private ImageView iv_logo, image_identify, image_triangle, imageCreate;
    ImageView ivShare, ivBlackShare;
    private TextView text_factory, tv_message, tv_release_num, tv_fans_num, tv_gold,
            tv_like_num, certification, extendTitle;
    TextView text_guanzhu_new, text_guanzhu;
    TextView text_more_suggest;
    private Context mContext;
    /**
     * Null until loadData's first successful response. Each later response replaces it.
     */
    private PersonMatrixDetails details;
    private RecyclerView hori_recycler, rvSuggestService;
    private AtteentAdapter atteentAdapter;
    private SuggestServiceAdapter suggestServiceAdapter;
    private ConstraintLayout text_hori_title;
    /**
     * Id of the shown matrix. 0 means the intent lacked it, which triggers the json_parameter
     * fallback in onCreate.
     */
    private int matrixId;
    /**
     * Stays null unless onCreate builds it. While it is null, tapping the logo does nothing, so no
     * upload can start.
     */
    private GetUploaderConfig uploaderConfig;
    private UploadUtils uploadUtils;
    private MDProgressDialog mdProgressDialog;
    /**
     * Collects the Rx subscriptions from loadInvote, loadData, getSuggestService, uploadImage and
     * loadConfig so onDestroy can clear them together.
     */
    private Disposables disposables = new Disposables();
    /**
     * logoFile is the local path picked in onActivityResult and read by postImage. invitorName and
     * invitorId come from the intent: the name fills tvInvitor, and the id goes to loadInvote and
     * to the follow request.
     */
    private String logoFile, invitorName, invitorId;
    private XRatioImageView ivShareLogo;
    private TextView tvInvitor, tvInviteNum;
    private ConstraintLayout constraintPic;
    private View viewLine, viewLineSuggestService;
    private LinearLayout linearNum, text_hudong;
    /**
     * Expanded state of the related-matrix row. It starts false, so the row begins collapsed and
     * the triangle points down.
     */
    private boolean isShowRecommed = false;
    private int themeColor;
    ConstraintLayout cl_suggest_service;
    private AppConfig.Config appConfig;
    /**
     * 1 when the current user follows this matrix, else 0. It is set from details.follow, flipped
     * by a successful follow tap and overwritten by onRefreshView, and it is what getState
     * returns.
     */
    public int isFollowed = 0;
    /**
     * True when the fuc_id 11 tab's name equals the localized Q&A string. It decides the
     * class_type sent to PostMediaActivity and is passed to QaListActivity.
     */
    private boolean isQa;
    /**
     * Guards the one-time build of fragments and tabs. setView runs again after every loadData,
     * and rebuilding would add duplicate pages to fragmentList.
     */
    private boolean isAddViewed = false;
    /**
     * Filled asynchronously by loadInvote. If the invite poster opens before that reply, it shows
     * 0.
     */
    private int inviteNum = 0;
    /**
     * Parsed from details.publishConfig in loadData before setView runs. Any value above 0 makes
     * the Q&A entry text_hudong visible.
     */
    private int qa_num = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons. The flag on the next line lets the window paint the
        // bar color, and LIGHT_STATUS_BAR darkens the icons so they stay visible on white.
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.matrix_layout_person_matrix_new);
        // Initializes MatrixnumUtis with this activity.
        MatrixnumUtis.initModule(this);
        // Read before findView, because findView paints the divider lines and the triangle
        // background with it.
        themeColor = Config.getInstance().getThemeColor();
        mContext = this;
        findView();
        try {
            String endpoint = TmDevkit.getInstance().getOssEndpoint();
            String bucket = TmDevkit.getInstance().getOssBucketName();
            String stsOssUrl = TmDevkit.getInstance().getOssStsServerUrl();
            if (TextUtils.isEmpty(bucket) || !TextUtils.isEmpty(endpoint) || !TextUtils.isEmpty(stsOssUrl)) {
            } else {
                uploaderConfig = new GetUploaderConfig(this);
            }
        } catch (Exception e) {
            // A failure while reading the storage settings leaves uploading disabled instead of
            // crashing onCreate.
            uploaderConfig = null;
        }
        mdProgressDialog = new MDProgressDialog(this);
        matrixId = getIntent().getIntExtra("matrix_id", 0);
        invitorName = getIntent().getStringExtra("invitor_name");
        invitorId = getIntent().getStringExtra("invitor_id");
        // A missing or zero matrix_id extra falls back to the matrixId inside a JSON string extra.
        // A parse failure logs and finishes the activity.
        if (matrixId == 0) {
            try {
                String jsonParam = getIntent().getStringExtra("json_parameter");
                if (!TextUtils.isEmpty(jsonParam)) {
                    JsonParameter parameter = new Gson().fromJson(jsonParam, JsonParameter.class);
                    if (parameter != null) {
                        matrixId = parameter.matrixId;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                finish();
            }
        }
        // Starts the detail and suggestion requests. Their callbacks are posted to the main
        // thread, so they cannot run until onCreate returns and the adapters below exist.
        loadData();
        // When the page came from an invite, the invite count is queried for the inviter.
        // Otherwise it is queried for the current user.
        if (!TextUtils.isEmpty(invitorId)) {
            loadInvote(invitorId);
        } else {
            loadInvote(ServerConfig.getUserId(this));
        }
        if (ServerConfig.showINVITE == 1) {
            ivExtend.setVisibility(View.VISIBLE);
        } else {
            ivExtend.setVisibility(View.GONE);
        }
        // The adapters start empty. setView and getSuggestService fill them once the responses
        // arrive.
        atteentAdapter = new AtteentAdapter(null, 1);
        hori_recycler.setAdapter(atteentAdapter);
        suggestServiceAdapter = new SuggestServiceAdapter();
        rvSuggestService.setAdapter(suggestServiceAdapter);
        // Opens the suggested service at the tapped grid position, read back from the adapter's
        // own list so the index matches what is displayed.
        suggestServiceAdapter.setOnItemClickListener(position -> {
            NavigateUtils.navigate(PersonalMatrixNewActivity.this, suggestServiceAdapter.getServicelist().get(position));
        });
    }

    /**
     * Fetches how many people userId has invited into this matrix and stores the number in
     * inviteNum. Errors are only logged, leaving the previous count.
     */
    private void loadInvote(String userId) {
        Disposable disposable = Api.getInstance().service.inviteInfo(userId, matrixId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    this.inviteNum = result.data.inviteNum;
                }, error -> {
                    error.printStackTrace();
                });
        disposables.add(disposable);
    }

    /**
     * Binds the views, applies the theme color, sets the layout managers and registers this
     * activity as the click listener. It must run before any other method touches these fields.
     */
    private void findView() {
        magicIndicator = findViewById(R.id.person_indicator);
        person_indicator_title = findViewById(R.id.person_indicator_title);
        viewPager = findViewById(R.id.person_viewPager);
        iv_logo = findViewById(R.id.iv_logo);
        text_factory = findViewById(R.id.text_factory);
        tv_message = findViewById(R.id.tv_message);
        tv_release_num = findViewById(R.id.tv_release_num);
        tv_fans_num = findViewById(R.id.tv_fans_num);
        tv_like_num = findViewById(R.id.tv_like_num);
        certification = findViewById(R.id.certification);
        image_triangle = findViewById(R.id.image_triangle);
        text_guanzhu_new = findViewById(R.id.text_guanzhu_new);
        text_hudong = findViewById(R.id.text_hudong);
        text_more_suggest = findViewById(R.id.text_more_suggest);
        rvSuggestService = findViewById(R.id.rv_suggest_service);
        text_hori_title = findViewById(R.id.text_hori_title);
        hori_recycler = findViewById(R.id.hori_recycler);
        image_head_bg = findViewById(R.id.image_head_bg);
        image_identify = findViewById(R.id.image_identify);
        tv_gold = findViewById(R.id.tv_gold);
        linearNum = findViewById(R.id.linear_number);
        ivShare = findViewById(R.id.iv_share);
        ivBlackShare = findViewById(R.id.iv_black_share);
        viewLine = findViewById(R.id.view_line);
        viewLine.setBackgroundColor(themeColor);
        viewLineSuggestService = findViewById(R.id.view_line_suggest_service);
        viewLineSuggestService.setBackgroundColor(themeColor);
        RelativeLayout relTriangle = findViewById(R.id.relat_triangle);
        // The layout background of relat_triangle is cast to GradientDrawable and recolored in
        // place, so the shape keeps its corners and only its fill changes.
        GradientDrawable gradientDrawable = (GradientDrawable) relTriangle.getBackground();
        gradientDrawable.setColor(themeColor);
        relTriangle.setBackground(gradientDrawable);
        // Related matrices scroll horizontally. Suggested services use a four-column grid, which
        // matches the four-item cap in getSuggestServerList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hori_recycler.setLayoutManager(linearLayoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvSuggestService.setLayoutManager(gridLayoutManager);
        imageCreate = findViewById(R.id.image_create);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_black_back).setOnClickListener(this);
        relTriangle.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivBlackShare.setOnClickListener(this);
        tv_gold.setOnClickListener(this);
        findViewById(R.id.text_fans).setOnClickListener(this);
        text_guanzhu_new.setOnClickListener(this);
        text_hudong.setOnClickListener(this);
        tv_fans_num.setOnClickListener(this);
        iv_logo.setOnClickListener(this);
        text_hori_title.setOnClickListener(this);
        imageCreate.setOnClickListener(this);
        ivExtend = findViewById(R.id.iv_extend);
        frameExtend = findViewById(R.id.frame_extend);
        constraintPic = findViewById(R.id.constraint_pic);
        extendTitle = findViewById(R.id.extend_title);
        ivShareLogo = findViewById(R.id.iv_share_logo);
        tvInvitor = findViewById(R.id.tv_invitor);
        tvInviteNum = findViewById(R.id.tv_invite_num);
        // The invite count on the poster uses the theme color, read again from Config.
        tvInviteNum.setTextColor(Config.getInstance().getThemeColor());
        ivExtend.setOnClickListener(this);
        tvInvitor.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.image_close).setOnClickListener(this);
        text_more_suggest.setOnClickListener(this);
        cl_suggest_service = findViewById(R.id.cl_suggest_service);
    }

    /**
     * Fetches matrix details for matrixId as seen by the current user and hands them to setView. A
     * null details object or a request error shows a toast and finishes the activity. Each call
     * also re-requests the suggested services.
     */
    private void loadData() {
        Disposable disposable = Api.getInstance().service.getInfomation(matrixId, ServerConfig.getUserId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.details != null) {
                        this.details = result.details;
                        String publishConfig = details.publishConfig;
                        if (publishConfig != null) {
                            // publishConfig is a JSON string nested inside the response. If it
                            // does not parse, qa_num keeps its previous value.
                            try {
                                Gson gson = new Gson();
                                PublishConfig config = gson.fromJson(publishConfig, PublishConfig.class);
                                this.qa_num = config.qa_num;
                            } catch (Exception e) {
                            }
                        }
                        // isFollowed is synced before setView so getState reports the server's
                        // value.
                        isFollowed = details.follow;
                        setView();
                    } else {
                        UITools.toastShowLong(this, getResources().getString(R.string.matrix_like_get_info_faild));
                        finish();
                    }
                }, error -> {
                    error.printStackTrace();
                    UITools.toastShowLong(this, getResources().getString(R.string.matrix_like_get_info_faild));
                    finish();
                });
        disposables.add(disposable);
        getSuggestService();
    }

    /**
     * Fills the suggestion grid with at most four services and hides the whole section when none
     * come back. The "more" link appears only when the server sent more than four. For example, 6
     * results show the first 4 plus the link, while 3 results show all 3 without it.
     */
    private void getSuggestService() {
        Disposable disposable = Api.getInstance().service.getSuggestService(matrixId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<SuggestServiceBean> serviceList = result.data;
                    List<SuggestServiceBean> suggestServerList = getSuggestServerList(serviceList);
                    suggestServiceAdapter.addList(suggestServerList);
                    if (suggestServerList.isEmpty()) {
                        cl_suggest_service.setVisibility(View.GONE);
                    } else {
                        cl_suggest_service.setVisibility(View.VISIBLE);
                        if (serviceList.size() > 4) {
                            text_more_suggest.setVisibility(View.VISIBLE);
                        } else {
                            text_more_suggest.setVisibility(View.GONE);
                        }
                    }
                }, error -> {
                    error.printStackTrace();
                });
        disposables.add(disposable);
    }

    /**
     * Returns the input list itself when it has four items or fewer. Otherwise it returns a new
     * list with the first four in their original order.
     */
    private List<SuggestServiceBean> getSuggestServerList(List<SuggestServiceBean> serviceBeanList) {
        if (serviceBeanList.size() <= 4) {
            return serviceBeanList;
        }

        List<SuggestServiceBean> serviceBeans = new ArrayList<>();
        int i = 0;
        for (SuggestServiceBean bean : serviceBeanList) {
            serviceBeans.add(bean);
            i++;
            if (i >= 4) {
                break;
            }
        }
        return serviceBeans;
    }

    /**
     * Pushes details into the header views. It runs after every successful loadData, but the tab
     * and page build inside runs only once, guarded by isAddViewed.
     */
    private void setView() {
        // The invite banner appears only when the page was opened with an inviter name. The format
        // string receives the inviter name and then the matrix name.
        if (!TextUtils.isEmpty(invitorName)) {
            String invite = String.format(getResources().getString(R.string.matrix_like_invite_join), invitorName, details.matrix_name);
            tvInvitor.setText(invite);
            tvInvitor.setTextColor(themeColor);
            tvInvitor.setVisibility(View.VISIBLE);
        }
        // Records the current matrix in GSEventManager for later event tracking.
        GSEventManager.getInstance().setMatrix(details.matrix_id, details.matrix_name);
        if (details.showStatistics == 1) {
            linearNum.setVisibility(View.VISIBLE);
        } else {
            linearNum.setVisibility(View.GONE);
        }
        if (!isAddViewed) {
            // A null personLists is treated as empty, so no pages are built.
            for (PersonList list : details.personLists != null ? details.personLists : new ArrayList<PersonList>()) {
                // Maps each function tab to a page, except on a tagPlate matrix, where every tab
                // takes the last branch. For example, tabs with fuc_id 10, 11 and 3 yield
                // ShortWaterPullFragment and MatrixClassFragment(type 3). Tab 11 adds no page and
                // is later removed from the titles.
                if (list.fuc_id == 10 && !TextUtils.equals(details.plateType, "tagPlate")) {
                    ShortWaterPullFragment shortWaterPullFragment = ShortWaterPullFragment.newInstance(matrixId);
                    fragmentList.add(shortWaterPullFragment);
                } else if (list.fuc_id == 11 && !TextUtils.equals(details.plateType, "tagPlate")) {
                    // The Q&A tab adds no page here. It only sets isQa, and Q&A opens from
                    // text_hudong instead.
                    isQa = TextUtils.equals(list.fuc_name, getResources().getString(R.string.matrix_like_question_and_answer));
                } else if (list.fuc_id == 6 && !TextUtils.equals(details.plateType, "tagPlate")) {
                    MatrixLiveFragment liveFragment = MatrixLiveFragment.newInstance(matrixId, details.matrix_name, details.matrix_logo, details.member_identify);
                    fragmentList.add(liveFragment);
                } else if (list.fuc_id == 12 && !TextUtils.equals(details.plateType, "tagPlate")) {
                    CommunityFragment fragment = CommunityFragment.newInstance(matrixId);
                    fragmentList.add(fragment);
                } else {
                    // Any other fuc_id, including 11 on a tagPlate matrix, becomes a
                    // MatrixClassFragment whose arguments carry the tab type, the matrix id and
                    // member_identify as user_self.
                    MatrixClassFragment matrixClassFragment = new MatrixClassFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", list.fuc_id);
                    bundle.putInt("matrix_id", details.matrix_id);
                    bundle.putInt("user_self", details.member_identify);
                    matrixClassFragment.setArguments(bundle);
                    fragmentList.add(matrixClassFragment);
                }
            }
            // The strips and pager are set up only when there is at least one tab. isAddViewed is
            // still set to true, so an empty result is never rebuilt later.
            if (details.personLists != null && details.personLists.size() > 0) {
                initIndicatorAndPager(details.personLists);
            }
            isAddViewed = true;
        }
        // Loads qaIcon into imageCreate, with the question image used as placeholder, fallback and
        // error image.
        if (!TextUtils.isEmpty(details.qaIcon)) {
            Glide.with(this)
                    .load(details.qaIcon)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.matrix_image_question)
                            .fallback(R.mipmap.matrix_image_question)
                            .error(R.mipmap.matrix_image_question))
                    .into(imageCreate);
        }
        // member_identify 1 marks the owner's view. The same value gates the gold, fans and logo
        // taps and blocks following in onClick.
        if (details.member_identify == 1) {
            tv_gold.setText(getResources().getString(R.string.matrix_like_gold_txt));
            tv_gold.setVisibility(View.VISIBLE);
        } else {
            tv_gold.setVisibility(View.GONE);
        }
        Glide.with(this).load(ServerConfig.HEAD_BACKGROUND).into(image_head_bg);
        GlideUtils.loadCircleImage(this, details.matrix_logo, iv_logo);
        text_factory.setText(details.matrix_name);
        if (!TextUtils.isEmpty(details.matrix_intro)) {
            tv_message.setText(details.matrix_intro);
        } else {
            tv_message.setText(getResources().getString(R.string.matrix_like_no_intro));
        }
        // The counts are converted to display strings by UITools.int2String.
        tv_release_num.setText(UITools.int2String(details.publish_count));
        tv_fans_num.setText(UITools.int2String(details.follow_num));
        tv_like_num.setText(UITools.int2String(details.like_num));
        if (!TextUtils.isEmpty(details.identify_notes)) {
            certification.setText(details.identify_notes);
        } else {
            certification.setText(getResources().getString(R.string.matrix_like_no_auth_info));
        }
        // The identity badge shows only when identify is 1 and an icon URL is present.
        if (details.identify == 1 && !TextUtils.isEmpty(details.typeIcon)) {
            GlideUtils.loadCircleImage(this, details.typeIcon, image_identify);
            image_identify.setVisibility(View.VISIBLE);
        } else {
            image_identify.setVisibility(View.GONE);
        }
        // The button's own GradientDrawable is recolored in place: grey #D4D4D4 when already
        // followed, the theme color when not. onClick repeats this after each successful toggle.
        GradientDrawable gradientDrawable = (GradientDrawable) text_guanzhu_new.getBackground();
        if (details.follow == 1) {
            text_guanzhu_new.setText(getResources().getString(R.string.matrix_like_media_attented));
            gradientDrawable.setColor(Color.parseColor("#D4D4D4"));
            text_guanzhu_new.setBackground(gradientDrawable);
        } else {
            text_guanzhu_new.setText(getResources().getString(R.string.matrix_like_media_attent_add));
            gradientDrawable.setColor(themeColor);
            text_guanzhu_new.setBackground(gradientDrawable);
        }
        // The share icons and the app config request both depend on ServerConfig.showShareIcon
        // being 1.
        if (ServerConfig.showShareIcon == 1) {
            ivShare.setVisibility(View.VISIBLE);
            ivBlackShare.setVisibility(View.VISIBLE);
            loadConfig();
        } else {
            ivShare.setVisibility(View.GONE);
            ivBlackShare.setVisibility(View.GONE);
        }
        atteentAdapter.addList(details.relatedMatrixBeans);
    }

    /**
     * finaltabs is the same list object as details.personLists, so removing the Q&A tab below also
     * removes it from details.
     */
    private void initIndicatorAndPager(List<PersonList> finaltabs) {
        // INVISIBLE rather than GONE keeps the Q&A entry's space in the layout when there are no
        // questions.
        if (qa_num > 0) {
            text_hudong.setVisibility(View.VISIBLE);
            GradientDrawable drawable = (GradientDrawable) text_hudong.getBackground();
            drawable.setColor(themeColor);
            text_hudong.setBackground(drawable);
        } else {
            text_hudong.setVisibility(View.INVISIBLE);
        }
        // The Q&A tab (fuc_id 11) got no page above (it opens from text_hudong), so its title is
        // removed to keep titles and pages at the same index. Breaking right after remove()
        // keeps the for-each iterator from throwing ConcurrentModificationException.
        for (PersonList tab : finaltabs) {
            if (tab.fuc_id == 11 && !TextUtils.equals(details.plateType, "tagPlate")) {
                finaltabs.remove(tab);
                break;
            }
        }
        // A separate CommonNavigator is built for each strip, both reading finaltabs. Adjust mode
        // off lays the titles out at their own width instead of stretching them across the strip.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new PagerNavigator(finaltabs));

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setSkimOver(true);
        navigator.setAdjustMode(false);
        navigator.setAdapter(new PagerNavigator(finaltabs));
        // With no pages, nothing is bound to the pager and neither strip receives a navigator.
        if (fragmentList.size() == 0) {
            return;
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        // Keeps up to 8 pages on each side of the current one alive, so switching tabs does not
        // recreate those fragments.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The create button depends on the class name of the page's fragment. This check covers
        // page 0, because setting the first item does not go through the listener added below.
        String name = fragmentList.get(0).getClass().getName();
        if (!TextUtils.isEmpty(name) && "com.ixnevex.matrixnum.ui.QaListFragment".equals(name)) {
            imageCreate.setVisibility(View.VISIBLE);
        }
        // Reports the first tab as the current channel. Index 0 of finaltabs lines up with
        // fragmentList only after the Q&A tab has been removed above.
        GSEventManager.getInstance().setChannle(finaltabs.get(0).fuc_id, finaltabs.get(0).fuc_name);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        person_indicator_title.setNavigator(navigator);
        ViewPagerHelper.bind(person_indicator_title, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the create-button rule for the newly selected page and reports that
                // page's tab as the current channel.
                String name = fragmentList.get(position).getClass().getName();
                if (!TextUtils.isEmpty(name) && "com.ixnevex.matrixnum.ui.QaListFragment".equals(name)) {
                    imageCreate.setVisibility(View.VISIBLE);
                } else {
                    imageCreate.setVisibility(View.GONE);
                }
                GSEventManager.getInstance().setChannle(finaltabs.get(position).fuc_id, finaltabs.get(position).fuc_name);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the collected request subscriptions as the activity is destroyed.
        disposables.clear();
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to AutoTrackerAgent before it is dispatched by view id.
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.iv_back || v.getId() == R.id.iv_black_back) {
            finish();
        } else if (v.getId() == R.id.relat_triangle) {
            // Toggles the related-matrix row and flips the triangle icon between up and down.
            if (!isShowRecommed) {
                image_triangle.setImageResource(R.mipmap.matrix_iv_tria_up);
                isShowRecommed = true;
                text_hori_title.setVisibility(View.VISIBLE);
                hori_recycler.setVisibility(View.VISIBLE);
            } else {
                image_triangle.setImageResource(R.mipmap.matrix_iv_tria_down);
                isShowRecommed = false;
                text_hori_title.setVisibility(View.GONE);
                hori_recycler.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.iv_share || v.getId() == R.id.iv_black_share) {
            share();
        } else if (v.getId() == R.id.text_guanzhu_new) {
            // The owner cannot follow their own matrix, and UITools.toLogin returns null when no
            // user is signed in, which ends the tap.
            if (details == null || details.member_identify == 1) return;
            User user = UITools.toLogin(mContext);
            if (user == null) return;
            // Passes the current follow state, the user id and the inviter id to FollowUtils. On
            // success the local state flips from its old value: for example, follow 0 becomes 1,
            // the label switches to followed and the background turns grey.
            FollowUtils.matrixFollowState(this, details.matrix_id, user.getId(), details.follow, invitorId, new FollowUtils.FollowMatrixCallBack() {
                @Override
                public void onSucc(String msgString) {
                    UITools.toastShowLong(mContext, msgString);
                    GradientDrawable gradientDrawable = (GradientDrawable) text_guanzhu_new.getBackground();
                    if (details.follow == 0) {
                        text_guanzhu_new.setText(getResources().getString(R.string.matrix_like_media_attented));
                        details.follow = 1;
                        isFollowed = 1;
                        gradientDrawable.setColor(Color.parseColor("#D4D4D4"));
                        text_guanzhu_new.setBackground(gradientDrawable);
                    } else {
                        text_guanzhu_new.setText(getResources().getString(R.string.matrix_like_media_attent_add));
                        gradientDrawable.setColor(themeColor);
                        text_guanzhu_new.setBackground(gradientDrawable);
                        details.follow = 0;
                        isFollowed = 0;
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    UITools.toastShowLong(mContext, errorMsg);
                }
            });
        } else if (v.getId() == R.id.text_hudong) {
            // Opens the Q&A list with this matrix's name, owner flag, icon and isQa.
            QaListActivity.start(this, matrixId, details.matrix_name, details.member_identify, details.qaIcon, isQa);
        } else if (v.getId() == R.id.tv_gold) {
            if (details == null) return;
            if (details.member_identify == 1) {
                Intent intent = new Intent(this, MyGoldActivity.class);
                intent.putExtra("matrix_id", matrixId);
                intent.putExtra("coin_num", details.coin_number);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_fans_num || v.getId() == R.id.text_fans) {
            if (details == null) return;
            if (details.member_identify == 1) {
                Intent intent = new Intent(this, FansAttentActivity.class);
                intent.putExtra("matrix_id", matrixId);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.iv_logo) {
            // Only the owner can change the logo, and only when an uploader was configured in
            // onCreate.
            if (details == null || uploaderConfig == null) return;
            if (details.member_identify == 1) {
                getPermission();
            }
        } else if (v.getId() == R.id.text_hori_title) {
            Intent intent = new Intent(this, ConcerMoreActivity.class);
            intent.putExtra("view_type", 0);
            startActivity(intent);
        } else if (v.getId() == R.id.image_create) {
            User user = UITools.toLogin(this);
            if (user == null) return;
            Intent intent = new Intent(this, PostMediaActivity.class);
            if (isQa) {
                intent.putExtra("class_type", "QA_type");
            } else {
                intent.putExtra("class_type", "qa_politic");
            }
            intent.putExtra("ban_change_matrix", true);
            intent.putExtra("matrix_id", matrixId);
            intent.putExtra("matrix_name", details.matrix_name);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_extend) {
            // Builds the invite poster: a title with the matrix name in theme color, a QR code of
            // the invite URL and the current invite count.
            User user = UITools.toLogin(this);
            if (user == null) {
                return;
            }
            String invitation = user.getName() + "邀您关注" + details.matrix_name;
            SpannableString spanText = new SpannableString(invitation);
            // The span starts after the user name and the four-character phrase, so only the
            // matrix name is colored. For example, a 5-character name and a 6-character matrix
            // name give a 15-character string, and the span covers indexes 9 to 15.
            spanText.setSpan(new ForegroundColorSpan(themeColor), (user.getName().length() + "邀您关注".length()), invitation.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            extendTitle.setText(spanText);
            frameExtend.setVisibility(View.VISIBLE);
            // The invite URL carries matrix_id, the inviter's id and the URL-encoded inviter name.
            // btn_share builds the same URL.
            String url = ServerConfig.VERSION_URL + "/application/fcmatrix/matrixmobile/" + "?" + "matrix_id=" + matrixId + "&" + "invitor_id=" + user.getId() + "&" + "invitor_name=" + Uri.encode(user.getName());
            try {
                // The UTF-8 bytes are re-read as ISO-8859-1, so each byte becomes one char and
                // createQRCode receives the multibyte name as raw byte values.
                Bitmap bitmap = BitMapUtils.createQRCode(new String(url.getBytes("UTF-8"), "ISO-8859-1"));
                ivShareLogo.setImageBitmap(bitmap);
                tvInviteNum.setText(String.valueOf(inviteNum));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.btn_save) {
            // Renders constraintPic to a bitmap and saves it. A success toast appears only when a
            // non-empty path comes back.
            Bitmap poster = BitMapUtils.createPoster(constraintPic);
            String path = UITools.saveImageToGallery(this, poster, "share");
            if (!TextUtils.isEmpty(path)) {
                UITools.toastShowLong(this, getResources().getString(R.string.matrix_like_save_success));
            }
        } else if (v.getId() == R.id.btn_share) {
            User user = UITools.toLogin(this);
            if (user == null) {
                return;
            }
            // Shares a web page built from the same invite URL as the QR poster, with the
            // invitation text as its description. The result callbacks do nothing.
            String url = ServerConfig.VERSION_URL + "/application/fcmatrix/matrixmobile/" + "?" + "matrix_id=" + matrixId + "&" + "invitor_id=" + user.getId() + "&" + "invitor_name=" + Uri.encode(user.getName());
            String invitation = user.getName() + "邀您关注" + details.matrix_name;
            WebPageObject webPageObject = WebPageObject.obtain(details.matrix_name, url, details.matrix_logo, invitation);
            ShareX.with(this)
                    .onSucceed((scene) -> {
                    })
                    .onError((scene, error) -> {
                    })
                    .onCancel((scene) -> {
                    })
                    .shareWebPage(webPageObject);
        } else if (v.getId() == R.id.image_close) {
            frameExtend.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_invitor) {
            // INVISIBLE keeps the banner's space while hiding it.
            tvInvitor.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.text_more_suggest) {
            Intent intent = new Intent(this, AllSuggestServiceActivity.class);
            intent.putExtra("matrix_id", matrixId);
            startActivity(intent);
        }
    }

    /**
     * Shares the matrix page without inviter fields in the URL, and shows a toast only on success.
     */
    private void share() {
        User user = UITools.toLogin(this);
        if (user == null) return;
        String msg = user.getName() + "邀您关注" + details.matrix_name;
        WebPageObject webPageObject = WebPageObject.obtain(details.matrix_name, ServerConfig.VERSION_URL + "/application/fcmatrix/matrixmobile/" + "?" + "matrix_id=" + matrixId, details.matrix_logo, msg);
        ShareX.with(this)
                .onSucceed((scene) -> {
                    UITools.toastShowLong(PersonalMatrixNewActivity.this, getResources().getString(R.string.matrix_like_share_success));
                })
                .shareWebPage(webPageObject);
    }

    /**
     * Callback from the bound list views: it stores the new follow state and reloads the details.
     * The header refreshes, but the tabs are not rebuilt, because isAddViewed is already true.
     */
    @Override
    public void onRefreshView(int isFollowed) {
        this.isFollowed = isFollowed;
        loadData();
    }

    @Override
    public int getState(int isFollowed) {
        return this.isFollowed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 10002 request answered with result 10001 reopens this screen for the returned
        // matrix_id and closes the current one.
        if (requestCode == 10002 && resultCode == 10001) {
            if (data != null) {
                Intent intent = new Intent(mContext, PersonalMatrixNewActivity.class);
                intent.putExtra("matrix_id", data.getIntExtra("matrix_id", 0));
                startActivity(intent);
                finish();
            }
        } else if (requestCode == 1000 && data != null) {
            List<String> list = Matisse.obtainPathResult(data);
            GlideUtils.loadCircleImage(this, list.get(0), iv_logo);
            logoFile = list.get(0);
            postImage();
        }
    }

    /**
     * Uploads logoFile and, on success, hands the resulting URL to uploadImage. The progress
     * dialog shown here is dismissed in every outcome, either in uploadFail or in uploadImage's
     * callbacks. A null uploader shows a toast without opening the dialog.
     */
    private void postImage() {
        uploadUtils = uploaderConfig.getUploader();
        if (uploadUtils == null) {
            UITools.toastShowLong(this, getResources().getString(R.string.matrix_like_upload_faild));
            return;
        }
        mdProgressDialog.show();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // The remote path is the date as year/month/day folders, then the current millisecond
        // count directly followed by the user id with no separator.
        String relativePath = sdf.format(new Date()) + "/" + System.currentTimeMillis() + ServerConfig.getUserId(this);
        uploadUtils.uploadFiles(relativePath, logoFile, new UploadListener() {
            @Override
            public void uploadFail(String error) {
                // Switches to the main thread before touching the toast and the dialog.
                runOnUiThread(() -> {
                    UITools.toastShowLong(PersonalMatrixNewActivity.this, getResources().getString(R.string.matrix_like_upload_faild));
                    mdProgressDialog.dismiss();
                });
            }

            @Override
            public void uploadComplete(String url) {
                // uploadImage observes on the main thread itself, so no thread switch is needed
                // here.
                uploadImage(url);
            }

            @Override
            public void updateProgress(int percent) {

            }
        });
    }

    /**
     * Saves the uploaded logo URL for this matrix on the server. On success it posts EventRefresh
     * on the default EventBus so other subscribers can reload.
     */
    private void uploadImage(String urString) {
        PostImageData data = new PostImageData();
        data.matrix_id = matrixId;
        data.matrix_logo = urString;

        Disposable disposable = Api.getInstance().service.updateLogo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    UITools.toastShowLong(PersonalMatrixNewActivity.this, getResources().getString(R.string.matrix_like_upload_success));
                    mdProgressDialog.dismiss();
                    EventBus.getDefault().post(new EventRefresh());
                }, error -> {
                    UITools.toastShowLong(PersonalMatrixNewActivity.this, getResources().getString(R.string.matrix_like_upload_faild));
                    mdProgressDialog.dismiss();
                });
        disposables.add(disposable);
    }

    /**
     * Asks for the camera plus image storage access and opens a single-image picker only when
     * every requested permission is granted. API 33 and later need READ_MEDIA_IMAGES, while older
     * versions need the storage read and write pair. A reason dialog is shown before the request.
     */
    private void getPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        PermissionX.with(this)
                .permissions(permissions)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(this, getResources().getString(R.string.matrix_like_permiss7), getResources().getString(R.string.matrix_like_permiss6)))
                .setAskInterval(172800000L)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted && grantedList.size() == permissions.size()) {
                        // Camera capture writes through the FileProvider authority built from the
                        // package name plus .MatrixFileProvider. The result comes back to
                        // onActivityResult under code 1000.
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula_ixnevex)
                                .showSingleMediaType(true)
                                .capture(true)
                                .countable(false)
                                .maxSelectable(1)
                                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".MatrixFileProvider"))
                                .imageEngine(new GlideEngine())
                                .forResult(1000);
                    } else {
                        UITools.toastShowLong(this, getResources().getString(R.string.matrix_like_permiss_tips));
                    }
                });
    }
    /**
     * Header background image, bound in findView and loaded from ServerConfig.HEAD_BACKGROUND in
     * setView.
     */
    private ImageView image_head_bg;

    /**
     * Fetches the app config, keeps it in appConfig and saves it through AppConfiger. A non-empty
     * saasDomain overwrites the static TmOkClient.SAAS_V2, which changes that field for all of its
     * readers.
     */
    private void loadConfig() {
        Disposable disposable = com.pelnelix.ventures.devkit.ServerConfig.getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.config != null) {
                        appConfig = result.config;
                        AppConfiger.getInstance().saveConfig(this, result.config);
                        if (!TextUtils.isEmpty(result.config.saasDomain)) {
                            TmOkClient.SAAS_V2 = result.config.saasDomain;
                        }
                    }
                }, error -> {
                    error.printStackTrace();
                });
        disposables.add(disposable);
    }

    @Override
    public void onPause() {
        // Marks the channel stay as paused before the superclass call. onResume below clears it
        // the same way.
        GSEventManager.getInstance().channelStay(true);
        super.onPause();
    }

    @Override
    protected void onResume() {
        GSEventManager.getInstance().channelStay(false);
        super.onResume();
    }

    /**
     * Tab-title adapter for the two strips. Title i jumps the pager to page i, so the list it
     * holds must stay index-aligned with fragmentList.
     */
    private class PagerNavigator extends CommonNavigatorAdapter {

        private List<PersonList> categoryList;

        PagerNavigator(List<PersonList> categoryList) {
            this.categoryList = categoryList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero tabs.
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            // Unselected titles are grey and the selected title takes the theme color, with the
            // color blending between the two during swipes.
            titleView.setNormalColor(Color.rgb(90,90,90));
            titleView.setTextSize(16);
            titleView.setSelectedColor(themeColor);
            titleView.setText(categoryList.get(index).fuc_name);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    viewPager.setCurrentItem(index);
                }
            });
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws a fixed 20dp-wide, 2dp-high line with rounded ends under the
            // selected title, instead of matching the title's width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UITools.dip2px(PersonalMatrixNewActivity.this, 20));
            indicator.setLineHeight(UITools.dip2px(PersonalMatrixNewActivity.this, 2));
            indicator.setRoundRadius(UITools.dip2px(PersonalMatrixNewActivity.this, 4 ));
            indicator.setColors(themeColor);
            return indicator;
        }
    }
}
