/*
 * A main screen fragment that hosts two switchable child pages under a custom title bar: a news
 * tab page and a service page loaded by class name. It also offers scan, search and site-switch
 * actions. When the view is created, it reads display options from the "androidParam" JSON
 * argument, sizes the header to the status bar, restores or creates the tab page, and fetches site
 * entries. The first site entry then triggers a weather request. The tab page calls back into
 * setImvFrameBackGround as content scrolls, to shrink the header frame and recolour it.
 * Subscriptions and the login listener are registered in onViewCreated and released in
 * onDestroyView.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.TenantryAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.ChangeHeadRes;
import com.pelnelix.ventures.tm_qing_news.pojo.MultipleAppData;
import com.pelnelix.ventures.tm_qing_news.pojo.TMNewsTurnMatrix;
import com.pelnelix.ventures.tm_qing_news.widget.MatrixPopupWindows;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.bravanex.android.devkit.utils.SizeUtils;
import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TMNewsSuperMainFragment extends BaseFragment {
    private FrameLayout titleContainer;
    private LinearLayout imvFrame;
    private View imvHead;
    private View imvItem;
    /**
     * Current pixel height of imvFrame, carried between scroll callbacks so that each callback's
     * dy is applied to the previous height.
     */
    private int viewFrameHeight;
    /**
     * Lazily set to the expanded frame height on the first setImvFrameBackGround call; zero means
     * not yet measured.
     */
    private int baseHeight = 0;
    /**
     * Collapsed frame height (status bar plus 88dp), lazily set on the first scroll callback and
     * passed to the tab page.
     */
    private int headHeight = 0;
    private TextView tvCity;
    private TextView tvTemp;

    private TextView tvNews;
    private TextView tvService;
    private ImageView imvScan;
    private ImageView imvSearch;
    private FrameLayout frameContent;
    private SuperTabFragment superTabFragment;
    private Fragment serviceFragment;
    private int themeColor;
    private LinearLayout linearTab;
    private PopupWindow popupWindow;
    private LinearLayoutManager popupLinearLayoutManager;
    private List<MultipleAppData.MultipleData> multipleDataList = new ArrayList<>();
    /**
     * 0 while the news page is shown and 1 while the service page is shown; the default of 0
     * matches the news tab being selected at start.
     */
    private int tabPosition;
    private MatrixPopupWindows matrixPopupWindows;
    private boolean mHideTitle; // 是否隐藏标题，从androidParam获取的值
    private String titleColorNormal;
    private String titleColorSelected;
    private Disposables disposables = new Disposables();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tm_news_super_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleContainer = view.findViewById(R.id.title_container);
        imvFrame = (LinearLayout) view.findViewById(R.id.imv_frame);
        imvHead = view.findViewById(R.id.imv_head);
        imvItem = view.findViewById(R.id.imv_item);
        tvCity = view.findViewById(R.id.tv_city);
        tvTemp = view.findViewById(R.id.tv_temp);
        tvNews = view.findViewById(R.id.tv_news);
        tvService = view.findViewById(R.id.tv_service);

        imvScan = view.findViewById(R.id.imv_scan);
        imvSearch = view.findViewById(R.id.imv_search);
        frameContent = view.findViewById(R.id.frame_content);
        linearTab = view.findViewById(R.id.linear_tab);

        // Must run before the visibility check below, because it sets mHideTitle from the
        // arguments.
        getAndroidParam();
        UserManager.getInstance().addOnLoginListener(loginListener);

        // The title container is only as tall as the status bar, so content starts below the
        // system bar.
        int statusBarHeight = (int) CommonUtils.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
        params.height = statusBarHeight;
        titleContainer.setLayoutParams(params);

        themeColor = Config.getInstance().getThemeColor();
        // The cast requires the layout's background for linear_tab to be a GradientDrawable, or a
        // ClassCastException is thrown.
        GradientDrawable drawable = (GradientDrawable) linearTab.getBackground();
        int bgColor = UIUtils.setColorAlpha(themeColor, 128);
        drawable.setColor(bgColor);
        linearTab.setBackground(drawable);
        tvNews.setTextColor(themeColor);

        LinearLayout.LayoutParams headLayoutParams = (LinearLayout.LayoutParams) imvHead.getLayoutParams();
        // Header height is status bar plus 88dp, the same sum setImvFrameBackGround later uses as
        // the collapsed frame height.
        headLayoutParams.height = statusBarHeight + SizeUtils.dp2px(getActivity(), 88);
        imvHead.setLayoutParams(headLayoutParams);

        if (mHideTitle) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }

        setListener();
        // After a configuration change, the child fragment manager restores its fragments itself,
        // so an existing tab page is reused instead of adding a second one to frame_content.
        superTabFragment = findSuperTabFragment();
        boolean addTab = superTabFragment == null;
        if (addTab) {
            superTabFragment = new SuperTabFragment();
            Bundle arguments = getArguments();
            superTabFragment.setArguments(arguments);
        }
        loadMultiples();
        if (addTab) {
            // Only a newly created tab page is added; a restored one is already attached.
            getChildFragmentManager().beginTransaction().add(R.id.frame_content, superTabFragment).commitAllowingStateLoss();
        }

        matrixPopupWindows = new MatrixPopupWindows(this);
        matrixPopupWindows.loadMenu();
    }

    private SuperTabFragment findSuperTabFragment() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof SuperTabFragment) {
                return (SuperTabFragment) fragment;
            }
        }
        return null;
    }

    private void setListener() {
        // The click does nothing unless the service page is showing (tabPosition 1), so repeated
        // taps on the current tab are ignored.
        tvNews.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (tabPosition == 1) {
                switchTab(0);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // serviceFragment stays null until the service tab has been opened once, so there
                // may be nothing to hide.
                if (serviceFragment != null) {
                    transaction.show(superTabFragment).hide(serviceFragment).commitAllowingStateLoss();
                } else {
                    transaction.show(superTabFragment).commitAllowingStateLoss();
                }
            }
        });

        // The first visit creates the service page by reflection and adds it hidden-swapped with
        // the tab page; later visits only toggle visibility, so its state survives tab switches.
        tvService.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (tabPosition == 0) {
                switchTab(1);
                try {
                    if (serviceFragment == null) {
                        serviceFragment = Fragment.instantiate(getContext(), "com.pelnelix.ventures.tm_discover.ui.TMDiscoverMain8Fragment");
                        getChildFragmentManager()
                                .beginTransaction()
                                .add(R.id.frame_content, serviceFragment)
                                .hide(superTabFragment)
                                .commitAllowingStateLoss();
                    } else {
                        getChildFragmentManager()
                                .beginTransaction()
                                .show(serviceFragment)
                                .hide(superTabFragment)
                                .commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Requests camera plus image-read access before opening the scanner; the media permissions
        // differ by API level.
        imvScan.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            // From API 33 the storage permissions are replaced by READ_MEDIA_IMAGES, given as a
            // string literal.
            if (Build.VERSION.SDK_INT >= 33) {
                permissionList.add("android.permission.READ_MEDIA_IMAGES"); //读外部存储
            } else {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE); //写外部存储
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE); //读外部存储
            }
            PermissionX.with(getActivity())
                    .permissions(permissionList)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(
                            getActivity(),
                            getResources().getString(R.string.tm_qing_news_permission7),
                            getResources().getString(R.string.tm_qing_news_permission8)))
                    .setAskInterval(172800000L)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            try {
                                startActivity(new Intent(getActivity(), Class.forName("com.pelnelix.ventures.qrcode.QRActivity")));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Shown when any requested permission is denied, even if the camera
                            // was granted.
                            Toast.makeText(getActivity(), getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                        }
                    });
        });

        imvSearch.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Intent intent = new Intent(getActivity(), TMNewsSearchActivity.class);
            // Passes the active tab so the search screen knows which page it was opened from.
            intent.putExtra("super_main_tab_position", tabPosition);
            startActivity(intent);
        });

        tvCity.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            showPopWindow(tvCity);
        });
    }

    /**
     * Updates both the stored position and the two labels' highlight: the selected label gets the
     * highlight drawable and theme colour, and the other is cleared to white text.
     */
    private void switchTab(int position) {
        tabPosition = position;
        if (position == 0) {
            tvNews.setBackgroundResource(R.drawable.ic_super_main_head_select_bg);
            tvService.setBackground(null);
            tvNews.setTextColor(themeColor);
            tvService.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvService.setBackgroundResource(R.drawable.ic_super_main_head_select_bg);
            tvNews.setBackground(null);
            tvService.setTextColor(themeColor);
            tvNews.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Reads optional settings from the "androidParam" JSON string; absent arguments, an empty
     * string or missing keys leave the fields at their defaults (false and null).
     */
    private void getAndroidParam() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String androidParamString = arguments.getString("androidParam");

            if (!TextUtils.isEmpty(androidParamString)) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(androidParamString, JsonObject.class);

                // hide_title is accepted only when it is a JSON boolean; a string such as "true"
                // is ignored.
                if (jsonObject.has("hide_title") && jsonObject.get("hide_title").isJsonPrimitive() && jsonObject.get("hide_title").getAsJsonPrimitive().isBoolean()) {
                    mHideTitle = jsonObject.get("hide_title").getAsBoolean();
                }

                // Any primitive is accepted and read as a string, so a numeric value becomes its
                // text form.
                if (jsonObject.has("titleColorNormal") && jsonObject.get("titleColorNormal").isJsonPrimitive()) {
                    titleColorNormal = jsonObject.get("titleColorNormal").getAsString();
                }

                if (jsonObject.has("titleColorSelected") && jsonObject.get("titleColorSelected").isJsonPrimitive()) {
                    titleColorSelected = jsonObject.get("titleColorSelected").getAsString();
                }

            }
        }
    }


    /**
     * Fetches weather for the given city and writes "<condition><formatted temperature>" into
     * tvTemp on the main thread; errors are only printed.
     */
    private void getWeather(String city) {
        // As TMMainHeadView: the news config's saasDomain, else the given host.
        Disposable weatherSubscribe = com.pelnelix.ventures.devkit.ServerConfig.getAppConfig().flatMap(appConfig -> {
                    String url = appConfig.config == null ? null : appConfig.config.saasDomain;
                    if (TextUtils.isEmpty(url)) {
                        url = "https://weather.example";
                    }
                    return Api.getInstance().service.getWeather(url + "/saas/api/getweather", city);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weather -> {
                    // A response without dataBean or weather leaves the previous text unchanged.
                    if (weather.dataBean != null && weather.dataBean.weather != null) {
                        String temp = getResources().getString(R.string.tm_qing_news_weather_temperature, weather.dataBean.weather.nowWeather.temperature);
                        tvTemp.setText(weather.dataBean.weather.nowWeather.weather + temp);
                    }
                }, Throwable::printStackTrace);
        // Kept so onDestroyView can drop the subscription with the others.
        disposables.add(weatherSubscribe);
    }

    // 设置Head的背景
    public void setHeadBackGround(String startColor, boolean isFrameBottem) {
        // A null or empty colour leaves the header untouched; a non-empty string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(startColor)) {
            setHeadBackGround(Color.parseColor(startColor), isFrameBottem);
        }
    }

    // 设置Head的背景
    public void setHeadBackGround(int startColor, boolean isFrameBottem) {
        imvHead.setBackgroundColor(startColor);
        if (isFrameBottem) {
            int[] bgColors = {startColor, -1};
            GradientDrawable drawableHead = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, bgColors);
            imvItem.setBackground(drawableHead);
        } else {
            imvItem.setBackground(null);
        }
    }

    /**
     * Called on scroll, it derives the frame height from position and dy. For example, with
     * baseHeight 720px, headHeight 330px and the current height 720, dy 50 gives 670, which is
     * inside (330, 720] and is applied. dy -10 would give 730, which is above the base and is
     * skipped. Once position reaches isNoImg, the frame snaps to headHeight.
     */
    public void setImvFrameBackGround(int position, int dy, ChangeHeadRes changeHeadRes, int isNoImg, int startChangeIndex) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imvFrame.getLayoutParams();
        if (baseHeight == 0) {
            // The expanded height is chosen once: 300dp when isNoImg is 2, otherwise 240dp; later
            // calls keep the first choice.
            if (isNoImg == 2) {
                baseHeight = CommonUtils.dip2px(getActivity(), 300);
                viewFrameHeight = CommonUtils.dip2px(getActivity(), 300);
            } else {
                baseHeight = CommonUtils.dip2px(getActivity(), 240);
                viewFrameHeight = CommonUtils.dip2px(getActivity(), 240);
            }
        }

        if (headHeight == 0) {
            headHeight = (int) CommonUtils.getStatusBarHeight(getActivity()) + CommonUtils.dip2px(getActivity(), 88);
            // The tab page receives the collapsed height once, when it is first computed.
            superTabFragment.setHeadHeight(headHeight);
        }

        // At or past the isNoImg position, the frame is fully collapsed, and if a selected title
        // colour is configured it replaces the gradient with a solid colour.
        if (position >= isNoImg) {
            viewFrameHeight = headHeight;
            if (!TextUtils.isEmpty(titleColorSelected) && titleColorSelected.contains("#")) {
                imvHead.setBackgroundColor(Color.parseColor(titleColorSelected));
                imvItem.setBackground(null);
                imvItem.setBackgroundColor(Color.parseColor(titleColorSelected));
            }
        } else {
            // The bounds keep the height between the collapsed and expanded sizes; a step that
            // would cross either bound is dropped whole rather than clamped.
            if (viewFrameHeight - dy > headHeight && viewFrameHeight - dy <= baseHeight) {
                // Before startChangeIndex, the height is held even when dy is in range.
                if (position >= startChangeIndex) {
                    viewFrameHeight = viewFrameHeight - dy;
                }
            }

            if (changeHeadRes != null) {
                // changeHeadRes.startColor must be a colour string that Color.parseColor can read,
                // or this throws.
                imvHead.setBackgroundColor(Color.parseColor(changeHeadRes.startColor));
                int[] bgColors = {Color.parseColor(changeHeadRes.startColor), -1};
                GradientDrawable drawableHead = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, bgColors);
                imvItem.setBackground(drawableHead);
            }
        }

        // The height is written back on every call, including calls where it did not change.
        layoutParams.height = viewFrameHeight;
        imvFrame.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so a re-created view does not add a second
        // listener.
        UserManager.getInstance().removeOnLoginListener(loginListener);
        // Clears the weather and site subscriptions, so their callbacks are not left pending
        // against views that are gone.
        disposables.clear();
        super.onDestroyView();
    }

    private void showPopWindow(TextView anchor) {
        // The popup and its list are built on the first tap only and reused afterwards; the
        // adapter keeps a reference to multipleDataList, not a copy made here.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.tenantry_super_popup, null);
            RecyclerView recyclerPopup = contentView.findViewById(R.id.recycler_popup);
            popupLinearLayoutManager = new LinearLayoutManager(getContext());
            recyclerPopup.setLayoutManager(popupLinearLayoutManager);

            TenantryAdapter tenantryAdapter = new TenantryAdapter(multipleDataList);
            recyclerPopup.setAdapter(tenantryAdapter);
            tenantryAdapter.setOnItemClickListener(pos -> {
                if (pos > 0 && pos < multipleDataList.size()) {
                    MultipleAppData.MultipleData multipleData = multipleDataList.get(pos);
                    try {
                        // Each entry names its target activity class and JSON parameters; a
                        // missing class or launch failure is caught and printed.
                        Intent intent = new Intent(getContext(), Class.forName(multipleData.androidAddress));
                        intent.putExtra("json_parameter", multipleData.androidParams);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Dismisses after every tap, whether or not an activity was started.
                popupWindow.dismiss();
            });

            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        // Drops down 20px below the city label, aligned to its left edge.
        popupWindow.showAsDropDown(anchor, 0, 20, Gravity.LEFT);
    }

    /**
     * 加载租户数据
     */
    private void loadMultiples() {
        Disposable subscribe = Api.getInstance().service.getMultiples()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Entries replace the contents of the list the popup adapter shares; the
                    // first one drives the city label and the weather request.
                    if (data.data != null && data.data.size() > 0) {
                        multipleDataList.clear();
                        multipleDataList.addAll(data.data);
                        tvCity.setText(multipleDataList.get(0).siteName);
                        getWeather(multipleDataList.get(0).city);
                    }
                }, Throwable::printStackTrace);
        disposables.add(subscribe);
    }

    /**
     * After any login, the matrix menu is reloaded, since its content is fetched again through
     * loadMenu.
     */
    private OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLogin(User userInfo) {
            if (matrixPopupWindows != null) {
                matrixPopupWindows.loadMenu();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tmnws2Matrix(TMNewsTurnMatrix event) {
        if (matrixPopupWindows == null) return;
        // 判断是否登录
        User user = CommonUtils.toLogin(getContext());
        if (user == null) return;

        if (matrixPopupWindows.getMenuResp().identity != 1) {
            NavigateUtils.navigateAsset(getContext());
        } else {
            matrixPopupWindows.showNmPopupwindow();
        }
    }

}
