/*
 * Callbacks for an upload: progress updates, the finished URL, or failure text.
 */
package com.ixnevex.matrixnum.network.oss

interface OnUploadListener {

    fun uploadComplete(url:String)

    fun updateProgress(progress:Int)

    fun uploadFail(info:String)


}
