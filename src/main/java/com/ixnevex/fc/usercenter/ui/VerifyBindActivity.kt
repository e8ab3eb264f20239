/*
 * Collects a phone number and an SMS code and binds them to the member through
 * VerifyBindViewModel. Getting a code validates the number, requests the code with state 3, and
 * then runs a 120-second countdown on the button. Binding validates both fields, then uses
 * bingMobileAfterLogin for types 1 to 3 and bindPhone for any other type. After a successful bind
 * the stored user gets the new mobile and done(true) returns the result. Skip is shown only for
 * bind_model 2 and returns false.
 */
package com.ixnevex.fc.usercenter.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityVerifyBindBinding
import com.ixnevex.fc.usercenter.utils.SynLoginUtils
import com.ixnevex.fc.usercenter.vm.VerifyBindViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.bravanex.android.tools.singleClick

/**
 * Binds a phone number to the member. Extras: bind_model (2: may be skipped, 3: required),
 * type (1 QQ, 2 WeChat, 3 Weibo after a third-party login, 0 otherwise), open_id, uid. The
 * result carries "bind_state": whether a number was bound.
 */
class VerifyBindActivity : BaseActivity() {
    private val binding by lazy { UActivityVerifyBindBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this)[VerifyBindViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.text = "绑定手机号"
        binding.toolbar.imvBack.singleClick { finish() }
        // Any bind_model other than 2, including a missing extra, hides skip.
        binding.tvSkip.visibility = if (intent.getIntExtra("bind_model", 0) == 2) View.VISIBLE else View.GONE
        binding.tvSkip.singleClick { done(false) }
        binding.tvGetVerifyCode.singleClick {
            val phone = binding.etMobile.text?.toString()
            if (!SynLoginUtils.isValidPhoneNumber(phone)) {
                Toast.makeText(this, getString(R.string.u_phone_no_valide), Toast.LENGTH_SHORT).show()
                return@singleClick
            }
            sendCode(phone!!)
        }
        binding.btnBindNewPhone.singleClick { bind() }
    }

    private fun sendCode(phone: String) {
        lifecycleScope.launch {
            // Disabled before the request so repeated taps cannot request twice. It is enabled
            // again only on failure or when the countdown ends.
            binding.tvGetVerifyCode.isEnabled = false
            if (!viewModel.getSmsCode(phone, null, null, 3)) {
                Toast.makeText(this@VerifyBindActivity, "获取验证码失败", Toast.LENGTH_SHORT).show()
                binding.tvGetVerifyCode.isEnabled = true
                return@launch
            }
            countDown(binding.tvGetVerifyCode)
        }
    }

    private suspend fun countDown(view: TextView) {
        // Counts 121 ticks, from 120 down to 0, one second each. Because it runs in
        // lifecycleScope, it stops when the activity is destroyed.
        for (i in 120 downTo 0) {
            view.text = String.format("重新发送(%ds)", i)
            delay(1000)
        }
        view.text = getString(R.string.u_get_verification_code)
        view.isEnabled = true
    }

    private fun bind() {
        val phone = binding.etMobile.text?.toString()
        val code = binding.etVerifyCode.text?.toString()
        if (!SynLoginUtils.isValidPhoneNumber(phone)) {
            Toast.makeText(this, getString(R.string.u_phone_no_valide), Toast.LENGTH_SHORT).show()
            return
        }
        if (code.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.u_verification_code_hint), Toast.LENGTH_SHORT).show()
            return
        }
        // A missing type gives 0, which takes the direct bindPhone path.
        val type = intent.getIntExtra("type", 0)
        lifecycleScope.launch {
            // On this path only a DataException counts as failure; the direct path returns its own
            // boolean.
            val bound = if (type in 1..3) {
                try {
                    // A missing uid is sent as an empty string, because the call takes a non-null
                    // uid.
                    viewModel.bingMobileAfterLogin(phone, code, intent.getStringExtra("open_id"), intent.getStringExtra("uid") ?: "", type)
                    true
                } catch (e: DataException) {
                    e.printStackTrace()
                    false
                }
            } else {
                viewModel.bindPhone(phone!!, code)
            }
            if (!bound) {
                Toast.makeText(this@VerifyBindActivity, "绑定失败", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // Stores the new number in the saved user so the local copy matches the bind without a
            // reload. If no user is stored, this step is skipped.
            UserManager.getInstance().getUser()?.let { user ->
                user.mobile = phone
                UserManager.getInstance().saveUser(user)
            }
            done(true)
        }
    }

    private fun done(bound: Boolean) {
        // RESULT_OK is used for both bound and skipped, so callers tell them apart by bind_state.
        setResult(RESULT_OK, Intent().putExtra("bind_state", bound))
        finish()
    }
}
