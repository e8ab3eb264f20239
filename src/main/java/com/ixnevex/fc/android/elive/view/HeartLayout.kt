/*
 * Animates likes: startAnimation posts count delayed calls, and each adds an ImageView with a
 * random drawable at the bottom centre, moves it to the top while fading it over 2000 ms, then
 * removes it.
 */
package com.ixnevex.fc.android.elive.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.random.Random

/**
 * The likes: each heart, one of drawableList, rises from the bottom and fades out.
 */
class HeartLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var drawableList: List<Drawable> = emptyList()
    var bottomPadding: Int = 0
    var animationDelay: Int = 0
    private var mItemWidth = 0
    private var mItemHeight = 0

    fun setItemViewWH(width: Int, height: Int) {
        mItemWidth = width
        mItemHeight = height
    }

    /** Floats count hearts up the width x height area, one every animationDelay ms. */
    fun startAnimation(width: Int, height: Int, count: Int) {
        // Random.nextInt(0) would throw, so an empty list draws nothing.
        if (drawableList.isEmpty()) return
        for (i in 0 until count) {
            // Example: count 3 with animationDelay 200 starts hearts at 0, 200 and 400 ms.
            postDelayed({ floatHeart(width, height) }, (i * animationDelay).toLong())
        }
    }

    private fun floatHeart(width: Int, height: Int) {
        val heart = ImageView(context)
        heart.setImageDrawable(drawableList[Random.nextInt(drawableList.size)])
        addView(heart, LayoutParams(mItemWidth, mItemHeight))
        // Centred: width 300 with item width 60 gives x 120; the size comes from setItemViewWH.
        heart.x = ((width - mItemWidth) / 2).toFloat()
        heart.y = (height - bottomPadding - mItemHeight).toFloat()
        heart.animate().translationY(0f).alpha(0f).setDuration(2000)
            .withEndAction { removeView(heart) }.start()
    }
}
