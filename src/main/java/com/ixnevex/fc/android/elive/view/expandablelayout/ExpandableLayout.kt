package com.ixnevex.fc.android.elive.view.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A box that shows its content in full when expanded, else at most its collapsed height (120dp).
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isExpanded: Boolean = false
        private set
    private val mCollapsedHeight = (120 * resources.displayMetrics.density).toInt()

    fun toggle() {
        isExpanded = !isExpanded
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isExpanded && measuredHeight > mCollapsedHeight) {
            setMeasuredDimension(measuredWidth, mCollapsedHeight)
        }
    }
}
