/*
 * Shows a hotline column's cases page by page, topped by an optional header row built from the
 * header-list reply. The header and the cases are fetched side by side, and each path restores the
 * header. fetchHeader adds it when it arrives, and a page-1 reload adds the saved header again
 * after replacing the rows. The companion holds actions that other screens share: opening a case
 * detail, handling a case's buttons and applying like changes. Likes travel through EventBus, so
 * every registered list updates the same case.
 */
package com.pelnelix.ventures.tm_qing_news.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.android.sdk.core.base.BaseFragment
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.adapter.AllPeopleHotlineHomeList1Adapter
import com.pelnelix.ventures.tm_qing_news.common.Disposables
import com.pelnelix.ventures.tm_qing_news.common.ShareH5Utils
import com.pelnelix.ventures.tm_qing_news.network.Api
import com.pelnelix.ventures.tm_qing_news.pojo.NewAllPeopleHomeListBean
import com.pelnelix.ventures.tm_qing_news.pojo.RefreshHomeLikeBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Cases of the hotline's first column, under the home header (banner, navigation and menu images).
 */
class AllPeopleHotLineList1Fragment : BaseFragment() {
    private val disposables = Disposables()
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var mAdapter: AllPeopleHotlineHomeList1Adapter
    /**
     * The header row kept across reloads. It stays null until a header reply with data arrives.
     */
    private var header: NewAllPeopleHomeListBean.DataBeanX.DataBean? = null
    private var columnId = 0
    private var page = 1

    companion object {
        /**
         * Page size sent with every case request.
         */
        const val PAGE_SIZE = 10

        fun newInstance(columnId: Int): AllPeopleHotLineList1Fragment {
            val fragment = AllPeopleHotLineList1Fragment()
            fragment.arguments = Bundle().apply { putInt("column_id", columnId) }
            return fragment
        }

        /**
         * Opens the detail screen with the case id as the "id" extra. The progress list also uses
         * this.
         */
        fun openDetail(context: Context, id: Int) {
            context.startActivity(Intent(context, AllPeopleHotlineDealDetailActivity::class.java).putExtra("id", id))
        }

        /**
         * A case's own buttons: 0 forward (share), 1 comment (its detail), 2 like (needs login). A like
         * is posted as a RefreshHomeLikeBean, which every open list applies.
         */
        fun onChildClick(context: Context, bean: NewAllPeopleHomeListBean.DataBeanX.DataBean, type: Int) {
            when (type) {
                0 -> ShareH5Utils.share(context, bean.id, bean.title,
                        Config.getInstance().baseUrl + "/application/burstamobile/detail?news_id=" + bean.id, "", "")
                1 -> openDetail(context, bean.id)
                2 -> {
                    val user = UserManager.getInstance().user
                    // A null user or an id of "0" counts as not logged in. In that case the login
                    // screen opens and no like is sent.
                    if (user == null || user.id == "0") {
                        // The login screen is reached through an implicit action built from the
                        // app's package name.
                        context.startActivity(Intent(context.packageName + ".usercenter.login"))
                        return
                    }
                    Api.getInstance().service.hotlineClickZan(bean.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // The new state is the opposite of bean.is_like: 0 becomes 1 and
                                // any other value becomes 0. The bean is not changed here;
                                // applyLike changes it when the event comes back to each list.
                                EventBus.getDefault().post(RefreshHomeLikeBean().apply {
                                    id = bean.id
                                    is_like = if (bean.is_like == 0) 1 else 0
                                })
                            }) { throwable -> throwable.printStackTrace() }
                }
            }
        }

        /** Applies a like changed elsewhere to the same case of a list; true if the list holds it. */
        fun applyLike(list: List<NewAllPeopleHomeListBean.DataBeanX.DataBean>, like: RefreshHomeLikeBean): Boolean {
            // Header rows are skipped, and only the first case with a matching id is changed.
            // Returns false when no case in the list has that id.
            val bean = list.firstOrNull { !it.isHeader && it.id == like.id } ?: return false
            // An event whose state is already set does nothing, so like_num is never counted
            // twice. For example, like_num 7 with is_like 0 and an event of 1 gives 8 and 1. The
            // same event again leaves 8.
            if (bean.is_like != like.is_like) {
                // Any event value other than 1 counts as an unlike and takes one off the count.
                bean.like_num += if (like.is_like == 1) 1 else -1
                bean.is_like = like.is_like
            }
            return true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_all_people_hot_line_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to column 0.
        columnId = arguments?.getInt("column_id") ?: 0
        refreshLayout = view.findViewById(R.id.refreshLayout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = AllPeopleHotlineHomeList1Adapter(requireContext(), mutableListOf())
        recyclerView.adapter = mAdapter
        mAdapter.onClickListener = { position -> openDetail(requireContext(), mAdapter.dataList[position].id) }
        mAdapter.onClickChildListener = { bean, type -> onChildClick(requireContext(), bean, type) }
        // A refresh fetches the header again as well as page 1, and the two replies can arrive in
        // either order.
        refreshLayout.setOnRefreshListener {
            fetchHeader()
            fetchData(1)
        }
        // page moves only when a page loads, so a failed load-more asks for the same page again.
        refreshLayout.setOnLoadMoreListener { fetchData(page + 1) }
        fetchHeader()
        fetchData(1)
    }

    private fun fetchHeader() {
        disposables.add(Api.getInstance().service.hotlineHeaderlist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (!result.data.isNullOrEmpty()) {
                        // Wraps the whole header reply in a DataBean marked isHeader, so it can
                        // sit in the same list as the cases. An empty or missing "data" leaves
                        // header as it was.
                        header = NewAllPeopleHomeListBean.DataBeanX.DataBean().apply {
                            isHeader = true
                            headerBean = result
                        }
                        // If a page-1 reply later replaces the rows, fetchData adds this saved
                        // header again.
                        mAdapter.addHeader(header!!)
                    }
                }) { throwable -> throwable.printStackTrace() })
    }

    private fun fetchData(page: Int) {
        disposables.add(Api.getInstance().service.fetchAllPeopleHotlineHomeList(columnId, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    this.page = page
                    // A reply without "data" counts as an empty page.
                    val list = result.data?.data ?: emptyList()
                    refreshLayout.finishRefresh()
                    if (page == 1) {
                        mAdapter.setData(list.toMutableList())
                        // Adds the saved header again after the rows are replaced. Before the
                        // first header reply it is null, and fetchHeader adds the header when that
                        // reply comes.
                        header?.let { mAdapter.addHeader(it) }
                    } else {
                        mAdapter.addData(list)
                    }
                    // Ends load-more once the requested page reaches last_page, or when no page
                    // came back.
                    if (result.data == null || page >= result.data.last_page) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMore()
                    }
                }) { throwable ->
                    refreshLayout.finishRefresh(false)
                    // Both are stopped because this one failure handler serves both refresh and
                    // load-more.
                    refreshLayout.finishLoadMore(false)
                    throwable.printStackTrace()
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so like events reach this fragment
        // for its whole life.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLike(bean: RefreshHomeLikeBean) {
        // An event can arrive before onViewCreated has set mAdapter, which is why mAdapter is
        // checked first. The list is redrawn only when applyLike found the case.
        if (::mAdapter.isInitialized && applyLike(mAdapter.dataList, bean)) {
            mAdapter.notifyDataSetChanged()
        }
    }
}
