/*
 * A two-step upload of the monitor's logs. prepareUpload() initialises FileLogger and snapshots
 * the non-empty files of its log directory into pending. startUpload() takes that snapshot, clears
 * it, and uploads each file in turn on an IO coroutine.
 */
package com.ixnevex.smf.monitor.utils

import android.app.Application
import com.ixnevex.smf.platform.base.SMFBase
import com.ixnevex.smf.platform.log.SMFLog
import com.ixnevex.smf.platform.storage.uploadJson
import com.ixnevex.smf.platform.utils.getDeviceUUID
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import smf.monitor.FileLogger

/**
 * Uploads the monitor's log files to the SMF platform's storage and deletes each one that arrived.
 */
object UploadManager {
    private const val TAG = "Monitor.UploadManager"
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later uploads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var pending: List<File> = emptyList()

    /**
     * Picks the log files that are there now (those written later wait for the next upload).
     */
    fun prepareUpload(app: Application) {
        FileLogger.getInstance().init(app)
        val dir = FileLogger.getInstance().logDir?.let { File(it) }
        pending = dir?.listFiles { f -> f.isFile && f.length() > 0 }?.toList() ?: emptyList()
    }

    fun startUpload(app: Application) {
        val files = pending
        // The snapshot is cleared before launching, so calling startUpload again without a new
        // prepareUpload uploads nothing.
        pending = emptyList()
        if (files.isEmpty()) {
            return
        }
        val config = SMFBase.config
        // The day and the device id are fixed once per call, so all files of one upload share a
        // folder even across midnight.
        val day = SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(Date())
        val deviceId = getDeviceUUID(app)
        scope.launch {
            for (file in files) {
                val path = "smf/data/${config.appKey}/monitor/${config.appId}/android/$day/$deviceId/${file.name}"
                // A file is deleted only after uploadJson returns an address; a failed file stays
                // on disk for the next prepareUpload to pick up.
                if (uploadJson(app, path, file.readText()) != null) {
                    file.delete()
                } else {
                    SMFLog.e(TAG, "upload failed ${file.name}")
                }
            }
        }
    }
}
