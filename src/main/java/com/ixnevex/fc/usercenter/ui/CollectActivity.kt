/*
 * Lists the member's saved items of the selected kind, page by page, in a RecordAdapter. type and
 * page are the shared state: switching tabs sets type and reloads page 1, pull-to-refresh reloads
 * page 1, and load-more asks for page + 1. page advances only after a load succeeds. The clear and
 * delete buttons use listener classes that run collectClearAll and collectDelete in
 * lifecycleScope. Both of those reload page 1 once the server accepts the request.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.adapter.RecordAdapter
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityCollectBinding
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import kotlinx.coroutines.launch

/**
 * 我的收藏, one tab per kind (1 news, 2 video), paged. In edit mode items are ticked to be
 * deleted, or the whole kind is cleared.
 */
class CollectActivity : BaseActivity() {
    private val binding by lazy { UActivityCollectBinding.inflate(layoutInflater) }
    private val adapter = RecordAdapter()
    var editModel = false
    /**
     * The kind number of the shown tab; it starts at the first tab's value, 1.
     */
    private var type = TYPES[0].second
    /**
     * The last page loaded successfully; load-more asks for page + 1.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.text = "我的收藏"
        binding.toolbar.tvMore.visibility = View.VISIBLE
        binding.toolbar.imvBack.let { it.setOnClickListener(CollectFinishClickListener(it, 1000L, this)) }
        binding.toolbar.tvMore.let { it.setOnClickListener(CollectEditModeClickListener(it, 1000L, this)) }
        binding.clearAll.let { it.setOnClickListener(CollectClearAllClickListener(it, 1000L, this)) }
        binding.delete.let { it.setOnClickListener(CollectDeleteClickListener(it, 1000L, this)) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnRefreshListener { load(1) }
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        // The tabs are added before the listener is attached, so adding them triggers no load; the
        // first load comes from the load(1) call at the end of onCreate.
        TYPES.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it.first)) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.position indexes TYPES in the order the tabs were added.
                type = TYPES[tab.position].second
                load(1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        setEditUI(false)
        load(1)
    }

    /**
     * Switches the toolbar label, the bottom bar and the adapter's tick boxes together, so all
     * three stay in step.
     */
    fun setEditUI(edit: Boolean) {
        binding.toolbar.tvMore.text = if (edit) "完成" else getString(R.string.u_edit)
        binding.editLayout.visibility = if (edit) View.VISIBLE else View.GONE
        adapter.setEditModel(edit)
    }

    private fun load(toPage: Int) {
        val code = UserManager.getInstance().getUser()?.code
        lifecycleScope.launch {
            // With no user the result is an empty list, which is shown and sets page; a failed
            // request gives null.
            val items = if (code == null) emptyList() else try {
                request { Api.service.getStarList(code, type, toPage, PAGE_SIZE) }.data?.list.orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Both spinners stop on every path, so neither is left running.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // On failure, the list and page stay as they were; e.g. if loading page 3 fails, page
            // stays 2 and the next load-more asks for 3 again.
            if (items == null) return@launch
            page = toPage
            // A page above 1 is appended; page 1 replaces the list.
            adapter.setList(items, toPage > 1)
        }
    }

    /** 清空: removes every item of the shown kind. */
    suspend fun collectClearAll(activity: CollectActivity) {
        // Returns without a request when no user is logged in.
        val code = UserManager.getInstance().getUser()?.code ?: return
        try {
            request { Api.service.clearCollection(code, type) }
            // The list is reloaded only after success, so a failure leaves it unchanged.
            activity.load(1)
        } catch (e: Exception) {
            Toast.makeText(activity, "清空失败", Toast.LENGTH_SHORT).show()
        }
    }

    /** 删除: removes the ticked items. */
    suspend fun collectDelete(activity: CollectActivity) {
        // Items with a null id are dropped; if none remain, the server is not called.
        val ids = adapter.checkedItems().mapNotNull { it.id }
        if (ids.isEmpty()) {
            Toast.makeText(activity, "请选择要删除的内容", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The ids go as one comma-separated string; e.g. ids 4 and 9 are sent as "4,9".
            request { Api.service.deleteStarList(ids.joinToString(",")) }
            activity.load(1)
        } catch (e: Exception) {
            Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * A label and a kind number for each tab; the list order is the tab order.
         */
        val TYPES = listOf("资讯" to 1, "视频" to 2)
        const val PAGE_SIZE = 20
    }
}
