/*
 * Message screen with three tabs: mentions of the user, comments and likes. Each tab is backed by
 * its own fragment. Titles and fragments are added in matching order, so index i of titleList
 * labels fragment i. initIndicatorAndPager then links a CommonNavigator built from the titles to
 * the ViewPager and binds the two.
 */
package com.ixnevex.community.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.PagerNavigator;
import com.ixnevex.community.binder.adapter.ViewPagerAdapter;
import com.ixnevex.community.ui.fragment.MessageConmentFragment;
import com.ixnevex.community.ui.fragment.MessageContentFragment;
import com.ixnevex.community.ui.fragment.MessageLikeFragment;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * @Description:This is MessageActivity
 */
public class MessageActivity extends BaseActivity {
    private List<String> titleList = new ArrayList<>();

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fc_community_activity_message);
        UITools.initSecondTitleBar(this,findViewById(R.id.all_group_layout));
        findId();
        // Only the first title gets an "@" prefix.
        titleList.add("@"+getResources().getString(R.string.fc_community_message_ait_me));
        titleList.add(getResources().getString(R.string.fc_community_content_comment));
        titleList.add(getResources().getString(R.string.fc_community_content_praise));
        // Must stay in the same order as titleList, or tabs show the wrong fragment.
        fragmentList.add(new MessageContentFragment());
        fragmentList.add(new MessageConmentFragment());
        fragmentList.add(new MessageLikeFragment());
        initIndicatorAndPager(titleList);


    }
    private void findId(){
        ImageView image_media_back = findViewById(R.id.image_media_back);
        UITools.setImageColor(image_media_back);
        image_media_back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);
    }
    /**
     * If the pager already holds a ViewPagerAdapter, its fragments are replaced and page 0 is
     * shown. Otherwise a new adapter is created and set, and page 0 is shown.
     */
    private void initIndicatorAndPager(List<String>titleList) {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Adjust mode spreads the three tabs evenly across the navigator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new PagerNavigator(titleList, viewPager));
        //刷新数据
        if (viewPager.getAdapter() instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter) viewPager.getAdapter()).resetData(fragmentList);
            viewPager.setCurrentItem(0);
        } else {
            //setAdapter
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), this,
                    fragmentList);
            // A limit of 8 is above the three pages, so every fragment stays alive once it has
            // been created.
            viewPager.setOffscreenPageLimit(8);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
        }
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }
}
