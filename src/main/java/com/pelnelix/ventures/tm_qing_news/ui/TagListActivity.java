/*
 * Shows news tag categories as swipeable pages under a scrolling title strip, and opens on the tag
 * whose display name was passed in. start() puts the name in the intent, and onCreate sets up the
 * title bar, theme colour and typeface before it fetches the full tag list. When the list arrives,
 * initIndicatorAndPager builds a TagPageAdapter for the pages and a PagerNavigator for the titles,
 * links the indicator to the ViewPager and selects the matching tag or the first one. A failed
 * fetch shows a toast and leaves the pager empty. The pending request is disposed in onDestroy.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.TagPageAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.FontUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.NewsTag;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TagListActivity extends BaseActivity{

    private ViewPager mViewPager;
    private MagicIndicator magicIndicator;
    /**
     * Read in initViews and used by PagerNavigator as the selected title colour.
     */
    private int themeColor;
    /**
     * Can be null, in which case titles keep the default font.
     */
    private Typeface mTypeface;
    private Disposables disposables = new Disposables();

    /**
     * The tag name passed here is matched against NewsTag.showName to choose the opening page.
     */
    public static void start(Context context, String tagName) {
        Intent intent = new Intent(context, TagListActivity.class);
        intent.putExtra("tag_name", tagName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_qing_news_activity_tag_list);
        // Stays null when there is no intent, and then the first tag is selected.
        String tagName = null;
        if (getIntent() != null) {
            tagName = getIntent().getStringExtra("tag_name");
        }
        // initViews must run first because it sets themeColor and mTypeface, which the title views
        // read once the tag list arrives.
        initViews();
        loadTag(tagName);
    }


    private void initViews() {
        View titleBar = findViewById(R.id.title_container);
        ImageView backIcon = findViewById(R.id.back);
        mViewPager = findViewById(R.id.news_view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);

        findViewById(R.id.back).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            onBackPressed();
        });

        themeColor = ServerConfig.getThemeColor(TagListActivity.this);

        CommonUtils.initSecondTitleBar(TagListActivity.this, titleBar);
        CommonUtils.setImageColor(backIcon);
        mTypeface = FontUtils.getIndicatorTypeFace(TagListActivity.this);

    }

    private void loadTag(String tagName) {
        Disposable disposable = Api.getInstance().service.getNewsTagList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The selected name is captured by the lambda and resolved only after the list
                    // arrives.
                    initIndicatorAndPager(result.data, tagName);
                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(TagListActivity.this, R.string.tm_qing_news_main_category_tips,
                            Toast.LENGTH_SHORT).show();
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void initIndicatorAndPager(List<NewsTag> tags, String tagName) {
        // A null list builds nothing, so the pager and indicator stay empty.
        if (tags == null) return;

        // The default is the first page if the name is empty or matches no tag. For example, tags
        // A, B and C with tagName "B" give index 1.
        int selectedIndex = 0;
        if (!TextUtils.isEmpty(tagName)) {
            for (int i = 0; i < tags.size(); i++) {
                // The break keeps the first tag whose showName matches.
                if (TextUtils.equals(tagName, tags.get(i).showName)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        PagerNavigator pagerNavigator = new PagerNavigator(tags);
        CommonNavigator commonNavigator = new CommonNavigator(TagListActivity.this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(pagerNavigator);
        TagPageAdapter pageAdapter = new TagPageAdapter(getSupportFragmentManager(), tags);
        // Keeps up to eight pages alive on each side of the current one, so switching among nearby
        // tags does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(8);
        mViewPager.setAdapter(pageAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers go only between titles, and 13 dp is converted to pixels for the divider
        // padding.
        titleContainer.setDividerPadding(UIUtil.dip2px(TagListActivity.this, 13));
        titleContainer.setDividerDrawable(getDrawable(R.drawable.divider_splitter));
        // Binding makes swipes in the pager move the title selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Called after binding, so both the pager and the title strip start on the matched tag.
        mViewPager.setCurrentItem(selectedIndex);
    }

    /**
     * Supplies one coloured title per tag and no underline indicator; its order follows the tag
     * list given to TagPageAdapter, so title index i matches page i.
     */
    private class PagerNavigator extends CommonNavigatorAdapter {

        private List<NewsTag> mTagList;

        PagerNavigator(List<NewsTag> tagList) {
            mTagList = tagList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero titles.
            return mTagList == null ? 0 : mTagList.size();
        }


        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView v = new ColorTransitionPagerTitleView(context);
            // The title colour shifts between this fixed grey and themeColor as the pages scroll.
            v.setNormalColor(Color.parseColor("#797a7b"));
            v.setTextSize(16);
            v.setSelectedColor(themeColor);
            if (mTypeface != null) {
                v.setTypeface(mTypeface);
            }
            v.setText(mTagList.get(index).showName);
            // A tap selects the page at this index, and the bound indicator follows.
            v.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                mViewPager.setCurrentItem(index);
            });
            return v;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // With no indicator, only the title colour marks which tag is selected.
            return null;
        }
    }
}
