/*
 * Hosts a two-tab community page and the header buttons for messages, posting and the personal
 * page. The ViewPager holds a grid tab and a CommunityMainFragment, and the MagicIndicator tab
 * strip is bound to it. The camera button needs a login and a bound identity (matrixId of 1 or
 * more): without one it shows a terms dialog that binds and then opens the post popup. The popup's
 * video entry asks for permissions, launches a recorder or a single-video picker, and
 * onActivityResult hands the returned path to PushShortActivity. matrixId is shared state: it is
 * fetched on resume and on login, set by a successful bind, and zeroed on logout or when the login
 * check fails.
 */
package com.ixnevex.community.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.PagerNavigator;
import com.ixnevex.community.binder.adapter.ViewPagerAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.IdentityCallBack;
import com.ixnevex.community.config.callBack.OnConfigListener;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.ui.activity.MessageActivity;
import com.ixnevex.community.ui.activity.MicrographicsActivity;
import com.ixnevex.community.ui.activity.PersonalActivity;
import com.ixnevex.community.ui.activity.PushShortActivity;
import com.ixnevex.community.ui.activity.TakeVideoActivity;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.MatrixnumUtis;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.SelectPhotoBottom;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.OnLogoutListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CommunityPageFragment extends BaseFragment {
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private ImageView imageMessage, imageCamera, imageUser;
    /**
     * Values below 1 mean no bound identity, which sends the camera click to showBindDialog
     * instead of the popup. The value is also passed to PersonalActivity as "matrix_id".
     */
    private int matrixId;
    /**
     * Parsed from the "is_show_user_icon" argument and stays 0 when that argument is absent. A
     * value of 1 shows the header user icon and hides the popup's user-center entry, so the
     * personal page keeps one entry point either way.
     */
    private int isShowUserIcon;
    /**
     * Built on the first showPopWindow call and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the identity requests so onDestroyView can cancel any still running.
     */
    private Disposables disposables = new Disposables();
    private SelectPhotoBottom mSelectPhotoBottom;
    /**
     * Request codes that onActivityResult uses to tell the picker result from the recorder result.
     */
    private static final int REQUEST_VIDEO = 1001;
    private static final int REQUEST_TAKE_IMAGE_VIDEO = 1002;
    /**
     * The order must match the title list built in addFragment: index 0 is the grid tab and index
     * 1 is the main tab.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_fragment_page, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MatrixnumUtis.initModule(getContext());
        viewPager = view.findViewById(R.id.viewPager);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        imageMessage = view.findViewById(R.id.image_message);
        imageCamera = view.findViewById(R.id.image_camera);
        imageUser = view.findViewById(R.id.image_user);

        // Any number other than 1 hides the user icon. An empty or missing value leaves the
        // layout's visibility unchanged. A non-numeric string makes parseInt throw
        // NumberFormatException.
        Bundle bundle = getArguments();
        boolean showStatus = true;
        if (null != bundle) {
            showStatus = bundle.getBoolean("show_status", true);
            String isShow = bundle.getString("is_show_user_icon");
            if (!TextUtils.isEmpty(isShow)) {
                isShowUserIcon = Integer.parseInt(isShow);
                if (isShowUserIcon == 1) {
                    imageUser.setVisibility(View.VISIBLE);
                } else {
                    imageUser.setVisibility(View.GONE);
                }
            }

        }
        // show_status defaults to true when there are no arguments or the key is absent; false
        // skips the title-bar setup on the header.
        if (showStatus) {
            UITools.initTitleBar(getActivity(), view.findViewById(R.id.frameLayout_head), -1);
        }
        // A failed config load is ignored and the layout's camera icon stays. A successful load
        // with a non-empty postEnter URL replaces that icon with the loaded image.
        CommunityUtils.getConfig(view.getContext(), new OnConfigListener() {
            @Override
            public void onFailer(String msg) {

            }

            @Override
            public void onSuccess(ConfigData config) {
                if (config != null && !TextUtils.isEmpty(config.postEnter)) {
                    if (null != imageCamera) {
                        Glide.with(view.getContext()).load(config.postEnter).into(imageCamera);
                    }
                }
            }
        });
        CommunityUtils.getSpace(view.getContext());
        // These listeners keep matrixId in step with login state. They are removed in
        // onDestroyView.
        UserManager.getInstance().addOnLoginListener(loginListener);
        UserManager.getInstance().addOnLogoutListener(onLogoutListener);
        addFragment();
        // Must be created before setListener, which registers the select callbacks on this object.
        mSelectPhotoBottom = new SelectPhotoBottom(view.getContext());
        setListener();
    }

    private void addFragment() {
        // fragmentList is a field that outlives the view, so clearing it stops a recreated view
        // from appending two more tabs to the old ones.
        fragmentList.clear();
        fragmentList.add(new GridFragment());
        CommunityMainFragment fragment = new CommunityMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hide_toolbar", true);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
        List<String> list = new ArrayList<>();
        // Titles are added in the same order as fragmentList, so the first title labels the grid
        // tab.
        list.add(getResources().getString(R.string.fc_community_micro_video));
        list.add(getResources().getString(R.string.fc_community_micro_img_txt));
        initIndicatorAndPager(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes matrixId each time the page becomes visible, for example after returning from
        // a login screen.
        getIndentity();

    }

    private void setListener() {
        imageMessage.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            // A null result from UITools.toLogin ends the click without opening anything.
            if (UITools.toLogin(getContext()) == null)
                return;
            startActivity(new Intent(getActivity(), MessageActivity.class));
        });
        imageCamera.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            if (UITools.toLogin(getContext()) == null) {
                // Clears any stale id so a later click after logging in goes through the identity
                // checks again.
                matrixId = 0;
                return;
            }
            if (matrixId < 1) {
                showBindDialog();
            } else {
                showPopWindow(imageCamera);
            }
        });
        imageUser.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            if (UITools.toLogin(getContext()) == null)
                return;
            Intent intent = new Intent(getActivity(), PersonalActivity.class);
            intent.putExtra("matrix_id", matrixId);
            intent.putExtra("is_perconal", true);
            startActivity(intent);
        });
        mSelectPhotoBottom.setOnSelectListener(new SelectPhotoBottom.OnSelectedListener() {

            @Override
            public void onTakePhoto() {
                // On API 33 and later, READ_MEDIA_VIDEO takes the place of the two storage
                // permissions. That gives 3 permissions there and 4 on older versions.
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.RECORD_AUDIO);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                PermissionX.with(CommunityPageFragment.this)
                        .permissions(permissions)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(getContext(), getResources().getString(R.string.fc_community_permission3), getResources().getString(R.string.fc_community_permission4)))
                        .setAskInterval(DateUtils.DAY_IN_MILLIS * 2)
                        .request((s, grantedList, deniedList) -> {
                            // Both the overall flag and the full count are required. For example,
                            // on an older device all 4 must be granted before the recorder starts;
                            // otherwise a toast is shown.
                            if (s && grantedList.size() == permissions.size()) {
                                // The result comes back to onActivityResult under
                                // REQUEST_TAKE_IMAGE_VIDEO.
                                TakeVideoActivity.start(CommunityPageFragment.this, REQUEST_TAKE_IMAGE_VIDEO, true, false);
                            } else {
                                UITools.toastShowLong(getContext(), getResources().getString(R.string.fc_community_permission_tip));
                            }
                        });
            }

            @Override
            public void onPickVideo() {
                List<String> permissions = new ArrayList<>();
                // 获取相册的权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                // Before requesting, a reason dialog is shown, and the request is not repeated
                // within two days of a previous ask.
                PermissionX.with(CommunityPageFragment.this)
                        .permissions(permissions)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(getContext(), getResources().getString(R.string.fc_community_permission5), getResources().getString(R.string.fc_community_permission2)))
                        .setAskInterval(DateUtils.DAY_IN_MILLIS * 2)
                        .request((s, grantedList, deniedList) -> {
                            if (s) {
                                // Opens the picker for exactly one video. Its result is read in
                                // onActivityResult under REQUEST_VIDEO.
                                Matisse.from(CommunityPageFragment.this)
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

    private void initIndicatorAndPager(List<String> list) {
        // The navigator gets the titles and the ViewPager, so tapping a tab switches the page.
        // Adjust mode spreads the tabs across the available width.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new PagerNavigator(list, viewPager));

        // Uses the child fragment manager because the tab fragments are nested inside this
        // fragment.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);

        magicIndicator.setNavigator(commonNavigator);
        // Feeds the pager's scroll events to the indicator so the highlighted tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void showPopWindow(ImageView create) {
        // The click handlers below reference the popupWindow field, which is assigned further down
        // before any click can happen. Because the popup is built only once, a later change to
        // isShowUserIcon does not affect it.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.fc_community_popup_layout, null);
            TextView createImage = popView.findViewById(R.id.tv_create_image);
            TextView createVideo = popView.findViewById(R.id.tv_create_video);
            TextView userCenter = popView.findViewById(R.id.tv_user_center);
            // When the header already shows the user icon, the duplicate user-center entry is
            // hidden.
            if (isShowUserIcon == 1) {
                userCenter.setVisibility(View.GONE);
            }
            createImage.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                startActivity(new Intent(getActivity(), MicrographicsActivity.class));
                popupWindow.dismiss();
            });
            createVideo.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                mSelectPhotoBottom.show();
                popupWindow.dismiss();
            });
            userCenter.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                intent.putExtra("matrix_id", matrixId);
                intent.putExtra("is_perconal", true);
                startActivity(intent);
                popupWindow.dismiss();
            });
            popupWindow = new PopupWindow(popView, UITools.dip2px(getContext(), 140),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // Outside-touchable plus focusable lets a tap outside the popup dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // Offsets are 20 px right and down from the anchor; 5 is the value of Gravity.RIGHT.
        popupWindow.showAsDropDown(create, 20, 20, 5);
    }

    /**
     * Requests the user's identity and stores its matrixId. The request runs on the IO scheduler
     * and the result is delivered on the main thread.
     */
    private void getIndentity() {
        String uid = ServerConfig.getUserId();
        // With no user id, no request is sent and matrixId keeps its current value.
        if (TextUtils.isEmpty(uid)) return;
        Disposable disposable = Api.getInstance().service
                .getIdentity(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponse -> {
                    // A response without data leaves matrixId unchanged. Errors are only printed,
                    // so a failed fetch also leaves the old value.
                    if (null != listResponse.data) {
                        matrixId = listResponse.data.matrixId;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        // Tracked so onDestroyView disposes it if the view goes away before the response arrives.
        disposables.add(disposable);
    }

    private void showBindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.fc_community_service_terms))
                .setMessage(getString(R.string.fc_community_mic_register_protocol))
                .setPositiveButton(getResources().getString(R.string.fc_community_service_terms_agree), (dialogInterface, i) -> {
                    // Binding is asynchronous. On success, the new id is stored and the post popup
                    // opens at once. On failure, the message is shown as a toast.
                    MatrixnumUtis.bindMatrix(getContext(), new IdentityCallBack() {

                        @Override
                        public void onFailder(String msg) {
                            UITools.toastShowLong(getContext(), msg);
                        }

                        @Override
                        public void onSuccess(int val) {
                            matrixId = val;
                            showPopWindow(imageCamera);
                        }
                    });
                    // Dismisses the dialog right after starting the bind; the callback arrives
                    // later, independent of the dialog.
                    dialogInterface.dismiss();
                })
                .setNegativeButton(getResources().getString(R.string.fc_community_service_terms_cancle), (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
        //修改字体颜色
        try {
            // The title and message views exist only after show(), so the recolouring must come
            // after it. The views are reached through private fields of the dialog's controller to
            // set their text to black.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            //修改message颜色
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(Color.BLACK);
            //修改Title颜色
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

    /**
     * A new login triggers a fresh identity fetch, so the camera button reflects the new user's
     * binding.
     */
    private OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLogin(User user) {
            getIndentity();
        }
    };
    private OnLogoutListener onLogoutListener = new OnLogoutListener() {
        @Override
        public void onLogout() {
            // Forces the bind dialog on the next camera click until a new identity is fetched.
            matrixId = 0;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored entirely.
        if (data == null) return;
        switch (requestCode) {
            case REQUEST_VIDEO:
                // The picker returns the chosen video under "extra_result_video_uri". The
                // recorder's path is read through TakeVideoActivity.obtain.
                toPushVideo(data.getStringExtra("extra_result_video_uri"));
                break;
            case REQUEST_TAKE_IMAGE_VIDEO:
                toPushVideo(TakeVideoActivity.obtain(data));
                break;
        }
    }

    private void toPushVideo(String path) {
        // A null or empty path is skipped, so no post screen opens.
        if (!TextUtils.isEmpty(path)) {
            PushShortActivity.pushNewVideo(this, path);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending identity requests and unregisters the user listeners before the view is
        // torn down, so none of their callbacks run against a destroyed view.
        disposables.clear();
        UserManager.getInstance().removeOnLoginListener(loginListener);
        UserManager.getInstance().removeOnLogoutListener(onLogoutListener);
        super.onDestroyView();
    }
}
