/*
 * The JSON isForce fills a private field, which is read only through isForce() and may be null.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName

/**
 * 版本检查结果
 */
class RepCheckUpdate {
    /**
     * 1 强制更新，2 不提示，其他 可选更新
     */
    @SerializedName("isForce")
    private var force: Int? = null

    var remarks: String? = null

    var updateUrl: String? = null

    var version: String? = null

    fun isForce(): Int? = force
}
