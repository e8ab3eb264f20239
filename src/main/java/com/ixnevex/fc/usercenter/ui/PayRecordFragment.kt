/*
 * Shows a paged, pull-to-refresh list of records and picks one of two view-model queries by the
 * type argument. The lazy-load hook starts a refresh, the refresh listener resets the page to 1,
 * and both refresh and load-more go through loadData. loadData keeps every fetched item in
 * recordList, gives the whole list to the adapter, closes the matching indicator and advances
 * pageNo.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.ixnevex.fc.android.sdk.core.base.BaseLazyFragment
import com.ixnevex.fc.usercenter.adapter.PayRecordAdapter
import com.ixnevex.fc.usercenter.databinding.UFragmentCollectBinding
import com.ixnevex.fc.usercenter.entity.VipGoods
import com.ixnevex.fc.usercenter.vm.VipViewModel
import kotlinx.coroutines.launch

class PayRecordFragment  : BaseLazyFragment(){

    private lateinit var binding: UFragmentCollectBinding
    private val viewModel by lazy { ViewModelProvider(this).get(VipViewModel::class.java) }

    private var type = 1
    private var pageNo = 1

    /**
     * Created on first access, which happens in onViewCreated after type is read from the
     * arguments; touching it earlier would build the adapter with the default type 1.
     */
    private val adapter by lazy { PayRecordAdapter(type) }
    private val recordList = ArrayList<VipGoods>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UFragmentCollectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLoadLazyData() {
        // Fires the refresh listener set in onViewCreated, so the first page loads through the
        // same path as a manual pull.
        binding.refreshLayout.autoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            type = it.getInt("type")
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PayRecordFragment.adapter
        }
        binding.refreshLayout.run {
            setRefreshHeader(MaterialHeader(requireContext()))
            setRefreshFooter(ClassicsFooter(requireContext()))
            setEnableLoadMore(true)
            setDisableContentWhenRefresh(false)  //是否在刷新的时候禁止列表的操作
            setDisableContentWhenLoading(false) //是否在加载的时候禁止列表的操作
            setOnRefreshListener {
                pageNo = 1
                loadData()
            }
            setOnLoadMoreListener {
                loadData()
            }
        }
    }

    private fun loadData() {
        // Cleared before the coroutine starts, so a refresh replaces the items while load-more
        // keeps the earlier pages.
        if (pageNo == 1) recordList.clear()
        lifecycleScope.launch {
            val list =  if (type == 1) viewModel.vipList(pageNo) else viewModel.getContentList(pageNo)
            recordList.addAll(list)
            adapter.addList(recordList)
            if (pageNo == 1) binding.refreshLayout.finishRefresh() else binding.refreshLayout.finishLoadMore()
            // Advances only after a page has arrived: after the first refresh pageNo is 2, so the
            // next load-more asks for page 2.
            pageNo++
        }
    }
}
