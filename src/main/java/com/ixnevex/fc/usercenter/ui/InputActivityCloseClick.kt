/*
 * Closes the input screen when the bound view is clicked, after reporting the click to the tracker
 * and dropping clicks that arrive too soon after the last accepted one.
 */
package com.ixnevex.fc.usercenter.ui

import android.view.View
import android.widget.Checkable

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.tools.getLastClickTime
import me.bravanex.android.tools.setLastClickTime

class InputActivityCloseClick internal constructor(
    private val target: View,
    private val time: Long,
    private val activity: InputActivity,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Tracking runs before the throttle check, so dropped clicks are still reported.
        AutoTrackerAgent.onViewClick(view)
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within [time] ms; checkable views always pass
        if (now - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(now)
            activity.finish()
        }
    }

}
