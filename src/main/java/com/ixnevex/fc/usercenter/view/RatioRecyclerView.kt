/*
 * setRatio stores a new ratio and calls requestLayout only when the value changes. onMeasure then
 * turns the width it is given into an exact height spec before the usual RecyclerView measuring.
 */
package com.ixnevex.fc.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose height follows its width by a ratio (width / height); 0 keeps the normal
 * measuring.
 */
class RatioRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var ratio = 0f

    fun setRatio(ratio: Float) {
        if (this.ratio != ratio) {
            this.ratio = ratio
            requestLayout()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (ratio > 0f) {
            val width = View.MeasureSpec.getSize(widthSpec)
            // For example, a width of 1080 at ratio 2.5 gives a height of 432. Fractions are
            // dropped.
            val height = (width / ratio).toInt()
            super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }
}
