/*
 * Shows a topic square with hot and new tabs, pairing a scrollable MagicIndicator tab strip with a
 * ViewPager of TopicTypeFragment pages. onCreate inflates the layout, wires the back button and
 * title in findId, builds titles and fragments in matching order, then hands them to
 * initIndicatorAndPager. The "type" extra is forwarded unchanged to both pages.
 * initIndicatorAndPager reuses the pager's ViewPagerAdapter when one is already set and creates
 * one otherwise, then binds the indicator to the pager.
 */
package com.ixnevex.community.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.PagerNavigator;
import com.ixnevex.community.binder.adapter.ViewPagerAdapter;
import com.ixnevex.community.ui.fragment.TopicTypeFragment;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

//全部话题
public class AllTopicActivity extends BaseActivity {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();//切换显示内容的fragment


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_all_topic);
        UITools.initSecondTitleBar(this, findViewById(R.id.all_topic_layout));
        // Must run before initIndicatorAndPager, which needs magicIndicator and viewPager already
        // found.
        findId();

        // May be null when the extra is absent; it is passed on as is without any check.
        String type = getIntent().getStringExtra("type");
        titleList.add(getResources().getString(R.string.fc_community_topic_hot));
        titleList.add(getResources().getString(R.string.fc_community_topic_news));
        // Added in the same order as the titles, so tab 0 is hot and tab 1 is new.
        fragmentList.add(TopicTypeFragment.newInstence("hot", type));
        fragmentList.add(TopicTypeFragment.newInstence("new", type));

        initIndicatorAndPager(titleList);
    }

    private void initIndicatorAndPager(List<String> title) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Unlike AllGroupActivity, tabs keep their natural widths here and the strip can scroll.
        commonNavigator.setAdjustMode(false);//固定模式，平分指标区域。true为固定模式，false为可滑动模式
        commonNavigator.setAdapter(new PagerNavigator(title, viewPager));

        // instanceof is false for a null adapter, so a first call takes the else branch; a
        // repeated call swaps the existing adapter's fragments through resetData instead of
        // attaching a second adapter.
        if (viewPager.getAdapter() instanceof ViewPagerAdapter) {
            ViewPagerAdapter viewPagerAdapter = (ViewPagerAdapter) viewPager.getAdapter();
            viewPagerAdapter.resetData(fragmentList);
            viewPager.setCurrentItem(0);
        } else {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragmentList);
            // With only two pages, a limit of 8 keeps both alive, so switching tabs does not
            // rebuild either fragment.
            viewPager.setOffscreenPageLimit(8);//以一个页面为单位的预缓存量
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setCurrentItem(0);
        }

        magicIndicator.setNavigator(commonNavigator);
        // bind forwards page scroll and selection events to the indicator so its highlight follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void findId() {
        ImageView imageView = findViewById(R.id.image_media_back);
        TextView text = findViewById(R.id.image_media_title);
        UITools.setImageColor(imageView);
        UITools.setTitleColor(text);
        // The title is set in code here, whereas AllGroupActivity leaves it to the layout.
        text.setText(getResources().getString(R.string.fc_community_topic_square));
        imageView.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            finish();
        });

        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);
    }
}
