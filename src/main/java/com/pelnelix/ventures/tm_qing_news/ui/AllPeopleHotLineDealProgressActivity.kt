/*
 * Shows hotline request progress as three swipeable tabs, each tab a list fragment hosted in a
 * ViewPager. onCreate first sends users who are not properly logged in to the login screen. It
 * then builds the three fragments, attaches the adapter and links the tab indicators to the pager.
 * Tapping an indicator sets the pager's current item, and the pager's page-selected callback calls
 * changeState. changeState resets all three indicators through clearAllState and then highlights
 * the chosen one. The fragments list is shared between onCreate and the inner adapter, so it must
 * be assigned before the adapter is attached.
 */
package com.pelnelix.ventures.tm_qing_news.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.pelnelix.ventures.tm_qing_news.databinding.ActivityAllPeoplHotLineDealProgressBinding

/**
 * Desc: 全民服务热线诉求处理进度列表
 */
class AllPeopleHotLineDealProgressActivity : BaseActivity() {
    /**
     * Inflated once in onCreate and used by every styling method, so calling those methods before
     * onCreate throws.
     */
    private lateinit var mBinding: ActivityAllPeoplHotLineDealProgressBinding
    /**
     * Pages in tab order: the adapter reads this list, so its index i is pager page i.
     */
    private lateinit var fragments: List<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAllPeoplHotLineDealProgressBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Not logged in (no user, or the guest id "0"): open the login screen
        if (UserManager.getInstance().user == null || UserManager.getInstance().user?.id == "0") {
            // The login screen is opened by an implicit action string built from this app's
            // package name.
            startActivity(Intent("$packageName.usercenter.login"))
            finish()
        }

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        // Each page gets a list fragment built from a different argument, in the same order as
        // indicators 1, 2 and 3.
        fragments = mutableListOf(
            AllPeopleHotLineDealProgressListFragment.newInstance(0),
            AllPeopleHotLineDealProgressListFragment.newInstance(2),
            AllPeopleHotLineDealProgressListFragment.newInstance(5)
        )


        mBinding.apply {
            viewPager.adapter = MPagerAdapter(supportFragmentManager)
            // There are only three pages, so a limit of 3 keeps every page's fragment alive and
            // swiping between tabs does not rebuild the lists.
            viewPager.offscreenPageLimit = 3
            flIndicator1.setOnClickListener {
                viewPager.currentItem = 0
            }
            flIndicator2.setOnClickListener {
                viewPager.currentItem = 1
            }
            flIndicator3.setOnClickListener {
                viewPager.currentItem = 2
            }
            ivBack.setOnClickListener {
                finish()
            }
            // Only onPageSelected does any work, and it fires both for swipes and for indicator
            // taps that change currentItem.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    changeState(position)
                }
            })
        }


    }

    private fun changeState(position: Int) {
        // Resetting first leaves exactly one tab highlighted after each change, and a position
        // outside 0 to 2 leaves all three plain.
        clearAllState()
        when (position) {
            0 -> {
                mBinding.apply {
                    // The selected tab shows its two point views and dark, 17sp, bold text.
                    viewAllPoint1.visibility = View.VISIBLE
                    viewAllPoint2.visibility = View.VISIBLE
                    tvIndicatorAll.setTextColor(Color.parseColor("#2A2A2A"))
                    tvIndicatorAll.textSize = 17f
                    tvIndicatorAll.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
            1 -> {
                mBinding.apply {
                    viewDoingPoint1.visibility = View.VISIBLE
                    viewDoingPoint2.visibility = View.VISIBLE
                    tvIndicatorDoing.setTextColor(Color.parseColor("#2A2A2A"))
                    tvIndicatorDoing.textSize = 17f
                    tvIndicatorDoing.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
            2 -> {
                mBinding.apply {
                    viewFinishPoint1.visibility = View.VISIBLE
                    viewFinishPoint2.visibility = View.VISIBLE
                    tvIndicatorFinish.setTextColor(Color.parseColor("#2A2A2A"))
                    tvIndicatorFinish.textSize = 17f
                    tvIndicatorFinish.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
        }
    }

    /**
     * Puts every indicator back to the unselected look, with hidden points and grey, 14sp, normal
     * text.
     */
    private fun clearAllState() {
        mBinding.apply {
            viewAllPoint1.visibility = View.GONE
            viewAllPoint2.visibility = View.GONE
            viewDoingPoint1.visibility = View.GONE
            viewDoingPoint2.visibility = View.GONE
            viewFinishPoint1.visibility = View.GONE
            viewFinishPoint2.visibility = View.GONE
            tvIndicatorAll.setTextColor(Color.parseColor("#6E6E6E"))
            tvIndicatorDoing.setTextColor(Color.parseColor("#6E6E6E"))
            tvIndicatorFinish.setTextColor(Color.parseColor("#6E6E6E"))
            tvIndicatorAll.textSize = 14f
            tvIndicatorDoing.textSize = 14f
            tvIndicatorFinish.textSize = 14f
            tvIndicatorAll.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvIndicatorDoing.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvIndicatorFinish.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * It is an inner class so it can read the activity's fragments list. FragmentPagerAdapter
     * calls getItem only when the fragment manager holds no fragment for that position yet.
     */
    inner class MPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }


}
