package org.quavetor.app.context

import android.content.Context

/**
 * The last searched keys, newest first.
 */
object SearchHistoryManager {
    private const val KEY = "disclose_search_history"
    private const val MAX = 10

    private fun prefs() = DiscloseApplication.instance.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    fun getKeys(): List<String> = prefs().getString(KEY, "")!!.split('\n').filter { it.isNotEmpty() }

    fun saveKey(key: String) {
        val keys = (listOf(key) + getKeys().filter { it != key }).take(MAX)
        prefs().edit().putString(KEY, keys.joinToString("\n")).apply()
    }

    fun clear() {
        prefs().edit().remove(KEY).apply()
    }
}
