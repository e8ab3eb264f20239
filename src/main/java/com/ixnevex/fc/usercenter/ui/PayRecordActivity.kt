/*
 * Shows pay records in two swipeable pages, one per record type, with a tab strip linked to the
 * pager. Each tab pairs a label with a type number, which reaches its PayRecordFragment through
 * the arguments bundle under the key type. The selected tab's label turns bold after a short delay
 * and the others turn back to normal. The back arrow closes the screen through a throttled click
 * handler.
 */
package com.ixnevex.fc.usercenter.ui

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityPayRecordBinding

class PayRecordActivity : BaseActivity() {

    private val binding by lazy { UActivityPayRecordBinding.inflate(layoutInflater) }

    /**
     * List order sets tab and page position: position 0 is type 1 and position 1 is type 2.
     */
    private val tabList by lazy {
        listOf(
            resources.getString(R.string.u_vip_pay_record) to 1,
            resources.getString(R.string.u_content_pay_record) to 2
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        immersionToolbar(binding.root, binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_vip_center)
        binding.toolbar.imvBack.let {
            it.setOnClickListener(PayRecordActivityCloseClick(it, 1000L, this))
        }
        binding.viewPager.adapter = FragmentAdapter(tabList, this@PayRecordActivity)
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        binding.tabLayout.run {
            tabList.forEach {
                addTab(newTab().setText(it.first))
            }
            tabBold(getTabAt(0), true)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tabBold(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tabBold(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

        // The mediator keeps the tab strip and the pager in step, labelling each tab from tabList
        // by its position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabList[position].first
        }.attach()
    }

    /**
     * Finds the first TextView child of the tab's view and, after 200 ms, switches its typeface to
     * bold or normal; a null tab, a missing view or no TextView child leaves everything unchanged.
     */
    private fun tabBold(tab: TabLayout.Tab?, isBold: Boolean) {
        tab ?: return
        val tabView = tab.view ?: return
        var tv: TextView? = null
        for (i in 0 until tabView.childCount) {
            val view = tabView.getChildAt(i)
            if (view is TextView) {
                tv = view
                break
            }
        }
        tv ?: return
        // Typeface.create keeps the current family and swaps only the style.
        tv.postDelayed({
            if (isBold) {
                tv.typeface = Typeface.create(tv.typeface, Typeface.BOLD)
            } else {
                tv.typeface = Typeface.create(tv.typeface, Typeface.NORMAL)
            }
        }, 200)

    }

    /**
     * Builds one PayRecordFragment per tabList entry; FragmentStateAdapter can destroy and
     * recreate these fragments, so the type is carried in the arguments bundle, which is restored
     * with them.
     */
    private class FragmentAdapter(
        val list: List<Pair<String, Int>>, fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): Fragment {
            return PayRecordFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", list[position].second)
                }
            }
        }
    }

}
