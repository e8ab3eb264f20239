package com.ixnevex.smf.upgrade.internal.pojo

import com.google.gson.annotations.SerializedName

/**
 * What became of an upgrade on this device.
 */
class Report(
    @SerializedName("strategy_id")
    val strategyId: String?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("version_code")
    val versionCode: Long?,
    @SerializedName("cost_time")
    val costTime: Long = 0,
    @SerializedName("time")
    val time: Long = System.currentTimeMillis()
)
