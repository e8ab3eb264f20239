package com.ixnevex.matrixnum.network.oss

/**
 * Events of one OSS upload: progress in percent, the object's URL and key, or the failure text.
 */
abstract class Callback {
    abstract fun updateProgress(progress: Int)

    abstract fun uploadComplete(originUrl: String, objectKey: String)

    abstract fun uploadFail(info: String)
}
