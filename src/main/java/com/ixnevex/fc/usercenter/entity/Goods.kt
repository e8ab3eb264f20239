package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A VIP product of the store; an order is placed for its first price.
 */
class Goods {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("original_price")
    var originalPrice: String? = null

    @SerializedName("sku_price")
    var skuPrice: List<SkuPrice>? = null

    /** The product chosen on the VIP centre; never sent or received. */
    @Transient
    var selected: Boolean = false

    class SkuPrice {
        @SerializedName("id")
        var id: Int? = null
    }
}
