/*
 * Submit listener for CancelAccountActivity: it tracks the click, drops repeats within delayMillis
 * of the last accepted one unless target is Checkable, and otherwise launches cancelAccountSubmit
 * in a coroutine.
 */
package com.ixnevex.fc.usercenter.ui

import android.view.View
import android.widget.Button
import android.widget.Checkable

import androidx.lifecycle.lifecycleScope

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import kotlinx.coroutines.launch

import me.bravanex.android.tools.lastClickTime

/**注销账号页，按钮点击后在页面生命周期作用域内启动协程**/

class CancelAccountSubmitClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: CancelAccountActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        AutoTrackerAgent.onViewClick(v)
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.lastClickTime > delayMillis || target is Checkable) {
            target.lastClickTime = currentTime
            (target as Button).run {
                // lifecycleScope cancels the submit coroutine when the activity is destroyed;
                // target must be a Button or the cast above throws.
                activity.lifecycleScope.launch {
                    activity.cancelAccountSubmit(activity)
                }
            }
        }
    }
}
