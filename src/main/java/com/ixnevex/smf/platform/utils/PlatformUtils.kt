package com.ixnevex.smf.platform.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import java.util.UUID

private const val PREFS = "smf_platform"
private const val KEY_DEVICE_UUID = "device_uuid"

/**
 * A random id of this installation, made once and kept in the app's preferences.
 */
@Synchronized
fun getDeviceUUID(context: Context): String {
    val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    return prefs.getString(KEY_DEVICE_UUID, null) ?: UUID.randomUUID().toString()
        .replace("-", "")
        .also { prefs.edit().putString(KEY_DEVICE_UUID, it).apply() }
}

/**
 * The SIM's carrier: 0 China Unicom, 1 China Mobile, 2 China Telecom, -1 other or no SIM.
 */
fun getSimOperator(context: Context): Int {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return -1
    return when (telephony.simOperator) {
        "46001", "46006", "46009" -> 0
        "46000", "46002", "46004", "46007", "46008" -> 1
        "46003", "46005", "46011" -> 2
        else -> -1
    }
}

/**
 * The app's version code, or null when it cannot be read.
 */
fun getVersionCode(context: Context): Long? {
    return try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
