/*
 * Builds the home screen of the asking section from a server config: it binds the views, fetches
 * the config list once, and then fills or hides header parts by each config's key. The app bar's
 * scroll offset drives a status-bar-height strip that grows when the toolbar collapses and shrinks
 * when it opens again. The tab pager is built from the "channel" config when one is shown;
 * otherwise a fixed set of three tabs is used. In both cases a placeholder tab opens
 * PoliticalistActivity and the pager then returns to the first tab. loadConfig must run after
 * every view field is bound, because setView writes to those views, and its subscription is
 * dropped in onDestroyView.
 */
package com.ixnevex.matrixnum.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.PoliticalConfig;
import com.ixnevex.matrixnum.binder.adapter.PagerNavigator;
import com.ixnevex.matrixnum.binder.adapter.PoliticalNavigationAdapter;
import com.ixnevex.matrixnum.binder.adapter.ViewPagerAdapter;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.MyAskActivity;
import com.ixnevex.matrixnum.ui.activity.PoliticalistActivity;
import com.ixnevex.matrixnum.ui.activity.PoliticsSearchActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.JumpUtils;
import com.ixnevex.community.utils.MatrixnumUtis;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 问政首页
 */
public class PoliticsFragment extends BaseFragment {
    private ImageView imageHead, imageAskLeader, ivAsk, ivMine, ivDepart, ivReply;
    private RecyclerView recycler;
    private LinearLayout linearMenu;
    /**
     * Holds the config request subscription so that onDestroyView can cancel it before a late
     * result reaches views that no longer exist.
     */
    private Disposables disposables = new Disposables();
    private TextView tvSearch;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Pager pages, filled by either initIndicatorAndPager or the fallback in setView; it is
     * cleared before each refill so pages never pile up.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Replaced by the server list on success; setView reads only this field.
     */
    private List<PoliticalConfig> configList = new ArrayList<>();
    private PoliticalNavigationAdapter navigationAdapter;
    /**
     * 0 while the strip is at zero height and 1 once it has been animated to the status-bar
     * height; the check stops every offset callback from starting a new animation.
     */
    private int state = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matrix_politic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MatrixnumUtis.initModule(getContext());
        imageHead = (ImageView) view.findViewById(R.id.image_head);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        // Horizontal so the navigation entries lie in one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(manager);
        tvSearch = view.findViewById(R.id.tv_search);
        ivAsk = view.findViewById(R.id.iv_ask);
        ivMine = view.findViewById(R.id.iv_mine);
        imageAskLeader = view.findViewById(R.id.image_ask_leader);

        ivDepart = view.findViewById(R.id.iv_depart);
        ivReply = view.findViewById(R.id.iv_reply);

        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        linearMenu = view.findViewById(R.id.linear_menu);
        CollapsingToolbarLayout toolbarLayout = view.findViewById(R.id.main_collapsing);
        toolbarLayout.setContentScrimColor(Color.WHITE);
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        View viewState = view.findViewById(R.id.view_state);
        // Status-bar height in pixels, used both as the collapse threshold and as the strip's
        // target height.
        int height = UITools.getStatusBarHeight(getActivity());
        // The offset is 0 when the bar is fully open and negative as it collapses; the fully open
        // case returns early and leaves the strip and state as they are.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, offset) -> {
            if (offset == 0){  //展开
                return;
            }
            // Visible toolbar height is getHeight() plus the negative offset, e.g. 600 + (-540) =
            // 60; with a 72 px status bar, 60 < 72 counts as collapsed, so the strip animates from
            // 0 to 72 once and state becomes 1.
            if (toolbarLayout.getHeight() + offset < height) { //折叠
                if (state != 1) {
                    viewAnimation(0,height,viewState);
                    state = 1;
                }
            } else {
                if (state != 0) {
                    state = 0;
                    viewAnimation(height,0,viewState);
                }
            }
        });
        // Called only after all view lookups above, since setView writes to these fields.
        loadConfig();
        tvSearch.setOnClickListener(v-> {
            AutoTrackerAgent.onViewClick(v);
            startActivity(new Intent(getActivity(), PoliticsSearchActivity.class));
        });
    }

    /**
     * Animates the view's layout height from start to end over 200 ms; requestLayout is needed on
     * every frame, because changing LayoutParams.height alone does not resize the view.
     */
    private void viewAnimation(int start,int end,View view){
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            int param = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = param;
            view.requestLayout();
        });
        animator.start();
    }

    private void loadConfig(){
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // setView may touch views; an error is only printed, which leaves the default layout and
        // no pager tabs.
        Disposable disposable = Api.getInstance().service.getPoliticalConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tResult -> {
                    // With null data setView is never called, so the fallback tabs are not built
                    // either.
                    if (tResult.data != null) {
                        configList = tResult.data;
                        setView();
                    }
                }, e-> e.printStackTrace());
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Walks every config once. An entry with is_show 1 and a non-empty value list fills the part
     * named by its key, and an entry failing that test hides its part. Keys that match no branch
     * are ignored. "topBg" and "channel" have no hide branch, and for "topBg" and "banner" only
     * the first value is used.
     */
    private void setView(){
        boolean hasChannel = false;
        for (PoliticalConfig config : configList) {
            if (config.is_show == 1 && config.value != null && !config.value.isEmpty()) {
                if (TextUtils.equals(config.key, "topBg")) {
                    Glide.with(getContext()).load(config.value.get(0).img).into(imageHead);
                }else if (TextUtils.equals(config.key, "navigation")){
                    navigationAdapter = new PoliticalNavigationAdapter(config.value,getContext());
                    recycler.setAdapter(navigationAdapter);
                    recycler.setVisibility(View.VISIBLE);
                }else if (TextUtils.equals(config.key, "search")) {
                    for (PoliticalConfig.ConfigValue value : config.value) {
                        // Only a link_type of "ask" fills the ask button; every other value fills
                        // the mine button, so with several non-ask values the last one loaded
                        // wins.
                        if (value.link_type.equals("ask")){
                            Glide.with(getContext()).load(value.img).into(ivAsk);
                            ivAsk.setOnClickListener(v-> {
                                AutoTrackerAgent.onViewClick(v);
                                JumpUtils.politicalEvent(getContext(),value);
                            });
                        }else {
                            Glide.with(getContext()).load(value.img).into(ivMine);
                            ivMine.setVisibility(View.VISIBLE);
                            ivMine.setOnClickListener(v-> {
                                AutoTrackerAgent.onViewClick(v);
                                // A null result from UITools.toLogin stops the click here, so
                                // MyAskActivity opens only when that call returns something.
                                if (UITools.toLogin(getActivity())==null) return;
                                startActivity(new Intent(getActivity(), MyAskActivity.class));
                            });
                        }
                    }
                } else if (TextUtils.equals(config.key, "banner")) {
                    Glide.with(getContext()).load(config.value.get(0).img).into(imageAskLeader);
                    imageAskLeader.setOnClickListener(v-> {
                        AutoTrackerAgent.onViewClick(v);
                        JumpUtils.politicalEvent(getContext(),config.value.get(0));
                    });
                }else if (TextUtils.equals(config.key, "menu")){
                    Glide.with(getContext()).load(config.value.get(0).img).into(ivDepart);
                    ivDepart.setOnClickListener(v-> {
                        AutoTrackerAgent.onViewClick(v);
                        JumpUtils.politicalEvent(getContext(),config.value.get(0));
                    });
                    // The second menu item is optional; with one value ivReply keeps its layout
                    // default and gets no click handler.
                    if (config.value.size() > 1){
                        Glide.with(getContext()).load(config.value.get(1).img).into(ivReply);
                        ivReply.setOnClickListener(v-> {
                            AutoTrackerAgent.onViewClick(v);
                            JumpUtils.politicalEvent(getContext(),config.value.get(1));
                        });
                    }
                }else if (TextUtils.equals(config.key, "channel")){
                    initIndicatorAndPager(config.value);
                    // Marks that channel tabs were built, which stops the fallback tabs below from
                    // replacing them.
                    hasChannel = true;
                }
            }else {
                if (TextUtils.equals(config.key, "navigation")){
                    recycler.setVisibility(View.GONE);
                }else if (TextUtils.equals(config.key, "search")) {
                    ivAsk.setVisibility(View.GONE);
                } else if (TextUtils.equals(config.key, "menu")){
                    linearMenu.setVisibility(View.GONE);
                }else if (TextUtils.equals(config.key, "banner")){
                    imageAskLeader.setVisibility(View.GONE);
                }
            }
        }
        // Fallback when no channel config was shown: three fixed titles, two reply lists keyed
        // "new_push" and "new_reply", and an empty Fragment as the third page. The third page is
        // never meant to show content, since selecting index 2 opens PoliticalistActivity instead.
        if (!hasChannel){
            List<String> indicatorStr = new ArrayList<>();
            indicatorStr.add("最新发布");
            indicatorStr.add("最新回复");
            indicatorStr.add("问政榜单");
            fragmentList.clear();
            fragmentList.add(PoliticReplyFragment.newInstance("new_push"));
            fragmentList.add(PoliticReplyFragment.newInstance("new_reply"));
            fragmentList.add(new Fragment());
            initIndicatorStrAndPager(indicatorStr);
        }
    }

    /**
     * Each ConfigValue adds one title (its name) and one page at the same index, so
     * configValueList, indicatorStr and fragmentList stay aligned; onPageSelected relies on this
     * when it looks up configValueList by page index. A value of "ask_rank" gets an empty
     * placeholder page, and any other value gets a PoliticReplyFragment built from value and
     * api_url.
     */
    private void initIndicatorAndPager(List<PoliticalConfig.ConfigValue> configValueList){
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        List<String> indicatorStr = new ArrayList<>();
        fragmentList.clear();
        for (PoliticalConfig.ConfigValue value : configValueList){
            indicatorStr.add(value.name);
            if (TextUtils.equals(value.value,"ask_rank")){
                fragmentList.add(new Fragment());
            }else {
                fragmentList.add(PoliticReplyFragment.newInstance(value.value,value.api_url));
            }
        }
        commonNavigator.setAdapter(new PagerNavigator(indicatorStr, viewPager));

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),getActivity(),fragmentList);
        // Keeps up to 8 pages on each side of the current one alive, so switching between the
        // configured tabs does not recreate them.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.setCurrentItem(0);
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // E.g. with channels [latest, ask_rank], selecting index 1 opens
                // PoliticalistActivity instead of showing the empty page.
                if (configValueList.get(i).value.equals("ask_rank")){
                    Intent intent = new Intent(getContext(), PoliticalistActivity.class);
                    startActivity(intent);
                    // The pager switches back to tab 0 after 1000 ms, so the empty placeholder
                    // page does not stay selected behind the opened activity.
                    viewPager.postDelayed(()->{
                        viewPager.setCurrentItem(0);
                    },1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Same pager setup as initIndicatorAndPager, but the titles are passed in and fragmentList
     * must already be filled by the caller in the same order.
     */
    private void initIndicatorStrAndPager(List<String> indicatorStr){
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new PagerNavigator(indicatorStr, viewPager));

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),getActivity(),fragmentList);
        viewPager.setOffscreenPageLimit(8);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.setCurrentItem(0);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 2 is the empty placeholder page of the fallback tab list built in setView,
                // so selecting it opens the list activity and then returns to tab 0.
                if (i == 2){
                    Intent intent = new Intent(getContext(), PoliticalistActivity.class);
                    startActivity(intent);
                    viewPager.postDelayed(()->{
                        viewPager.setCurrentItem(0);
                    },1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
