/*
 * Deletes each file or directory whose name contains "multipleApp", found directly in the app's
 * data directory or directly inside one of its first-level subdirectories; deeper matches are left
 * in place.
 */
package com.ixnevex.multipleapp.library

import android.content.Context
import java.io.File

/**
 * 删除多开进程留下的文件（应用数据目录及其下一层中名字含 "multipleApp" 的文件和目录，
 * 如子进程 WebView 的数据目录）
 */
fun deleteMultipleFile(context: Context) {
    val dataDir = File(context.applicationInfo.dataDir)
    val dirs = listOf(dataDir) + (dataDir.listFiles()?.filter { it.isDirectory } ?: emptyList())
    for (dir in dirs) {
        dir.listFiles()?.forEach {
            if (it.name.contains("multipleApp")) {
                it.deleteRecursively()
            }
        }
    }
}
