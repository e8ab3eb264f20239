package com.ixnevex.fc.android.elive.carAnim

/** An add-to-cart tap: the icon's window position and the shop goods id. */
fun interface AddCartListener {
    fun addCart(location: IntArray, storeGoodsId: String)
}
