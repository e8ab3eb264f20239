/*
 * Handles the submit click on the input screen: after the click throttle, it hands the typed text
 * back to the caller as the activity result and closes the screen.
 */
package com.ixnevex.fc.usercenter.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.tools.getLastClickTime
import me.bravanex.android.tools.setLastClickTime

class InputActivitySubmitClick internal constructor(
    private val target: View,
    private val time: Long,
    private val activity: InputActivity,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        AutoTrackerAgent.onViewClick(view)
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within [time] ms; checkable views always pass
        if (now - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(now)
            val text = activity.binding.et.text?.toString()
            // Null or empty text sets no result, so unless one was set earlier the caller gets
            // Android's default RESULT_CANCELED.
            if (text != null && text.isNotEmpty()) {
                // The caller reads the text from the extra named data.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", text))
            }
            activity.finish()
        }
    }

}
