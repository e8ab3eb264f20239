/*
 * Every adapter call goes either to the wrapped MultiTypeAdapter or to one built-in state row,
 * chosen by state. show() sets the state and refreshes the whole list, and changingState keeps the
 * data observer from undoing that refresh. A later plain refresh with wrapped items present
 * returns to CONTENT through that observer. State rows use view types counted down from
 * STATE_TYPE, so onCreateViewHolder can tell them from the wrapped adapter's types.
 */
package me.bravanex.android.rvhelper.adapter.ext

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Wraps a MultiTypeAdapter and shows a whole-list state instead of its items: loading(), empty(),
 * error() (tap to retry, see setOnErrorClickListener). notifyDataSetChanged() with items in the
 * wrapped adapter goes back to showing them.
 */
class DelegateAdapter(val adapter: MultiTypeAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class State { CONTENT, LOADING, EMPTY, ERROR }

    private var state = State.CONTENT
    private var changingState = false
    private var onErrorClick: (() -> Unit)? = null

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Only a refresh not started by show() can return to CONTENT. Without the
                // changingState guard, calling loading() while the wrapped adapter still held
                // items would flip straight back to CONTENT.
                if (!changingState && adapter.itemCount > 0) state = State.CONTENT
            }
        })
    }

    fun loading() = show(State.LOADING)

    fun empty() = show(State.EMPTY)

    fun error() = show(State.ERROR)

    fun setOnErrorClickListener(listener: () -> Unit) {
        onErrorClick = listener
    }

    private fun show(newState: State) {
        state = newState
        changingState = true
        notifyDataSetChanged()
        changingState = false
    }

    /**
     * Any state other than CONTENT shows exactly one row, whatever the wrapped adapter holds.
     */
    override fun getItemCount(): Int = if (state == State.CONTENT) adapter.itemCount else 1

    /**
     * A state row's type is STATE_TYPE minus the state's ordinal: LOADING (1) gives STATE_TYPE-1,
     * EMPTY gives STATE_TYPE-2, and ERROR gives STATE_TYPE-3.
     */
    override fun getItemViewType(position: Int): Int =
        if (state == State.CONTENT) adapter.getItemViewType(position) else STATE_TYPE - state.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The range accepts STATE_TYPE-3 through STATE_TYPE-1. STATE_TYPE - viewType then gives
        // the ordinal back: for example, STATE_TYPE-2 gives 2, which is EMPTY.
        if (viewType > STATE_TYPE - State.values().size && viewType <= STATE_TYPE - 1) {
            val box = FrameLayout(parent.context)
            box.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This is 48dp of vertical padding in pixels, around the centred child.
            val pad = (parent.resources.displayMetrics.density * 48).toInt()
            box.setPadding(0, pad, 0, pad)
            val child: View = when (State.values()[STATE_TYPE - viewType]) {
                State.LOADING -> ProgressBar(parent.context)
                State.EMPTY -> TextView(parent.context).apply { text = "暂无数据" }
                else -> TextView(parent.context).apply {
                    text = "加载失败，点击重试"
                    setOnClickListener { onErrorClick?.invoke() }
                }
            }
            box.addView(child, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            return object : RecyclerView.ViewHolder(box) {}
        }
        return adapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // State rows have nothing to bind, because their views are complete when created. The
        // empty payload list asks for a full bind.
        if (state == State.CONTENT) adapter.onBindViewHolder(holder, position, emptyList())
    }

    private companion object {
        const val STATE_TYPE = Int.MIN_VALUE + 10
    }
}
