/*
 * Back listener for CollectActivity: it tracks each click and finishes the activity only when
 * delayMillis has passed since the target's last accepted click or the target is Checkable; target
 * must be an ImageView.
 */
package com.ixnevex.fc.usercenter.ui

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.tools.lastClickTime

/**收藏列表，返回按钮点击事件监听器**/
class CollectFinishClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: CollectActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        AutoTrackerAgent.onViewClick(v)
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.lastClickTime > delayMillis || target is Checkable) {
            target.lastClickTime = currentTime
            (target as ImageView).run {
                activity.finish()
            }
        }
    }
}
