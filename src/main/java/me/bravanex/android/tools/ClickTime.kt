@file:JvmName("ClickTimeKt")

package me.bravanex.android.tools

import android.view.View

/**
 * The function forms of lastClickTime, for callers that call them as functions.
 */
fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}
