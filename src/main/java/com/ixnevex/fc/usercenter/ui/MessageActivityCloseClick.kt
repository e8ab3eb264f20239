/*
 * Closes the message screen on click, after reporting the click to the tracker and skipping clicks
 * that come too soon after the last accepted one on the same view.
 */
package com.ixnevex.fc.usercenter.ui

import android.view.View
import android.widget.Checkable

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.tools.getLastClickTime
import me.bravanex.android.tools.setLastClickTime

class MessageActivityCloseClick internal constructor(
    private val target: View,
    private val time: Long,
    private val activity: MessageActivity,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        AutoTrackerAgent.onViewClick(view)
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within [time] ms; checkable views always pass
        if (now - target.getLastClickTime() > time || target is Checkable) {
            // Only accepted clicks update the stamp, so the window counts from the last click that
            // got through.
            target.setLastClickTime(now)
            activity.finish()
        }
    }

}
