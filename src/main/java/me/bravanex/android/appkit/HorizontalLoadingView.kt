/*
 * Draws a looping loading bar that grows outward from the centre while fading in and out. start
 * builds an endless ValueAnimator from 0 to 100; its updates store progress and invalidate, and
 * onDraw turns progress into a width and an alpha. isStart records whether the caller wants the
 * animation running. Detaching or hiding only cancels the animator, while reattaching or becoming
 * visible restarts it, and stop clears both.
 */
package me.bravanex.android.appkit

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import kotlin.math.pow

class HorizontalLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    private var valueAnimator: ValueAnimator? = null
    /**
     * Current step in 0..100, written by the animator and read by onDraw.
     */
    private var progress = 0

    /**
     * 一次动画时长,单位ms。默认800
     */
    var duration = 800L

    /**
     * 颜色,默认白色
     */
    var color = Color.WHITE

    init {
        paint.isAntiAlias = true
        paint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Alpha rises over 0..59, holds 255 from 60 to 90, then falls to 0 at 100; progress 30
        // gives 127, and progress 95 gives 2550 - 25.5*95 = 127.5, truncated to 127.
        val alpha = if (progress < 60) {
            (255 / 60f * progress).toInt()
        } else if (progress <= 90) {
            255
        } else {
            (2550 - 255 / 10f * progress).toInt()
        }

        paint.color = Color.argb(alpha, red, green, blue)
        // The bar grows out from the center. For width 200 and progress 50, currentWidth is 100
        // and it spans 50..150.
        val currentWidth = width * progress / 100f
        val top = 0f
        val bottom = height.toFloat()
        val left = (width - currentWidth) / 2

        canvas.drawRect(left, top, width - left, bottom, paint)

    }

    /**
     * 是否启动过
     */
    private var isStart = false

    /**
     * 开始动画
     */
    fun start() {
        isStart = true
        // Cancelling the previous animator first means a repeated start never leaves two animators
        // writing progress.
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofInt(0, 100).apply {
            // Duration is read only here, so a later change takes effect on the next start.
            this.duration = this@HorizontalLoadingView.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = MyInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Int
                invalidate()
            }
            start()
        }


    }

    /**
     * 停止动画
     */
    fun stop() {
        valueAnimator?.cancel()
        valueAnimator = null
        isStart = false
    }

    /**
     * 开关动画
     */
    fun toggle() {
        if (isStart) {
            stop()
        } else {
            start()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valueAnimator?.cancel()
        valueAnimator = null
    }

    /**
     * 如果onDetachedFromWindow时，恢复onAttachedToWindow
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isStart) start()
    }

    /**
     * view显示或隐藏后，是否需要重新开始
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only visibility changes of this view itself count; changes reported for an ancestor are
        // ignored.
        if (changedView == this) {
            if (visibility == VISIBLE) {
                if (isStart) start()
            } else {
                // Hiding cancels the animator but keeps isStart, so the animation resumes when the
                // view is shown again.
                valueAnimator?.cancel()
                valueAnimator = null
            }
        }

    }

    private class MyInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            // Below 0.475 the curve is (2x)^2, so 0.25 maps to 0.25 and just under 0.475 to about
            // 0.90; above that it is 1 - (0.6x - 0.6)^2, so 0.5 maps to 0.91 and 1 to 1.
            return if (input < 0.475) {
                (2 * input).toDouble().pow(2.0).toFloat()
            } else {
                1 - (0.6 * input - 0.6).pow(2.0).toFloat()
            }
        }
    }

}
