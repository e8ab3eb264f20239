/*
 * Shows the cases of one hotline column as a paged list with pull-to-refresh and load-more.
 * onViewCreated reads column_id, sets up the adapter and both refresh listeners, then fetches page
 * 1. fetchData requests one page of PAGE_SIZE rows, which is shared with
 * AllPeopleHotLineList1Fragment. Page 1 replaces the rows, and any later page appends to them. Row
 * and child taps are passed on to helpers of AllPeopleHotLineList1Fragment. While the fragment is
 * registered with EventBus, between onCreate and onDestroy, like events are applied to the rows
 * already loaded.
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
import com.pelnelix.ventures.tm_qing_news.adapter.AllPeopleHotlineHomeList2Adapter
import com.pelnelix.ventures.tm_qing_news.common.Disposables
import com.pelnelix.ventures.tm_qing_news.network.Api
import com.pelnelix.ventures.tm_qing_news.pojo.RefreshHomeLikeBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Cases of one of the hotline's later columns (no header).
 */
class AllPeopleHotLineList2Fragment : BaseFragment() {
    private val disposables = Disposables()
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var mAdapter: AllPeopleHotlineHomeList2Adapter
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var columnId = 0
    /**
     * The last page that loaded successfully; load-more asks for the page after it.
     */
    private var page = 1

    companion object {
        fun newInstance(columnId: Int): AllPeopleHotLineList2Fragment {
            val fragment = AllPeopleHotLineList2Fragment()
            // This key must match the one read back in onViewCreated.
            fragment.arguments = Bundle().apply { putInt("column_id", columnId) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_all_people_hot_line_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        columnId = arguments?.getInt("column_id") ?: 0
        refreshLayout = view.findViewById(R.id.refreshLayout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = AllPeopleHotlineHomeList2Adapter(requireContext(), mutableListOf())
        recyclerView.adapter = mAdapter
        mAdapter.onClickListener = { position ->
            AllPeopleHotLineList1Fragment.openDetail(requireContext(), mAdapter.dataList[position].id)
        }
        mAdapter.onClickChildListener = { bean, type ->
            AllPeopleHotLineList1Fragment.onChildClick(requireContext(), bean, type)
        }
        // Pull-down always restarts at page 1. Load-more asks for the page after the last one that
        // loaded, so after page 2 it asks for page 3.
        refreshLayout.setOnRefreshListener { fetchData(1) }
        refreshLayout.setOnLoadMoreListener { fetchData(page + 1) }
        fetchData(1)
    }

    /**
     * The page field is set only inside the success callback. A failed request therefore leaves it
     * unchanged, and the next load-more asks for the same page again.
     */
    private fun fetchData(page: Int) {
        disposables.add(Api.getInstance().service.fetchAllPeopleHotlineHomeList(columnId, page, AllPeopleHotLineList1Fragment.PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    this.page = page
                    // A missing data block counts as an empty page. On page 1 this clears the
                    // list.
                    val list = result.data?.data ?: emptyList()
                    refreshLayout.finishRefresh()
                    if (page == 1) mAdapter.setData(list.toMutableList()) else mAdapter.addData(list)
                    // Load-more ends with no more data when the data block is missing or this page
                    // has reached last_page. For example, page 3 with last_page 3 ends it.
                    if (result.data == null || page >= result.data.last_page) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMore()
                    }
                }) { throwable ->
                    refreshLayout.finishRefresh(false)
                    // On failure both the refresh and the load-more end as failed, and the rows
                    // and the page stay as they were.
                    refreshLayout.finishLoadMore(false)
                    throwable.printStackTrace()
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscriber is registered here and unregistered in onDestroy, so it outlives the view
        // and can receive events before the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLike(bean: RefreshHomeLikeBean) {
        // The isInitialized check skips like events that arrive before onViewCreated has created
        // the adapter. The list is redrawn only when applyLike reports that it changed a row.
        if (::mAdapter.isInitialized && AllPeopleHotLineList1Fragment.applyLike(mAdapter.dataList, bean)) {
            mAdapter.notifyDataSetChanged()
        }
    }
}
