package org.quavetor.app.db

import android.content.Context

/**
 * The module's key-value store.
 */
class SharedPreferencesUtils(context: Context?) {
    private val prefs = (context ?: org.quavetor.app.context.DiscloseApplication.instance)
        .getSharedPreferences("disclose", Context.MODE_PRIVATE)

    fun saveString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = prefs.getString(key, null)
}
