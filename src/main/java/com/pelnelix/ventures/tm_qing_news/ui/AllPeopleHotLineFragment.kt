/*
 * Shows a strip of hotline categories above a ViewPager with one list page per category, all
 * loaded from the network. onViewCreated may hide the header based on the JSON argument, binds an
 * empty category adapter and then calls fetchData. fetchData sends two independent requests: one
 * sets the header text, and the other fills the adapter and then calls initViewPager to build the
 * pages. Tapping a category and swiping a page both move the strip to the same position, so the
 * two stay in step. Request subscriptions are cancelled in onDestroyView, and EventBus delivers
 * share results from onCreate until onDestroy.
 */
package com.pelnelix.ventures.tm_qing_news.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.base.BaseFragment
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.tm_qing_news.adapter.AllPeopleHotlineClassifyAdapter
import com.pelnelix.ventures.tm_qing_news.common.Disposables
import com.pelnelix.ventures.tm_qing_news.common.ShareListenerEvent
import com.pelnelix.ventures.tm_qing_news.databinding.FragmentAllPeopleHotLineBinding
import com.pelnelix.ventures.tm_qing_news.network.Api
import com.pelnelix.ventures.tm_qing_news.pojo.BottomConfig
import com.pelnelix.ventures.tm_qing_news.pojo.NewAllPeopleHomeClassifyBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllPeopleHotLineFragment : BaseFragment() {
    /**
     * Holds both fetch subscriptions so onDestroyView can cancel them before the views they write
     * to are gone.
     */
    private val disposables: Disposables = Disposables()
    private lateinit var mBinding: FragmentAllPeopleHotLineBinding
    private lateinit var mAdapter: AllPeopleHotlineClassifyAdapter
    /**
     * Assigned only in initViewPager; MPagerAdapter reads it, so the pager adapter must be created
     * after this list is built.
     */
    private lateinit var fragments: MutableList<Fragment>
    /**
     * Kept from onAttach because openSearch and the category adapter need a Context after
     * attachment.
     */
    private lateinit var mContext: Context
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentAllPeopleHotLineBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is optional. Only a parsed config whose hideState is 1 hides viewHead; a
        // missing string, an empty string, a null parse or any other value leaves the header
        // shown.
        val paramsStr = arguments?.getString("json_parameter")
        if (!TextUtils.isEmpty(paramsStr)) {
            val config = Gson().fromJson(paramsStr, BottomConfig::class.java)
            if (config != null && config.hideState == 1) {
                mBinding.viewHead.visibility = View.GONE
            }
        }
        // The decoration only adds right padding after the last category.
        mBinding.recyclerView.addItemDecoration(MyItemDecoration())
        // Starts with an empty list so the strip is bound before any data arrives; the fetch
        // result later replaces the contents.
        mAdapter = AllPeopleHotlineClassifyAdapter(mContext, ArrayList<NewAllPeopleHomeClassifyBean.DataBean>())
        mBinding.recyclerView.adapter = mAdapter
        mBinding.linearSearch2.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            openSearch()
        }
        fetchData()
    }

    private fun openSearch() {
        val intent = Intent(mContext, AllPeopleHotlineSearch2Activity::class.java)
        mContext.startActivity(intent)
    }

    private fun fetchData() {
        // A failure here only prints the stack trace. A null hConfig or an empty homeSms leaves
        // tvTest unchanged.
        val subscriptionConfig = Api.getInstance().service.hotlineConfig
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ allPeopleConfigBeanBaseResp ->
                    val hConfig = allPeopleConfigBeanBaseResp.hConfig
                    if (hConfig != null) {
                        if (!TextUtils.isEmpty(hConfig.homeSms)) {
                            mBinding.tvTest.text = hConfig.homeSms
                        }
                    }
                }) { throwable -> throwable.printStackTrace() }
        disposables.add(subscriptionConfig)

        val subscription = Api.getInstance().service.fetchAllPeopleHotlineClassify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            mAdapter.setNewData(result.data)
                            // This must run after setNewData because initViewPager reads the
                            // categories from mAdapter.dataList.
                            initViewPager()
                        }
                ) { throwable -> throwable.printStackTrace() }
        disposables.add(subscription)
    }

    private fun initViewPager() {
        // With zero categories no pager is built and the fragments list is never assigned.
        if (mAdapter.dataList.size > 0) {
            fragments = ArrayList<Fragment>()
            // Index 0 gets a List1 page and every later index gets a List2 page, each built from
            // that category's id. For example, 3 categories give List1, List2, List2.
            fragments.add(AllPeopleHotLineList1Fragment.Companion.newInstance(mAdapter.dataList[0].id))
            if (mAdapter.dataList.size > 1) {
                for (i in 1 until mAdapter.dataList.size) {
                    fragments.add(AllPeopleHotLineList2Fragment.Companion.newInstance(mAdapter.dataList[i].id))
                }
            }
            val pagerAdapter = MPagerAdapter(childFragmentManager)
            mBinding.viewPager.adapter = pagerAdapter
            mBinding.viewPager.currentItem = 0
            // The limit equals the category count, so every page stays alive after it is first
            // created.
            mBinding.viewPager.offscreenPageLimit = mAdapter.dataList.size
            // Tapping category 2 selects page 2 and scrolls the strip to item 2.
            mAdapter.setOnClickListener { position: Int ->
                mBinding.viewPager.currentItem = position
                mBinding.recyclerView.smoothScrollToPosition(position)
            }
            mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Marks the tab for the swiped page and brings it into view.
                override fun onPageSelected(position: Int) {
                    mAdapter.setCurrentPage(position)
                    mBinding.recyclerView.smoothScrollToPosition(position)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events are still received while the view is
        // recreated.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Only resultState 1 sends the record request. Both the result and any error of that request
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareCallBack(bean: ShareListenerEvent) {
        // 默认返回 0、1 ，只统计分享成功
        if (bean.resultState == 1) {
            Api.getInstance().service.shareSuccessRecord(bean.shareID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ obj -> }) { throwable -> }
        }
    }

    /**
     * count and pages come straight from the outer fragments list. It is given
     * childFragmentManager, so the pages are children of this fragment.
     */
    inner class MPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    inner class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The view's adapter position is compared with the last index. For example, with 5
            // items only position 4 gets a right offset of 15dp, converted to pixels.
            val childCount = if (parent.adapter == null) 0 else parent.adapter!!.itemCount
            if (parent.getChildAdapterPosition(view) == childCount - 1) {
                outRect.right = ConvertUtils.dp2px(15f)
            }
        }
    }

    private fun loadConfig() {
    }
}
