/*
 * Maps a parsed member profile onto the SDK User, and JvmName fixes the Java class name. The token
 * comes in as an argument because MemberInfo has no token field. Null values get defaults.
 */
@file:JvmName("UserDataKt")

package com.ixnevex.fc.usercenter.entity

import com.ixnevex.fc.android.sdk.core.user.User

fun UserData.MemberInfo.toSdkUser(token: String): User {
    return User().apply {
        // A memberId of 42 gives the id "42", and a null memberId gives a null id.
        this.id = this@toSdkUser.memberId?.toString()
        // memberName is used only when the nickname is null, even when the nickname is empty.
        this.name = this@toSdkUser.memberNickname ?: this@toSdkUser.memberName
        this.portrait = this@toSdkUser.headPic
        this.token = token
        this.code = this@toSdkUser.memberCode
        this.mobile = this@toSdkUser.mobile
        this.realName = this@toSdkUser.memberRealName
        this.sex = this@toSdkUser.sex
        this.siteCode = this@toSdkUser.siteCode
        this.email = this@toSdkUser.email
        this.point = this@toSdkUser.point ?: 0
        this.status = this@toSdkUser.status ?: 0
        this.siteId = this@toSdkUser.siteId ?: "0"
        this.vip = this@toSdkUser.isVip ?: 0
        this.vipEndTime = this@toSdkUser.vipEndTime ?: ""
        this.access_key = this@toSdkUser.siteAccessKey ?: ""
        this.obsInstruct = this@toSdkUser.isObsInstruct ?: 0
    }
}
