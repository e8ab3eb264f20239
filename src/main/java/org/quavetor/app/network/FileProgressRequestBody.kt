/*
 * Wraps a RequestBody so the bytes written during upload are counted and turned into a percentage
 * for a ProgressListener, while type and length come unchanged from the wrapped body.
 */
package org.quavetor.app.network

import okio.BufferedSink
import okio.buffer
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Writes the wrapped body, reporting the share written to listener.
 */
class FileProgressRequestBody(private val body: RequestBody, private val listener: ProgressListener) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        val counting = (object : okio.ForwardingSink(sink) {
            override fun write(source: okio.Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // E.g. 500000 of 2000000 bytes gives 25; an unknown length (-1) reports nothing.
                if (total > 0) listener.onProgress((written * 100 / total).toInt())
            }
        }).buffer()
        body.writeTo(counting)
        // Flushing pushes the last buffered bytes through the counter, so it reaches 100.
        counting.flush()
    }
}
