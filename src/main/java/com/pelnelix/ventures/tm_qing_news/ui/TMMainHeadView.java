/*
 * Builds the header bar at the top of a news fragment, in one of several layouts picked by the
 * config's topStyle, and wires its logo, search, scan, weather, camera and menu buttons. The
 * constructor starts loadMenu, which fills a shared menu list that the popup windows later show.
 * showPopWindow and showNmPopupwindow share a single lazily built PopupWindow, and both route item
 * taps to popupWindowClick, which checks login, identity and account state before navigating.
 * Weather styles either locate the device first or fall back to the configured area, then request
 * the weather text. Style 6 keeps its points TextView in a field so updatePoint can refresh it
 * later.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.NmPopopWindowAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.PopupListAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.NewsDataUtils;
import com.pelnelix.ventures.tm_qing_news.common.RoundTransformation;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.MenuResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

public class TMMainHeadView {
    /**
     * Taken from the fragment at construction, so the fragment must already be attached; the popup
     * and alpha code also cast it to Activity.
     */
    private Context mContext;
    /**
     * Fallback area for the weather request: set from config.area when a weather header is built,
     * and replaced by the located district after a successful location fix.
     */
    private String mArea;
    /**
     * Read only when header style 13 is built, so setChangeHeadColor must be called before
     * addHeadView for the white logo tint to apply.
     */
    private boolean isChangeHeadColor = false;
    /**
     * The same list instance is handed to both popup adapters, so reloading it in place and
     * calling notifyDataSetChanged updates any popup already built.
     */
    private List<MenuResp.MenuData> menuDataList = new ArrayList<>();
    /**
     * Built on first use by whichever popup method runs first, then reused; its content view,
     * arrow side and width stay as they were at creation.
     */
    private PopupWindow popupWindow;
    private PopupListAdapter listAdapter;
    private NmPopopWindowAdapter nmPopopWindowAdapter;
    /**
     * Set only together with a non-empty menuDataList, so once the list has items this is
     * non-null, which the popup code relies on when it reads identity.
     */
    private MenuResp menuResp;
    private RequestOptions requestOptions;
    /**
     * Non-null only after style 6 has been built; updatePoint does nothing before then.
     */
    private TextView tvGrads;
    private Fragment mFragment;
    private View view;
    /**
     * Holds the live location client so a new initLocation call or the result callback can destroy
     * the previous one.
     */
    private AMapLocationClient mLocationClient;
    private ImageView voiceHeadLogo;
    private LinearLayout voiceHeadsearch;
    private ImageView voiceScan;

    public TMMainHeadView(Fragment fragment) {
        mFragment = fragment;
        mContext = mFragment.getContext();
        // Rounded-corner transform with an 8dp radius, applied to site logos in several header
        // styles.
        requestOptions = new RequestOptions().transform(new RoundTransformation(CommonUtils.dip2px(mContext, 8)));

        // Starts the menu request right away so the list is usually ready before a user taps the
        // menu button.
        loadMenu();
    }

    public void setChangeHeadColor(boolean changeHeadColor) {
        isChangeHeadColor = changeHeadColor;
    }

    /**
     * Fetches the publish menu for the current user on an IO thread and applies the result on the
     * main thread. The list is replaced only when the reply carries a non-empty menu; an empty or
     * missing menu keeps the previous items, and a failure is only printed.
     */
    @SuppressLint("CheckResult")
    public void loadMenu() {
        Api.getInstance().service.getPublishMenu(ServerConfig.getUserId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menu -> {
                    if (menu.menuResp != null) {
                        menuResp = menu.menuResp;
                        if (menuResp.menuDataList != null && !menuResp.menuDataList.isEmpty()) {
                            menuDataList.clear();
                            menuDataList.addAll(menuResp.menuDataList);
                            // Appends a synthetic entry with type -1 after the server items; for
                            // example three server items give a four-item list whose last row
                            // opens the personal matrix page in popupWindowClick.
                            menuDataList.add(new MenuResp.MenuData(-1, mContext.getString(R.string.tm_qing_news_matrix_persinal_str)));
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Refreshes the points text of header style 6 from the signed-in user, showing 0 when nobody
     * is signed in.
     */
    public void updatePoint(){
        if (tvGrads == null){
            return;
        }
        User user = UserManager.getInstance().getUser();
        if (user != null){
            tvGrads.setText(UIUtils.getPointNumber(user.getPoint()));
        }else {
            tvGrads.setText("0");
        }
    }

    /**
     * Inflates one header layout chosen by config.topStyle, binds its images and click handlers,
     * and adds it to parent. Styles 1 to 10, 12, 13 and 16 are handled; any other value adds
     * nothing.
     */
    public void addHeadView(AppConfig.Config config, ViewGroup parent) {
        if (config.topStyle == 1) {//左边logo
            View view = LayoutInflater.from(mContext).inflate(R.layout.tim_qing_news_default_head, parent, false);
            ImageView mATrixA = view.findViewById(R.id.matrixa);
            ImageView mLogo = view.findViewById(R.id.logo);
            ImageView mSearch = view.findViewById(R.id.search);

            Glide.with(mContext).load(config.siteHomeLogo).into(mLogo);
            // With the matrix switch off the button stays INVISIBLE rather than GONE, so it still
            // takes its place in the layout.
            if (config.matrixSwitch) {
                mATrixA.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(config.matrixLogo).into(mATrixA);
            } else {
                mATrixA.setVisibility(View.INVISIBLE);
            }

            CommonUtils.setImageColor(mSearch);
            // Mode 1 shows the menu popup only once the menu has loaded, mode 2 opens the
            // community page, and otherwise the older media flag also shows the popup; with
            // neither set the tap does nothing.
            mATrixA.setOnClickListener(v -> {
                if (config.isEnableMediaV2 == 1) {//移动媒体里的聚合模式
                    if (menuDataList == null || menuDataList.isEmpty()) {
                        return;
                    }
                    // Type 0 places the popup's left arrow and drops it down to the left of the
                    // tapped button.
                    showPopWindow(mATrixA, 0);
                } else if (config.isEnableMediaV2 == 2) {//移动媒体里的社区模式
                    TMNewsNavigateActivity.navigate2Fragment(mContext, "com.ixnevex.community.ui.fragment.CommunityPageFragment",
                            "", false, null);
                } else if (config.isEnableMedia) {
                    if (menuDataList != null && !menuDataList.isEmpty()) {
                        showPopWindow(mATrixA, 0);
                    }
                }
            });

            mSearch.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });

            parent.addView(view);
        } else if (config.topStyle == 2) {//第二顶部状态风格
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_white_search_head, parent, false);
            ImageView mLogo = view.findViewById(R.id.white_search_logo);
            LinearLayout mLinearLayout = view.findViewById(R.id.linear_white_search);
            ImageView im_scan = view.findViewById(R.id.image_whitehead_scan);

            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(mLogo);
            mLinearLayout.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });


            im_scan.setOnClickListener(v -> {
                qrCode();
            });
            parent.addView(view);
        } else if (config.topStyle == 3) {//第三顶部状态风格
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_yellow_wea_head, parent, false);
            ImageView mLogo = view.findViewById(R.id.yellow_wea_logo);
            TextView tvArea = view.findViewById(R.id.tv_yellow_area);
            TextView tvTemper = view.findViewById(R.id.yellow_temperature);
            LinearLayout mLinearLayout = view.findViewById(R.id.linear_yellow_search);

            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(mLogo);
            CommonUtils.setTitleColor(tvArea);
            CommonUtils.setTitleColor(tvTemper);


            // Seeds the fallback area from config before the permission result, because every
            // branch below may read mArea.
            mArea = config.area;

            // Asks for fine location after showing the explanation dialog first; the result
            // decides whether the area comes from a live location fix or from the config.
            PermissionX.with(mFragment)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission3),
                            mContext.getResources().getString(R.string.tm_qing_news_permission4)))
                    .setAskInterval(172800000L)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // Only one permission was requested, so one granted entry means
                            // location is available and the district is looked up before fetching
                            // weather.
                            if (grantedList.size() == 1) {
                                //定位
                                initLocation(tvArea, tvTemper, config.saasDomain);
                            } else {
                                tvArea.setText(mArea);
                                //天气请求
                                getWeather(tvTemper, mArea, config.saasDomain);
                            }
                        } else {
                            tvArea.setText(mArea);
                            //天气请求
                            getWeather(tvTemper, mArea, config.saasDomain);
                        }
                    });

            mLinearLayout.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });
            parent.addView(view);
        } else if (config.topStyle == 5) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_camera_head, parent, false);
            ImageView imLogo = view.findViewById(R.id.camera_logo);
            LinearLayout linSearch = view.findViewById(R.id.linear_camera_search);
            ImageView imCamera = view.findViewById(R.id.image_camera);

            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(imLogo);
            // The matrix logo replaces the camera icon's image, then the theme tint is applied to
            // it.
            Glide.with(mContext).load(config.matrixLogo).into(imCamera);
            CommonUtils.setImageColor(imCamera);

            linSearch.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });

            // Same media-mode dispatch as style 1, but the popup opens on the right; with no media
            // mode the tap asks for the camera permission and opens the system camera capture.
            imCamera.setOnClickListener(v -> {
                if (config.isEnableMediaV2 == 1) {//移动媒体里的聚合模式
                    if (menuDataList == null || menuDataList.isEmpty()) {
                        return;
                    }
                    showPopWindow(imCamera, 1);
                } else if (config.isEnableMediaV2 == 2) {//移动媒体里的社区模式
                    Bundle bundle = new Bundle();
                    // Passes show_status false to the community page and shows it with the
                    // configured title.
                    bundle.putBoolean("show_status", false);
                    TMNewsNavigateActivity.navigate2Fragment(mContext, "com.ixnevex.community.ui.fragment.CommunityPageFragment",
                            config.showCommunityTitle, true, bundle);
                } else if (config.isEnableMedia) {
                    if (menuDataList == null || menuDataList.isEmpty()) {
                        return;
                    }
                    showPopWindow(imCamera, 1);
                } else {//源生相机
                    PermissionX.with(mFragment)
                            .permissions(Manifest.permission.CAMERA)
                            .setReasonStrategy(ReasonStrategy.BeforeRequest)
                            .setReasonDialog(new CustomPXDialog(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission5),
                                    mContext.getResources().getString(R.string.tm_qing_news_permission6)))
                            .setAskInterval(172800000L)
                            .request((allGranted, grantedList, deniedList) -> {
                                // On denial only a toast appears; no capture screen is started.
                                if (allGranted) {
                                    Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    mContext.startActivity(imageIntent);
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });

            parent.addView(view);
        } else if (config.topStyle == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_wea_date_head, parent, false);
            TextView tvdate = view.findViewById(R.id.wea_service_date);
            TextView tvWeak = view.findViewById(R.id.wea_service_weak);
            TextView tvNL = view.findViewById(R.id.wea_service_date_nl);
            ImageView tvSearch = view.findViewById(R.id.wea_service_search);
            ImageView imLogo = view.findViewById(R.id.wea_service_logo);
            View dot = view.findViewById(R.id.dot);

            Glide.with(mContext).load(config.siteHomeLogo).into(imLogo);
            CommonUtils.setTitleColor(tvdate);
            CommonUtils.setTitleColor(tvWeak);
            CommonUtils.setTitleColor(tvNL);
            CommonUtils.setImageColor(tvSearch);
            CommonUtils.setViewBgDrawableColor(dot);

            // Date, weekday and lunar date are computed once when the header is built, so they are
            // not refreshed while the view stays on screen.
            String date = NewsDataUtils.getYLDate();
            String week = NewsDataUtils.getWeek(mContext);
            String nl = NewsDataUtils.lunar(mContext);

            tvdate.setText(date);
            tvWeak.setText(week);
            tvNL.setText(nl);

            tvSearch.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });

            parent.addView(view);

        } else if (config.topStyle == 6) {//添加用户中心入口
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_add_user_center, parent, false);
            ImageView mLogo = view.findViewById(R.id.image_logo);
            LinearLayout mLinearLayout = view.findViewById(R.id.linear_white_search);
            LinearLayout linearLayout = view.findViewById(R.id.linear_grads);
            // Kept in a field so updatePoint can change the points later; if no user is signed in
            // now, the layout's own text stays until updatePoint runs.
            tvGrads = view.findViewById(R.id.tv_grads);
            ImageView imageStar = view.findViewById(R.id.image_userCenter);

            Glide.with(mContext).load(config.siteLogo).into(mLogo);

            User user = UserManager.getInstance().getUser();
            if (user != null){
                tvGrads.setText(UIUtils.getPointNumber(user.getPoint()));
            }
            mLinearLayout.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });
            //进入用户中心
            imageStar.setOnClickListener(v -> {
                try {
                    String target = mContext.getPackageName() + ".find.normal";
                    Intent intent = new Intent(target);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "com.pelnelix.ventures.usercenter.UserCenterNew2Fragment");
                    JsonObject object = new JsonObject();
                    object.addProperty("tmHideNavgation", 1);
                    bundle.putString("param", new Gson().toJson(object));
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
            parent.addView(view);
        } else if (config.topStyle == 7) {//长logo
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_long_logo_head, parent, false);
            ImageView imageLongLogo = view.findViewById(R.id.white_long_logo);
            LinearLayout linearSearch = view.findViewById(R.id.linear_white_search);

            linearSearch.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));

            });

            Glide.with(mContext).load(config.siteHomeLogo).into(imageLongLogo);
            parent.addView(view);
        } else if (config.topStyle == 8) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_long_short_head, parent, false);
            ImageView imageLongLogo = view.findViewById(R.id.white_short_logo);
            LinearLayout linearSearch = view.findViewById(R.id.linear_white_search);

            linearSearch.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));

            });

            Glide.with(mContext).load(config.siteLogo).into(imageLongLogo);
            parent.addView(view);
        } else if (config.topStyle == 9) {//白天模式缺省页风格
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_out_qrcode_head, parent, false);
            ImageView mLogo = view.findViewById(R.id.white_short_logo);
            LinearLayout mLinearLayout = view.findViewById(R.id.linear_white_search);
            ImageView im_scan = view.findViewById(R.id.image_whitehead_scan);

            mLinearLayout.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });

            im_scan.setOnClickListener(v -> {
                qrCode();
            });

            Glide.with(mContext).load(config.siteLogo).into(mLogo);
            parent.addView(view);
        } else if (config.topStyle == 10) {//内蒙的顶部风格
            // Unlike the other styles this inflate passes only parent, so the layout is attached
            // to parent by the inflater and no addView follows.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_neimeng_head, parent);
            ImageView im_homelogo = rootView.findViewById(R.id.matrixa);
            LinearLayout mLinearLayout = rootView.findViewById(R.id.linear_white_search);
            ImageView im_camera = rootView.findViewById(R.id.camera);
            ImageView im_scan = rootView.findViewById(R.id.image_whitehead_scan);

            // The camera icon gets the config-driven tint first; a configured top-right icon, when
            // present, then replaces its image.
            CommonUtils.setCameraColor(im_camera, config);

            Glide.with(mContext).load(config.siteHomeLogo).into(im_homelogo);
            if (!TextUtils.isEmpty(config.topRightIcon)) {
                Glide.with(mContext).load(config.topRightIcon).into(im_camera);
            }

            mLinearLayout.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });

            // With media enabled and the menu loaded, the grid popup opens from the bottom;
            // otherwise the camera permission is requested and the system capture screen is
            // opened.
            im_camera.setOnClickListener(v -> {
                if (config.isEnableMedia) {
                    if (menuDataList == null || menuDataList.isEmpty()) {
                        return;
                    }
                    showNmPopupwindow();
                } else {//源生相机
                    PermissionX.with(mFragment)
                            .permissions(Manifest.permission.CAMERA)
                            .setReasonStrategy(ReasonStrategy.BeforeRequest)
                            .setReasonDialog(new CustomPXDialog(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission5),
                                    mContext.getResources().getString(R.string.tm_qing_news_permission6)))
                            .setAskInterval(172800000L)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    mContext.startActivity(imageIntent);
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });

            im_scan.setOnClickListener(v -> {
                qrCode();
            });

        } else if (config.topStyle == 12) {//第四顶部状态风格
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_right_weather_head, parent, false);
            ImageView mLogo = view.findViewById(R.id.yellow_wea_logo);
            TextView tvArea = view.findViewById(R.id.tv_yellow_area);
            TextView tvTemper = view.findViewById(R.id.yellow_temperature);
            LinearLayout mLinearLayout = view.findViewById(R.id.linear_yellow_search);

            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(mLogo);
            CommonUtils.setTitleColor(tvArea);
            CommonUtils.setTitleColor(tvTemper);

            mArea = config.area;

            PermissionX.with(mFragment)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission3),
                            mContext.getResources().getString(R.string.tm_qing_news_permission4)))
                    .setAskInterval(172800000L)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // Unlike style 3, any full grant goes straight to locating.
                            initLocation(tvArea, tvTemper, config.saasDomain);
                        } else {
                            tvArea.setText(mArea);
                            //天气请求
                            getWeather(tvTemper, mArea, config.saasDomain);
                        }
                    });

            mLinearLayout.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });
            parent.addView(view);
        } else if (config.topStyle == 13) {//语音搜索风格
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_qr_voice_search_head, parent, false);
            voiceHeadLogo = view.findViewById(R.id.white_search_logo);
            voiceHeadsearch = view.findViewById(R.id.linear_search);
            ImageView imgVoice = view.findViewById(R.id.image_voice);
            voiceScan = view.findViewById(R.id.image_whitehead_scan);

            TextView searchContent = view.findViewById(R.id.tv_search);
            // The hint color comes from the host fragment's normal tab color when it holds a '#',
            // otherwise a gray default is used; fragments of other types get a lighter gray.
            if (mFragment instanceof TMHeadColorMainFragment) {
                String color = ((TMHeadColorMainFragment) mFragment).getTabNormalColor();
                if (!TextUtils.isEmpty(color) && color.contains("#")) {
                    searchContent.setTextColor(Color.parseColor(color));
                } else {
                    searchContent.setTextColor(Color.parseColor("#999999"));
                }
            } else {
                searchContent.setTextColor(Color.parseColor("#C6C5C5"));
            }

            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(voiceHeadLogo);

            // Tints the logo white only when the color flag was set before this call.
            if (isChangeHeadColor) {
                voiceHeadLogo.setColorFilter(Color.WHITE);
            }

            voiceHeadsearch.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });

            imgVoice.setOnClickListener(v -> {
                Toast.makeText(mContext, "语音搜索", Toast.LENGTH_SHORT).show();
            });

            voiceScan.setOnClickListener(v -> {
                qrCode();
            });

            parent.addView(view);
        } else if (config.topStyle == 16) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_ak_head_layout, parent, false);
            TextView tvArea = view.findViewById(R.id.tv_city);
            TextView tvTemp = view.findViewById(R.id.tv_temp);
            ImageView imSiteLogo = view.findViewById(R.id.site_logo);
            LinearLayout linSearch = view.findViewById(R.id.linear_search);
            ImageView imSwitch = view.findViewById(R.id.image_normal_switch);
            ImageView imScan = view.findViewById(R.id.image_qr_scan);

            Glide.with(mContext).load(config.siteHomeLogo).apply(requestOptions).into(imSiteLogo);
            // The switch icon is loaded from the config; it is given no click handler here.
            Glide.with(mContext).load(config.appTopIconStandard).into(imSwitch);

            linSearch.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
            });

            imScan.setOnClickListener(v -> {
                qrCode();
            });

            parent.addView(view);
        }
    }

    /**
     * Requests camera plus image access before opening the QR scanner: on API 33 and above the
     * media images permission, below it the external storage read and write permissions. The
     * scanner activity is found by class name at run time, so if that class is absent the error is
     * printed and nothing opens.
     */
    private void qrCode(){
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        PermissionX.with(mFragment)
                .permissions(permissions)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission7),
                        mContext.getResources().getString(R.string.tm_qing_news_permission8)))
                .setAskInterval(172800000L)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        try {
                            Intent intent = new Intent(mContext, Class.forName("com.pelnelix.ventures.qrcode.QRActivity"));
                            mContext.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Runs one high-accuracy location request and fills the area and weather views from it. Each
     * call destroys any earlier client before creating a new one, and the callback destroys the
     * client on its first result because only a single fix is wanted.
     */
    private void initLocation(TextView tvArea, TextView temperature, String url) {
        AMapLocationListener mAMapLocationListener = amapLocation -> {
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
                mLocationClient = null;
            }
            // An error code of 0 means success; the district then becomes the new mArea so later
            // fallbacks reuse it.
            if (null != amapLocation && amapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                String area = amapLocation.getDistrict();
                mArea = area;
                tvArea.setText(area);
                //天气请求
                getWeather(temperature, area, url);
            } else {
                // 定位失败
                ToastUtils.showToast(mContext, "获取位置信息失败");
                // On failure the area shown is whatever mArea already holds, the configured area
                // or an earlier located district, and weather is fetched for it.
                tvArea.setText(mArea);
                //天气请求
                getWeather(temperature, mArea, url);
            }
        };
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        AMapLocationClientOption.AMapLocationMode locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        mLocationOption.setLocationMode(locationMode);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        // Client construction or start can throw; the error is printed and the area and weather
        // views keep their current text.
        try {
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(mContext);
            //设置定位回调监听
            mLocationClient.setLocationListener(mAMapLocationListener);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches current weather for area from the given domain plus a fixed path, falling back to a
     * built-in base when the domain is empty. The text shown is the weather description followed
     * by the formatted temperature string; if the reply lacks data or weather, the view is left
     * unchanged, and failures are only printed.
     */
    @SuppressLint("CheckResult")
    private void getWeather(TextView temperature, String area, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "https://liveshow.example";
        }
        Api.getInstance().service.getWeather(url + "/saas/api/getweather", area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weather -> {
                    if (weather.dataBean != null && weather.dataBean.weather != null) {
                        String temperatureText = mContext.getResources().getString(R.string.tm_qing_news_weather_temperature, weather.dataBean.weather.nowWeather.temperature) ;
                        temperature.setText(weather.dataBean.weather.nowWeather.weather + temperatureText);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });

    }

    /**
     * Shows the list popup under the tapped button, or stops early when the user is not logged in
     * or lacks identity 1. type 0 means a left arrow with a left-aligned drop-down, any other
     * value a right arrow with a right-aligned one.
     */
    private void showPopWindow(ImageView mATrixA, int type) {
        // A null result from the login check ends the flow here and closes any popup that is open.
        if (CommonUtils.toLogin(mContext) == null) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }
        // menuResp is non-null here because callers only get this far when menuDataList has items,
        // which loadMenu sets only together with menuResp.
        if (menuResp.identity != 1) {
            NavigateUtils.navigateAsset(mContext);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }
        // The popup is built once; its arrow side and width come from the first call's type and
        // the items loaded at that time.
        if (popupWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_popup_layout, null);
            ListView listView = view.findViewById(R.id.popup_listView);
            ImageView imleft = view.findViewById(R.id.image_left);
            ImageView imRight = view.findViewById(R.id.image_right);
            if (type == 0) {
                imleft.setVisibility(View.VISIBLE);
                imRight.setVisibility(View.GONE);
            } else {
                imleft.setVisibility(View.GONE);
                imRight.setVisibility(View.VISIBLE);
            }
            listAdapter = new PopupListAdapter(menuDataList, mContext);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener((parent, row, position, id) -> {
                popupWindowClick(position);
                popupWindow.dismiss();
            });
            // The popup width is the widest measured row, so short menus get a narrow popup
            // instead of a full-width one.
            int width = measureContentWidth(listAdapter);
            popupWindow = new PopupWindow(view, width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // Refreshes the rows in case loadMenu replaced the list after the popup was built.
        listAdapter.notifyDataSetChanged();
        if (type == 0) {
            popupWindow.showAsDropDown(mATrixA, 20, 0, Gravity.LEFT);
        } else {
            popupWindow.showAsDropDown(mATrixA, -20, 20, Gravity.RIGHT);
        }
    }

    /**
     * Measures the width of the given list adapter's content.
     *
     * @return Listview的宽度
     */
    private int measureContentWidth(PopupListAdapter listAdapter) {
        // Measures each adapter row with unspecified width and height specs and returns the
        // largest natural width in pixels, or 0 for an empty adapter. For example rows measuring
        // 120, 200 and 160 give 200.
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        FrameLayout fl = null;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            int positionType = listAdapter.getItemViewType(i);
            // A convertView may only be reused for rows of the same view type, so the cached view
            // is dropped whenever the type changes.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            // A throwaway FrameLayout serves as the parent passed to getView so row layouts can
            // build their layout params.
            if (fl == null) {
                fl = new FrameLayout(mContext);
            }

            itemView = listAdapter.getView(i, itemView, fl);

            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        return maxWidth;
    }

    /**
     * Shows the menu as a five-column grid anchored to the bottom of the activity window, dimming
     * the window behind it. It uses the same login and identity gates as showPopWindow, and shares
     * that method's popupWindow field.
     */
    private void showNmPopupwindow() {
        if (CommonUtils.toLogin(mContext) == null) {
            return;
        }
        if (menuResp.identity != 1) {
            NavigateUtils.navigateAsset(mContext);
            return;
        }
        if (popupWindow == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_nm_popupwindow_layout, null);
            RecyclerView recycler = view.findViewById(R.id.recycler);
            recycler.setLayoutManager(new GridLayoutManager(mContext, 5));
            nmPopopWindowAdapter = new NmPopopWindowAdapter(menuDataList);
            recycler.setAdapter(nmPopopWindowAdapter);
            nmPopopWindowAdapter.setOnItemClickListener(position -> {
                popupWindowClick(position);
                popupWindow.dismiss();
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(mContext.getDrawable(R.drawable.tm_qing_news_nm_popupwindow_bg));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Restores full window brightness whenever the popup closes, including a tap outside
            // it.
            popupWindow.setOnDismissListener(() -> {
                //恢复亮度
                setBackgroundAlpha(1.0f);
            });
        }
        //popupWindow在弹窗的时候背景半透明
        setBackgroundAlpha(0.4f);
        nmPopopWindowAdapter.notifyDataSetChanged();
        // The activity's decor view is used as the token view for bottom placement.
        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole hosting activity window; 0.4 dims it while the grid popup
        // is open and 1.0 restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    public void changeHeadColor(boolean isWhite) {
    }

    /**
     * Handles a tap on menu row index. Checks run in this order: login, type 11 question entries,
     * non-creator identity, frozen account, then dispatch by item type.
     */
    private void popupWindowClick(int index) {
        if (CommonUtils.toLogin(mContext) == null) {
            popupWindow.dismiss();
            return;
        }
        // Type 11 is handled before the identity check, so it navigates for every logged-in user;
        // a row titled with the fixed text opens one question page, any other title opens the
        // general one.
        if (menuDataList.get(index).type == 11) {
            if (TextUtils.equals("问政", menuDataList.get(index).title)) {
                NavigateUtils.navigateMedia(mContext, "qa_politic");
            } else {
                NavigateUtils.navigateMedia(mContext, "QA_type");
            }
            popupWindow.dismiss();
            return;
        }
        // Users without identity 1 go to the asset page for the item's content kind; for example
        // type 2 maps to atlas, and any unlisted type, such as the appended -1 entry, maps to
        // usercenter.
        if (menuResp.identity != 1) {
            String type;
            if (menuDataList.get(index).type == 1) {
                type = "article";
            } else if (menuDataList.get(index).type == 2) {
                type = "atlas";
            } else if (menuDataList.get(index).type == 4) {
                type = "video";
            } else if (menuDataList.get(index).type == 99) {
                type = "manus";
            } else {
                type = "usercenter";
            }
            NavigateUtils.navigateAsset(mContext, type);
            popupWindow.dismiss();
            return;
        }
        // An effect of 0 marks a frozen account: a toast is shown and nothing is opened.
        if (menuResp.effect == 0) {
            ToastUtils.showToast(mContext, "当前账号已冻结");
            popupWindow.dismiss();
            return;
        }
        if (menuDataList.get(index).type == 1) {
            NavigateUtils.navigateMedia(mContext, "article_type");
        } else if (menuDataList.get(index).type == 4) {
            // Video access needs the video media permission on API 33 and above, or the external
            // storage permissions below it.
            List<String> permissions = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 33) {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            PermissionX.with(mFragment)
                    .permissions(permissions)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission9),
                            mContext.getResources().getString(R.string.tm_qing_news_permission2)))
                    .setAskInterval(172800000L)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // The extra class_type value is passed through the picker to the post
                            // screen that opens after a selection.
                            Map<String,String> map = new HashMap(){{
                                put("class_type","video_type");
                            }};
                            // Opens the picker limited to a single video and hands the choice to
                            // the post screen; the result comes back to the fragment with request
                            // code 100.
                            Matisse.from(mFragment)
                                    .choose(MimeType.ofVideo())
                                    .showSingleMediaType(true)
                                    .countable(false)
                                    .maxSelectable(1)
                                    .imageEngine(new GlideEngine())
                                    .setTurnToClass("com.ixnevex.matrixnum.ui.activity.PostMediaActivity")
                                    .setKeyValues(map)
                                    .forResult(100);
                        } else {
                            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission_tips));
                        }
                    });
        } else if (menuDataList.get(index).type == 10) {
            NavigateUtils.navigateShort(mContext);
        } else if (menuDataList.get(index).type == 6) {
            // Live and personal matrix pages both receive the matrix id from the last loaded menu
            // reply.
            NavigateUtils.navigateLive(mContext, "live_type", menuResp.matrix_id);
        } else if (menuDataList.get(index).type == -1) {
            NavigateUtils.navigatePersonMatrix(mContext, menuResp.matrix_id);
        } else if (menuDataList.get(index).type == 2) {
            NavigateUtils.navigatePic(mContext);
        } else if (menuDataList.get(index).type == 99) {
            NavigateUtils.navigateManuscript(mContext);
        }
    }
}
