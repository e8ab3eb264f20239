/*
 * Drives the short-video home screen: it loads the app config, then the user's column page, and
 * turns the columns into pager tabs and an optional recycler of groups and topics. The menu button
 * first requires a login. Without a registered matrix it registers one; otherwise it checks the
 * matrix status, then opens picture-text publishing or a bottom sheet for capturing or picking a
 * video. The bottom sheet requests permissions before launching camera capture or the Matisse
 * picker, and their results come back through onActivityResult to PushShortActivity. loadData,
 * registerMic and the menu click share matrixId, columnList and appConfig, and every request is
 * added to one Disposables that onDestroyView clears.
 */
package com.ixnevex.matrixnum.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.ShortListResp;
import com.ixnevex.matrixnum.binder.adapter.CommunityAdapter;
import com.ixnevex.matrixnum.binder.adapter.PagerNavigator;
import com.ixnevex.matrixnum.binder.adapter.ViewPagerAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.community.ui.activity.MicrographicsActivity;
import com.ixnevex.community.ui.activity.PushShortActivity;
import com.ixnevex.matrixnum.utils.AgreeMentDialog;
import com.ixnevex.community.utils.AppConfiger;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.community.utils.MatrixnumUtis;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.SelectPhotoBottom;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 功能描述：短视频首页列表
 */
public class ShortVideoListFragment extends BaseFragment {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView imageMenu;
    private CommunityFragment communityFragment;
    private ShortWaterPullFragment shortWaterPullFragment;
    private RecyclerView mRecyclerView;
    private SelectPhotoBottom mSelectPhotoBottom;

    private CommunityAdapter communityAdapter;
    private AppConfig.Config appConfig;

    /**
     * Holds every Rx subscription made here (config, columns, status, registration) so
     * onDestroyView can cancel them together.
     */
    private Disposables mDisposables = new Disposables();

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled only by loadData. The menu click reads its size to choose between a direct publish
     * and the popup, and initIndicatorAndPager reads it to build pages.
     */
    private List<ShortListResp.Column> columnList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Zero means no matrix is registered yet, and the menu click then offers registration.
     * loadData and registerMic overwrite it.
     */
    private long matrixId;
    private int matrixAttr;

    /**
     * Request codes that onActivityResult uses to tell a Matisse pick result from a
     * TakeVideoActivity result.
     */
    private static final int REQUEST_VIDEO = 1003;
    private static final int REQUEST_TAKE_IMAGE_VIDEO = 1004;

    private String[] permission = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * After a login, reloads the columns and reapplies the recycler visibility from the config
     * already fetched. If the config has not arrived yet, appConfig is null and the recycler is
     * hidden.
     */
    private OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLogin(User user) {
            loadData();

            if (appConfig != null && appConfig.isShowMatrixClassTopicGroup) {
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.GONE);

            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.matrix_short_video_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MatrixnumUtis.initModule(getContext());
        // One bottom sheet per view: getMatrixStatus(2) shows it and onDestroyView dismisses it.
        mSelectPhotoBottom = new SelectPhotoBottom(view.getContext());
        mSelectPhotoBottom.setOnSelectListener(new SelectPhotoBottom.OnSelectedListener() {
            @Override
            public void onTakePhoto() {
                //拍照、拍视频
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.RECORD_AUDIO);

                // On Android 13 (TIRAMISU) and later, video access uses READ_MEDIA_VIDEO; earlier
                // versions use the legacy storage pair. The list therefore holds 3 entries on new
                // devices and 4 on old ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                PermissionX.with(ShortVideoListFragment.this)
                        .permissions(permissionList)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(getContext(), "申请获取相机,录音,存储权限,用于完整使用短视频发布相关的功能", "相机,录音,存储"))
                        .setAskInterval(1000 * 60 * 60 * 48)
                        .request((allGranted, grantedList, deniedList) -> {
                            // Proceeds only if the library reports all granted and the granted
                            // count matches the request. On API 33, for example, grantedList must
                            // hold 3 entries; anything less shows the toast instead.
                            if (allGranted && grantedList.size() == permissionList.size()) {
                                // The captured result returns through onActivityResult with
                                // REQUEST_TAKE_IMAGE_VIDEO.
                                TakeVideoActivity.start(ShortVideoListFragment.this, REQUEST_TAKE_IMAGE_VIDEO, true, false);
                            } else {
                                UITools.toastShowLong(getContext(), "需要获取相关权限");
                            }
                        });

            }

            @Override
            public void onPickVideo() {
                //从相册选视频
                List<String> permissionList = new ArrayList<>();
                // Same version split as onTakePhoto, but storage only: 1 entry on Android 13 and
                // later, 2 before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                PermissionX.with(ShortVideoListFragment.this)
                        .permissions(permissionList)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(getContext(), "申请获取存储权限,用于完整使用短视频发布相关的功能", "存储"))
                        .setAskInterval(1000 * 60 * 60 * 48)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted && grantedList.size() == permissionList.size()) {
                                // Opens the picker limited to exactly one video, with only video
                                // types listed. The chosen item returns with REQUEST_VIDEO.
                                Matisse.from(ShortVideoListFragment.this)
                                        .choose(MimeType.ofVideo())
                                        .theme(R.style.Matisse_Dracula_ixnevex)
                                        .showSingleMediaType(true)
                                        .countable(false)
                                        .maxSelectable(1)
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_VIDEO);
                            } else {
                                UITools.toastShowLong(getContext(), "需要获取相关权限");
                            }
                        });

            }

            @Override
            public void onPickPhoto() {
            }
        });

        mRecyclerView = view.findViewById(R.id.water_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        communityAdapter = new CommunityAdapter(view.getContext());
        mRecyclerView.setAdapter(communityAdapter);

        magicIndicator = view.findViewById(R.id.community_indicator);
        viewPager = view.findViewById(R.id.community_viewPager);
        // Registered once per view and removed in onDestroyView, so the listener never outlives
        // the view it updates.
        UserManager.getInstance().addOnLoginListener(onLoginListener);

        // These two page fragments are created once per view and reused by every
        // initIndicatorAndPager call.
        communityFragment = new CommunityFragment();
        shortWaterPullFragment = new ShortWaterPullFragment();
        imageMenu = view.findViewById(R.id.image_menu);

        // Used only when matrixId is 0, with registerMic as its callback.
        AgreeMentDialog dialog = new AgreeMentDialog(view.getContext());

        // loadConfig calls loadData on both success and failure, so the columns are always
        // requested after the config attempt.
        loadConfig();


        imageMenu.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // A null user ends the tap here, so nothing below runs without a logged-in user.
            User user = UITools.toLogin(getActivity());
            if (user == null) {
                return;
            }
            // Once registerMic succeeds, matrixId is non-zero and later taps take the else branch.
            if ((matrixId) == 0) {
                dialog.showDialog(this::registerMic);
            } else {
                // With exactly one column, its type decides: type 12 maps to getMatrixStatus(1)
                // and any other type to getMatrixStatus(2). With zero columns or two or more, the
                // popup lets the user choose.
                if (columnList.size() == 1) {
                    if (columnList.get(0).type == 12) {
                        //图文
                        getMatrixStatus(1);
                    } else {
                        //短视频
                        getMatrixStatus(2);
                    }
                } else {
                    showPopupWindows();
                }
            }

        });
    }

    //type1,图文 2短视频
    private void getMatrixStatus(int type) {
        // A non-empty message in the status result blocks publishing and is shown as a toast. An
        // empty message proceeds: type 1 opens MicrographicsActivity and any other type shows the
        // bottom sheet.
        Disposable disposable = Api.getInstance()
                .service
                .getMatrixStates(matrixId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!TextUtils.isEmpty(result.message)) {
                        UITools.toastShowLong(getActivity(), result.message);
                        return;
                    } else {
                        if (type == 1) {
                            startActivity(new Intent(getActivity(), MicrographicsActivity.class));//图文
                        } else {
                            mSelectPhotoBottom.show();
                        }
                    }
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                    // Failures of the status request only show a generic network toast; no
                    // navigation happens.
                    UITools.toastShowLong(getActivity(), "网络异常，请稍后重试");
                });

        mDisposables.add(disposable);

    }

    /**
     * Rebuilds titles and pages from columnList on every load. Columns of other types are dropped,
     * so titles may have fewer entries than columnList.
     */
    private void initIndicatorAndPager() {
        titles.clear();
        fragments.clear();
        for (ShortListResp.Column column : columnList) {
            // Only types 12 and 10 get a page, and only they get a title, so titles and pages
            // stay at the same index. The same two fragment instances are reused on every reload.
            if (column.type == 12) {
                titles.add(column.title);
                fragments.add(communityFragment);
            } else if (column.type == 10) {
                titles.add(column.title);
                fragments.add(shortWaterPullFragment);
            }
        }

        // 如果菜单为1隐藏指示器
        if (titles.size() == 1) {
            magicIndicator.setVisibility(View.GONE);
        } else {
            magicIndicator.setVisibility(View.VISIBLE);
        }

        // A fresh navigator is built on each call over the current titles and attached to the
        // indicator at the end.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new PagerNavigator(titles, viewPager));

        // On reloads the existing adapter is kept and notified after titles and fragments are
        // refilled, and the pager returns to the first page. Only the first call creates an
        // adapter, and it uses the child fragment manager.
        if (viewPager.getAdapter() instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter) viewPager.getAdapter()).notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        } else {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragments);
            // Lets ViewPager keep up to 8 pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(8);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
        }
        magicIndicator.setNavigator(commonNavigator);
        // Binding follows setNavigator so the indicator tracks page scrolls and selections of this
        // pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


    /**
     * Fetches the column page for the stored user ID. A null columnList returns early and leaves
     * matrixId, the old columns and the pages unchanged.
     */
    private void loadData() {
        Disposable disposable = Api.getInstance()
                .service.getColumnPage(ServerConfig.getUserId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.shortListResp.columnList == null) {
                        return;
                    }
                    columnList.clear();
                    matrixId = result.shortListResp.matrixId;
                    matrixAttr = result.shortListResp.matrixAttr;



                    // Groups and topics reach the adapter only when the config flag shows the
                    // recycler.
                    if (appConfig != null && appConfig.isShowMatrixClassTopicGroup) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        communityAdapter.setGroupList(result.shortListResp.groups);
                        communityAdapter.setTopicList(result.shortListResp.topicList);

                    } else {
                        mRecyclerView.setVisibility(View.GONE);

                    }
                    // columnList must be refilled before initIndicatorAndPager, which reads it.
                    columnList.addAll(result.shortListResp.columnList);

                    initIndicatorAndPager();
                    communityAdapter.notifyDataSetChanged();

                }, Throwable::printStackTrace);
        mDisposables.add(disposable);
    }

    /**
     * The popup is inflated once, on first use, and reused on later taps.
     */
    private void showPopupWindows() {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.matrix_community_popup_layout, null);
            LinearLayout linearImgText = contentView.findViewById(R.id.linear_img_text);
            LinearLayout llMicrographic = contentView.findViewById(R.id.linear_short);

            linearImgText.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                getMatrixStatus(1);
                // Dismisses right after starting the status request; its result arrives later on
                // the main thread.
                popupWindow.dismiss();
            });

            llMicrographic.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                getMatrixStatus(2);
                popupWindow.dismiss();

            });

            // Sized 150dp by 110dp. Being focusable and outside-touchable lets a tap outside the
            // window dismiss it.
            popupWindow = new PopupWindow(contentView, UITools.dip2px(contentView.getContext(), 150), UITools.dip2px(contentView.getContext(), 110));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // Shifted 100dp left and 180dp up from the default drop-down spot under the menu button.
        popupWindow.showAsDropDown(imageMenu, -UITools.dip2px(getContext(), 100), -UITools.dip2px(getContext(), 180), Gravity.NO_GRAVITY);

    }

    /**
     * Registers the user and, when the response carries dataBean, parses its string matrixId into
     * a long. Columns are not reloaded here; only the next menu tap sees the new value.
     */
    private void registerMic() {
        Disposable disposable = Api.getInstance()
                .service
                .regCommunity(ServerConfig.getUserId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    if ((result.dataBean) != null) {
                        matrixId = Long.parseLong(result.dataBean.matrixId);

                    }
                }, Throwable::printStackTrace);

        mDisposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Dismisses the bottom sheet so it does not stay on screen after its view is gone.
        if (mSelectPhotoBottom.isShowing()) {
            mSelectPhotoBottom.dismiss();
        }

        UserManager.getInstance().removeOnLoginListener(onLoginListener);
        // Pending requests go with the view, so their callbacks never reach it once it is gone.
        mDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Fetches the app config, saves it through AppConfiger and caches it in appConfig, which
     * loadData and the login listener read.
     */
    private void loadConfig() {
        Disposable disposable = com.pelnelix.ventures.devkit.ServerConfig
                .getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((AppConfig appConfig) -> {

                    // A null config or inner config leaves appConfig unchanged; it stays null on
                    // first load, so the recycler stays hidden.
                    if (appConfig != null && appConfig.config != null) {
                        AppConfiger.getInstance().saveConfig(getContext(), appConfig.config);
                        ShortVideoListFragment.this.appConfig = appConfig.config;
                    }
                    loadData();

                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                    loadData();

                });
        mDisposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for both request codes.
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_VIDEO) {
            // The picker returns the video location under this extra key.
            String path = data.getStringExtra("extra_result_video_uri");
            toPushVideo(path);
        } else if (requestCode == REQUEST_TAKE_IMAGE_VIDEO) {
            toPushVideo(TakeVideoActivity.obtain(data));
        }
    }

    private void toPushVideo(String path) {
        // A null or empty path does not open the publish screen.
        if (!TextUtils.isEmpty(path)) PushShortActivity.pushNewVideo(this, path);
    }

}
