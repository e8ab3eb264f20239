/*
 * Search screen where one keyword box feeds three result pages in a ViewPager with a
 * MagicIndicator tab strip: one MatrixSearchFragment and two MediaSearchFragment instances. The
 * search button, the Enter key and clearing the box all go through searchOrBack. searchOrBack
 * pushes the keyword into all three fragments and remembers it in lastKeyword, so a repeat is
 * skipped. onCreate builds the fragments in initNavigator before setListener attaches the handlers
 * that call them.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.binder.adapter.PagerNavigator;
import com.ixnevex.matrixnum.binder.adapter.ViewPagerAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.ui.MatrixSearchFragment;
import com.ixnevex.matrixnum.ui.MediaSearchFragment;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 搜索页面
 * 点击搜索时，关键词与上次相同则不再搜索
 */
public class MSearchActivity extends BaseActivity {

    private FrameLayout frameHeadMedia;
    private ImageView imageBack;
    private EditText etKey;
    private TextView tvSearch;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    //导航栏
    private List<String> titleList = new ArrayList<>();
    /**
     * Kept in the same order as titleList, so tab i shows the fragment at i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private int themeColor;
    private MatrixSearchFragment matrixSearchFragment;
    private MediaSearchFragment infoSearchFragment;
    private MediaSearchFragment videoSearchFragment;
    /**
     * Null until the first search, and set back to null when the box is cleared. The next search
     * after that always goes through, even with an empty string.
     */
    private String lastKeyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix_search_m);
        frameHeadMedia = findViewById(R.id.frame_head_media);
        imageBack = findViewById(R.id.image_back);
        etKey = findViewById(R.id.et_key);
        tvSearch = findViewById(R.id.tv_search);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);

        UITools.initSecondTitleBar(this,frameHeadMedia);
        themeColor = ServerConfig.getThemeColor(this);
        UITools.setImageColor(imageBack);
        UITools.setTitleColor(tvSearch);

        initNavigator();
        setListener();
    }

    private void initNavigator() {
        titleList.add(getResources().getString(R.string.matrix_like_media_num));
        titleList.add(getResources().getString(R.string.matrix_like_artical_txt));
        titleList.add(getResources().getString(R.string.matrix_like_video_txt));
        matrixSearchFragment = new MatrixSearchFragment();
        infoSearchFragment = new MediaSearchFragment();
        videoSearchFragment = new MediaSearchFragment();

        fragmentList.add(matrixSearchFragment);
        fragmentList.add(infoSearchFragment);
        fragmentList.add(videoSearchFragment);

        //初始化indicator和ViewPager
        initIndicatorAndPager(titleList);
    }

    private void setListener() {
        imageBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

        tvSearch.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            String keyword = etKey.getText().toString();
            searchOrBack(keyword);
        });

        etKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs one search per Enter press instead of one for each
                // of the down and up events. Returning true consumes the key, so the EditText does
                // not handle Enter itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //处理事件
                    String keyword = etKey.getText().toString();
                    searchOrBack(keyword);
                    return true;
                }
                return false;
            }
        });

        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box sends a null keyword, not an empty string, to all three
                // fragments.
                if(TextUtils.isEmpty(s.toString())){
                    searchOrBack(null);
                }
            }
        });
    }

    private void searchOrBack(String keyword){
        // Example: searching "news" twice reaches the fragments once. Clearing the box then sends
        // null and resets lastKeyword, so searching "news" again is delivered. While lastKeyword
        // is null this check never skips.
        if(this.lastKeyword != null && TextUtils.equals(keyword, this.lastKeyword)){
            LogUtils.i("search", "search same keyword");
            return;
        }
        matrixSearchFragment.setkeyWords(keyword);
        // The two MediaSearchFragment instances are the same class and differ only by the second
        // argument passed here.
        infoSearchFragment.setkeyWords(keyword, 1);
        videoSearchFragment.setkeyWords(keyword, 4);
        this.lastKeyword = keyword;
    }

    private void initIndicatorAndPager(List<String> list) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        PagerNavigator pagerNavigator = new PagerNavigator(list, viewPager);
        commonNavigator.setAdapter(pagerNavigator);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        // An offscreen limit of 8 is more than the three pages, so no page is destroyed while
        // swiping and each keeps its view.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
