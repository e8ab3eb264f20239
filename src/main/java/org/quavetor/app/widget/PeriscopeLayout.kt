/*
 * Adds a heart at the bottom centre and animates it up and out.
 */
package org.quavetor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import org.quavetor.app.R

/**
 * Hearts that float up from the bottom of the layout and fade out.
 */
class PeriscopeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    fun addHeart() {
        val heart = ImageView(context)
        heart.setImageResource(R.drawable.ic_liked)
        addView(heart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM)
            addRule(CENTER_HORIZONTAL)
        })
        // The heart rises by the layout's full height (600 px tall ends 600 px up) while fading
        // over one second, then removes itself so hearts don't pile up.
        heart.animate().translationY(-height.toFloat()).alpha(0f).setDuration(1000)
            .withEndAction { removeView(heart) }.start()
    }
}
