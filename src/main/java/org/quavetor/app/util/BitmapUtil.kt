package org.quavetor.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object BitmapUtil {
    /** Writes bitmap as PNG file dir/name; its path, or null when that fails. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, dir: String, name: String): String? {
        bitmap ?: return null
        return try {
            val file = File(dir, name)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** Downloads the image at url into dir, answering its path (null when that fails) on the main thread. */
    @JvmStatic
    fun saveBitMap(url: String, dir: String, callback: (String?) -> Unit) {
        Thread {
            val path = try {
                URL(url).openStream().use { saveBitmap(BitmapFactory.decodeStream(it), dir, "${System.currentTimeMillis()}.png") }
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { callback(path) }
        }.start()
    }
}
