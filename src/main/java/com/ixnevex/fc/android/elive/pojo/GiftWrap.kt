package com.ixnevex.fc.android.elive.pojo

/**
 * A sent gift with the server's answer, which holds the contribution it added.
 */
class GiftWrap(var gift: Gift?, var sendGift: SendGift?) {
    class SendGift {
        var addGxd: Double? = null
    }
}
