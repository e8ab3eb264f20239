package com.ixnevex.android.easysocial.base

/**
 * The app's keys on one platform (WeChat, QQ or Weibo); chooses the platform in
 * [com.ixnevex.android.easysocial.EasySocial.with].
 */
interface IPlatformParam
