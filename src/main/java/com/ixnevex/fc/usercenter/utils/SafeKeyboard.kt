/*
 * Swaps the system soft keyboard of one EditText for an in-app keyboard shown in a PopupWindow at
 * the bottom of the screen. bindSafeKeyboard wires focus changes and taps to show() and dismiss().
 * The keys are built once, in init, and each edits the field's Editable at its selection. shift()
 * relabels the letter keys kept in letterKeys.
 */
package com.ixnevex.fc.usercenter.utils

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ixnevex.fc.usercenter.R

/**
 * Types into editText with the app's own keyboard instead of the system one, so no other input
 * method sees the password.
 */
fun Activity.bindSafeKeyboard(editText: EditText) {
    // Without this, focusing the field would still open the system keyboard.
    editText.showSoftInputOnFocus = false
    val keyboard = SafeKeyboard(this, editText)
    editText.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) keyboard.show() else keyboard.dismiss()
    }
    // Tapping a field that already has focus fires no focus change, so this listener reopens a
    // keyboard that was closed with its close key.
    editText.setOnClickListener { keyboard.show() }
}

private class SafeKeyboard(private val activity: Activity, private val editText: EditText) {
    private val rows = listOf("1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm")
    private var upper = false
    /**
     * Each key types its current label, so once shift() relabels these keys, letters come out in
     * the new case. Digit keys fail isLetter and are never added.
     */
    private val letterKeys = mutableListOf<TextView>()
    private val popup: PopupWindow

    init {
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.u_key_bg)
            setPadding(dp(4), dp(4), dp(4), dp(4))
        }
        rows.forEachIndexed { index, keys ->
            val row = newRow()
            // Row 3 holds shift on the left and delete on the right, each one and a half times as
            // wide as a letter key.
            if (index == 3) row.addView(iconKey(R.drawable.u_key_shift) { shift() }, weight(1.5f))
            keys.forEach { c -> row.addView(textKey(c.toString()), weight(1f)) }
            if (index == 3) row.addView(iconKey(R.drawable.u_key_delete) { delete() }, weight(1.5f))
            root.addView(row)
        }
        val last = newRow()
        last.addView(iconKey(R.drawable.u_key_space) { input(" ") }, weight(5f))
        last.addView(TextView(activity).apply {
            text = "完成"
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.u_key_defalut_bg2)
            setOnClickListener { dismiss() }
        }, weight(2f))
        root.addView(last)
        popup = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.isOutsideTouchable = true
        // Dismisses the popup when the field leaves its window, so the keyboard does not stay on
        // screen after the page goes.
        editText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) { dismiss() }
        })
    }

    fun show() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        // Before the field is attached, its windowToken is null and nothing is shown. The
        // isShowing check keeps repeated taps from showing the popup twice.
        if (!popup.isShowing && editText.windowToken != null) {
            popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    private fun input(s: String) {
        // Both ends are -1 when there is no selection, and they are clamped to 0. A backward
        // selection, such as start 5 and end 2, replaces the range 2 to 5.
        val start = maxOf(editText.selectionStart, 0)
        val end = maxOf(editText.selectionEnd, 0)
        editText.text.replace(minOf(start, end), maxOf(start, end), s)
    }

    private fun delete() {
        val start = maxOf(editText.selectionStart, 0)
        val end = maxOf(editText.selectionEnd, 0)
        // A selection is removed whole. With a bare cursor, the character before it is removed:
        // cursor 2 in abc leaves ac. At position 0 nothing happens.
        if (start != end) editText.text.delete(minOf(start, end), maxOf(start, end))
        else if (start > 0) editText.text.delete(start - 1, start)
    }

    private fun shift() {
        upper = !upper
        letterKeys.forEach { key ->
            key.text = if (upper) key.text.toString().uppercase() else key.text.toString().lowercase()
        }
    }

    private fun newRow() = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }

    private fun textKey(label: String) = TextView(activity).apply {
        text = label
        gravity = Gravity.CENTER
        textSize = 18f
        setBackgroundResource(R.drawable.u_key_defalut_bg)
        if (label[0].isLetter()) letterKeys.add(this)
        setOnClickListener { input(text.toString()) }
    }

    private fun iconKey(icon: Int, click: () -> Unit): View = ImageView(activity).apply {
        setImageResource(icon)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setBackgroundResource(R.drawable.u_key_defalut_bg3)
        setOnClickListener { click() }
    }

    private fun weight(w: Float) = LinearLayout.LayoutParams(0, dp(44), w).apply {
        setMargins(dp(2), dp(3), dp(2), dp(3))
    }

    /**
     * Truncates the result: 44 dp at density 2.75 gives 121 px.
     */
    private fun dp(v: Int) = (v * activity.resources.displayMetrics.density).toInt()
}
