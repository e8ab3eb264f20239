/*
 * Lists the member's own hotline cases for one status, page by page, with pull-to-refresh and
 * load-more. newInstance stores the status in the arguments, and onViewCreated reads it back and
 * wires up the list. fetchData loads a page off the main thread, then either replaces or appends
 * the adapter's rows. page holds the last page that loaded, so load-more asks for page + 1.
 * Tapping a row opens the case detail through AllPeopleHotLineList1Fragment.openDetail.
 */
package com.pelnelix.ventures.tm_qing_news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.android.sdk.core.base.BaseFragment
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.adapter.HotlineDealProgressAdapter
import com.pelnelix.ventures.tm_qing_news.common.Disposables
import com.pelnelix.ventures.tm_qing_news.network.Api
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The member's own hotline cases of one progress status (0 all, 2 in progress, 5 concluded).
 */
class AllPeopleHotLineDealProgressListFragment : BaseFragment() {
    private val disposables = Disposables()
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var llNoData: View
    private lateinit var mAdapter: HotlineDealProgressAdapter
    private var status = 0
    private var page = 1

    companion object {
        fun newInstance(status: Int): AllPeopleHotLineDealProgressListFragment {
            val fragment = AllPeopleHotLineDealProgressListFragment()
            fragment.arguments = Bundle().apply { putInt("status", status) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_all_people_hotline_deal_progress_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to status 0.
        status = arguments?.getInt("status") ?: 0
        refreshLayout = view.findViewById(R.id.refreshLayout)
        llNoData = view.findViewById(R.id.llNoData)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = HotlineDealProgressAdapter(requireContext(), mutableListOf())
        recyclerView.adapter = mAdapter
        mAdapter.onClickListener = { bean -> AllPeopleHotLineList1Fragment.openDetail(requireContext(), bean.id) }
        refreshLayout.setOnRefreshListener { fetchData(1) }
        // page is only advanced in the success handler, so a failed load-more asks for the same
        // next page again.
        refreshLayout.setOnLoadMoreListener { fetchData(page + 1) }
        fetchData(1)
    }

    private fun fetchData(page: Int) {
        disposables.add(Api.getInstance().service.getHotlineDealProgress(status, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    this.page = page
                    // this.page is set just above, so it moves only once a reply arrives. A reply
                    // without "data" counts as an empty page.
                    val list = result.data?.data ?: emptyList()
                    refreshLayout.finishRefresh()
                    // Page 1 replaces the rows, as on pull-to-refresh. Later pages append to them.
                    if (page == 1) mAdapter.setData(list.toMutableList()) else mAdapter.addData(list)
                    // Looks at the adapter's whole list, so an empty later page keeps the earlier
                    // rows and the empty view stays hidden.
                    llNoData.visibility = if (mAdapter.dataList.isEmpty()) View.VISIBLE else View.GONE
                    // Stops load-more when no page came back or when the requested page has
                    // reached last_page. For example, asking for page 3 when last_page is 3 ends
                    // loading.
                    if (result.data == null || page >= result.data.last_page) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMore()
                    }
                }) { throwable ->
                    refreshLayout.finishRefresh(false)
                    // Both are stopped on failure because one handler serves both refresh and
                    // load-more.
                    refreshLayout.finishLoadMore(false)
                    throwable.printStackTrace()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each request that fetchData starts is added to disposables, and they are cleared here
        // when the fragment ends.
        disposables.clear()
    }
}
