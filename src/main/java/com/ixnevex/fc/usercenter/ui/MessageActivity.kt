/*
 * Lists messages in two tabs, twenty items per page. Position 0 shows pushed messages fetched from
 * the operations server under the configured domain; any other position shows notices fetched by
 * member id. onCreate, pull-to-refresh and tab selection all call load(1), and load-more calls
 * load(page + 1). load runs fetch in the lifecycle scope, closes both refresh indicators, and on
 * success stores the page and hands the items to the adapter. A successful first-page load then
 * calls markRead for that tab.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.adapter.MessageAdapter
import com.ixnevex.fc.usercenter.databinding.UActivityMessageBinding
import com.ixnevex.fc.usercenter.entity.MsgItem
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import com.ixnevex.fc.usercenter.utils.SaasConfig
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import kotlinx.coroutines.launch

/**
 * 我的消息: the pushed messages (operations server) and the site's notices, paged. Opening a tab
 * marks its messages read.
 */
class MessageActivity : BaseActivity() {
    private val binding by lazy { UActivityMessageBinding.inflate(layoutInflater) }
    private val adapter = MessageAdapter()
    /**
     * Tab position of the list on screen. It is changed before each reload, so fetch and markRead
     * use the new tab.
     */
    private var tab = TAB_MESSAGE
    /**
     * Last page loaded with success. It moves only when a load returns a list, so a failed
     * load-more is retried from the same page next time.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.text = "我的消息"
        binding.toolbar.tvMore.text = "设置"
        binding.toolbar.tvMore.visibility = View.VISIBLE
        binding.toolbar.imvBack.let { it.setOnClickListener(MessageActivityCloseClick(it, 1000L, this)) }
        binding.toolbar.tvMore.let { it.setOnClickListener(MessageActivitySettingClick(it, 1000L, this)) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnRefreshListener { load(1) }
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("消息"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("通知"))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(t: TabLayout.Tab) {
                tab = t.position
                load(1)
            }

            override fun onTabUnselected(t: TabLayout.Tab) {}

            override fun onTabReselected(t: TabLayout.Tab) {}
        })
        // The listener is attached after the tabs exist, so adding the first tab does not trigger
        // a load. onCreate therefore loads the first page itself.
        load(1)
    }

    private fun load(toPage: Int) {
        lifecycleScope.launch {
            // Any failure becomes null. The indicators still close and the list already shown is
            // left untouched.
            val items = try {
                fetch(tab, toPage)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Both indicators are finished whichever gesture started the load, because refresh and
            // load-more share this path.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (items == null) return@launch
            page = toPage
            // The second argument is true only for pages after the first, e.g. false for load(1)
            // and true for load(3).
            adapter.setList(items, toPage > 1)
            // Read marks are sent only after a first page, so loading more pages does not repeat
            // the call.
            if (toPage == 1) markRead(tab)
        }
    }

    /**
     * A missing domain or a visitor without a user id gives an empty list rather than an error.
     * load treats that as a successful page.
     */
    private suspend fun fetch(tab: Int, page: Int): List<MsgItem> {
        return if (tab == TAB_MESSAGE) {
            val domain = SaasConfig.saasDomain
            if (domain.isNullOrEmpty()) return emptyList()
            request {
                // When the answer has no data or no datas, the result is an empty list.
                Api.service.getPushMessageList("$domain/operate/api/message/list", SaasConfig.headers(), page, PAGE_SIZE)
            }.data?.datas.orEmpty()
        } else {
            val id = UserManager.getInstance().getUser()?.id ?: return emptyList()
            request { Api.service.getNoticeList(id, page, PAGE_SIZE) }.data?.datas.orEmpty()
        }
    }

    /**
     * Errors are only printed, so a failed read mark never affects the list on screen. A missing
     * domain skips the pushed-message call entirely.
     */
    private suspend fun markRead(tab: Int) {
        try {
            if (tab == TAB_MESSAGE) {
                val domain = SaasConfig.saasDomain
                if (!domain.isNullOrEmpty()) {
                    Api.service.readAllMessage("$domain/operate/api/message/readAll", SaasConfig.headers())
                }
            } else {
                request { Api.service.readNoticeList() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAB_MESSAGE = 0
        const val PAGE_SIZE = 20
    }
}
