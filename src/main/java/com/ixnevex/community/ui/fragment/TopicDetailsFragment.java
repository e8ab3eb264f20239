/*
 * Shows one topic's detail screen: a collapsing header with the topic's name, intro, post and view
 * counts and a join button, above two pager tabs of posts for the topic id read from the
 * "details_id" argument. onViewCreated binds the views, loads the header background, builds the
 * tabs, creates the popup, join helper and photo sheet, then fetches the topic and wires the
 * listeners. The fetched TopicGroupDetails is kept in one shared field that the create button,
 * join button and video publishing all read. Picking or recording a video first asks for
 * permissions, and the chosen path comes back through onActivityResult to the publishing screen.
 * Network subscriptions are collected and cleared in onDestroyView.
 */
package com.ixnevex.community.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.PagerNavigator;
import com.ixnevex.community.binder.adapter.ViewPagerAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.OnConfigListener;
import com.ixnevex.community.config.callBack.OnFcCallBack2;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.TopicGroupDetails;
import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.ui.activity.PushShortActivity;
import com.ixnevex.community.ui.activity.TakeVideoActivity;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.FCUtils;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.CreatePopupWindow;
import com.ixnevex.community.view.SelectPhotoBottom;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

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

//话题详情
public class TopicDetailsFragment extends BaseFragment {

    /**
     * Bound in onViewCreated; the listeners and setView expect these to be non-null.
     */
    private AppBarLayout appbarLayout;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView imageBackground, ivBack, ivShare, imageCreate;
    private TextView textAttent, topicName, contentNum, tvScan, tvSynopsis, tvTopicGroup;
    private Toolbar toolbar;

    /**
     * Topic to show; it stays 0 when the fragment has no arguments.
     */
    private int topicId;
    /**
     * Holds the detail request subscription so onDestroyView can cancel it.
     */
    private Disposables disposables = new Disposables();
    /**
     * Tab titles, kept parallel to fragmentList: title i labels fragment i.
     */
    private List<String> stringList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Null until loadData gets a non-null data.data. The create and join buttons do nothing while
     * it is null.
     */
    private TopicGroupDetails details;

    /**
     * Built in setBackGround and shared by the cached-config and fetched-config load paths.
     */
    private RequestOptions options;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_fragment_details_topic, container, false);
    }

    /**
     * setListener must run after popupWindow and mSelectPhotoBottom are created, because it
     * registers callbacks on both straight away.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ivBack = view.findViewById(R.id.iv_back);
        // Back closes the whole host activity, not just this fragment.
        ivBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            getActivity().finish();
        });
        ivShare = view.findViewById(R.id.iv_share);
        tvTopicGroup = view.findViewById(R.id.tv_topic_group);
        appbarLayout = view.findViewById(R.id.appbarLayout);
        magicIndicator = view.findViewById(R.id.topic_indicator);
        viewPager = view.findViewById(R.id.topic_viewPager);
        imageBackground = view.findViewById(R.id.image_background);
        textAttent = view.findViewById(R.id.text_attent);

        topicName = view.findViewById(R.id.topic_name);
        contentNum = view.findViewById(R.id.content_num);
        tvScan = view.findViewById(R.id.tv_scan);
        tvSynopsis = view.findViewById(R.id.tv_synopsis);
        toolbar = view.findViewById(R.id.toolbar);
        imageCreate = view.findViewById(R.id.image_create);
        Bundle arg = getArguments();
        if (arg != null)
            topicId = arg.getInt("details_id");

        setBackGround(view.getContext());
        // Clearing first keeps a second onViewCreated on the same instance from adding the two
        // tabs again.
        stringList.clear();
        fragmentList.clear();
        stringList.add(getResources().getString(R.string.fc_community_topic_news));
        stringList.add(getResources().getString(R.string.fc_community_topic_hot));

        // Both tabs show the same topic, differing only in the "new" or "hot" argument.
        fragmentList.add(TopicClassFragment.newInstance(topicId, "new", "topic"));
        fragmentList.add(TopicClassFragment.newInstance(topicId, "hot", "topic"));

        initIndicatorAndPager(stringList);
        popupWindow = new CreatePopupWindow(this);
        fcUtils = new FCUtils(view.getContext());
        mSelectPhotoBottom = new SelectPhotoBottom(view.getContext());

        loadData();

        setListener();
    }

    //设置顶部背景
    private void setBackGround(Context context) {
        // Placeholder, error and fallback all use the same bundled header image, so the header
        // always shows something even when the remote load fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.fc_community_topic_details_head_background)
                .error(R.mipmap.fc_community_topic_details_head_background)
                .fallback(R.mipmap.fc_community_topic_details_head_background);
        ConfigData configData = CommunityUtils.getConfigData(context);
        // A cached config with a background URL is used at once. Otherwise the config is fetched,
        // and the image loads only if the fetched URL is non-empty. A fetch failure shows the
        // error as a toast.
        if (configData == null || TextUtils.isEmpty(configData.topicBackGround)) {
            CommunityUtils.getConfig(context, new OnConfigListener() {
                @Override
                public void onSuccess(ConfigData configData) {
                    if (configData != null && !TextUtils.isEmpty(configData.topicBackGround)) {
                        Glide.with(context).load(configData.topicBackGround).apply(options).into(imageBackground);
                    }
                }

                @Override
                public void onFailer(String error) {
                    UITools.toastShowLong(context, error);
                }
            });
        } else
            Glide.with(context).load(configData.topicBackGround).apply(options).into(imageBackground);
    }

    //设置监听
    private void setListener() {
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // AppBarLayout reports offsets from 0 (expanded) down to -totalScrollRange
            // (collapsed), so this maps the scroll to an alpha from 0 to 255. Example: range 300
            // and offset -150 give 255/300*-150 = -127.5, abs 127.5, cast 127, so the toolbar is
            // about half-opaque white.
            int absVerticalOffset = (int) Math.abs(255.0f / appBarLayout.getTotalScrollRange() * verticalOffset);
            toolbar.setBackgroundColor(Color.argb(absVerticalOffset, 255, 255, 255));
            tvTopicGroup.setTextColor(Color.argb(absVerticalOffset, 0, 0, 0));
            // absVerticalOffset / 255 is integer division, so the fraction passed is 0 for every
            // alpha below 255 and 1 only when fully collapsed.
            int currentColor = UITools.getCurrentColor(absVerticalOffset / 255, Color.WHITE, Color.BLACK);
            ivBack.setColorFilter(currentColor);
            ivShare.setColorFilter(currentColor);
        });
        // Only the click is tracked; no share action runs.
        ivShare.setOnClickListener(v -> {
            //分享
            AutoTrackerAgent.onViewClick(v);
        });
        imageCreate.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Needs loaded details. The popup receives a TopicPojo carrying only the id and name.
            if (popupWindow != null && details != null) {
                TopicPojo topicPojo = new TopicPojo();
                topicPojo.id = details.id;
                topicPojo.name = details.name;
                popupWindow.show(imageCreate, null, topicPojo);
            }
        });
        textAttent.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (details != null) {
                //加入话题
                fcUtils.joinTopic(details.id, details.joined, new OnFcCallBack2() {
                    @Override
                    public void onSuccess(String msg, int joined) {
                        UITools.toastShowLong(getContext(), msg);
                        details.joined = joined;
                        changeTextBg(joined);
                    }

                    @Override
                    public void onFailder(String error) {
                        UITools.toastShowLong(getContext(), error);
                    }
                });
            }
        });

        // The popup's camera entry opens the bottom sheet, whose callbacks are set below.
        popupWindow.setCameraClickListener(() -> mSelectPhotoBottom.show());

        //相机回调事件
        mSelectPhotoBottom.setOnSelectListener(new SelectPhotoBottom.OnSelectedListener() {
            @Override
            public void onTakePhoto() {

                // Recording needs camera and microphone plus media access. The media part depends
                // on SDK level: READ_MEDIA_VIDEO from API 33 (TIRAMISU), the two storage
                // permissions before that.
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.RECORD_AUDIO);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                PermissionX.with(TopicDetailsFragment.this)
                        .permissions(permissionList)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(getContext(),
                                getResources().getString(R.string.fc_community_permission3),
                                getResources().getString(R.string.fc_community_permission4)))
                        .setAskInterval(1000L * 60 * 60 * 24 * 2)
                        .request((allGranted, grantedList, deniedList) -> {
                            // Also requires that every requested permission is in the granted
                            // list, not only that allGranted is set.
                            if (allGranted && grantedList.size() == permissionList.size()) {
                                // The recording result returns to onActivityResult under
                                // REQUEST_TAKE_IMAGE_VIDEO.
                                TakeVideoActivity.start(TopicDetailsFragment.this, REQUEST_TAKE_IMAGE_VIDEO,true,false);
                            } else {
                                UITools.toastShowLong(getContext(), getResources().getString(R.string.fc_community_permission_tip));
                            }
                        });
            }

            @Override
            public void onPickPhoto() {

            }

            @Override
            public void onPickVideo() {

                // Picking a video from the gallery needs only media or storage access, chosen by
                // SDK level as in onTakePhoto.
                List<String> permissionList = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                PermissionX.with(TopicDetailsFragment.this)
                        .permissions(permissionList)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(getContext(),
                                getResources().getString(R.string.fc_community_permission5),
                                getResources().getString(R.string.fc_community_permission2)))
                        .setAskInterval(1000L * 60 * 60 * 24 * 2)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // Opens a single-choice, video-only picker. Its result returns
                                // under REQUEST_VIDEO.
                                Matisse.from(TopicDetailsFragment.this)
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
        });
    }

    /**
     * Builds a tab strip over titles and binds it to the pager. An existing ViewPagerAdapter is
     * refilled with fragmentList; otherwise a new one is created on the child fragment manager. An
     * offscreen limit of 8 keeps both tabs' fragments alive while switching.
     */
    private void initIndicatorAndPager(List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(false);
        PagerNavigator navigatorAdapter = new PagerNavigator(titles, viewPager);
        commonNavigator.setAdapter(navigatorAdapter);
        if (viewPager.getAdapter() instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter) viewPager.getAdapter()).resetData(fragmentList);
            viewPager.setCurrentItem(0);
        } else {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList);
            viewPager.setOffscreenPageLimit(8);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
        }
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread, where the
     * views may be touched.
     */
    private void loadData() {

        // A null data.data leaves the screen unfilled and details null. Errors are printed and shown.
        Disposable d = Api.getInstance().service.getTopicDetails(topicId, ServerConfig.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.data != null) {
                        // details is set before setView so the buttons work as soon as the header
                        // is filled.
                        details = data.data;
                        setView(data.data);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    UITools.toastShowLong(getContext(), throwable.getMessage());
                });

        disposables.add(d);
    }


    /**
     * Fills the header from the fetched topic. The name is formatted into a string resource, and
     * the counts go through their own format resources. The scan count is first converted by
     * UITools.int2String.
     */
    private void setView(TopicGroupDetails topicGroupDetails) {
        String topicName = String.format(getResources().getString(R.string.fc_community_topic_string), topicGroupDetails.name);
        this.topicName.setText(topicName);
        tvSynopsis.setText(topicGroupDetails.intro);
        contentNum.setText(String.format(getResources().getString(R.string.fc_community_topic_content_list_size), topicGroupDetails.post_num));
        tvScan.setText(String.format(getResources().getString(R.string.fc_community_topic_content_see_size), UITools.int2String(topicGroupDetails.scan_num)));
        tvTopicGroup.setText(topicGroupDetails.name);
        // Only selected == 1 shows the icon after the name. Any other value removes it, which also
        // clears an icon set earlier.
        if (topicGroupDetails.selected == 1) {
            Drawable selectIcon = getResources().getDrawable(R.mipmap.fc_community_select_icon);
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // minimum size first.
            selectIcon.setBounds(0, 0, selectIcon.getMinimumWidth(), selectIcon.getMinimumHeight());
            this.topicName.setCompoundDrawables(null, null, selectIcon, null);
            this.topicName.setCompoundDrawablePadding(10);
        } else {
            this.topicName.setCompoundDrawables(null, null, null, null);
        }
        changeTextBg(topicGroupDetails.joined);
    }

    /**
     * Restyles the join button from the joined flag: 1 means joined and gives grey on light grey;
     * any other value gives white on the theme color. The cast throws if the layout's background
     * is not a GradientDrawable. A null background leaves the button unchanged.
     */
    private void changeTextBg(int joined) {
        GradientDrawable background = (GradientDrawable) textAttent.getBackground();
        if (background != null) {
            if (joined == 1) {
                background.setColor(Color.parseColor("#F4F4F4"));
                textAttent.setTextColor(Color.parseColor("#8F8F8F"));
                textAttent.setText(getResources().getString(R.string.fc_community_topic_attented));
            } else {
                background.setColor(ServerConfig.getThemeColor(getActivity()));
                textAttent.setTextColor(Color.parseColor("#ffffff"));
                textAttent.setText(getResources().getString(R.string.fc_community_topic_attent_add));
            }
            // The same drawable is set back after setColor has changed it.
            textAttent.setBackground(background);
        }
    }

    //相册回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as from a cancelled picker, is ignored. resultCode is not checked.
        if (data == null)
            return;
        if (requestCode == REQUEST_VIDEO) {
            // The picker returns the chosen video under the "extra_result_video_uri" extra.
            String videoPath = data.getStringExtra("extra_result_video_uri");
            toPushVideo(videoPath);
        }else if(requestCode == REQUEST_TAKE_IMAGE_VIDEO){
            toPushVideo(TakeVideoActivity.obtain(data));
        }
    }

    /**
     * A null or empty path is dropped. Otherwise the publishing screen gets the path, the current
     * details (null if the topic has not loaded) and the source "topic".
     */
    private void toPushVideo(String videoPath) {
        if (!TextUtils.isEmpty(videoPath))
            PushShortActivity.pushNewVideo(this, videoPath, details,"topic");
    }


    /**
     * Subscriptions, the join helper and the popup are released before super tears down the view.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        if (fcUtils != null) {
            fcUtils.onDestory();
        }
        if (popupWindow != null) {
            popupWindow.destory();
        }
        super.onDestroyView();
    }

    private FCUtils fcUtils;
    /**
     * The two request codes tell gallery picks from camera recordings in onActivityResult.
     */
    private static final int REQUEST_VIDEO = 1003;
    private static final int REQUEST_TAKE_IMAGE_VIDEO = 1004;
    private CreatePopupWindow popupWindow;
    private SelectPhotoBottom mSelectPhotoBottom;
}
