/*
 * Runs a search screen over a child list of items. A query comes either from the Enter key in the
 * search box or from a tap on a history chip, and both paths go through doSearch. doSearch saves
 * the key, rebuilds the chips from SearchHistoryManager and hides the history panel in favour of
 * the result container. It then hands the key to the child list. Emptying the search box brings
 * the history panel back. Because discloseListFragment is only assigned at the end of initViews,
 * doSearch can only work after initViews has finished.
 */
package org.quavetor.app.ui

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.flexbox.FlexboxLayout
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import org.quavetor.app.R
import org.quavetor.app.context.SearchHistoryManager
import org.quavetor.app.util.ToolUtil
import org.quavetor.lib.ui.BaseFragment
import org.quavetor.lib.utils.AppUtil
import org.quavetor.lib.utils.extends_.isNotEmpty

class SearchDiscloseFragment: BaseFragment() {
    private lateinit var discloseListFragment: DiscloseListFragment

    override fun getLayoutId(): Int = R.layout.fragment_search_disclose

    override fun initViews() {
        super.initViews()
        setTitle(resources.getString(R.string.disclose_pro_search_content))

        ToolUtil.changeDrawableColor(view!!.findViewById<Toolbar>(R.id.toolbar).navigationIcon)
        ToolUtil.setTitleColor(view!!.findViewById<TextView>(R.id.toolbarTitle))
        ToolUtil.reSetToolBarBg(view!!.findViewById<Toolbar>(R.id.toolbar))

        // 下划线样式
        view!!.findViewById<TextView>(R.id.tv_clear_history).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        view!!.findViewById<TextView>(R.id.tv_clear_history).setTextColor(AppUtil.themeColor)

        view!!.findViewById<EditText>(R.id.et_search).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // The key listener fires for both key down and key up, so searching only on
                // ACTION_UP gives one search per Enter press; key down still returns false so
                // default handling goes on.
                if (event!!.action == KeyEvent.ACTION_UP) {
                    doSearch(view!!.findViewById<EditText>(R.id.et_search).text.toString().trim())
                    return@setOnKeyListener true
                }
            }
            false
        }

        view!!.findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only a fully empty box restores history; typing new non-empty text leaves the
                // previous results visible until the next search.
                if (s.isEmpty()) {
                    view!!.findViewById<LinearLayout>(R.id.ll_history).visibility = View.VISIBLE
                    view!!.findViewById<FrameLayout>(R.id.fl_content).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // 首次加载历史记录
        loadSearchHistory()

        // Created once and kept in fl_content, so each later search reuses the same child list
        // rather than adding a new fragment.
        discloseListFragment = DiscloseListFragment.getFragment(DiscloseListFragment.TYPE_SEARCH)
        childFragmentManager.beginTransaction().replace(R.id.fl_content, discloseListFragment).commit()
    }

    /**
     * 加载历史记录
     */
    private fun loadSearchHistory() {
        // Chips are cleared first because this runs again after every search, and otherwise each
        // keyword would be added twice.
        view!!.findViewById<FlexboxLayout>(R.id.rbl_history).removeAllViews()
        val keys = SearchHistoryManager.getKeys()
        if (keys.isNotEmpty()) {
            // The clear link gets its listener only when keys exist, so with no history a tap on
            // it does nothing.
            view!!.findViewById<TextView>(R.id.tv_clear_history).setOnClickListener { v ->
                AutoTrackerAgent.onViewClick(v)

                clearHistory()
            }
            // At most ten chips are shown, taken from the start of whatever order getKeys returns.
            keys!!.take(10).forEach {
                val view = layoutInflater.inflate(R.layout.item_search_history, null)
                view.findViewById<TextView>(R.id.tv_name).text = it
                view.setOnClickListener { v ->
                    AutoTrackerAgent.onViewClick(v)

                    // setText fires afterTextChanged, but the text is non-empty so history is not
                    // forced back; the cursor is moved to the end before the search hides the
                    // panel.
                    this.view!!.findViewById<EditText>(R.id.et_search).setText(it)
                    this.view!!.findViewById<EditText>(R.id.et_search).setSelection(it.length)

                    doSearch(it)
                }
                // this.view is the fragment's root, since the local val view shadows it inside the
                // loop.
                this.view!!.findViewById<FlexboxLayout>(R.id.rbl_history).addView(view)
            }
        }
    }

    /**
     * 清楚历史记录
     */
    private fun clearHistory() {
        // The store and the chips are both emptied, so the panel stays in step with
        // SearchHistoryManager without reloading.
        SearchHistoryManager.clear()
        view!!.findViewById<FlexboxLayout>(R.id.rbl_history).removeAllViews()
    }

    private fun doSearch(key: String) {
        // A blank or whitespace-only key is neither saved nor searched, and neither panel changes.
        if (key.isBlank()) return
        // 添加搜索记录
        SearchHistoryManager.saveKey(key)

        // Reloading right after saving makes the new key show up among the chips at once.
        loadSearchHistory()

        view!!.findViewById<LinearLayout>(R.id.ll_history).visibility = View.GONE
        view!!.findViewById<FrameLayout>(R.id.fl_content).visibility = View.VISIBLE

        discloseListFragment.search(key)
    }
}
