package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A paid order: a VIP membership or paid content.
 */
class VipGoods {
    @SerializedName("order_sn")
    var orderSn: String? = null

    @SerializedName("goods_name")
    var goodsName: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("create_time")
    var createTime: String? = null
}
