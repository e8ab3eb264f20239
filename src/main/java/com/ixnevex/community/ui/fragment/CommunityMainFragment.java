/*
 * Runs the community home screen: a toolbar with message, post and profile icons, a rotating
 * banner, a horizontal row of recommendations, and a tab strip bound to a ViewPager of feed pages.
 * onViewCreated finds the views, reads toolbar options from the arguments, registers login and
 * logout listeners and starts three Rx requests whose results fill the banner, the recommendations
 * and the tabs on the main thread. The matrixId field is refreshed on each resume and login and
 * zeroed on logout, and it decides whether a tap on the post icon first shows a terms dialog that
 * binds one or opens the create popup directly. Video posts pass a permission request, then a
 * recorder or picker launched for a result, and the returned path goes to the publishing screen.
 * onDestroyView releases the subscriptions, the delayed point runnable and the user listeners.
 */
package com.ixnevex.community.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.PagerNavigator;
import com.ixnevex.community.binder.adapter.RecommendAdapter;
import com.ixnevex.community.binder.adapter.ViewPagerAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.IdentityCallBack;
import com.ixnevex.community.config.callBack.OnConfigListener;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.BannerPojo;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.JsonParam;
import com.ixnevex.community.pojo.NavPojo;
import com.ixnevex.community.ui.activity.MessageActivity;
import com.ixnevex.community.ui.activity.MicrographicsActivity;
import com.ixnevex.community.ui.activity.PersonalActivity;
import com.ixnevex.community.ui.activity.PushShortActivity;
import com.ixnevex.community.ui.activity.TakeVideoActivity;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.CustomRoundImageLoader;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.utils.MatrixnumUtis;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.SelectPhotoBottom;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.network.PointUtils;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.OnLogoutListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.sobeybanner.Banner;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CommunityMainFragment extends BaseFragment {

    /**
     * Request codes for the picker and the recorder; onActivityResult compares against them to
     * choose how the video path is read from the result Intent.
     */
    private static final int REQUEST_VIDEO = 1003;
    private static final int REQUEST_TAKE_IMAGE_VIDEO = 1004;

    private ImageView imageMessage;
    private ImageView imageCamera;
    private ImageView imageUser;
    private Banner banner;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView imageTopicRecommend;
    private RecyclerView recyclerRecommend;
    private LinearLayout linearTopic;

    private List<String> stringList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private Disposables disposables = new Disposables();
    private PopupWindow popupWindow;
    /**
     * Entries are picked by position: 0 camera, 1 audio, 2 read storage, 3 write storage. The
     * storage pair is requested only below API 33.
     */
    private String[] permission = new String[]{
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
    /**
     * A value below 1 means no identity is known, so the post icon shows the bind dialog instead
     * of the create popup. It is set by getIndentity and by a successful bind, and reset to 0 on
     * logout or when a tap finds no logged-in user.
     */
    private int matrixId;
    /**
     * A fresh login queries the identity again so matrixId belongs to the new user.
     */
    private OnLoginListener onLoginListener = user -> getIndentity();
    private OnLogoutListener onLogoutListener = new OnLogoutListener() {
        @Override
        public void onLogout() {
            matrixId = 0;
        }
    };

    /**
     * Keys are tab indexes. A value of 0 means the page has not scheduled its point runnable yet,
     * and 1 means it has. initIndicatorAndPager fills it with zeros, so each tab schedules at most
     * once per load of the navigation list.
     */
    private Map<Integer, Integer> uploadMap = new HashMap<>();
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_fragment_main_layout, container, false);
    }

    /**
     * A value of 1 shows the toolbar profile icon and hides the profile entry in the create popup;
     * any other value does the reverse. The popup reads it only when it is first built.
     */
    private int isShowUserIcon;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MatrixnumUtis.initModule(getContext());
        // The fields below are assigned after this call, so onSuccess checks imageCamera and
        // imageTopicRecommend for null and skips any image it cannot place yet.
        CommunityUtils.getConfig(view.getContext(), new OnConfigListener() {
            @Override
            public void onSuccess(ConfigData data) {
                if (data != null) {
                    if (!TextUtils.isEmpty(data.postEnter) && imageCamera != null) {
                        Glide.with(view.getContext()).load(data.postEnter).into(imageCamera);
                    }
                    if (!TextUtils.isEmpty(data.topicRecommendIcon) && imageTopicRecommend != null) {
                        Glide.with(view.getContext()).load(data.topicRecommendIcon).into(imageTopicRecommend);
                    }
                }
            }

            @Override
            public void onFailer(String msg) {

            }
        });
        CommunityUtils.getSpace(view.getContext());
        FrameLayout relateToolbar = view.findViewById(R.id.relate_toolbar);
        ImageView imageToolbar = view.findViewById(R.id.image_back);
        TextView textTitle = view.findViewById(R.id.tv_title);
        imageMessage = view.findViewById(R.id.image_message);
        imageCamera = view.findViewById(R.id.image_camera);
        imageUser = view.findViewById(R.id.image_user);
        banner = view.findViewById(R.id.banner);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.viewPager);
        linearTopic = view.findViewById(R.id.linear_topic);
        imageTopicRecommend = view.findViewById(R.id.image_topic_recommend);
        recyclerRecommend = view.findViewById(R.id.recycler_recommend);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        // Recommendations scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRecommend.setLayoutManager(linearLayoutManager);
        Bundle mArguments = getArguments();
        if (mArguments != null) {
            if (mArguments.getBoolean("show_title")) {
                imageToolbar.setVisibility(View.VISIBLE);
                textTitle.setVisibility(View.VISIBLE);
                // The back arrow finishes the whole host activity, not only this fragment.
                imageToolbar.setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);

                    getActivity().finish();
                });
            }
            // When the toolbar is hidden, the user-icon parsing never runs, so isShowUserIcon
            // stays 0 and the popup later keeps its profile entry.
            if (mArguments.getBoolean("hide_toolbar", false)) {
                relateToolbar.setVisibility(View.GONE);
            } else {
                relateToolbar.setVisibility(View.VISIBLE);
                // The plain is_show_user_icon argument wins, and json_parameter is parsed only
                // when that argument is absent or empty. Either value must be a decimal integer,
                // because Integer.parseInt throws NumberFormatException otherwise. With neither
                // present the field keeps 0 and the icon is hidden.
                String tag = mArguments.getString("is_show_user_icon");
                if (!TextUtils.isEmpty(tag)) {
                    isShowUserIcon = Integer.parseInt(tag);
                } else {
                    String json_parameter = mArguments.getString("json_parameter");
                    if (!TextUtils.isEmpty(json_parameter)) {
                        String showUserIcon = new Gson().fromJson(json_parameter, JsonParam.class).isShowUserIcon;
                        if (!TextUtils.isEmpty(showUserIcon)) {
                            isShowUserIcon = Integer.parseInt(showUserIcon);
                        }
                    }
                }
                if (isShowUserIcon == 1) {
                    imageUser.setVisibility(View.VISIBLE);
                } else {
                    imageUser.setVisibility(View.GONE);
                }
            }
        }

        // Paired with the removals in onDestroyView, so each created view holds exactly one login
        // and one logout registration.
        UserManager.getInstance().addOnLoginListener(onLoginListener);
        UserManager.getInstance().addOnLogoutListener(onLogoutListener);
        loadBanner();
        loadRecommend();
        loadNavs();
        // Must exist before setListener, which attaches the selection callbacks to this sheet.
        mSelectPhotoBottom = new SelectPhotoBottom(view.getContext());
        setListener();
    }

    private void loadRecommend() {
        // Requests the first page of ten recommendations for the current user id. The topic row
        // becomes visible only for a non-empty list; otherwise it keeps the visibility the layout
        // gives it. Errors are only printed.
        Disposable recommend = Api.getInstance().service.recommendedList(ServerConfig.getUserId(), 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBasePerPageResp -> {
                    if (dataBasePerPageResp.circleResp != null && !dataBasePerPageResp.circleResp.getData.isEmpty()) {
                        RecommendAdapter mRecommendAdapter = new RecommendAdapter(dataBasePerPageResp.circleResp.getData);
                        recyclerRecommend.setAdapter(mRecommendAdapter);
                        linearTopic.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(recommend);
    }

    private void loadNavs() {
        Disposable mDisposable = Api.getInstance().service.getNavList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    // Only the "new", "selected", "followed" and "group" columns produce a page
                    // and a title; other entries are skipped.
                    if (!baseResponse.datas.isEmpty()) {
                        // Both lists are cleared first so that a repeated load rebuilds titles and
                        // pages together instead of appending to old ones.
                        stringList.clear();
                        fragmentList.clear();
                        // For columns new, video and group, the result is two titles and two
                        // pages: a MatrixFragment and a GroupFragment.
                        for (NavPojo datas : baseResponse.datas) {
                            stringList.add(datas.name);
                            if ("new".equals(datas.column)) {
                                fragmentList.add(MatrixFragment.newInstance(datas.column));
                            } else if ("selected".equals(datas.column)) {
                                fragmentList.add(MatrixFragment.newInstance(datas.column));
                            } else if ("followed".equals(datas.column)) {
                                fragmentList.add(AttentionFragment.newInstance(datas.column));
                            } else if ("group".equals(datas.column)) {
                                fragmentList.add(GroupFragment.newInstance(datas.column));
                            } else {
                                // The title was added before the column check, so an unsupported
                                // column removes it again. This keeps stringList and fragmentList
                                // the same length, because the indicator and the pager pair them
                                // by index.
                                stringList.remove(stringList.size() - 1);
                            }
                        }
                        // Runs even when every column was skipped, which leaves an empty pager and
                        // tab strip.
                        initIndicatorAndPager(stringList);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(mDisposable);
    }


    private void setListener() {
        imageCamera.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            // A null user from UITools.toLogin ends the tap. matrixId is zeroed there so that a
            // value left from an earlier user cannot skip the bind step.
            User user = UITools.toLogin(getContext());
            if (user == null) {
                matrixId = 0;
                return;
            }
            // Without an identity the terms dialog comes first. Its agree button binds one and
            // then opens the popup itself.
            if (matrixId < 1) {
                showBindDialog();
            } else {
                showPopWindow(imageCamera);
            }
        });
        imageMessage.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            User user = UITools.toLogin(getContext());
            if (user == null) {
                return;
            }
            startActivity(new Intent(getActivity(), MessageActivity.class));
        });
        imageUser.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            User user = UITools.toLogin(getContext());
            if (user == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), PersonalActivity.class);
            // Passes the current matrixId, which is still 0 if the identity request has not
            // answered yet.
            intent.putExtra("matrix_id", matrixId);
            intent.putExtra("is_perconal", true);
            startActivity(intent);
        });

        mSelectPhotoBottom.setOnSelectListener(new SelectPhotoBottom.OnSelectedListener() {
            @Override
            public void onTakePhoto() {
                // 拍摄视频的权限
                List<String> permissions = new ArrayList<>();
                permissions.add(permission[0]);
                permissions.add(permission[1]);
                // API 33 replaced broad storage access with per-media permissions, so recording
                // asks for READ_MEDIA_VIDEO there and for the write and read storage pair on older
                // releases.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions.add("android.permission.READ_MEDIA_VIDEO");
                } else {
                    permissions.add(permission[3]);
                    permissions.add(permission[2]);
                }

                PermissionX.with(CommunityMainFragment.this)
                        .permissions(permissions)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(getContext(),
                                getResources().getString(R.string.fc_community_permission3),
                                getResources().getString(R.string.fc_community_permission4)))
                        .setAskInterval(24 * 60 * 60 * 1000 * 2L)
                        .request((allGranted, grantedList, deniedList) -> {
                            // Recording starts only when every requested permission was granted.
                            // The size check compares against the list built above, which has four
                            // entries below API 33 and three from 33 on.
                            if (allGranted && grantedList.size() == permissions.size()) {
                                TakeVideoActivity.start(CommunityMainFragment.this, REQUEST_TAKE_IMAGE_VIDEO, true, false);
                            } else {
                                UITools.toastShowLong(getContext(), getResources().getString(R.string.fc_community_permission_tip));
                            }
                        });
            }

            @Override
            public void onPickVideo() {
                // 选择视频的权限
                List<String> permissions = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions.add("android.permission.READ_MEDIA_VIDEO");
                } else {
                    permissions.add(permission[3]);
                    permissions.add(permission[2]);
                }
                PermissionX.with(CommunityMainFragment.this)
                        .permissions(permissions)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(getContext(),
                                getResources().getString(R.string.fc_community_permission5),
                                getResources().getString(R.string.fc_community_permission2)))
                        .setAskInterval(24 * 60 * 60 * 1000 * 2L)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // Opens the library picker limited to videos, with one uncounted
                                // selection, and returns the result under REQUEST_VIDEO.
                                Matisse.from(CommunityMainFragment.this)
                                        .choose(MimeType.ofVideo())
                                        .theme(R.style.Matisse_Dracula_ixnevex)
                                        .showSingleMediaType(true)
                                        .countable(false)
                                        .maxSelectable(1)
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_VIDEO);
                            } else {
                                UITools.toastShowLong(getContext(), getResources().getString(R.string.fc_community_permission_tip));
                            }
                        });
            }

            @Override
            public void onPickPhoto() {

            }
        });

    }

    //需要获取一次matrixId
    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from a login screen or another activity
        // refreshes matrixId without extra wiring.
        getIndentity();
    }

    private void loadBanner() {
        Disposable banner = Api.getInstance().service.getAppBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    // A response with no data list leaves the banner as the layout set it.
                    if (baseResponse.datas != null) {
                        setBanner(baseResponse.datas);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(banner);
    }

    private void setBanner(List<BannerPojo> datas) {
        // An empty list also leaves the banner untouched and keeps the layout's visibility.
        if (datas.size() < 1) {
            return;
        }
        // Height keeps a 1.77 width-to-height ratio based on the window width less 30 dp. For
        // example, a 990 px width gives (int)(990 / 1.77) = 559 px.
        int width = UITools.getWindowWidth(getContext()) - UITools.dip2px(getContext(), 30);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = (int) (width / 1.77);
        banner.setLayoutParams(layoutParams);
        banner.setVisibility(View.VISIBLE);
        banner.setBannerStyle(1);
        banner.setImageLoader(new CustomRoundImageLoader());
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置图片集合
        List images = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Images are added in the same order as datas, so the click position below indexes
            // straight back into datas for the matching target.
            images.add(datas.get(i).bannerImg);
        }
        banner.setImages(images);
        //设置监听器，调用该方法后需要调用start()方法才能开始轮播
        banner.setOnBannerListener(position -> {
            BannerPojo mBanner = datas.get(position);
            JumpUtils.navigateBanner(getContext(), mBanner);
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only tab 0 is handled here. When the pager is first set to item 0, no onPageSelected
        // fires because the item does not change, so this fragment becoming visible schedules the
        // first tab's point instead. Until the navigation list loads, get(0) is null and nothing
        // is scheduled.
        if (isVisibleToUser && uploadMap.get(0) != null && uploadMap.get(0) == 0) {
            // Created lazily and shared with onPageSelected; onDestroyView removes the runnable
            // from it.
            if (null == handler)
                handler = new Handler();

            // The delay is the seconds value PointUtils returns for the community, scaled to
            // milliseconds, so 10 gives 10,000 ms.
            handler.postDelayed(runnable, PointUtils.Companion.getConfig(PointUtils.Companion.getCommunity()) * 1000L);
            uploadMap.put(0, 1);
        }
    }

    private void initIndicatorAndPager(List<String> stringList) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new PagerNavigator(stringList, viewPager));
        for (int i = 0; i < stringList.size(); i++) {
            // Marks every tab as not yet scheduled. Keys 0 to size-1 line up with fragmentList.
            uploadMap.put(i, 0);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList);

        // A limit of 8 keeps up to eight pages on each side alive, so switching tabs does not
        // recreate the feed pages.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);

                // Each tab schedules its point only on its first selection; later selections find
                // 1 and do nothing. Visiting three different tabs posts the same runnable three
                // times, each with its own delay.
                if (uploadMap.get(i) != null && uploadMap.get(i) == 0) {
                    if (null == handler)
                        handler = new Handler();

                    handler.postDelayed(runnable, PointUtils.Companion.getConfig(PointUtils.Companion.getCommunity()) * 1000L);

                    uploadMap.put(i, 1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }


    /**
     * One shared instance is posted for every tab, so a single removeCallbacks in onDestroyView
     * cancels all pending posts.
     */
    private Runnable runnable = () -> PointUtils.Companion.addPoint(PointUtils.Companion.getList(), "0");

    private void showPopWindow(ImageView image) {
        // Built once and reused afterwards. The user-center visibility is therefore fixed by
        // isShowUserIcon at the first build.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fc_community_popup_layout, null);
            TextView imageCreate = view.findViewById(R.id.tv_create_image);
            TextView videoCreate = view.findViewById(R.id.tv_create_video);
            TextView tvUserCenter = view.findViewById(R.id.tv_user_center);
            if (isShowUserIcon == 1) {
                // The toolbar icon already opens the same personal screen with the same extras, so
                // the popup drops its own entry when that icon is shown.
                tvUserCenter.setVisibility(View.GONE);
            }
            imageCreate.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);

                startActivity(new Intent(getActivity(), MicrographicsActivity.class));
                // The popup is dismissed after the activity is started, so it is gone when the
                // user returns.
                popupWindow.dismiss();
            });
            videoCreate.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);

                // The sheet's choices lead to onTakePhoto or onPickVideo, which handle permissions
                // before recording or picking.
                mSelectPhotoBottom.show();
                popupWindow.dismiss();
            });
            tvUserCenter.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);

                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                // Reads matrixId at click time, so it carries the latest value even though the
                // popup was built earlier.
                intent.putExtra("matrix_id", matrixId);
                intent.putExtra("is_perconal", true);
                startActivity(intent);
            });
            // The popup is 140 dp wide and its height wraps the content. Being outside-touchable
            // and focusable, it closes on a tap outside it.
            popupWindow = new PopupWindow(view,
                    UITools.dip2px(getContext(), 140),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // Offsets of 20 px right and down from the anchor, with gravity 5 (Gravity.RIGHT) lining
        // the popup's right edge up with the anchor's right edge.
        popupWindow.showAsDropDown(image, 20, 20, 5);
    }

    private static class ScalePageTransformer implements ViewPager.PageTransformer {
        private float MIN_SCALE = 0.8f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // Scales pages only on the vertical axis, with a floor of 0.8. Position 0.1 gives 0.9,
            // and position 0.5 gives max(0.8, 0.5) = 0.8. Pages beyond ±1.5 keep whatever scale
            // they last had.
            if (position >= -1.5 && position <= 1.5) {
                page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            }
        }
    }

    private void getIndentity() {
        String userId = ServerConfig.getUserId();
        // With no user id no request is made, and matrixId keeps its current value.
        if (!TextUtils.isEmpty(userId)) {
            Disposable subscribe = Api.getInstance().service.getIdentity(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponsePojo -> {
                        // A response without data also leaves matrixId unchanged.
                        if (baseResponsePojo.data != null) {
                            matrixId = baseResponsePojo.data.matrixId;
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
            disposables.add(subscribe);
        }
    }

    private void showBindDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.fc_community_service_terms))
                .setMessage(getString(R.string.fc_community_mic_register_protocol))
                .setPositiveButton(getResources().getString(R.string.fc_community_service_terms_agree), (dialogInterface, i) -> {
                    // Binding runs asynchronously and the dialog closes at once. On success the
                    // new id is stored and the create popup opens, so the user does not have to
                    // tap the post icon again. On failure the error text is shown as a toast.
                    MatrixnumUtis.bindMatrix(getContext(), new IdentityCallBack() {
                        @Override
                        public void onSuccess(int matrixId) {
                            //同意按钮需要绑定微矩阵号
                            CommunityMainFragment.this.matrixId = matrixId;
                            showPopWindow(imageCamera);
                        }

                        @Override
                        public void onFailder(String error) {
                            UITools.toastShowLong(getContext(), error);
                        }
                    });
                    dialogInterface.dismiss();
                }).setNegativeButton(getResources().getString(R.string.fc_community_service_terms_cancle), (dialogInterface, i) -> dialogInterface.dismiss()).create();
        alertDialog.show();
        // The title and message views belong to the dialog's private controller and exist only
        // after show() has built the content, which is why the colouring comes after show(). The
        // fields are looked up by name, and a failed lookup prints the exception and leaves the
        // default colours.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(Color.BLACK);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(Color.BLACK);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null Intent is the only early exit.
        if (data == null)
            return;
        if (requestCode == REQUEST_VIDEO) {
            // The picker reports its choice under this extra key, and an empty value posts
            // nothing.
            String path = data.getStringExtra("extra_result_video_uri");
            if (!TextUtils.isEmpty(path)) {
                toPushVideo(path);
            }
        } else if (requestCode == REQUEST_TAKE_IMAGE_VIDEO) {
            // The recorder's path is read through TakeVideoActivity.obtain, and toPushVideo
            // rejects an empty result.
            toPushVideo(TakeVideoActivity.obtain(data));
        }
    }

    private void toPushVideo(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Starts the publishing screen from this fragment with the chosen or recorded video
            // path.
            PushShortActivity.pushNewVideo(this, path);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the subscriptions collected by the three loaders and getIndentity, then cancels
        // every pending point post whichever tab queued it. The listeners are removed before super
        // so that a later login cannot reach a destroyed view.
        disposables.clear();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        UserManager.getInstance().removeOnLoginListener(onLoginListener);
        UserManager.getInstance().removeOnLogoutListener(onLogoutListener);
        super.onDestroyView();
    }

    /**
     * Bottom sheet for recording or picking a video. It is created in onViewCreated and shown from
     * the popup's video entry.
     */
    SelectPhotoBottom mSelectPhotoBottom;

}
