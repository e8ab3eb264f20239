package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Order created by the store for a VIP product; its id goes into the payment page URL.
 */
class AddOrder {
    @SerializedName("id")
    var id: String? = null
}
