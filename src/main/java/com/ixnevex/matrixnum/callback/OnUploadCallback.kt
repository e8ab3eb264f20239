/*
 * Reports an upload's result, either an image URL or an error, for a position.
 */
package com.ixnevex.matrixnum.callback

interface OnUploadCallback {
    fun onSuccess(imgUrl: String?, position: Int)
    fun onFailer(error: String?, position: Int)
}
