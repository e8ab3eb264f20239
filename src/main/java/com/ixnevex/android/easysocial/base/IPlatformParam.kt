package com.ixnevex.android.easysocial.base

/**
 * Marker for one sign-in platform's parameters (WeChat, QQ, Weibo app keys).
 */
interface IPlatformParam
