/*
 * Hands each activity one platform API per kind of config, building it on first use and reusing it
 * after that. The first call also registers a lifecycle callback on the application. When an
 * activity is destroyed, that callback removes the activity's entry and releases its APIs.
 * onActivityResult reads the same map, so only activities that got an API through with receive
 * results.
 */
package com.ixnevex.android.easysocial

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.ixnevex.android.easysocial.base.IPlatformParam
import com.ixnevex.android.easysocial.base.ISocialAPI
import com.ixnevex.android.easysocial.qq.QQAPI
import com.ixnevex.android.easysocial.qq.QQConfig
import com.ixnevex.android.easysocial.wechat.WxAPI
import com.ixnevex.android.easysocial.wechat.WxConfig
import com.ixnevex.android.easysocial.weibo.WbAPI
import com.ixnevex.android.easysocial.weibo.WbConfig

/**
 * Entry of the social SDKs: [with] gives an activity the platform of a config (WeChat, QQ or
 * Weibo), one per platform and activity, released when the activity is destroyed;
 * [onActivityResult] hands the platforms' answers to their requests.
 */
class EasySocial private constructor() {

    /**
     * Keyed by activity, then by the config's class; insertion order decides which platform is
     * asked first for a result.
     */
    private val apis = LinkedHashMap<Activity, MutableMap<Class<*>, ISocialAPI<*, *, *, *>>>()
    private var watching = false

    private fun api(activity: Activity, param: IPlatformParam): ISocialAPI<*, *, *, *> {
        watch(activity.application)
        val ofActivity = apis.getOrPut(activity) { LinkedHashMap() }
        // The key is the config's class, not the config, so with(a, WxConfig("x")) followed by
        // with(a, WxConfig("y")) returns the API built with "x".
        return ofActivity.getOrPut(param.javaClass) {
            when (param) {
                is WxConfig -> WxAPI(activity, param)
                is QQConfig -> QQAPI(activity, param)
                is WbConfig -> WbAPI(activity, param)
                else -> throw IllegalArgumentException("unknown platform ${param.javaClass.name}")
            }
        }
    }

    /**
     * Registers only once, on the application of the first activity seen; later calls return at
     * once.
     */
    private fun watch(application: Application) {
        if (watching) {
            return
        }
        watching = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                // Removing the entry before releasing means later lookups for this activity find
                // nothing.
                apis.remove(activity)?.values?.forEach { it.release(activity) }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * True when a platform of [activity] took the result.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // any stops at the first platform that claims the result; an activity with no APIs gives
        // false.
        return apis[activity]?.values?.any { it.onActivityResult(activity, requestCode, resultCode, data) } ?: false
    }

    companion object {
        private val INSTANCE = EasySocial()

        @JvmStatic
        fun getInstance(): EasySocial = INSTANCE

        @JvmStatic
        fun with(activity: Activity, param: IPlatformParam): ISocialAPI<*, *, *, *> = INSTANCE.api(activity, param)
    }
}
