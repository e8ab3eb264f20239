/*
 * Reads app and device details: the running package's version code and name from PackageManager, a
 * shortened OS release string, and the model and brand upper-cased with the default locale.
 */
package me.bravanex.android.tools

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

/**
 * 获取应用版本号
 */
@Throws(PackageManager.NameNotFoundException::class)
fun getVersionCode(context: Context): Long? {
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // From API 28 the long version code is returned; older systems only have the int versionCode,
    // which is widened to Long.
    return if (Build.VERSION.SDK_INT >= 28) {
        packageInfo?.longVersionCode
    } else {
        packageInfo?.versionCode?.toLong()
    }
}

/**
 * 获取应用版本名
 */
fun getVersionName(context: Context): String? {
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    return packageInfo?.versionName
}

/**
 * 获取系统版本号
 */
fun getSysVersion(): String? {
    val release = android.os.Build.VERSION.RELEASE
    if (!release.isNullOrEmpty()) {
        val split = release.split("\\.".toRegex())
        // The release is cut to its first two dot-separated parts, e.g. "10.0.1" gives "10.0" and
        // "11" gives "11"; a null or empty release returns null.
        if (split.size >= 2) {
            return split[0] + "." + split[1]
        } else if (split.isNotEmpty()) {
            return split[0]
        }
        return release
    }
    return null
}

/**
 * 获取手机型号
 */
fun getPhoneModel(): String? = android.os.Build.MODEL?.toUpperCase(Locale.getDefault())

/**
 * 获取当前设备品牌
 */
fun getDeviceBrand(): String? = android.os.Build.BRAND?.toUpperCase(Locale.getDefault())
