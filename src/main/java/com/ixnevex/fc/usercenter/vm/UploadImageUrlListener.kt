package com.ixnevex.fc.usercenter.vm

import com.ixnevex.fc.android.sdk.core.network.DataException
import com.pelnelix.ventures.devkit.common.UploadListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting upload with the file's address, or with a DataException when it failed.
 */
class UploadImageUrlListener(private val continuation: CancellableContinuation<String>) : UploadListener {
    override fun updateProgress(progress: Int) {
    }

    override fun uploadComplete(url: String) {
        if (continuation.isActive) continuation.resume(url)
    }

    override fun uploadFail(info: String) {
        if (continuation.isActive) continuation.resumeWithException(DataException(-1, info))
    }
}
