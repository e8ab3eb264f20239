/*
 * Click handler for a grid menu item that ignores repeat taps within time milliseconds, opens the
 * item's target, and clears the message badge when that target is the message page.
 */
package com.ixnevex.fc.usercenter.adapter

import android.content.Context
import android.view.View
import android.widget.Checkable
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import me.bravanex.android.tools.lastClickTime

class GridMenuAdapterSingleClick(
    private val clickView: View,
    private val time: Long,
    private val holder: GridMenuAdapter.ViewHolder,
    private val ctx: Context
) : View.OnClickListener {
    override fun onClick(view: View) {
        AutoTrackerAgent.onViewClick(view)
        val nowTime = System.currentTimeMillis()
        // With time 500 and a last click at 1000, a tap at 1300 is ignored and one at 1600 runs;
        // Checkable views skip this check.
        if (nowTime - clickView.lastClickTime > time || clickView is Checkable) {
            clickView.lastClickTime=nowTime
            //执行功能代码
            holder.item.jump(ctx)
            // Runs after jump: it zeroes the count and turns the badge off.
            val params = holder.item.params
            if("/user/activity/message" == params?.androidUrl){
                holder.item.msgNum = 0
                holder.numberBadge.visibility = false
            }

        }
    }
}
