/*
 * Shows disclosures in a fixed list with refresh and load more turned off. TYPE_HOT fetches its
 * column's hot list as soon as the views are built, while TYPE_SEARCH shows nothing until search
 * is called. Both paths end in show, which replaces the rows and picks the empty or content page.
 */
package org.quavetor.app.ui

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.quavetor.app.R
import org.quavetor.app.model.Disclose
import org.quavetor.app.network.CommApi
import org.quavetor.app.util.ViewBinder
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.utils.ToastUtil

/**
 * A plain list of disclosures: the hot ones of a column (TYPE_HOT), or the results of search(key)
 * (TYPE_SEARCH).
 */
class DiscloseListFragment : BaseListFragment<Disclose>() {

    override fun getItemParams() = ItemParams(R.layout.item_disclose)

    override fun onViewBind(helper: BaseViewHolder, item: Disclose) = ViewBinder.bindDiscloseView(helper, item, this)

    override fun initViews() {
        super.initViews()
        // No paging: each load replaces the whole list through show.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        if (requireArguments().getInt(KEY_TYPE) == TYPE_HOT) {
            setTitle(R.string.disclose_pro_hot)
            // A missing specID is sent as an empty column id.
            CommApi.getHotDiscloses(requireArguments().getString(KEY_SPEC_ID) ?: "").request(childFragmentManager, success = { show(it) },
                error = { ToastUtil.showToast(it.message) })
        }
    }

    fun search(key: String) {
        // Each result replaces the rows shown before; an error only shows a toast.
        CommApi.searchDisclose(key).request(childFragmentManager, success = { show(it) }, error = { ToastUtil.showToast(it.message) })
    }

    private fun show(list: List<Disclose>?) {
        // A null answer counts as empty: the rows are cleared and the empty page shows.
        resetData(list ?: emptyList())
        if (list.isNullOrEmpty()) pagerManger.showEmpty() else pagerManger.showContent()
    }

    companion object {
        const val TYPE_HOT = 1
        const val TYPE_SEARCH = 2
        private const val KEY_TYPE = "type"
        private const val KEY_SPEC_ID = "specID"

        fun getBundle(type: Int, specId: String): Bundle = Bundle().apply {
            putInt(KEY_TYPE, type)
            putString(KEY_SPEC_ID, specId)
        }

        /**
         * Sets only the type, so a TYPE_HOT fragment made here has no specID and queries with an
         * empty id.
         */
        fun getFragment(type: Int) = DiscloseListFragment().apply { arguments = Bundle().apply { putInt(KEY_TYPE, type) } }
    }
}
