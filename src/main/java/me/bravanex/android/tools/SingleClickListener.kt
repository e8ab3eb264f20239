/*
 * Ignores clicks that come within time ms of the last accepted click on target, except when target
 * is Checkable, and reports every click to AutoTrackerAgent first.
 */
package me.bravanex.android.tools

import android.view.View
import android.widget.Checkable
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

/**
 * 防重复点击的点击事件
 */
class SingleClickListener(
    private val target: View,
    private val time: Long,
    private val block: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        AutoTrackerAgent.onViewClick(view)
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.getLastClickTime() > time || target is Checkable) {
            // The stored time is updated only when block runs, so ignored clicks do not extend the
            // wait.
            target.setLastClickTime(currentTime)
            block(target)
        }
    }

}
