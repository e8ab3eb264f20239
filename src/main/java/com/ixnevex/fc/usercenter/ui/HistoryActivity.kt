/*
 * Lists the member's browsing history page by page in a RecordAdapter. Refreshing and every change
 * reload page 1, load-more asks for page + 1, and page moves only after a successful load. The
 * toolbar button reads edit mode from the adapter's own flag, so the adapter alone records whether
 * edit mode is on. clear and delete call the server and then reload page 1.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.adapter.RecordAdapter
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityHistoryBinding
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import kotlinx.coroutines.launch
import me.bravanex.android.tools.singleClick

/**
 * 浏览记录, paged; in edit mode entries are ticked to be deleted, or the history is cleared.
 */
class HistoryActivity : BaseActivity() {
    private val binding by lazy { UActivityHistoryBinding.inflate(layoutInflater) }
    private val adapter = RecordAdapter()
    /**
     * The last page loaded successfully.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.text = "浏览记录"
        binding.toolbar.tvMore.visibility = View.VISIBLE
        binding.toolbar.imvBack.singleClick { finish() }
        // The new mode is the opposite of the adapter's current mode.
        binding.toolbar.tvMore.singleClick { setEditUI(!adapter.getEditModel()) }
        binding.clearAll.singleClick { clear() }
        binding.delete.singleClick { delete() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnRefreshListener { load(1) }
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        setEditUI(false)
        load(1)
    }

    private fun setEditUI(edit: Boolean) {
        binding.toolbar.tvMore.text = if (edit) "完成" else getString(R.string.u_edit)
        binding.editLayout.visibility = if (edit) View.VISIBLE else View.GONE
        adapter.setEditModel(edit)
    }

    private fun load(toPage: Int) {
        val code = UserManager.getInstance().getUser()?.code
        lifecycleScope.launch {
            // With no user the result is an empty list, which is shown and resets page to 1; a
            // failed request gives null.
            val items = if (code == null) emptyList() else try {
                request { Api.service.getFootprintList(code, toPage, PAGE_SIZE, 0, 1) }.data?.list.orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Both spinners stop on every path, so neither is left running.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A failed load keeps the list and page; e.g. if page 2 fails, page stays 1 and the
            // next load-more tries 2 again.
            if (items == null) return@launch
            page = toPage
            // A page above 1 is appended; page 1 replaces the list.
            adapter.setList(items, toPage > 1)
        }
    }

    private fun clear() {
        // Returns before any request when no user is logged in.
        val code = UserManager.getInstance().getUser()?.code ?: return
        lifecycleScope.launch {
            try {
                request { Api.service.clearHistory(code) }
                // The reload runs only after the server accepts the request, so a failure leaves
                // the list as it was.
                load(1)
            } catch (e: Exception) {
                Toast.makeText(this@HistoryActivity, "清空失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun delete() {
        // Entries with a null id are dropped; if nothing remains, a toast is shown and no request
        // is made.
        val ids = adapter.checkedItems().mapNotNull { it.id }
        if (ids.isEmpty()) {
            Toast.makeText(this, "请选择要删除的记录", Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            try {
                // The ids go as one comma-separated string; e.g. ids 3 and 7 are sent as "3,7".
                request { Api.service.deleteHistory(ids.joinToString(",")) }
                load(1)
            } catch (e: Exception) {
                Toast.makeText(this@HistoryActivity, "删除失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
