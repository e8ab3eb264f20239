package com.ixnevex.fc.android.elive

/**
 * Settings of the live room. WS_URL is the chat socket address: the socket.json answer replaces it,
 * and it keeps its previous value when that fetch fails.
 */
object ELiveConstant {
    @JvmField
    var WS_URL: String = ""
}
