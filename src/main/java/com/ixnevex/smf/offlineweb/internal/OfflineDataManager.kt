package com.ixnevex.smf.offlineweb.internal

import android.content.Context
import com.google.gson.Gson
import com.ixnevex.smf.offlineweb.entry.ConfigJson
import java.io.File
import java.util.concurrent.locks.ReentrantLock

/**
 * Where the offline H5 packages live: each business id has its unpacked package in
 * `files/smf_offline/<bid>/` and its [ConfigJson] in `files/smf_offline/<bid>.json`. Readers and
 * whoever replaces a package hold [getLock].
 */
object OfflineDataManager {

    private const val DIR = "smf_offline"
    private val lock = ReentrantLock()
    private val gson = Gson()

    @JvmStatic
    fun getLock(): ReentrantLock = lock

    private fun root(context: Context) = File(context.filesDir, DIR)

    /**
     * The folder of the business's unpacked package, or null when it has none.
     */
    @JvmStatic
    fun getOfflineDir(context: Context, bid: String): String? {
        val dir = File(root(context), bid)
        return if (dir.isDirectory) dir.absolutePath else null
    }

    /**
     * The folder that a package of [bid] unpacks into (made when missing).
     */
    @JvmStatic
    fun packageDir(context: Context, bid: String): File = File(root(context), bid).apply { mkdirs() }

    @JvmStatic
    fun getConfig(context: Context, bid: String): ConfigJson? {
        val file = File(root(context), "$bid.json")
        if (!file.isFile) {
            return null
        }
        return try {
            gson.fromJson(file.readText(), ConfigJson::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun saveConfig(context: Context, bid: String, config: ConfigJson) {
        val dir = root(context).apply { mkdirs() }
        File(dir, "$bid.json").writeText(gson.toJson(config))
    }
}
