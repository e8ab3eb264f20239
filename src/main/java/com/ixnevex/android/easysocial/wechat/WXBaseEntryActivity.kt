/*
 * Receives WeChat's callbacks in an activity: each intent goes to the WeChat SDK, whose handler
 * calls onReq or onResp. Those forward to the current WxAPI and close the activity.
 */
package com.ixnevex.android.easysocial.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Base of the app's `<package>.wxapi.WXEntryActivity`: hands WeChat's requests and answers to
 * [WxAPI], then closes.
 */
open class WXBaseEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent on the newest WeChat intent.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        // Created once per activity instance, with the app id that WxAPI holds.
        val wxApi = api ?: WXAPIFactory.createWXAPI(this, WxAPI.wxAppId, false).also { api = it }
        try {
            // An intent the SDK does not handle, or one that throws, closes the activity.
            if (!wxApi.handleIntent(intent, this)) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        // With no WxAPI instance, the call is dropped and the activity still closes.
        WxAPI.instance?.onReq(req)
        finish()
    }

    override fun onResp(resp: BaseResp) {
        WxAPI.instance?.onResp(resp)
        finish()
    }
}
