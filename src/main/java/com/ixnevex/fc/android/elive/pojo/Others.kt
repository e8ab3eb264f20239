package com.ixnevex.fc.android.elive.pojo

/** The chat socket address (socket.json). */
class SocketUrl {
    var ws: String? = null
}

/** The heartbeat's request id. */
class RequestId {
    var requestId: String? = null
}

/** The viewer's own live info: the contribution sent so far. */
class MyInfo {
    var sendGxd: Int? = null
}

/** A liver's or user's card: contribution received (getGxd), fans and whether the viewer follows. */
class LiverInfo {
    var name: String? = null
    var head: String? = null
    var getGxd: Int? = null
    var fansNum: Int? = null
    var isFollow: Int = 0
}

/** A section title of the goods list; type 1 is the hot section. */
class LiveGoodsTitle {
    var type: Int = 0
}

/** The rich-text introduction of a room. */
class LiveInfo(var richText: String?)

/** A room card of a live list; status 1 waiting, 2 live. */
class LiveRoom {
    var id: Long = 0
    var name: String? = null
    var liveCover: String? = null
    var status: Int? = null
}
