package me.bravanex.android.tools

import android.content.Context
import android.view.View
import android.widget.Checkable

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

/**
 * The time of the view's last accepted click, kept in the view's tag under the same key as
 * appkit's, so each view has its own. An unset tag reads as 0.
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0

/**
 * A click listener that accepts one click per time ms (Checkable views: every click).
 */
inline fun <T : View> T.singleClick(time: Long = 1000, crossinline block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            AutoTrackerAgent.onViewClick(v)
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > time || this@singleClick is Checkable) {
                lastClickTime = currentTimeMillis
                block(this@singleClick)
            }
        }
    })
}

/**
 * dp in pixels of this context's screen, rounded.
 */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
