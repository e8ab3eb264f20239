/*
 * Opens the message settings screen through the router when the bound view is clicked, with the
 * same tracking and click throttle as the close handlers.
 */
package com.ixnevex.fc.usercenter.ui

import android.view.View
import android.widget.Checkable

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.router.Router
import me.bravanex.android.tools.getLastClickTime
import me.bravanex.android.tools.setLastClickTime

class MessageActivitySettingClick internal constructor(
    private val target: View,
    private val time: Long,
    private val activity: MessageActivity,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        AutoTrackerAgent.onViewClick(view)
        // With time 1000, a click 800 ms after the last accepted one gives 800 > 1000, false, and
        // is dropped; one 1200 ms later passes.
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within [time] ms; checkable views always pass
        if (now - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(now)
            // The current activity is the starting context for the navigation.
            Router.build("/user/activity/messageSetting").start(activity)
        }
    }

}
