/*
 * Extension helpers that read typed extras from the Intent that launched an Activity, giving back
 * the caller's default when there is no intent or no such key.
 */
package org.quavetor.lib.utils.extends_

import android.app.Activity
import android.os.Parcelable

fun Activity.hasParam(key: String): Boolean = intent?.hasExtra(key) ?: false
/**
 * 获取Activity中携带的参数
 */
inline fun <reified T> Activity.getParams(key: String, defaultValue: T? = null): T? {
    val data = intent ?: return defaultValue
    return if (data.hasExtra(key)) {
        when (T::class) {
            // For these primitive types, a null default becomes 0 or false, because the Intent
            // getters need a non-null fallback.
            Int::class -> data.getIntExtra(key, defaultValue as? Int ?: 0)
            Long::class -> data.getLongExtra(key, defaultValue as? Long ?: 0)
            Boolean::class -> data.getBooleanExtra(key, defaultValue as? Boolean ?: false)
            String::class -> data.getStringExtra(key) ?: defaultValue as String
            Float::class -> data.getFloatExtra(key, defaultValue as? Float ?: 0.0f)
            else -> {
                // Any other T is read only if its class is a Parcelable type; every other type
                // throws.
                if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                    data.getParcelableExtra<Parcelable>(key)
                } else {
                    throw IllegalArgumentException("argument error")
                }
            }
        } as T
    } else {
        defaultValue
    }
}
