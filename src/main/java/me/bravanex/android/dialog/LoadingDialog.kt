/*
 * Builds its own content view in code: a rounded, translucent black box holding a spinner with a
 * text line under it. The window behind the box is transparent and undimmed. setTipWord sets the
 * text and returns the dialog, so it can chain into show().
 */
package me.bravanex.android.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import me.bravanex.android.tools.dp2px

/**
 * A small dark box with a spinner and a tip word, shown while something loads.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val tip = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        gravity = Gravity.CENTER
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The back key and outside touches do not close it, so the caller must call dismiss.
        setCancelable(false)
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val pad = context.dp2px(16f)
            setPadding(pad, pad, pad, pad)
            minimumWidth = context.dp2px(110f)
            background = GradientDrawable().apply {
                cornerRadius = context.dp2px(8f).toFloat()
                // An alpha of 0xCC is 204 of 255, which is black at about 80% opacity.
                setColor(Color.argb(0xCC, 0, 0, 0))
            }
            addView(ProgressBar(context))
            addView(tip, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = context.dp2px(8f)
            })
        }
        setContentView(box)
        // The transparent window background leaves only the rounded box visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A dim amount of 0 keeps the screen behind the dialog at full brightness.
        window?.setDimAmount(0f)
    }

    fun setTipWord(word: String): LoadingDialog {
        tip.text = word
        return this
    }
}
