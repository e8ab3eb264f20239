/*
 * Shows a count on a rounded mark whose size follows the text. setNumb turns the number into text:
 * empty for 0 or less, "99+" above 99. It then calls place(), and size() and draw() both read that
 * text. Empty text gives a 0 × 0 size and draws nothing.
 */
package me.bravanex.android.badge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * A number on a round (or pill-shaped) mark; nothing shows while the number is 0 or less, and
 * numbers above 99 show as "99+".
 */
class NumberBadge private constructor(target: View, color: Int, textSize: Int, private val padding: Int) :
    Badge(target, color) {

    /**
     * The text is centred on the x passed to drawText, so draw can use the mark's centre x
     * directly.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        this.textSize = textSize.toFloat()
        textAlign = Paint.Align.CENTER
    }
    /**
     * Empty text means the mark is hidden.
     */
    private var text = ""
    private val rect = RectF()

    init {
        attach()
    }

    fun setNumb(number: Int) {
        text = when {
            number <= 0 -> ""
            number > 99 -> "99+"
            else -> number.toString()
        }
        place()
    }

    override fun size(): Pair<Int, Int> {
        if (text.isEmpty()) return 0 to 0
        // padding is in dp, so it is scaled by density to get pixels.
        val pad = (padding * density).toInt()
        // The height is one text line (descent minus ascent) plus the padding above and below.
        val h = (textPaint.fontMetrics.let { it.descent - it.ascent } + pad * 2).toInt()
        // The width never drops below the height. If text + 2·pad + h/2 is less than h, then w ==
        // h and the mark is a circle. Wider text, such as "99+", stretches it into a pill.
        val w = maxOf(h, (textPaint.measureText(text) + pad * 2 + h / 2).toInt())
        return w to h
    }

    override fun draw(canvas: Canvas) {
        if (text.isEmpty()) return
        rect.set(bounds)
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, bgPaint)
        val fm = textPaint.fontMetrics
        // ascent is negative and descent positive, so shifting the baseline down by minus half
        // their sum centres the glyphs vertically.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint)
    }

    class Builder {
        private var color = Color.RED
        private var textSize = 24
        private var padding = 2

        fun setTextSize(px: Int) = apply { textSize = px }

        fun setBackgroundColor(color: Int) = apply { this.color = color }

        /**
         * Space around the number, in dp.
         */
        fun setCirclePadding(dp: Int) = apply { padding = dp }

        fun build(target: View) = NumberBadge(target, color, textSize, padding)
    }
}
