/*
 * Supplies a MagicIndicator tab strip with one text tab per string in the list, plus a shared line
 * indicator. Tapping a tab reports the click to the tracker and moves the fragment's view pager to
 * that tab's index, so the list order must match the pager's pages.
 */
package com.pelnelix.ventures.tm_qing_news.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

internal class MagicIndicatorAdapter(
    private val mDataList: List<String>,
    private val fragment: AllPeopleHotlineDealListFragment1
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return mDataList.size
    }

    /**
     * Called by the navigator for indices below getCount(). The tab is grey when idle and blue
     * when selected.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        simplePagerTitleView.text = mDataList[index]
        simplePagerTitleView.normalColor = Color.parseColor("#6E6E6E")
        simplePagerTitleView.selectedColor = Color.parseColor("#3F77FF")
        simplePagerTitleView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                AutoTrackerAgent.onViewClick(v)
                // Reads mBinding at click time, so the fragment's binding must still be set when a
                // tab is tapped.
                fragment.mBinding.viewPager.currentItem = index
            }

        })
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // Sizes are converted from dp to pixels for the screen density. For example, 80dp becomes
        // 240px on a 3x screen.
        indicator.lineHeight = ConvertUtils.dp2px(25f).toFloat()
        indicator.lineWidth = ConvertUtils.dp2px(80f).toFloat()
        indicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
        indicator.setColors(Color.parseColor("#DBE5FF"))
        return indicator
    }
}
