/*
 * Builds a three-tab gold-record screen: a themed title bar with a back button, then a ViewPager
 * of record fragments with a MagicIndicator tab strip bound to it. onCreate fills two lists in
 * matching order, tab titles and fragments, and creates each fragment with the matrix_id extra.
 * initIndicatorAndPager then wires the navigator, the pager adapter and the indicator, in that
 * order.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.binder.adapter.PagerNavigator;
import com.ixnevex.matrixnum.binder.adapter.ViewPagerAdapter;
import com.ixnevex.matrixnum.ui.GainFragment;
import com.ixnevex.matrixnum.ui.GetMoneyFragment;
import com.ixnevex.matrixnum.ui.GoldRecordFragment;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的金币
 */
public class GoldRecordActivity extends BaseActivity {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * stringList and fragmentList must keep the same length and order, because tab i shows the
     * title at i and the page at i.
     */
    private List<String> stringList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_record);
        UITools.initSecondTitleBar(this,findViewById(R.id.mygold_record));
        ImageView imageMedieBack = findViewById(R.id.image_media_back);
        TextView tvTitle = findViewById(R.id.image_media_title);
        UITools.setImageColor(imageMedieBack);
        UITools.setTitleColor(tvTitle);
        tvTitle.setText(getResources().getString(R.string.matrix_like_gold_record));
        imageMedieBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);

        stringList.add(getResources().getString(R.string.matrix_like_short_all));
        stringList.add(getResources().getString(R.string.matrix_like_gold_withdraw));
        stringList.add(getResources().getString(R.string.matrix_like_gold_earnings));
        // Falls back to 0 when the launching intent has no matrix_id, and the same id goes to all
        // three fragments.
        int matrix_id = getIntent().getIntExtra("matrix_id", 0);
        fragmentList.add(GoldRecordFragment.newInstance(matrix_id));
        fragmentList.add(GetMoneyFragment.newInstance(matrix_id));
        fragmentList.add(GainFragment.newInstance(matrix_id));

        //初始化indicator和ViewPager
        initIndicatorAndPager(stringList);
    }

    private void initIndicatorAndPager(List<String> list){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        PagerNavigator pagerNavigator = new PagerNavigator(list, viewPager);
        commonNavigator.setAdapter(pagerNavigator);
        // An adapter already on the pager is reused and handed the fragment list; otherwise a new
        // one is built. With three pages, an offscreen limit of 8 keeps every page alive while
        // swiping.
        if(viewPager.getAdapter() instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter)viewPager.getAdapter()).resetData(fragmentList);
            viewPager.setCurrentItem(0);
        }else{
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragmentList);
            viewPager.setOffscreenPageLimit(8);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setCurrentItem(0);
        }

        // The navigator is set before binding, so the indicator already has its titles when
        // ViewPagerHelper starts forwarding the pager's scroll and selection events.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
