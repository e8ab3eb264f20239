/*
 * Supplies one fragment page per category from a list shared with the caller, creating each
 * through CategoryHelper with an optional type that stays null under the three-argument
 * constructor. resetData refills that same list in place and notifies, and POSITION_NONE makes the
 * pager drop and re-add every page after such a refresh.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnelix.ventures.tm_qing_news.common.CategoryHelper;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import java.util.List;

public class TMNewsMainAdapter extends FragmentPagerAdapter {

    private List<PCategory.Category> categoryList;

    public List<PCategory.Category> getCategoryList() {
        return categoryList;
    }

    /**
     * Returns null instead of throwing for a position past the end.
     */
    public PCategory.Category getCategory(int position) {
        if (position < categoryList.size()) {
            return categoryList.get(position);
        }
        return null;
    }

    private Context context;
    private String type;

    public TMNewsMainAdapter(Context context, FragmentManager fm, List<PCategory.Category> categoryList) {
        super(fm);
        this.categoryList = categoryList;
        this.context = context;
    }

    public TMNewsMainAdapter(Context context, FragmentManager fm, List<PCategory.Category> categoryList, String type) {
        super(fm);
        this.categoryList = categoryList;
        this.context = context;
        this.type = type;
    }

    /**
     * 刷新适配器数据源
     */
    public void resetData(List<PCategory.Category> categoryList) {
        // Does nothing when either list is null; otherwise the held list object stays and only its
        // contents are replaced.
        if (this.categoryList != null && categoryList != null) {
            this.categoryList.clear();
            this.categoryList.addAll(categoryList);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        PCategory.Category category = categoryList.get(position);
        Fragment fragment = CategoryHelper.newInstance(context, category, type);
        return fragment;
    }

    @Override
    public int getCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments by this id, so using plateId lets a page be
        // found again by category rather than by slot.
        return categoryList != null ? categoryList.get(position).plateId : position;
    }

    //数据刷新时重新创建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
