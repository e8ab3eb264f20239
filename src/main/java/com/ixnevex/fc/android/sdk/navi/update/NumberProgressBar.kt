package com.ixnevex.fc.android.sdk.navi.update

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.ixnevex.fc.android.sdk.navi.R

/**
 * 带百分比数字的下载进度条
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max = 100

    var progress = 0
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    private val textOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.nav_NumberProgressBar, defStyleAttr, 0)
        reachedPaint.color = typedArray.getColor(R.styleable.nav_NumberProgressBar_nav_progress_reached_color, Color.rgb(66, 145, 241))
        unreachedPaint.color = typedArray.getColor(R.styleable.nav_NumberProgressBar_nav_progress_unreached_color, Color.rgb(204, 204, 204))
        textPaint.color = typedArray.getColor(R.styleable.nav_NumberProgressBar_nav_progress_text_color, Color.rgb(66, 145, 241))
        textPaint.textSize = typedArray.getDimension(
            R.styleable.nav_NumberProgressBar_nav_progress_text_size,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (textPaint.descent() - textPaint.ascent()).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val text = "$progress%"
        val textWidth = textPaint.measureText(text)
        val left = paddingLeft.toFloat()
        val width = (this.width - paddingLeft - paddingRight).toFloat()
        val centerY = height / 2f
        val reachedEnd = left + (width - textWidth - textOffset * 2) * progress / max
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint)
        }
        val textStart = if (progress > 0) reachedEnd + textOffset else left
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        val unreachedStart = textStart + textWidth + textOffset
        if (unreachedStart < left + width) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, left + width, centerY + barHeight / 2, unreachedPaint)
        }
    }
}
