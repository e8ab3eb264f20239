package com.ixnevex.fc.android.sdk.core.network

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixnevex.fc.android.sdk.core.user.UserManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reading points: a page credits the signed-in member once per interval while it is read
 * (addPoint), for at most a daily number of credits per kind (handleUpload says whether more may
 * follow). Interval and daily number per kind come from the site's saas config,
 * "point_config": {"<kind>": {"time": seconds, "num": credits a day}}; without it every kind
 * credits every 30 s, 10 times a day. Credits are counted per day in the preferences "fc_point".
 */
class PointUtils {

    companion object {
        private const val TAG = "PointUtils"
        private const val DEFAULT_TIME = 30
        private const val DEFAULT_NUM = 10

        val community = "community"
        val info = "info"
        val video = "video"
        val list = "list"

        private var pointConfig: JsonObject? = null
        private var prefs: SharedPreferences? = null

        fun initConfig(json: String, context: Context) {
            prefs = context.applicationContext.getSharedPreferences("fc_point", Context.MODE_PRIVATE)
            pointConfig = try {
                JsonParser.parseString(json).takeIf { it.isJsonObject }?.asJsonObject
                    ?.get("point_config")?.takeIf { it.isJsonObject }?.asJsonObject
            } catch (e: RuntimeException) {
                null
            }
        }

        private fun value(type: String, key: String, default: Int): Int = try {
            pointConfig?.get(type)?.asJsonObject?.get(key)?.asInt?.takeIf { it > 0 } ?: default
        } catch (e: RuntimeException) {
            default
        }

        /**
         * Seconds between two credits of this kind.
         */
        fun getConfig(type: String): Int = value(type, "time", DEFAULT_TIME)

        private fun todayKey(type: String) =
            type + "_" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        /**
         * Whether the member may still earn credits of this kind today (false when nobody is
         * signed in).
         */
        fun handleUpload(type: String): Boolean {
            if (UserManager.getInstance().getUser() == null) return false
            val count = prefs?.getInt(todayKey(type), 0) ?: 0
            return count < value(type, "num", DEFAULT_NUM)
        }

        /**
         * Credits the signed-in member for reading item id of this kind.
         */
        fun addPoint(type: String, id: String) {
            val user = UserManager.getInstance().getUser() ?: return
            if (!handleUpload(type)) return
            val key = todayKey(type)
            val count = (prefs?.getInt(key, 0) ?: 0) + 1
            prefs?.edit()?.putInt(key, count)?.apply()
            Log.i(TAG, "point member=${user.id} kind=$type item=$id ($count today)")
        }
    }
}
