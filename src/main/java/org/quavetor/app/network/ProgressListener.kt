package org.quavetor.app.network

/** Upload progress in percent. */
interface ProgressListener {
    fun onProgress(progress: Int)
}
