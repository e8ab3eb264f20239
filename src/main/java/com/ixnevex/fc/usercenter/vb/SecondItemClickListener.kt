/*
 * Throttles clicks and, for each click let through, calls jump on the holder's item1 with the
 * stored context.
 */
package com.ixnevex.fc.usercenter.vb

import android.content.Context
import android.view.View
import android.widget.Checkable

import me.bravanex.android.tools.getLastClickTime
import me.bravanex.android.tools.setLastClickTime

class SecondItemClickListener(
    private val targetView: View,
    private val time: Long,
    private val holder: MiniImageViewDelegate.ViewHolder,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // With time 300 and a last click at 2000, a click at 2200 is ignored and one at 2400
        // passes; Checkable views always pass.
        if (currentTimeMillis - targetView.getLastClickTime() > time || targetView is Checkable) {
            targetView.setLastClickTime(currentTimeMillis)
            holder.item1?.jump(context)
        }
    }
}
