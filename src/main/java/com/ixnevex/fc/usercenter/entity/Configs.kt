package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * System configuration of api/Configs/getConfigs: the operations server and its access key, and
 * the switches of the user centre. A switch counts as on when its value is 1.
 */
class Configs {
    @SerializedName("serverUrl")
    var serverUrl: String? = null

    @SerializedName("accessKey")
    var accessKey: String? = null

    @SerializedName("isEditBackImg")
    var isEditBackImg: Int? = null

    @SerializedName("backgroundImage")
    var backgroundImage: String? = null

    @SerializedName("loginBg")
    var loginBg: String? = null

    /** 1: log in with password and SMS code together. */
    @SerializedName("appSms")
    var appSms: Int? = null

    /** 1: the password field uses the in-app keyboard. */
    @SerializedName("appSafetyKey")
    var appSafetyKey: Int? = null

    /** 1: account and password login is offered. */
    @SerializedName("appPasswdLogin")
    var appPasswdLogin: Int? = null

    /** 1: an image code is asked for before an SMS code is sent. */
    @SerializedName("appVerify")
    var appVerify: Int? = null

    /** 2: a phone number is asked for after login, 3: it must be bound or the login is undone. */
    @SerializedName("appBindModel")
    var appBindModel: Int? = null

    /** Points given on the first login. */
    @SerializedName("registerPoint")
    var registerPoint: Int? = null
}
