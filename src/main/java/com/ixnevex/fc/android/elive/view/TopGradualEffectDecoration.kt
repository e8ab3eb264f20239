/*
 * Fades out the top fifth of a list: onDraw opens a layer before the rows draw, and onDrawOver
 * masks it with a gradient before restoring it.
 */
package com.ixnevex.fc.android.elive.view

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView

/** Fades the top rows of the list out. */
class TopGradualEffectDecoration : RecyclerView.ItemDecoration() {
    private val mPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    private var mLayer = 0

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        mLayer = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val fade = parent.height / 5f
        // DST_IN keeps the rows' pixels scaled by the gradient's alpha, transparent at the top and
        // opaque black at fade; height 500 gives a 100-pixel fade.
        mPaint.shader = LinearGradient(0f, 0f, 0f, fade, 0, -0x1000000, Shader.TileMode.CLAMP)
        c.drawRect(0f, 0f, parent.width.toFloat(), fade, mPaint)
        c.restoreToCount(mLayer)
    }
}
