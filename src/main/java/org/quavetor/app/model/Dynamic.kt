package org.quavetor.app.model

/**
 * A notice of the user's feed: type 1 approved, 2 audited (status 2 refused, notice the reason),
 * 3 liked, 4 disliked, 5 commented, 6 processed, 7 reply to a comment.
 */
class Dynamic {
    var news_id: String? = null
    var special_column_id: String? = null
    var type: Int? = null
    var status: Int? = null
    var notice: String? = null
    var photo: String? = null
    var nickname: String? = null
    var cover_map: String? = null
    var burst_content: String? = null
    var created_at: String? = null
    var f_nickname: String? = null
    var comment_content: String? = null
    var comment: List<Comment> = emptyList()
    var expended: Boolean = false
}
