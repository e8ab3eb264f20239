package com.pelnelix.ventures.tm_qing_news.common

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid inside a scrolling page: it never scrolls by itself.
 */
class NonScrollableGridLayoutManager(context: Context, spanCount: Int, private val scrollable: Boolean) :
    GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = scrollable && super.canScrollVertically()
}
