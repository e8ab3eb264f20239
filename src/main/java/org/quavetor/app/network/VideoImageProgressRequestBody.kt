/*
 * Uploads one file as image/jpeg, delegating to FileProgressRequestBody so progress reaches
 * listener.
 */
package org.quavetor.app.network

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * The JPEG file at path, reporting the share written to listener.
 */
class VideoImageProgressRequestBody(path: String?, listener: ProgressListener) : RequestBody() {
    /**
     * The type is image/jpeg whatever the file holds; a null path becomes an empty path rather
     * than failing here.
     */
    private val body = FileProgressRequestBody(File(path ?: "").asRequestBody("image/jpeg".toMediaType()), listener)

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) = body.writeTo(sink)
}
