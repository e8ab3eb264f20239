package org.quavetor.app.model

/**
 * A comment on a disclosure, or a reply (parent_id names the comment it answers).
 */
class Comment {
    var comment_id: String? = null
    var news_id: String? = null
    var uid: String? = null
    var photo: String? = null
    var nickname: String? = null
    var content: String? = null
    var to_uid: String? = null
    var to_nickname: String? = null
    var parent_id: String? = null
    var created_at: String? = null
    var reply_count: Int? = null
    var replies: List<Comment>? = null
    var praise_num: Int = 0
    var fabulousStatus: Int? = null

    fun liked() = fabulousStatus == 1
}
