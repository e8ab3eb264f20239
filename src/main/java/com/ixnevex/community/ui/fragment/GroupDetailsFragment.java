/*
 * Shows one topic group's page: a collapsing header with the group's background, logo, name,
 * member count, intro and join button. Below it sits a pager of two post lists, built with the
 * sort keys "new" and "hot" and the group id. The id comes from the fragment arguments. It drives
 * both the pager pages and a details request, whose result is kept in details and read later by
 * the join button, the create menu and the video publishing step. Publishing runs popup, bottom
 * sheet, permission request, then the camera screen or a single-video picker, whose result returns
 * through onActivityResult to the short-video publish screen.
 */
package com.ixnevex.community.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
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
import com.ixnevex.community.pojo.GroupPojo;
import com.ixnevex.community.pojo.TopicGroupDetails;
import com.ixnevex.community.ui.activity.PushShortActivity;
import com.ixnevex.community.ui.activity.TakeVideoActivity;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.FCUtils;
import com.ixnevex.community.utils.RoundedCornersTransform;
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

/**
 * Fragment that owns the header views, the tab pager and the publishing chain; it needs a
 * "details_id" int argument to show a real group.
 */
public class GroupDetailsFragment extends BaseFragment {

    /**
     * Request code for the Matisse video picker; onActivityResult reads the path from the
     * "extra_result_video_uri" extra for it.
     */
    private static final int REQUEST_VIDEO=1003;
    /**
     * Request code for TakeVideoActivity; onActivityResult reads its path through
     * TakeVideoActivity.obtain.
     */
    private static final int REQUEST_TAKE_IMAGE_VIDEO = 1004;

    /**
     * Holds the details request from loadData so onDestroyView can clear it together with the
     * view.
     */
    private Disposables disposables = new Disposables();
    private ImageView ivBack, ivShare,imageCreate;
    private TextView tvTopicGroup;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView imageBackground,groupLogo;
    private AppBarLayout appbarLayout;
    private TextView topicName,textJoin,personNum,tvSynopsis;
    private Toolbar toolbar;//这里一定要用androidx.appcompat.widget.Toolbar;
    /**
     * Tab titles; index-aligned with fragmentList, so the title at 0 labels the page at 0.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Pager pages, filled in onViewCreated before initIndicatorAndPager hands them to the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private CreatePopupWindow popupWindow;
    private SelectPhotoBottom mSelectPhotoBottom;

    private RequestOptions options;

    /**
     * Group id from the arguments; stays 0 when no arguments are set, and that 0 is then sent to
     * the pages and the details request.
     */
    private int groupId;
    /**
     * Null until loadData gets a non-null response; the create and join click handlers do nothing
     * while it is null, and the join callback writes the new joined state back into it.
     */
    private TopicGroupDetails details;
    private FCUtils fcUtils;


    public GroupDetailsFragment() {}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_fragment_group_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivBack = view.findViewById(R.id.iv_back);
        // Back closes the host activity rather than popping this fragment.
        ivBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            getActivity().finish();
        });
        ivShare = view.findViewById(R.id.iv_share);
        tvTopicGroup = view.findViewById(R.id.tv_topic_group);
        appbarLayout = view.findViewById(R.id.appbarLayout);

        magicIndicator = view.findViewById(R.id.group_indicator);
        viewPager = view.findViewById(R.id.group_viewPager);
        imageBackground = view.findViewById(R.id.image_background);
        groupLogo = view.findViewById(R.id.group_logo);
        topicName = view.findViewById(R.id.topic_name);
        textJoin = view.findViewById(R.id.text_join);
        personNum = view.findViewById(R.id.person_num);
        tvSynopsis = view.findViewById(R.id.tv_synopsis);
        toolbar = view.findViewById(R.id.toolbar);
        imageCreate = view.findViewById(R.id.image_create);



        // groupId has to be read before the pages and loadData below, both of which take it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getInt("details_id");
        }

        setbackGround(view.getContext());

        // Titles are added in the same order as the pages at 135 and 136, which keeps tab and page
        // in step.
        stringList.add(getResources().getString(R.string.fc_community_topic_news));
        stringList.add(getResources().getString(R.string.fc_community_topic_hot));

        fragmentList.add(TopicClassFragment.newInstance(groupId,"new","group"));
        fragmentList.add(TopicClassFragment.newInstance(groupId,"hot","group"));

        // The popup, FCUtils and bottom sheet must exist before setListener, which attaches
        // listeners to them.
        popupWindow = new CreatePopupWindow(this);
        fcUtils = new FCUtils(view.getContext());

        mSelectPhotoBottom = new SelectPhotoBottom(view.getContext());

        // Runs after fragmentList is filled, because the adapter receives that list.
        initIndicatorAndPager(stringList);

        loadData();

        setListener();

    }

    /**
     * Loads the header background from the cached config when it has a groupBackGround URL,
     * otherwise fetches the config first. One drawable serves as placeholder, error and null-model
     * fallback, so the header always shows an image while or instead of loading.
     */
    private void setbackGround(Context context){
        options = new RequestOptions()
                .placeholder(R.mipmap.fc_community_group_details_head_background)
                .error(R.mipmap.fc_community_group_details_head_background)
                .fallback(R.mipmap.fc_community_group_details_head_background);

        ConfigData configData = CommunityUtils.getConfigData(context);
        if(configData != null && !TextUtils.isEmpty(configData.groupBackGround)){
            Glide.with(context).load(configData.groupBackGround).apply(options).into(imageBackground);
        }else{
            // Fallback path: a fetched config with an empty URL leaves the header untouched, and a
            // failed fetch only shows a toast.
            CommunityUtils.getConfig(context, new OnConfigListener() {
                @Override
                public void onSuccess(ConfigData data) {
                    if(data != null && !TextUtils.isEmpty(data.groupBackGround)){
                        Glide.with(context).load(data.groupBackGround).apply(options).into(imageBackground);
                    }
                }

                @Override
                public void onFailer(String error) {
                    UITools.toastShowLong(context,error);
                }
            });
        }
    }

    private void setListener(){
        // verticalOffset runs from 0 with the bar expanded to minus the scroll range when
        // collapsed. For range 300 and offset -150, zoonFloat = 0.85 × -150 = -127.5, so alpha is
        // 127. The toolbar is half-white and the title half-visible. At -300 both become fully
        // opaque.
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //与顶部高度差
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            float zoonFloat = (255.0f / totalScrollRange) * verticalOffset;
            int alphaValue = (int) Math.abs(zoonFloat);
            //透明度变化背景
            toolbar.setBackgroundColor(Color.argb(alphaValue, 255, 255, 255));
            //title_tv显示（字体颜色变化）
            tvTopicGroup.setTextColor(Color.argb(alphaValue, 0, 0, 0));

            int color = UITools.getCurrentColor(alphaValue / 255, Color.WHITE, Color.BLACK);

            // Back and share icons are tinted with the same color so they change together as the
            // header collapses.
            ivBack.setColorFilter(color);
            ivShare.setColorFilter(color);
        });

        ivShare.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

        });

        // The popup gets only the group's id and name. Taps before the details arrive are ignored.
        imageCreate.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if(popupWindow != null && details != null){
                GroupPojo pojo = new GroupPojo();
                pojo.id = details.id;
                pojo.name = details.name;
                popupWindow.show(imageCreate,pojo,null);
            }
        });

        textJoin.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // A tap does nothing while joined is 2, the state changeJoinBg labels with the
            // checking text. On success the returned state replaces details.joined and restyles
            // the button, so the next tap sends the new state.
            if(details != null && details.joined != 2){
                fcUtils.joinGroup(details.id,details.joined, new OnFcCallBack2() {
                    @Override
                    public void onSuccess(String msg,int joined) {
                        UITools.toastShowLong(getContext(),msg);
                        details.joined = joined;
                        changeJoinBg(joined);
                    }

                    @Override
                    public void onFailder(String error) {
                        UITools.toastShowLong(getContext(),error);
                    }
                });
            }
        });

        // The camera entry of the create popup opens the photo bottom sheet, which leads to the
        // two flows below.
        popupWindow.setCameraClickListener(() -> mSelectPhotoBottom.show());

        mSelectPhotoBottom.setOnSelectListener(new SelectPhotoBottom.OnSelectedListener() {
            @Override
            public void onTakePhoto() {
                // Camera capture needs camera and microphone plus media access. From API 33
                // (TIRAMISU) that access is READ_MEDIA_VIDEO; below it, read and write external
                // storage.
                List<String> permissions = new ArrayList<>();
                permissions.add("android.permission.CAMERA");
                permissions.add("android.permission.RECORD_AUDIO");
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    permissions.add("android.permission.READ_MEDIA_VIDEO");
                }else{
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                PermissionX.with(GroupDetailsFragment.this).permissions(permissions).setReasonStrategy(ReasonStrategy.BeforeRequest).setReasonDialog(new CustomPXDialog(getContext(),getResources().getString(R.string.fc_community_permission3),getResources().getString(R.string.fc_community_permission4))).setAskInterval(172800000L).request((allGranted, grantedList, deniedList)-> {
                    // Capture starts only when every requested permission is granted. The recorded
                    // path comes back in onActivityResult under REQUEST_TAKE_IMAGE_VIDEO.
                    if(allGranted && grantedList.size() == permissions.size()){
                        TakeVideoActivity.start(GroupDetailsFragment.this,REQUEST_TAKE_IMAGE_VIDEO,true,false);
                    }else{
                        UITools.toastShowLong(getContext(),getResources().getString(R.string.fc_community_permission_tip));
                    }
                });
            }

            @Override
            public void onPickPhoto() {

            }

            @Override
            public void onPickVideo() {
                // Picking an existing video asks only for media or storage access, with no camera
                // or microphone.
                List<String> permissions = new ArrayList<>();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    permissions.add("android.permission.READ_MEDIA_VIDEO");
                }else{
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                PermissionX.with(GroupDetailsFragment.this).permissions(permissions).setReasonStrategy(ReasonStrategy.BeforeRequest).setReasonDialog(new CustomPXDialog(getContext(),getResources().getString(R.string.fc_community_permission5),getResources().getString(R.string.fc_community_permission2))).setAskInterval(172800000L).request((allGranted, grantedList, deniedList)-> {
                    if(allGranted){
                        // Opens the picker for videos only, one item, without numbered selection;
                        // the chosen URI comes back under REQUEST_VIDEO.
                        Matisse.from(GroupDetailsFragment.this)
                                .choose(MimeType.ofVideo())
                                .theme(R.style.Matisse_Dracula_ixnevex)
                                .showSingleMediaType(true)
                                .countable(false)
                                .maxSelectable(1)
                                .imageEngine(new GlideEngine())
                                .forResult(REQUEST_VIDEO);
                    }else{
                        UITools.toastShowLong(getContext(),getResources().getString(R.string.fc_community_permission_tip));
                    }
                });
            }
                                      });

    }

    private void loadData(){
        // Requests the group details on the io scheduler and handles them on the main thread. A
        // response without data leaves the header empty and details null, and an error is only
        // printed.
        Disposable disposable = Api.getInstance().service.getGroupDetails(groupId,ServerConfig.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(topicBaseResp -> {
            if(topicBaseResp.data != null){
                details = topicBaseResp.data;
                setView(topicBaseResp.data);
            }
        }, throwable -> {
            throwable.printStackTrace();
        });

        disposables.add(disposable);
    }

    /**
     * Fills the header from the details. The logo gets 8dp rounded corners on all sides, and the
     * member count is formatted into the fc_community_group_person string.
     */
    private void setView(TopicGroupDetails details){
        tvTopicGroup.setText(details.name);
        Glide.with(getActivity()).load(details.img)
                .apply(new RequestOptions().transform(new RoundedCornersTransform(getActivity(), UITools.dip2px(getActivity(),8.0F), RoundedCornersTransform.CornerType.ALL)))
                .into(groupLogo);

        topicName.setText(details.name);
        personNum.setText(String.format(getResources().getString(R.string.fc_community_group_person),details.user_num));

        tvSynopsis.setText(details.intro);

        changeJoinBg(details.joined);
    }

    /**
     * Restyles the join button in place by recoloring its background. This requires the layout's
     * background to be a GradientDrawable, or the cast throws. State 0 uses the theme color with
     * white text. Every other state uses grey: 2 and 3 get their own texts, and any other value
     * gets the joined text.
     */
    private void changeJoinBg(int joined){
        GradientDrawable joinBackground = (GradientDrawable) textJoin.getBackground();
        if(joined == 0){
            joinBackground.setColor(ServerConfig.getThemeColor(getActivity()));
            textJoin.setTextColor(Color.parseColor("#FFFFFF"));
            textJoin.setText(getResources().getString(R.string.fc_community_circle_add));
        }else{
            joinBackground.setColor(Color.parseColor("#F4F4F4"));
            textJoin.setTextColor(Color.parseColor("#8F8F8F"));
            if(joined == 2){
                textJoin.setText(getResources().getString(R.string.fc_community_group_checking));
            }else if(joined== 3){
                textJoin.setText(getResources().getString(R.string.fc_community_group_check_no_pass));
            }else{
                textJoin.setText(getResources().getString(R.string.fc_community_group_joined));
            }
        }
    }

    /**
     * Builds the tab strip over the titles and connects it to the pager. An existing
     * ViewPagerAdapter is refilled with resetData; otherwise a new one is made on the child
     * fragment manager. Either way the pager returns to the first tab.
     */
    private void initIndicatorAndPager(List<String> tab) {
        /** 设置导航器*/
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        PagerNavigator pagerNavigator = new PagerNavigator(tab, viewPager);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(pagerNavigator);
        /** 关联并设置数据 */
        PagerAdapter viewPagerAdapter = viewPager.getAdapter();

        if (viewPagerAdapter instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter) viewPagerAdapter).resetData(fragmentList);
            viewPager.setCurrentItem(0);
        } else {
            ViewPagerAdapter fragmentStatePagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList);
            // An offscreen limit of 8 is above the two pages, so both stay alive when switching
            // tabs.
            viewPager.setOffscreenPageLimit(8);
            viewPager.setAdapter(fragmentStatePagerAdapter);
            viewPager.setCurrentItem(0);
        }
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, such as when a screen closes without returning a result, is dropped for
        // both request codes.
        if(data == null) return;

        if (requestCode == REQUEST_VIDEO) {
            String videoPath = data.getStringExtra("extra_result_video_uri");
            toPushVideo(videoPath);
        }else if (requestCode == REQUEST_TAKE_IMAGE_VIDEO){
            String videoPath = TakeVideoActivity.obtain(data);
            toPushVideo(videoPath);
        }
    }

    /**
     * Empty or null paths are dropped. Otherwise the video goes to the publish screen with the
     * loaded group details and the "group" source.
     */
    private void toPushVideo(String videoPath){
        if(TextUtils.isEmpty(videoPath)) return;

        PushShortActivity.pushNewVideo(this,videoPath,details,"group");
    }

    /**
     * Releases the pending details request, FCUtils and the popup before the view goes away, so
     * late callbacks do not reach destroyed views.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        if (fcUtils != null) {
            fcUtils.onDestory();
        }

        if(popupWindow != null){
            popupWindow.destory();
        }
        super.onDestroyView();
    }

}
