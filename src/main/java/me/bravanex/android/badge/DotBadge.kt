/*
 * Draws a filled circle of one colour for a target view. The builder starts from red and an 8 px
 * radius, and each setter returns the builder so calls can chain.
 */
package me.bravanex.android.badge

import android.graphics.Canvas
import android.graphics.Color
import android.view.View

/**
 * A plain dot: DotBadge.Builder().setBackgroundColor(c).setRadius(px).build(view).
 */
class DotBadge private constructor(target: View, color: Int, private val radius: Int) : Badge(target, color) {

    /**
     * This is called here, not from Badge, so radius already holds its value when attach runs.
     */
    init {
        attach()
    }

    /**
     * The size is a square with sides of twice the radius, so a radius of 8 gives 16 × 16.
     */
    override fun size() = (radius * 2) to (radius * 2)

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius.toFloat(), bgPaint)
    }

    class Builder {
        private var color = Color.RED
        private var radius = 8

        fun setBackgroundColor(color: Int) = apply { this.color = color }

        fun setRadius(px: Int) = apply { radius = px }

        fun build(target: View) = DotBadge(target, color, radius)
    }
}
