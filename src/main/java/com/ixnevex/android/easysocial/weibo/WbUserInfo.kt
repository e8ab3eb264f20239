package com.ixnevex.android.easysocial.weibo

/**
 * A Weibo user's profile.
 */
class WbUserInfo(
    val uid: String?,
    val screenName: String?,
    val profileImageUrl: String?
)
