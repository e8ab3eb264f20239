/*
 * Toggles CollectActivity between edit and normal mode: a tracked click outside the delayMillis
 * gap, or on a Checkable target, flips editModel and refreshes the UI.
 */
package com.ixnevex.fc.usercenter.ui

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.tools.lastClickTime

/**收藏列表，切换编辑模式点击事件监听器**/

class CollectEditModeClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: CollectActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        AutoTrackerAgent.onViewClick(v)
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.lastClickTime > delayMillis || target is Checkable) {
            target.lastClickTime = currentTime
            (target as TextView).run {
                // Flipped before setEditUI so the UI receives the new mode; a second accepted
                // click restores the old one.
                activity.editModel = !activity.editModel
                activity.setEditUI(activity.editModel)
            }
        }
    }
}
