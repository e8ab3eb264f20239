package org.quavetor.lib.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.componentslib.R
import org.quavetor.lib.constant.CommConstants

/**
 * A list screen: the layout's recycler_view shows the rows of getItemParams, bound by onViewBind.
 * getTopScrollView is the list's header (it scrolls, and shifts adapter positions by one),
 * getTopView sits above the list in fl_top and getBottomView below it in fl_bottom.
 */
abstract class BaseListFragment<T> : BaseFragment() {

    class ItemParams(@LayoutRes val layoutId: Int)

    /** Switches the list area between its content and the empty view. */
    class PagerManager(private val content: View?, private val empty: View?) {
        fun showContent() {
            content?.visibility = View.VISIBLE
            empty?.visibility = View.GONE
        }

        fun showEmpty() {
            content?.visibility = View.GONE
            empty?.visibility = View.VISIBLE
        }
    }

    var mPageIndex = CommConstants.PAGE_START
    lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>
    val mData: MutableList<T> get() = mAdapter.data
    lateinit var pagerManger: PagerManager

    abstract fun getItemParams(): ItemParams

    abstract fun onViewBind(helper: BaseViewHolder, item: T)

    override fun getLayoutId(): Int = R.layout.layout_base_list

    open fun getTopScrollView(): View? = null

    open fun getTopView(): View? = null

    open fun getBottomView(): View? = null

    override fun initViews() {
        super.initViews()
        val root = requireView()
        val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
        pagerManger = PagerManager(recyclerView, root.findViewById(R.id.tv_empty))
        mAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(getItemParams().layoutId) {
            override fun convert(holder: BaseViewHolder, item: T) = onViewBind(holder, item)
        }
        getTopScrollView()?.let { mAdapter.addHeaderView(it) }
        getTopView()?.let { root.findViewById<ViewGroup>(R.id.fl_top)?.addView(it) }
        getBottomView()?.let { root.findViewById<ViewGroup>(R.id.fl_bottom)?.addView(it) }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
    }

    /** Adds a page; the first page replaces what the list held. */
    fun putData(list: List<T>) {
        if (mPageIndex == CommConstants.PAGE_START) mAdapter.setList(list) else mAdapter.addData(list)
    }

    fun resetData(list: List<T>) = mAdapter.setList(list)

    fun clearData() = mAdapter.setList(null)
}
