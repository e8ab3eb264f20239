package com.ixnevex.android.easysocial.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID

object EasyUtils {

    /**
     * The FileProvider authority that the QQ SDK shares files through.
     */
    @JvmStatic
    fun getAuthorities(context: Context): String = context.packageName + ".fileprovider"

    /**
     * Copies [inputStream] (and closes it) into a new file of the cache; its path, or null.
     */
    @JvmStatic
    fun createCacheFile(context: Context, inputStream: InputStream): String? {
        val dir = File(context.cacheDir, "easysocial")
        if (!dir.exists() && !dir.mkdirs()) {
            inputStream.close()
            return null
        }
        val file = File(dir, UUID.randomUUID().toString())
        return try {
            inputStream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            null
        }
    }
}
