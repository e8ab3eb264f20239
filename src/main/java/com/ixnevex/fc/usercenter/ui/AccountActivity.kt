/*
 * refresh shows the locally stored phone at once, then fetches the member from the server and
 * passes the bound accounts to show, which sets the switches. The showing flag is raised while
 * code sets switches, so onSwitch reacts only to the user. Turning a switch off unbinds on the
 * server; turning it on starts the platform's authorization, and bind sends the result. Each of
 * these paths ends in refresh, so the switches return to what the server holds.
 */
package com.ixnevex.fc.usercenter.ui

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.ixnevex.android.easysocial.EasySocial
import com.ixnevex.android.easysocial.base.IAuth
import com.ixnevex.android.easysocial.base.IPlatformParam
import com.ixnevex.android.easysocial.qq.QQAuth
import com.ixnevex.android.easysocial.wechat.WxAuth
import com.ixnevex.android.easysocial.wechat.WxConfig
import com.ixnevex.android.easysocial.wechat.WxRequestAuth
import com.ixnevex.android.easysocial.weibo.WbAuth
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.internal.FcServerConfig
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityAccountBinding
import com.ixnevex.fc.usercenter.entity.ThridUserInfo
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.getMemberInfo
import com.ixnevex.fc.usercenter.repo.request
import kotlinx.coroutines.launch
import me.bravanex.android.activitylauncher.launchActivityForResult
import me.bravanex.android.router.Router
import me.bravanex.android.tools.singleClick
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 账号与安全: the bound phone, the password, the WeChat/QQ/Weibo accounts (a switch binds or
 * unbinds one; type 1 QQ, 2 WeChat, 3 Weibo) and cancelling the account.
 */
class AccountActivity : BaseActivity() {
    private val binding by lazy { UActivityAccountBinding.inflate(layoutInflater) }
    /**
     * True while code sets the switches; onSwitch then returns early so the change is not taken as
     * a user action.
     */
    private var showing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_account_safe)
        binding.toolbar.imvBack.singleClick { finish() }
        binding.btnChangeBindPhone.singleClick {
            val intent = Intent(this, VerifyBindActivity::class.java).putExtra("bind_model", 2).putExtra("type", 0)
            // When the rebind screen returns, refresh reloads the phone, whatever the result was.
            launchActivityForResult(intent) { refresh() }
        }
        binding.modifyPs.singleClick { Router.build("/user/activity/forgetPassword").start(this) }
        binding.tvCancelAccount.singleClick { Router.build("/user/activity/cancel_account").start(this) }
        binding.swQq.setOnCheckedChangeListener { v, checked -> onSwitch(v, checked, TYPE_QQ, FcServerConfig.QQ_CONFIG) }
        binding.swWx.setOnCheckedChangeListener { v, checked -> onSwitch(v, checked, TYPE_WX, FcServerConfig.WX_CONFIG) }
        binding.swWb.setOnCheckedChangeListener { v, checked -> onSwitch(v, checked, TYPE_WB, FcServerConfig.WEIBO_CONFIG) }
        refresh()
    }

    private fun refresh() {
        val user = UserManager.getInstance().getUser()
        binding.tvBindPhone.text = maskPhone(user?.mobile)
        // Without a logged-in member's code no lookup runs, and the switches keep their current
        // state.
        val code = user?.code ?: return
        lifecycleScope.launch {
            // A failed lookup prints the stack trace and yields null, leaving the screen as it was
            // drawn last.
            val info = try {
                getMemberInfo(code)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return@launch
            binding.tvBindPhone.text = maskPhone(info.mobile)
            // A null otherInfo turns all three switches off.
            show(info.otherInfo)
        }
    }

    private fun show(info: ThridUserInfo?) {
        showing = true
        // A platform counts as bound whenever its Info record is present, whatever its fields
        // hold.
        binding.swQq.isChecked = info?.qqInfo != null
        binding.swWx.isChecked = info?.wxInfo != null
        binding.swWb.isChecked = info?.wbInfo != null
        binding.qqName.text = info?.qqInfo?.nickname
        binding.wxName.text = info?.wxInfo?.nickname
        showing = false
    }

    private fun onSwitch(view: CompoundButton, checked: Boolean, type: Int, config: IPlatformParam?) {
        if (showing) return
        // Unbinding: a failed call shows a message, and refresh then sets the switch to the
        // server's state either way.
        if (!checked) {
            lifecycleScope.launch {
                try {
                    request { Api.service.cancelBindInfo(type) }
                } catch (e: Exception) {
                    Toast.makeText(this@AccountActivity, "解绑失败", Toast.LENGTH_SHORT).show()
                }
                refresh()
            }
            return
        }
        // No platform configuration: the switch is put back off under the showing flag, so this
        // listener does not run again for it.
        if (config == null) {
            Toast.makeText(this, "暂不支持该账号绑定", Toast.LENGTH_SHORT).show()
            showing = true
            view.isChecked = false
            showing = false
            return
        }
        // The WeChat request is narrowed with onlyAuthCode, matching bindBody, which reads only
        // the code of a WxAuth.
        val request = if (config is WxConfig) {
            (EasySocial.with(this, config).getAuthRequest() as WxRequestAuth).onlyAuthCode()
        } else {
            EasySocial.with(this, config).getAuthRequest()
        }
        // Cancel and error both refresh, which puts the switch back off since nothing was bound.
        request.onSucceed { _, auth -> bind(auth) }
            .onCancel { refresh() }
            .onError { _, _ ->
                Toast.makeText(this, "获取授权失败", Toast.LENGTH_SHORT).show()
                refresh()
            }
            .request(this)
    }

    private fun bind(auth: IAuth) {
        // An authorization that bindBody cannot turn into a body, such as a WeChat one without a
        // code, only refreshes the switches.
        val body = bindBody(auth) ?: return refresh()
        lifecycleScope.launch {
            try {
                // The points given for binding come back in data; a missing value counts as 0 and
                // the plain success text is shown.
                val point = request {
                    Api.service.bindThird(body.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                }.data?.point ?: 0
                Toast.makeText(this@AccountActivity, if (point > 0) "绑定成功，积分+$point" else "绑定成功", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Toast.makeText(this@AccountActivity, "绑定失败", Toast.LENGTH_SHORT).show()
            }
            refresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so EasySocial can deliver the platform's answer to the callbacks set up in
        // onSwitch.
        EasySocial.getInstance().onActivityResult(this, requestCode, resultCode, data)
    }

    companion object {
        /**
         * Type numbers sent to the server for unbinding and, as strings, as auth_type when
         * binding.
         */
        const val TYPE_QQ = 1
        const val TYPE_WX = 2
        const val TYPE_WB = 3

        /** 138****0000; an unbound phone shows as such. */
        fun maskPhone(mobile: String?): String {
            if (mobile.isNullOrEmpty()) return "未绑定"
            // Example: 13812345678 becomes 138****5678; a number of any other length is shown
            // whole.
            return if (mobile.length == 11) mobile.substring(0, 3) + "****" + mobile.substring(7) else mobile
        }

        /** The body of member/oauth2/bind for an authorization, the same fields as the login. */
        fun bindBody(auth: IAuth): JsonObject? {
            val data = JsonObject()
            // WeChat sends its code, QQ its token and openid, Weibo its token with openId under
            // "uid"; any other auth type gives null.
            when (auth) {
                is WxAuth -> {
                    data.addProperty("auth_type", TYPE_WX.toString())
                    data.addProperty("code", auth.code ?: return null)
                }
                is QQAuth -> {
                    data.addProperty("auth_type", TYPE_QQ.toString())
                    data.addProperty("access_token", auth.accessToken)
                    data.addProperty("openid", auth.openId)
                }
                is WbAuth -> {
                    data.addProperty("auth_type", TYPE_WB.toString())
                    data.addProperty("access_token", auth.accessToken)
                    data.addProperty("uid", auth.openId)
                }
                else -> return null
            }
            return data
        }
    }
}
