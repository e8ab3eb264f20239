package com.ixnevex.fc.android.elive.view.gift

/** A gift someone sent, as the gift row shows it. */
class GiftEntity {
    var num: Int = 0
    var giftImg: String? = null
    var fromUserId: Long? = null
    var formUserName: String? = null
    var formUserPortrait: String? = null
}
