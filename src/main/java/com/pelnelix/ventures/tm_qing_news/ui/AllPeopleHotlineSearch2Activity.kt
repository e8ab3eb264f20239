/*
 * Searches hotline cases by keyword and keeps the most recent keywords, stored as JSON through
 * SPUtils. onCreate restores the history and wires the result list, the history list and the
 * keyboard search action. search moves the keyword to the front of the history, trims the history
 * to MAX_HISTORY, saves it, then fetches the first PAGE_SIZE results. The search callbacks and
 * showHistory switch which view is visible: the history panel, the results or the no-data view.
 * The history list is given to the history adapter at creation and again by saveHistory after
 * every change.
 */
package com.pelnelix.ventures.tm_qing_news.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.adapter.HotlineSearchAdapter
import com.pelnelix.ventures.tm_qing_news.adapter.HotlineSearchHistoryAdapter
import com.pelnelix.ventures.tm_qing_news.common.Disposables
import com.pelnelix.ventures.tm_qing_news.network.Api
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Searches the hotline's cases by keyword; the keywords searched before are kept as a history.
 */
class AllPeopleHotlineSearch2Activity : BaseActivity() {
    private val disposables = Disposables()
    private lateinit var editSearch: EditText
    private lateinit var clSearchHistory: View
    private lateinit var llNoData: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchAdapter: HotlineSearchAdapter
    private lateinit var historyAdapter: HotlineSearchHistoryAdapter
    /**
     * The newest keyword is first.
     */
    private val history = mutableListOf<String>()

    companion object {
        // The history is stored under this key as a JSON array of strings.
        private const val HISTORY_KEY = "hotline_search_history"
        private const val MAX_HISTORY = 10
        // Only the first page of results is ever requested.
        private const val PAGE_SIZE = 20
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_people_hotline_search2)
        editSearch = findViewById(R.id.editSearch)
        clSearchHistory = findViewById(R.id.clSearchHistory)
        llNoData = findViewById(R.id.llNoData)
        recyclerView = findViewById(R.id.recyclerView)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvCancel).setOnClickListener { finish() }

        searchAdapter = HotlineSearchAdapter(this, emptyList())
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = searchAdapter
        searchAdapter.onClickListener = { position ->
            AllPeopleHotLineList1Fragment.openDetail(this, searchAdapter.dataList[position].id)
        }

        // The "[]" default makes a first run parse to an empty list. A null parse result is also
        // turned into an empty list below.
        val saved: List<String>? = GsonUtils.fromJson(SPUtils.getInstance().getString(HISTORY_KEY, "[]"),
                object : TypeToken<List<String>>() {}.type)
        history.addAll(saved ?: emptyList())
        historyAdapter = HotlineSearchHistoryAdapter(this, history)
        val historyView = findViewById<RecyclerView>(R.id.recyclerView_search_history)
        historyView.layoutManager = LinearLayoutManager(this)
        historyView.adapter = historyAdapter
        // A negative position is ignored. A delete tap removes the entry and saves. Any other tap
        // fills the box and searches again, which moves that keyword to the front.
        historyAdapter.onClickListener = { position, isDelete ->
            if (position >= 0) {
                if (isDelete) {
                    history.removeAt(position)
                    saveHistory()
                } else {
                    editSearch.setText(history[position])
                    search(history[position])
                }
            }
        }
        // Clearing saves an empty list, and showHistory then hides the panel.
        findViewById<View>(R.id.tvClearAllHistory).setOnClickListener {
            history.clear()
            saveHistory()
        }
        showHistory()

        // Either the keyboard's search action or the release of Enter starts a search with the
        // trimmed text. Returning true consumes the event.
        editSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)) {
                search(editSearch.text.toString().trim())
                true
            } else {
                false
            }
        }
    }

    private fun search(keyword: String) {
        // A blank keyword is neither saved nor sent.
        if (keyword.isEmpty()) {
            return
        }
        KeyboardUtils.hideSoftInput(editSearch)
        // Removing before inserting keeps each keyword once. For example, [b, a, c] searched with
        // "a" becomes [a, b, c].
        history.remove(keyword)
        history.add(0, keyword)
        // The oldest entries are dropped from the end. An 11th new keyword pushes out the tenth.
        while (history.size > MAX_HISTORY) {
            history.removeAt(history.size - 1)
        }
        // The history is saved before the request, so it is kept even when the search fails.
        saveHistory()
        disposables.add(Api.getInstance().service.fetchHotlineSearchList(keyword, 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val list = result.data?.data ?: emptyList()
                    searchAdapter.setData(list, keyword)
                    // Once results arrive the history panel is hidden. An empty result shows the
                    // no-data view instead of the list.
                    clSearchHistory.visibility = View.GONE
                    recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    llNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }) { throwable ->
                    throwable.printStackTrace()
                    // A failed search looks the same as an empty result.
                    clSearchHistory.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    llNoData.visibility = View.VISIBLE
                })
    }

    private fun saveHistory() {
        SPUtils.getInstance().put(HISTORY_KEY, GsonUtils.toJson(history))
        historyAdapter.setData(history)
        showHistory()
    }

    private fun showHistory() {
        // Called after every change, so deleting the last keyword hides the panel.
        clSearchHistory.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
