/*
 * Maps the server member profile onto the SDK User, filling defaults for missing values.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.ixnevex.fc.android.sdk.core.user.User

fun MultipleUserData.MemberInfo.toSdkUser(token: String): User {
    val user = User()
    user.id = memberId?.toString()
    // The nickname wins, and the account name is used only when the nickname is null, so a present
    // but empty nickname still wins.
    user.name = memberNickname ?: memberName
    user.portrait = headPic
    user.token = token
    user.code = memberCode
    user.mobile = mobile
    user.realName = memberRealName
    user.sex = sex
    user.siteCode = siteCode
    user.email = email
    user.point = point ?: 0
    user.status = status ?: 0
    user.siteId = siteId ?: "0"
    user.isVip = isVip ?: 0
    user.vipEndTime = vipEndTime ?: ""
    user.access_key = siteAccessKey ?: ""
    user.isObsInstruct = isObsInstruct ?: 0
    return user
}
