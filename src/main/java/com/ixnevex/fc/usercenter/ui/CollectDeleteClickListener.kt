package com.ixnevex.fc.usercenter.ui

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import kotlinx.coroutines.launch

import me.bravanex.android.tools.lastClickTime

/**收藏列表，文本点击后在页面生命周期作用域内启动协程**/

class CollectDeleteClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: CollectActivity
) : View.OnClickListener {
    /**
     * collectDelete runs in lifecycleScope and is cancelled when the activity is destroyed. Clicks
     * within delayMillis are dropped unless target is Checkable. Target must be a TextView, or the
     * cast throws.
     */
    override fun onClick(v: View) {
        AutoTrackerAgent.onViewClick(v)
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.lastClickTime > delayMillis || target is Checkable) {
            target.lastClickTime = currentTime
            (target as TextView).run {
                activity.lifecycleScope.launch {
                    activity.collectDelete(activity)
                }
            }
        }
    }
}
