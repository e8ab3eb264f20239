package org.quavetor.app.model

import com.dinuscxj.progressbar.CircleProgressBar
import java.io.File

/**
 * A cell of the create screen's media grid: type 1 image, 2 video (path and its thumb), 103 the
 * add cell; its upload progress and the attachment(s) the server gave for it.
 */
class Image(var type: Int, var path: String? = null, var thumbPath: String? = null) {
    val fileName: String? get() = path?.let { File(it).name }
    var progress: Int = 0
    var progressBar: CircleProgressBar? = null
    var uploadFail: Boolean = false
    var attchment: Attchment? = null
    var videoAttchment: Attchment? = null
}
