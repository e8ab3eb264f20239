/*
 * Plain Gson targets for the socket messages, one class per message shape. Nullable fields stay
 * null when a message leaves them out.
 */
package com.ixnevex.fc.android.elive.pojo

// The messages of the chat and image-text sockets.

class AddGoods {
    var dataList: List<LiveGoods>? = null
}

class BuyPojo {
    /**
     * Defaults to gobuy, so a BuyPojo built locally already carries its message type.
     */
    var type: String = "gobuy"
    var userName: String? = null
    var userId: Int? = null
}

class LiveState {
    var status: Int? = null
}

class RecommentAction {
    var liveGoods: LiveGoods? = null
}

class SetHot {
    var liveGoods: LiveGoods? = null
}

class SetSort {
    /**
     * Both keys and values stay strings, as the message carries them.
     */
    var maps: Map<String, String>? = null
}

class TxtImgLive {
    var action: String? = null
    var id: Long? = null
    var content: String? = null
}

/**
 * The id sits one level down, inside an inner id object.
 */
class WsAction {
    var id: Id? = null

    class Id {
        var id: Long? = null
    }
}

class WsCustomPojo {
    var type: String? = null
    var userName: String? = null
    var userId: Long? = null
    var userHead: String? = null
    var toId: Long? = null
}

class WsGift {
    /**
     * Defaults to sendGift, so a WsGift built locally already names its message type.
     */
    var type: String = "sendGift"
    var num: Int = 0
    var img: String? = null
    var userId: Long? = null
    var userName: String? = null
    var userPortrait: String? = null
    var giftType: String? = null
    var svga: String? = null
    var giftName: String? = null
}
