/*
 * Shows a two-tab screen of all groups and joined groups, with a MagicIndicator tab strip kept in
 * step with a ViewPager. onCreate inflates the layout, looks up views in findId, builds the title
 * and fragment lists in matching order, then passes them to initIndicatorAndPager. The "type"
 * Intent extra is forwarded to both GroupTypeFragment pages and also picks which tab opens first.
 */
package com.ixnevex.community.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.PagerNavigator;
import com.ixnevex.community.binder.adapter.ViewPagerAdapter;
import com.ixnevex.community.ui.fragment.GroupTypeFragment;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

//全部圈子和我加入的圈子
public class AllGroupActivity extends BaseActivity {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();//切换显示内容的fragment
    /**
     * Read in onCreate before initIndicatorAndPager runs, since that method checks it to choose
     * the starting tab.
     */
    private String type;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_all_group);
        UITools.initSecondTitleBar(this, findViewById(R.id.all_group_layout));
        // Must run before initIndicatorAndPager, which uses magicIndicator and viewPager and would
        // otherwise find them null.
        findId();

        type = getIntent().getStringExtra("type");
        // Titles and fragments are added in the same order, so tab 0 is "all" and tab 1 is
        // "joined"; reordering one list without the other would mislabel the pages.
        titleList.add(getResources().getString(R.string.fc_community_all_circle));
        titleList.add(getResources().getString(R.string.fc_community_my_join_circle));
        fragmentList.add(GroupTypeFragment.newInstence("all", type));
        fragmentList.add(GroupTypeFragment.newInstence("joined", type));

        initIndicatorAndPager(titleList);
    }

    private void findId() {
        ImageView imageView = findViewById(R.id.image_media_back);
        UITools.setImageColor(imageView);
        imageView.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            finish();
        });

        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initIndicatorAndPager(List<String> title) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);//固定模式，平分指标区域。true为固定模式，false为可滑动模式
        commonNavigator.setAdapter(new PagerNavigator(title, viewPager));

        // The adapter is attached before the indicator is bound so the pager already has its pages
        // when selection is set below.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator so its highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Only "select" opens the joined tab at index 1; null or any other value opens index 0.
        // The literal comes first so a missing extra does not throw.
        if ("select".equals(type)) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }
}
