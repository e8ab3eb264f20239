package com.ixnevex.fc.android.elive.pojo

/**
 * A user watching the room.
 */
class LineUser {
    var userId: Long? = null
    var userName: String? = null
    var userHead: String? = null
}

/**
 * The online users of a room and their count.
 */
class LineUserWrap {
    var onlineNum: Int? = null
    var userList: List<LineUser>? = null
}
