/*
 * Builds a service home page with three parts: a grid of the user's pinned home services, a list
 * of service plates with a tab indicator, and a search box. fetchHomeServiceData loads the pinned
 * list and then always calls loadData. loadData loads the plates and builds MoreServiceAdapter7,
 * which shares the field homeServiceList, so adds and removes in edit mode show up in both grids.
 * Taps on a service go through checkAuthentication and then jump, which posts a GotoEZhouH5Event;
 * openService on the default EventBus receives it and navigates. userID is re-read from
 * UserManager before each server call. mPlateId comes from the arguments, which onViewCreated
 * parses before the first fetch.
 */
package com.pelnelix.ventures.tm_discover.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.event.GotoEZhouH5Event;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.TmDevkit;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.adapter.HomeServiceListAdapter;
import com.pelnelix.ventures.tm_discover.adapter.MoreServiceAdapter7;
import com.pelnelix.ventures.tm_discover.common.CommonUtils;
import com.pelnelix.ventures.tm_discover.common.CountUtils;
import com.pelnelix.ventures.tm_discover.common.Disposables;
import com.pelnelix.ventures.tm_discover.common.HistoryManger;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.config.ServerConfig;
import com.pelnelix.ventures.tm_discover.network.Api;
import com.pelnelix.ventures.tm_discover.pojo.HomeServiceListBean;
import com.pelnelix.ventures.tm_discover.pojo.Plates;
import com.pelnelix.ventures.tm_discover.pojo.SaveHomeServiceBean;
import com.pelnelix.ventures.tm_discover.pojo.ServiceConfigResp;
import com.pelnelix.ventures.tm_discover.widget.ChangeSizeTitleView;
import com.pelnelix.ventures.tm_discover.widget.LeftIconIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务首页样式 7
 */

public class TMDiscoverMain7Fragment extends BaseFragment {


    /**
     * Set in onAttach and used for toasts, layout sizes and starting activities, so those calls
     * rely on the fragment being attached.
     */
    private Context mContext;
    /**
     * Holds only the plate-loading subscription; onDetach clears it.
     */
    private Disposables mDisposables = new Disposables();
    /**
     * One list object shared by the plate adapter, the indicator navigator and the scroll
     * listener; loadData refills it in place rather than replacing it, so all three keep seeing
     * the same plates.
     */
    private List<Plates.Plate> plateList = new ArrayList<>();
    private int themeColor;
    private MagicIndicator magicIndicator;
    private RecyclerView recycler;
    private LinearLayout linearList;
    private PagerNavigator pagerNavigator;
    private EditText editKey;
    private ImageView imageScan;
    /**
     * Plate used when the arguments carry no plantId or fail to parse; sent with every index,
     * home-list and save request.
     */
    private int mPlateId = 2;
    /**
     * Keyword of the search fragment now shown, or null when none is shown; searchOrBack uses it
     * to skip a repeated search.
     */
    private String lastKeyword;

    private RecyclerView recyclerHomeService;

    private MoreServiceAdapter7 serviceAdapter;
    private HomeServiceListAdapter homeServiceListAdapter;

    private LinearLayout llServiceSearch;
    private LinearLayout llHomeServiceMore;
    private TextView tvHomeServiceMore;
    private ImageView ivHomeServiceMore; // 展开、收起
    private ConstraintLayout clHomeServiceEdit; // 编辑、保存、取消
    private LinearLayout llHomeServiceList;

    private TextView tvCancel, tvSave, tvEdit;

    /**
     * The pinned services being shown and edited; fetchHomeServiceData can replace this reference
     * with a new server list.
     */
    private List<HomeServiceListBean.DataBean> homeServiceList;
    private Gson mGson;

    /**
     * 0 until a signed-in user's id is read; 0 is taken to mean signed out in the edit and
     * authentication checks.
     */
    private int userID;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from onCreate to onDestroy, so checkAuthFromSearch and openService
        // receive events posted while the view is gone as well.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_discover_main7_fragment_layout, container, false);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Used to convert a HomeServiceListBean.DataBean into a Plates.Service by serialising it
        // to JSON and parsing it back, so fields with the same JSON names carry across.
        mGson = new Gson();

        TmDevkit.init(getContext());

        CountUtils.upload(getContext());

        recyclerHomeService = view.findViewById(R.id.recyclerHomeService);
        llServiceSearch = view.findViewById(R.id.llServiceSearch);
        llHomeServiceMore = view.findViewById(R.id.llHomeServiceMore);
        tvHomeServiceMore = view.findViewById(R.id.tvHomeServiceMore);
        ivHomeServiceMore = view.findViewById(R.id.ivHomeServiceMore);
        clHomeServiceEdit = view.findViewById(R.id.clHomeServiceEdit);
        llHomeServiceList = view.findViewById(R.id.llHomeServiceList);

        tvCancel = view.findViewById(R.id.tvCancel);
        tvSave = view.findViewById(R.id.tvSave);
        tvEdit = view.findViewById(R.id.tvEdit);

        tvEdit.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            // Re-read at tap time so a user who signed in after the page opened is seen; a blank
            // id leaves the previous value.
            if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getId())) {
                userID = Integer.parseInt(UserManager.getInstance().getUser().getId());
            }

            // 未登录，先去登录
            if (userID == 0) {
                // Sign-in is opened by an implicit intent whose action is the app's package name
                // plus ".usercenter.login".
                Intent intent = new Intent(mContext.getPackageName() + ".usercenter.login");
                mContext.startActivity(intent);
                return;
            }

            // Null until loadData has received a non-empty plate list, so editing is not offered
            // before the plates exist.
            if (serviceAdapter == null) {
                return;
            }

            // Shows the save and cancel bar in place of the edit button and the search row, turns
            // on add tags in the plate grid and remove tags in the home grid, and expands the grid
            // so every pinned item can be reached.
            clHomeServiceEdit.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
            llServiceSearch.setVisibility(View.GONE);

            serviceAdapter.showAddTag(true);
            homeServiceListAdapter.showMinusTag(true);
            expandHomeServiceList();
        });
        tvSave.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            clHomeServiceEdit.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
            llServiceSearch.setVisibility(View.VISIBLE);

            serviceAdapter.showAddTag(false);
            homeServiceListAdapter.showMinusTag(false);

            // Sends the list as it now stands, with additions, removals and drag order included.
            saveHomeService();
            reduceHomeServiceList();
        });
        tvCancel.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            clHomeServiceEdit.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
            llServiceSearch.setVisibility(View.VISIBLE);

            serviceAdapter.showAddTag(false);
            homeServiceListAdapter.showMinusTag(false);

            // Cancelling discards local edits by fetching the list again; that fetch also calls
            // loadData, which builds a new plate adapter.
            fetchHomeServiceData();
            reduceHomeServiceList();
        });

        magicIndicator = view.findViewById(R.id.magic_indicator);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recycler.addOnScrollListener(new ListIndicatorScroll());
        linearList = view.findViewById(R.id.plate_list);

        themeColor = ServerConfig.getThemeColor();

        editKey = view.findViewById(R.id.edit_key);
        View stateView = view.findViewById(R.id.view_state);
        imageScan = view.findViewById(R.id.image_scan);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A null or malformed value, or a non-numeric plantId or showState, is caught below;
            // mPlateId then stays at 2 and the status-bar spacer setup is skipped.
            String jsonParameter = arguments.getString("json_parameter");
            try {
                Gson gson = new Gson();
                ServiceConfigResp configResp = gson.fromJson(jsonParameter, ServiceConfigResp.class);
                if (configResp != null) {
                    mPlateId = Integer.parseInt(configResp.plantId);
                    if (!TextUtils.isEmpty(configResp.showState)) {
                        // showState "1" sizes the spacer view to the status-bar height and shows
                        // it; any other number hides it; an empty value leaves the layout's own
                        // setting.
                        if (Integer.parseInt(configResp.showState) == 1) {
                            ViewGroup.LayoutParams layoutParams = stateView.getLayoutParams();
                            layoutParams.height = (int) CommonUtils.getStatusBarHeight(view.getContext());
                            stateView.setLayoutParams(layoutParams);
                            stateView.setVisibility(View.VISIBLE);
                        } else {
                            stateView.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the arguments are read, so the first fetch uses the configured plate id.
        initHomeService();
        initSearch();
    }

    private void initHomeService() {
        // Five columns per row.
        NonScrollableGridLayoutManager nonScrollableGridLayoutManager = new NonScrollableGridLayoutManager(mContext, 5, true);
        recyclerHomeService.setLayoutManager(nonScrollableGridLayoutManager);

        llHomeServiceMore.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            // 文字为“收起”时表示当前已展开
            boolean expanded = TextUtils.equals(tvHomeServiceMore.getText().toString(), getString(R.string.tm_close));

            if (expanded) {
                reduceHomeServiceList();
            } else {
                expandHomeServiceList();
            }
        });

        homeServiceList = new ArrayList<>();
        homeServiceListAdapter = new HomeServiceListAdapter(mContext);
        homeServiceListAdapter.setOnClickListener(dataBean -> {
            // The home-grid item is converted to the plate model so it goes through the same
            // authentication path as a plate item.
            checkAuthentication(mGson.fromJson(mGson.toJson(dataBean), Plates.Service.class));
        });
        homeServiceListAdapter.setOnChildClickListener(item -> {

            Log.e("-------------->>>>", "list == " + new Gson().toJson(homeServiceList));

            // Removes only the first pinned entry whose service id equals the tapped item's id,
            // then passes the list to the plate adapter so it can update its add tags.
            for (int j = 0; j < homeServiceList.size(); j++) {
                if (item.getServiceID() == homeServiceList.get(j).getService_id()) {
                    homeServiceList.remove(j);
                    break;
                }
            }

            serviceAdapter.setHomeServiceList(homeServiceList);
        });
        homeServiceListAdapter.setNotifySaveListener(new HomeServiceListAdapter.ISaveListener() {
            @Override
            public void save() {
                // Called back by the adapter, so an in-grid change such as a drag reorder can be
                // saved straight away.
                TMDiscoverMain7Fragment.this.saveHomeService();
            }
        });
        // The adapter's touch helper provides the drag gestures on the home grid.
        homeServiceListAdapter.getItemTouchHelper().attachToRecyclerView(recyclerHomeService);
        recyclerHomeService.setAdapter(homeServiceListAdapter);

        fetchHomeServiceData();
    }

    private void initSearch() {

        // 键盘搜索键的点击事件
        editKey.setOnKeyListener((v, keyCode, event) -> {
            // 当点击了搜索键(较大)，并且抬起
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                String content = editKey.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchOrBack(content);
                } else {
                    searchOrBack(null);
                    // Must come after searchOrBack, which always hides the plate list.
                    linearList.setVisibility(View.VISIBLE);
                }
                return true;
            }
            return false;
        });
        // 输入框清空时返回列表
        editKey.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box by hand has the same effect as pressing Enter with no text: the
                // search fragment is removed and the plate list shown again.
                if (TextUtils.isEmpty(s.toString())) {
                    searchOrBack(null);
                    linearList.setVisibility(View.VISIBLE);
                }
            }
        });
        imageScan.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            // The reason dialog is shown before the system camera prompt; the scanner opens only
            // if the camera permission is granted.
            PermissionX.with(this)
                    .permissions(permissions)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(getContext(), "需要您的同意才能使用相机，相机权限将用于扫一扫、拍照上传图片等功能", "相机"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            Intent intent = null;
                            try {
                                // The scanner activity is looked up by name at runtime; if it is
                                // not present, the ClassNotFoundException is rethrown as an
                                // unchecked exception.
                                intent = new Intent(getContext(), Class.forName("com.pelnelix.ventures.qrcode.QRActivity"));
                            } catch (ClassNotFoundException e) {
                                throw new RuntimeException(e);
                            }
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "请开启必要的权限", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
    }

    private void searchOrBack(String keyword) {

        //判断是否重复请求
        if (lastKeyword != null && TextUtils.equals(keyword, lastKeyword)) {
            LogUtils.i("search", "search same keyword");
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = TMDiscoverSearchFragment.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Any earlier search fragment is removed in the same transaction, so at most one stays in
        // frame_lists.
        if (fragment != null) {
            transaction.remove(fragment);
        }
        if (!TextUtils.isEmpty(keyword)) {
            //set last keyword
            lastKeyword = keyword;
            // The search fragment is given the plate list already loaded, so it can search without
            // another request.
            fragment = TMDiscoverSearchFragment.newInstance(plateList, keyword, true);
            transaction.add(R.id.frame_lists, fragment, tag);
        } else {
            //clear last keyword
            lastKeyword = null;
        }
        // commitAllowingStateLoss does not throw when state has already been saved; the change may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
        linearList.setVisibility(View.GONE);
    }

    /**
     * 服务里面是否有匹配的关键字内容
     */
    public boolean judgeHasContent(String keyword) {
        // An empty keyword matches any service name, since String.contains returns true for it.
        boolean hasContent = false;
        if (plateList != null && plateList.size() > 0) {
            for (int i = 0; i < plateList.size(); i++) {
                // The break exits only the service loop; the scan goes on to the next plate, but
                // the result stays true once set.
                for (int j = 0; j < plateList.get(i).serviceLists.size(); j++) {
                    if (plateList.get(i).serviceLists.get(j).serviceName.contains(keyword)) {
                        hasContent = true;
                        break;
                    }
                }
            }
        }
        return hasContent;
    }

    // 保存首页更多服务
    private void saveHomeService() {

        // The request carries the signed-in member, the plate and, in the loop below, each entry's
        // plate-service id rather than its service id.
        SaveHomeServiceBean bean = new SaveHomeServiceBean();
        bean.setMember_id(userID);
        bean.setPlate_id(mPlateId);

        // The saved order is the list order, so a drag reorder is kept. A failure is reported with
        // a toast, and the local list is not restored on failure.
        List<Integer> serviceIdList = new ArrayList<>();
        for (int i = 0; i < homeServiceList.size(); i++) {
            serviceIdList.add(homeServiceList.get(i).getPlate_service_id());
        }
        bean.setPlate_service_id(serviceIdList);

        Api.getInstance().service.saveHomeServices(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Log.e("-------------->>>", "success");
                }, throwable -> {
                    Log.e("-------------->>>", "failed");
                    Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    throwable.printStackTrace();
                });
    }

    // 首页更多服务
    private void fetchHomeServiceData() {

        // userID is refreshed here because it is the member id for the request; a signed-out user
        // is sent as 0.
        if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getId())) {
            userID = Integer.parseInt(UserManager.getInstance().getUser().getId());
        }

        Api.getInstance().service.getHomeServiceList(mPlateId, userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeServiceList -> {

                    // Plates load whether or not the home list succeeds. The plate adapter is
                    // built in a later main-thread callback, after this one has finished, so it
                    // gets the field as reassigned below.
                    loadData();

                    reduceHomeServiceList();
                    llHomeServiceList.setVisibility(View.VISIBLE);

                    // An empty or missing server list keeps the current local list rather than
                    // clearing it.
                    if (homeServiceList.getData() != null && homeServiceList.getData().size() > 0) {
                        this.homeServiceList = homeServiceList.getData();
                    }
                    homeServiceListAdapter.setNewDatas(this.homeServiceList);
                }, throwable -> {

                    // On failure the home grid keeps its old data but is still shown, and the
                    // plate list still loads.
                    loadData();

                    llHomeServiceList.setVisibility(View.VISIBLE);

                    throwable.printStackTrace();
                });
    }

    // 展开首页更多服务列表
    private void expandHomeServiceList() {
        // The cast needs the grid's parent to be a LinearLayout; WRAP_CONTENT lets every row show.
        LinearLayout.LayoutParams params_recyclerList = (LinearLayout.LayoutParams) recyclerHomeService.getLayoutParams();
        params_recyclerList.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerHomeService.setLayoutParams(params_recyclerList);

        tvHomeServiceMore.setText(getString(R.string.tm_close));
        ivHomeServiceMore.setImageResource(R.mipmap.ic_home_service_put_away);
    }

    // 缩小首页更多服务列表
    private void reduceHomeServiceList() {
        LinearLayout.LayoutParams params_recyclerList = (LinearLayout.LayoutParams) recyclerHomeService.getLayoutParams();
        // A fixed 75dp leaves only the top of the grid visible; the rest of the items are cut off.
        params_recyclerList.height = CommonUtils.dip2px(mContext, 75);
        recyclerHomeService.setLayoutParams(params_recyclerList);

        tvHomeServiceMore.setText(getString(R.string.tm_more));
        ivHomeServiceMore.setImageResource(R.mipmap.ic_home_service_expand);
    }

    private void loadData() {

        Disposable disposable = Api.getInstance().service.getIndex(mPlateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // result.plateList must be non-null here. The plates replace the contents of
                    // the existing list.
                    if (result != null && result.plateList.size() > 0) {

                        plateList.clear();
                        plateList.addAll(result.plateList);

                        // The navigator is rebuilt on every load because it copies the list
                        // reference when it is created.
                        initIndicatorAndPager();

                        serviceAdapter = new MoreServiceAdapter7(plateList, homeServiceList);

                        serviceAdapter.setOnChildClickListener(item -> {
                            // Caps the pinned list at 20 entries, counting a trailing "more" entry
                            // if there is one.
                            if (homeServiceList.size() >= 20) {
                                Toast.makeText(getContext(), getString(R.string.tm_20_most), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            HomeServiceListBean.DataBean data = new HomeServiceListBean.DataBean();
                            data.setName(item.getTitle());
                            data.setImg(item.getIcon());
                            data.setPlate_service_id(item.getId());
                            data.setService_id(item.getServiceID());

                            // Keeps a trailing "more" entry (is_more == 1) last. Example: [A, B,
                            // More] with C added becomes [A, B, C, More]; without a "more" entry C
                            // is appended.
                            if (homeServiceList.size() > 0 && homeServiceList.get(homeServiceList.size() - 1).getIs_more() == 1) {
                                homeServiceList.add(homeServiceList.size() - 1, data);

                                homeServiceListAdapter.setNewDatas(homeServiceList);
                            } else {
                                homeServiceList.add(data);

                                homeServiceListAdapter.setNewDatas(homeServiceList);
                            }
                            // The plate adapter receives the updated list so it can change the add
                            // tag of the item just pinned.
                            serviceAdapter.setHomeServiceList(homeServiceList);
                        });
                        serviceAdapter.setOnItemClickListener(item -> {
                            checkAuthentication(item);
                        });

                        recycler.setAdapter(serviceAdapter);
                    }
                }, Throwable::printStackTrace);
        mDisposables.add(disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkAuthFromSearch(HomeServiceListBean.DataBean dataBean) {
        checkAuthentication(mGson.fromJson(mGson.toJson(dataBean), Plates.Service.class));
    }

    private void checkAuthentication(Plates.Service service) {

        // userID is needed both for the request and for the sign-in check in the response.
        if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getId())) {
            userID = Integer.parseInt(UserManager.getInstance().getUser().getId());
        }

        Api.getInstance().service.getAuthenticationState(service.serviceId, userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // Order of checks: no authentication needed means go straight to the service;
                    // otherwise a signed-out user is sent to sign in; otherwise status 0 opens the
                    // authentication screen, and any other status counts as authorised.
                    if (result.getData().getAuthorize_required() == 0) { // 无需认证

                        jump(service);

                    } else if (userID == 0) { // 未登录，先去登录

                        Intent intent = new Intent(mContext.getPackageName() + ".usercenter.login");
                        mContext.startActivity(intent);

                    } else { // 有需认证

                        if (result.getData().getAuthorize_status() == 0) { // 去认证

                            // The authentication screen receives the service details and the whole
                            // authentication response as JSON.
                            Intent intent = new Intent(mContext, ServiceAuthenticationActivity.class);
                            intent.putExtra("serviceH5", service.url);
                            intent.putExtra("serviceThumbnail", service.thumbnail);
                            intent.putExtra("serviceId", service.serviceId);
                            intent.putExtra("serviceName", service.serviceName);
                            intent.putExtra("authenticationData", new Gson().toJson(result.getData()));
                            mContext.startActivity(intent);

                        } else { // 授权完成

                            jump(service);

                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * A malformed androidConf throws JSONException out of the success callback in
     * checkAuthentication; RxJava then passes it to that subscription's error callback, which
     * prints it.
     */
    private void jump(Plates.Service service) throws JSONException {
        boolean isNative = service.serviceType == 1;
        if (isNative) { // 原生服务
            // A native service with an empty androidConf does nothing when tapped.
            if (!TextUtils.isEmpty(service.androidConf)) {
                JSONObject jsonObject = new JSONObject(service.androidConf);
                Iterator<String> iterator = jsonObject.keys();

                boolean requires_login = false; // 是否登录
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    Log.e("------------>>>>", "key == " + next);
                    // Only the presence of the key counts, in any letter case, and its value is
                    // ignored: {"requires_login": false} still sets the flag.
                    if (next.equalsIgnoreCase("requires_login")) {
                        requires_login = true;
                        break;
                    }
                }

                if (requires_login) { // 支持免登跳转
                    // The fourth argument is true only on this path; the H5 path below passes
                    // false.
                    EventBus.getDefault().post(new GotoEZhouH5Event(service.url, service.serviceName, service.thumbnail, true, service.androidConf));
                } else { // 正常跳转原生
                    NavigateUtils.navigate2(mContext, service, true);
                }
            }
        } else { // H5服务
            EventBus.getDefault().post(new GotoEZhouH5Event(service.url, service.serviceName, service.thumbnail, false, service.androidConf));
        }
    }

    /**
     * Opens the service page that jump asks for (from the list or the search); one that wants the
     * sign-in passed on asks for a sign-in first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openService(GotoEZhouH5Event event) {
        // Returns without navigating when the event's isNative flag is set and CommonUtils.toLogin
        // returns null.
        if (event.isNative && CommonUtils.toLogin(mContext) == null) return;
        NavigateUtils.navigateForService(mContext, event.name, event.url, event.thumb);
    }

    private void initIndicatorAndPager() {

        // Gets the shared plateList, so tab titles follow the plates in their current order.
        pagerNavigator = new PagerNavigator(plateList);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // setSkimOver(true) is the library's option for sliding across titles when the selection
        // moves more than one tab.
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(pagerNavigator);

        magicIndicator.setNavigator(commonNavigator);
        //设置导航位置
        magicIndicator.onPageSelected(0);

    }

    /**
     * Keeps the selected tab in line with the plate shown at the top of the list as it scrolls.
     */
    private class ListIndicatorScroll extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getChildCount() > 0) {
                // The adapter position of the first visible child is used as an index into
                // plateList, which assumes one list row per plate.
                int start = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                String title = plateList.get(start).plateName;
                if (!TextUtils.isEmpty(title) && pagerNavigator != null) {
                    // Looks the plate up by name; with duplicate names the first match is
                    // selected.
                    int indexTitle = pagerNavigator.indexTitle(title);
                    // Redraws the titles before moving the selection so their colours follow the
                    // new selected tab.
                    magicIndicator.getNavigator().notifyDataSetChanged();
                    magicIndicator.onPageSelected(indexTitle);
                }
            }
        }

    }


    private class PagerNavigator extends CommonNavigatorAdapter {
        private List<Plates.Plate> categoryList;

        PagerNavigator(List<Plates.Plate> plateList) {
            this.categoryList = plateList;
        }

        @Override
        public int getCount() {
            return this.categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {

            ChangeSizeTitleView voteTitleView = new ChangeSizeTitleView(context);
            // Grey for tabs that are not selected, a darker grey for the selected tab.
            voteTitleView.setNormalColor(Color.parseColor("#6E6E6E"));
            voteTitleView.setSelectedColor(Color.parseColor("#2A2A2A"));
            voteTitleView.setText(categoryList.get(index).plateName);
            //点击事件
            voteTitleView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // Stops any fling first; otherwise the list would keep moving and its scroll
                // listener would move the selection away from the tapped tab.
                recycler.stopScroll();
                ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                magicIndicator.getNavigator().notifyDataSetChanged();
                magicIndicator.onPageSelected(index);
            });
            return voteTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // LeftIconIndicator is created here as the navigator's indicator view.
            return new LeftIconIndicator(context);
        }

        /**
         * 找到对应title下标
         */
        private int indexTitle(String title) {
            // Falls back to 0, the first tab, when the title is not found or the list is null.
            if (categoryList != null) {
                for (int i = 0; i < categoryList.size(); i++) {
                    boolean equals = TextUtils.equals(categoryList.get(i).plateName, title);
                    if (equals) {
                        return i;
                    }
                }
            }
            return 0;
        }
    }

    @Override
    public void onDetach() {
        // Clears the plate-loading subscription before detaching so no later result touches the
        // views.
        mDisposables.clear();
        HistoryManger.getInstance().destroy();
        super.onDetach();
    }
}
