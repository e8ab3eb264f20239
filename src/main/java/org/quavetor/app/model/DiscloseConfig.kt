package org.quavetor.app.model

/**
 * The module's settings from the server: its logo, whether rows show their handling status, the
 * points of a like, comment and share, the notice of the create screen and the video size limit (MB).
 */
class DiscloseConfig {
    var logo: String? = null
    var show_handle_status: Int = 0
    var like_points: Int = 0
    var comment_points: Int = 0
    var share_points: Int = 0
    var notice_text: String? = null
    var video_size: Int = 0
}
