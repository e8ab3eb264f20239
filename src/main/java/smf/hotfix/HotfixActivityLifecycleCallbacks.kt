/*
 * Ends the app process when a hotfix needs a restart and the app has stayed in the background for
 * 3 seconds. The class works as Application.ActivityLifecycleCallbacks. It keeps the Activities
 * created and not yet destroyed, and a started-minus-stopped count in the companion object, which
 * all instances share. Each stop after a restart is flagged schedules a main-thread check. When
 * that check runs and the count is still at or below zero, it clears the flag, finishes every
 * tracked Activity and kills the current process.
 */
package smf.hotfix

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.ixnevex.smf.hotfix.internal.core.HotfixCallbackManager
import com.ixnevex.smf.platform.log.SMFLog

/**
 * 应用退到后台3秒后，若HotfixCallbackManager标记需要重启，则结束所有页面并杀死进程
 */
class HotfixActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Filled in onActivityCreated and emptied in onActivityDestroyed, so it holds only Activities
     * that have not been destroyed yet.
     */
    private val activities = ArrayList<Activity>()
    private val handler = Handler(Looper.getMainLooper())
    private val finishRunnable = Runnable { exitIfBackground() }

    init {
        // Creating an instance resets the shared counter to zero, so counting starts again from
        // the moment this instance is created.
        activityCount = 0
    }

    companion object {
        private var activityCount = 0

        fun getActivityCount() = activityCount

        /**
         * Two starts followed by two stops leave the count at 0, which counts as background.
         */
        fun isBackground() = getActivityCount() <= 0

        /**
         * Declared in the companion as an extension, so it can reach the instance's private
         * Activity list.
         */
        private fun HotfixActivityLifecycleCallbacks.exitIfBackground() {
            if (isBackground() && HotfixCallbackManager.needRestart) {
                HotfixCallbackManager.needRestart = false
                SMFLog.d("Hotfix.HotfixActivityLifecycleCallbacks", "已退到后台3秒")
                this.activities.forEach {
                    it.finish()
                }
                Process.killProcess(Process.myPid())
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        SMFLog.d("Hotfix.HotfixActivityLifecycleCallbacks", "页面个数$activityCount")
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        SMFLog.d("Hotfix.HotfixActivityLifecycleCallbacks", "页面个数$activityCount")
        if (HotfixCallbackManager.needRestart) {
            // Every stop replaces any queued check with a new one. The check re-reads the count
            // when it runs, so returning to the foreground within 3000 ms stops the exit.
            handler.removeCallbacks(finishRunnable)
            handler.postDelayed(finishRunnable, 3000)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
