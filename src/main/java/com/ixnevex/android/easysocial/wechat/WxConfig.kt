package com.ixnevex.android.easysocial.wechat

import com.ixnevex.android.easysocial.base.IPlatformParam

/**
 * The app's WeChat app id.
 */
class WxConfig(val appId: String) : IPlatformParam
