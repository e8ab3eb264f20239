/*
 * getItemOffsets reserves a strip under each item, and onDraw paints the line into that strip.
 * Both use isLast, so the space and the line always agree. The setters return this for chaining
 * and take effect at the next layout or draw.
 */
package me.bravanex.android.rvhelper.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of one colour under every item but the last, dividerHeight px high, starting marginStart
 * px from the left.
 */
class SimpleDivider(color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }
    private var dividerHeight = 1
    private var marginStart = 0

    fun setDividerHeight(px: Int): SimpleDivider {
        dividerHeight = px
        return this
    }

    fun setMarginStart(px: Int): SimpleDivider {
        marginStart = px
        return this
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view without an adapter position, such as one being removed, counts as last and gets
        // no gap.
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = if (isLast(view, parent)) 0 else dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The line stays inside the parent's padding, and marginStart indents only its left end.
        val left = (parent.paddingLeft + marginStart).toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            // The line starts below the item's bottom margin. For example, bottom 200, margin 8
            // and height 2 draw from 208 to 210.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left, top.toFloat(), right, (top + dividerHeight).toFloat(), paint)
        }
    }
}
