/*
 * The handler deletes what the internal and external cache folders hold, then asks Glide to drop
 * its memory cache and shows a toast; cacheSize and formatSize measure the same folders and render
 * the byte count for display.
 */
package com.ixnevex.fc.usercenter.handle

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.bumptech.glide.Glide
import me.bravanex.android.router.RouteHandler
import java.io.File

/**
 * /user/handler/cleanCache: empties the app's cache folders (images included) and the image
 * memory cache.
 */
class CleanCacheHandler : RouteHandler {
    override fun handle(context: Context, bundle: Bundle) {
        // Only the children are deleted, so the folders themselves remain; a folder whose listing
        // fails gives null and is skipped.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
        try {
            Glide.get(context).clearMemory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * externalCacheDir can be null when external storage is unavailable, and listOfNotNull
         * drops it.
         */
        private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

        /** Bytes held in the cache folders. */
        fun cacheSize(context: Context): Long =
            cacheDirs(context).sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }

        fun formatSize(bytes: Long): String = when {
            bytes < 1024 -> "${bytes}B"
            // Example: 1536 bytes gives 1.5KB, and 3145728 bytes falls through to 3.0MB.
            bytes < 1024 * 1024 -> String.format("%.1fKB", bytes / 1024.0)
            else -> String.format("%.1fMB", bytes / (1024.0 * 1024.0))
        }
    }
}
