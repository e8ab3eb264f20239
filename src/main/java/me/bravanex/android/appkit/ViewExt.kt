/*
 * Extensions for debouncing clicks. lastClickTime keeps a per-view timestamp in a view tag.
 * singleClick installs a listener that logs every click but runs the block only after the interval
 * has passed.
 */
package me.bravanex.android.appkit

import android.view.View
import android.widget.Checkable

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

/**
 * A missing or non-Long tag reads as 0, so the first click always passes.
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0

inline fun <T : View> T.singleClick(time: Long = 1000, crossinline block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            AutoTrackerAgent.onViewClick(v);
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the interval so every toggle is delivered; for a plain view
            // with the default 1000 ms, a second click 600 ms later is dropped.
            if (currentTimeMillis - lastClickTime > time || this@singleClick is Checkable) {
                lastClickTime = currentTimeMillis
                block(this@singleClick)
            }
        }
    })
}
