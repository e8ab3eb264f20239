/*
 * Counts the activities that exist in the process and records in the shared startAppTime the
 * moment, in whole seconds since the epoch, when that count rises from zero.
 */
package com.ixnevex.fc.android.sdk.navi

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 记录应用启动时间（秒）：第一个界面创建时开始，MainActivity 退出时上报使用时长
 */
class NavActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private var created = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The post-increment compares the old count, so only the first creation after all
        // activities were destroyed resets the time.
        if (created++ == 0) {
            startAppTime = System.currentTimeMillis() / 1000
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        created--
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        var appIsRunning: Boolean = false

        var startAppTime: Long = 0
    }
}
