/*
 * Resolves a uri to a file path: a uri with no scheme or a file uri gives its own path, and any
 * other is looked up in the media store's data column.
 */
package org.quavetor.app.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object FileUtils {
    /** The file path of a file or media-store uri. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            // The cursor is closed by use; a null cursor or an empty result falls through to null.
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }
}
