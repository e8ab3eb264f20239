/*
 * Keeps the base WeChat entry activity's handling and adds two steps. When WeChat asks the app to
 * show a message, it parses the message's JSON extra. If that extra is marked native, it starts
 * the named activity class and passes paramStr along. Responses are only logged, after the base
 * class has handled them.
 */
package com.zenbefen.android.app.ziyang.wxapi

import android.content.Intent
import android.util.Log

import com.google.gson.Gson
import com.ixnevex.android.easysocial.wechat.WXBaseEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX

class WXEntryActivity : WXBaseEntryActivity() {

    override fun onReq(req: BaseReq?) {
        super.onReq(req)
        if(req?.type==ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req is ShowMessageFromWX.Req){
            val ext = req.message.messageExt
            // Missing or malformed JSON yields null, and the message is then ignored instead of
            // crashing the activity.
            val extInfo = try { Gson().fromJson(ext,ExtInfo::class.java) } catch (e: Exception) { null }
            if(extInfo!=null){
                try {
                    if(extInfo.isNative==true){
                        // An unknown or null pageName throws here, and the exception is caught and
                        // logged below.
                        val targetClass = Class.forName(extInfo.pageName)
                        val intent = Intent(this,targetClass)
                        intent.putExtra("paramStr",extInfo.paramStr)
                        startActivity(intent)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }
    }

    override fun onResp(resp: BaseResp) {
        super.onResp(resp)
        Log.d(
            "info",
            "==WXEntryActivity==onResp=" + resp.transaction + "==openId=" + resp.openId + "=errStr==" + resp.errStr + "===" + resp.errCode
        )
    }

}
