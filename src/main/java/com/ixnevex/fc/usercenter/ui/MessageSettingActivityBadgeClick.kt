/*
 * Shows the badge dialog from the message settings screen on click, after tracking the click and
 * dropping clicks that come too soon after the last accepted one.
 */
package com.ixnevex.fc.usercenter.ui

import android.view.View
import android.widget.Checkable

import com.ixnevex.fc.usercenter.dialog.BadgeDialog
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.tools.getLastClickTime
import me.bravanex.android.tools.setLastClickTime

class MessageSettingActivityBadgeClick internal constructor(
    private val target: View,
    private val time: Long,
    private val activity: MessageSettingActivity,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        AutoTrackerAgent.onViewClick(view)
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within [time] ms; checkable views always pass
        if (now - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(now)
            // The dialog opens with the activity's current badgeType, and its callback is built
            // around the same activity; the throttle keeps a quick double tap from opening two
            // dialogs.
            BadgeDialog(activity, activity.badgeType, BadgeSelectCallback(activity)).show()
        }
    }

}
