package com.ixnevex.fc.android.elive.pojo

/**
 * A chat comment; status 1 is shown, isAdmin 1 marks the room's staff.
 */
class Comment {
    var commentId: String? = null
    var userName: String? = null
    var content: String? = null
    var isAdmin: Int = 0
    var status: Int = 0
}
