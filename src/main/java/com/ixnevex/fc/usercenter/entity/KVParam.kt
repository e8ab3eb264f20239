package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * One message setting (member/Msgcenter/getStyle): key 1 is the badge style (1 dot, 2 number),
 * key 2 the message switch (1 on).
 */
class KVParam {
    @SerializedName("key")
    var key: Int? = null

    @SerializedName("value")
    var value: Int? = null
}
