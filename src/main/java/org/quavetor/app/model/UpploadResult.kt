package org.quavetor.app.model

/**
 * The server's record of an uploaded file.
 */
class UpploadResult {
    var id: String? = null
    var url: String? = null
}
