package me.bravanex.android.badge

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View

/**
 * A mark drawn in the top-right corner of a view (in the view's overlay, so the layout does not
 * change); setOffset moves it by dp (x to the right, y down).
 */
abstract class Badge internal constructor(protected val target: View, backgroundColor: Int) : Drawable() {

    protected val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
    private var offsetX = 0
    private var offsetY = 0
    protected val density = target.resources.displayMetrics.density

    /**
     * Puts the mark on the view; subclasses call it at the end of their init.
     */
    protected fun attach() {
        target.overlay.add(this)
        target.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> place() }
        place()
    }

    /**
     * Width and height of the mark in px.
     */
    protected abstract fun size(): Pair<Int, Int>

    fun setOffset(x: Int, y: Int) {
        offsetX = (x * density).toInt()
        offsetY = (y * density).toInt()
        place()
    }

    protected fun place() {
        val (w, h) = size()
        val right = target.width + offsetX
        setBounds(right - w, offsetY, right, offsetY + h)
        invalidateSelf()
        target.invalidate()
    }

    override fun setAlpha(alpha: Int) {
        bgPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bgPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    abstract override fun draw(canvas: Canvas)
}
