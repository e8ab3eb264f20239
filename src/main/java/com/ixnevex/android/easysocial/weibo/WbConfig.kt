package com.ixnevex.android.easysocial.weibo

import com.ixnevex.android.easysocial.base.IPlatformParam

/**
 * The app's Weibo key, its OAuth redirect address and the scopes it asks for.
 */
class WbConfig(val appKey: String, val redirectUrl: String, val scope: String) : IPlatformParam
