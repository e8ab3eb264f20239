/*
 * Debounced click handler that opens the image item's target with the clicked view's context; taps
 * closer than time milliseconds to the last accepted tap are ignored unless the view is Checkable.
 */
package com.ixnevex.fc.usercenter.adapter

import android.view.View
import android.widget.Checkable
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import me.bravanex.android.tools.lastClickTime

class ImageAdapterSingleClick(
    private val clickView: View,
    private val time: Long,
    private val holder: ImageAdapterAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        AutoTrackerAgent.onViewClick(view)
        val nowTime = System.currentTimeMillis()
        if (nowTime - clickView.lastClickTime > time || clickView is Checkable) {
            clickView.lastClickTime=nowTime
            //执行功能代码
            holder.item.jump(clickView.context)

        }
    }
}
