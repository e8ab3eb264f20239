package com.pelnelix.ventures.tm_qing_news.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * List inside a scrolling page: it never scrolls by itself.
 */
class NonScrollableLinearLayoutManager(context: Context, private val scrollable: Boolean) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = scrollable && super.canScrollVertically()
}
