/*
 * Image view that takes a width-to-height ratio from the kit_wh_ratio attribute. When the ratio is
 * positive, it derives its height from its measured width. With the default of 0, it measures like
 * a plain image view.
 */
package me.bravanex.android.appkit

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

open class RatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context,attrs) {
    private var ratio = 0f
    init {
        initViews(context, attrs)
    }
    private fun initViews(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.kitRatioImageView)
        ratio = typedArray.getFloat(R.styleable.kitRatioImageView_kit_wh_ratio, 0f)
        typedArray.recycle()
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio>0f){
            setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec)
            )
            val width = measuredWidth
            // The default-size pass first settles the width from the parent spec, then both sizes
            // are forced as EXACTLY specs; width 300 with ratio 1.5 gives height 200, and the cast
            // drops any fraction.
            val height = (width / ratio).toInt()
            val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            super.onMeasure(widthSpec, heightSpec)
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }
}
