/*
 * Shows the user's manuscripts in five tabs, one per status code, using a ViewPager and a
 * MagicIndicator with a styled title navigator defined here. onCreate builds the tab list and a
 * matching fragment list, then requests privileges from Api. The tabs and the pager are set up
 * only in that request's success or error callback, so they stay empty until the response arrives.
 * Returned privileges go to ManuscriptPrivileges.getInstance().updatePrivilege before the
 * fragments are attached. onDestroy disposes the request, so a late callback does not build views
 * on a finished activity.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.ManusPages;
import com.ixnevex.matrixnum.binder.adapter.ViewPagerAdapter;
import com.ixnevex.matrixnum.config.ManuscriptPrivileges;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.ManuscriptOtherFragment;
import com.ixnevex.matrixnum.ui.ManuscriptPassFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ManuscriptActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Each entry pairs a status code with its tab title. fragmentList is built from this list in
     * the same order, so tab i and page i share a status.
     */
    private List<ManusPages> pagesList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private Disposable privilegesDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manuscript);
        UITools.initSecondTitleBar(this,findViewById(R.id.frame_head_media));
        ImageView imageMedieBack = findViewById(R.id.image_media_back);
        TextView tvTitle = findViewById(R.id.image_media_title);
        tvTitle.setText(getResources().getString(R.string.matrix_like_mine_push_gaojian));
        UITools.setImageColor(imageMedieBack);
        UITools.setTitleColor(tvTitle);
        imageMedieBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

        magicIndicator = findViewById(R.id.magic_manuscript);
        viewPager = findViewById(R.id.viewPager_manuscript);

        pagesList.add(new ManusPages(0, getResources().getString(R.string.matrix_like_mine_all_gaojian)));
        pagesList.add(new ManusPages(1, getResources().getString(R.string.matrix_like_wait_check)));
        pagesList.add(new ManusPages(2, getResources().getString(R.string.matrix_like_mine_passed)));
        pagesList.add(new ManusPages(3, getResources().getString(R.string.matrix_like_not_pass)));
        pagesList.add(new ManusPages(10, getResources().getString(R.string.matrix_like_manuscript_draft)));

        for (ManusPages manusPages : pagesList) {
            // Only status 2 gets its own fragment type. Every other code, 0, 1, 3 and 10, goes to
            // ManuscriptOtherFragment with that code as its argument.
            if (manusPages.status == 2) {
                //已通过
                fragmentList.add(new ManuscriptPassFragment());
            } else {
                fragmentList.add(ManuscriptOtherFragment.newInstance(manusPages.status));
            }
        }
        getManuscriptPermission();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the pending privileges callbacks, so they cannot call
        // initIndicatorAndPager after the activity is destroyed.
        if (privilegesDisposable != null) {
            privilegesDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 初始化indicator和ViewPager
     */
    private void initIndicatorAndPager(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        ManuscriptNavigator manuscriptNavigator = new ManuscriptNavigator(pagesList, this);
        commonNavigator.setAdapter(manuscriptNavigator);
        // 如果是重新请求数据,刷新adapter
        if(viewPager.getAdapter() instanceof ViewPagerAdapter ) {
            ((ViewPagerAdapter)viewPager.getAdapter()).resetData(fragmentList);
            viewPager.setCurrentItem(0);
        }else{
            // This branch runs when the pager has no adapter yet. A later call takes the other
            // branch, which resets the existing adapter's fragment list and returns to the first
            // tab. An offscreen limit of 8 is more than the five pages, so none is destroyed.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragmentList);
            viewPager.setOffscreenPageLimit(8);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setCurrentItem(0);
        }

        // Each call attaches a fresh navigator, replacing the previous one, before binding it to
        // the pager.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private class ManuscriptNavigator extends CommonNavigatorAdapter {
        private List<ManusPages> categoryList;
        private Context context;
        /**
         * Read once from ServerConfig when the navigator is created, and used for both the
         * selected title color and the indicator line.
         */
        private int themeColor;

        public ManuscriptNavigator(List<ManusPages> categoryList, Context context) {
            this.categoryList = categoryList;
            this.context = context;
            themeColor = ServerConfig.getThemeColor(context);
        }

        @Override
        public int getCount() {
            // A null list gives zero tabs.
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#909090"));
            colorTransitionPagerTitleView.setTextSize(15);
            colorTransitionPagerTitleView.setSelectedColor(themeColor);
            colorTransitionPagerTitleView.setText(categoryList.get(index).name);
            // index is the tab position, so tapping a title moves the pager to the page at the
            // same position.
            colorTransitionPagerTitleView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                viewPager.setCurrentItem(index);
            });
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);

            // MODE_EXACTLY draws the line at the fixed 20dp width set below instead of following
            // the width of the title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UITools.dip2px(context, 20));
            indicator.setLineHeight(UITools.dip2px(context, 2));
            indicator.setRoundRadius(UITools.dip2px(context, 4));
            indicator.setColors(themeColor);
            return indicator;
        }
    }

    private void getManuscriptPermission() {
        privilegesDisposable = Api.getInstance().service
                .getPrivileges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tResult -> {
                    List<String> data = tResult.data;
                    // A null or empty list skips updatePrivilege, but the tabs are still built
                    // right after.
                    if (data != null && !data.isEmpty()) {
                        ManuscriptPrivileges.getInstance().updatePrivilege(data);
                    }
                    //初始化indicator和ViewPager
                    initIndicatorAndPager();
                }, throwable -> {
                    //初始化indicator和ViewPager
                    initIndicatorAndPager();
                    // A failed request still builds the tabs, only without a privilege update,
                    // before logging the stack trace.
                    throwable.printStackTrace();
                });
    }
}
