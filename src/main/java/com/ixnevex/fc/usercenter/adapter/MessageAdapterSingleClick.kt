/*
 * Debounced click handler for a message row: taps within time milliseconds of the last accepted
 * tap are dropped, except on Checkable views.
 */
package com.ixnevex.fc.usercenter.adapter

import android.view.View
import android.widget.Checkable
import com.ixnevex.fc.usercenter.entity.infoJump
import com.ixnevex.fc.usercenter.entity.infoPushJump
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import me.bravanex.android.tools.lastClickTime

class MessageAdapterSingleClick(
    private val clickView: View,
    private val time: Long,
    private val holder: MessageAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        AutoTrackerAgent.onViewClick(view)
        val nowTime = System.currentTimeMillis()
        if (nowTime - clickView.lastClickTime > time || clickView is Checkable) {
            clickView.lastClickTime=nowTime


            //执行功能代码
            if (holder.item.androidInfo != null) {
                infoJump(
                    clickView.context,
                    holder.item.title,
                    holder.item.androidInfo!!
                )
            }else{
                infoPushJump(clickView.context,holder.item.title,holder.item.url.toString())
            }

        }
    }
}
