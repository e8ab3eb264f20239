/*
 * Two steps share the phone field. tvGetCode checks the number, asks the view model to send a
 * code, and then counts down before it allows another request. btnModify checks all fields and
 * calls updatePass, closing on success. The phone is read again at each step, so the reset uses
 * whatever the field holds when btnModify is tapped.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityForgetPasswordBinding
import com.ixnevex.fc.usercenter.utils.SynLoginUtils
import com.ixnevex.fc.usercenter.vm.VerifyBindViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.bravanex.android.tools.singleClick

/**
 * 忘记密码: a new password set with an SMS code sent to the phone.
 */
class ForgetPasswordActivity : BaseActivity() {
    private val binding by lazy { UActivityForgetPasswordBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this)[VerifyBindViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_forget_ps)
        binding.toolbar.imvBack.singleClick { finish() }
        binding.tvGetCode.singleClick {
            val phone = binding.etMobile.text?.toString()
            if (!SynLoginUtils.isValidPhoneNumber(phone)) {
                Toast.makeText(this, getString(R.string.u_phone_no_valide), Toast.LENGTH_SHORT).show()
                return@singleClick
            }
            sendCode(phone!!)
        }
        binding.btnModify.singleClick { modify() }
    }

    private fun sendCode(phone: String) {
        lifecycleScope.launch {
            // The button is disabled before the request, so taps during it cannot send again; it
            // is re-enabled only on failure or when the countdown ends.
            binding.tvGetCode.isEnabled = false
            if (!viewModel.getSmsCode(phone, null, null, 2)) {
                Toast.makeText(this@ForgetPasswordActivity, "获取验证码失败", Toast.LENGTH_SHORT).show()
                binding.tvGetCode.isEnabled = true
                return@launch
            }
            countDown(binding.tvGetCode)
        }
    }

    /**
     * It runs in the lifecycleScope coroutine, so the countdown stops when the activity is
     * destroyed.
     */
    private suspend fun countDown(view: TextView) {
        // It counts from 120 down to 0: 121 ticks of about one second, so the button comes back
        // after roughly two minutes.
        for (i in 120 downTo 0) {
            view.text = String.format("重新发送(%ds)", i)
            delay(1000)
        }
        view.text = getString(R.string.u_get_verification_code)
        view.isEnabled = true
    }

    private fun modify() {
        val phone = binding.etMobile.text?.toString()
        val code = binding.etCode.text?.toString()
        val ps = binding.etPs.text?.toString()
        val ps2 = binding.etPs2.text?.toString()
        // Only the first failure is shown. An empty confirmation is caught by the mismatch check,
        // because ps is non-empty by that point.
        val error = when {
            !SynLoginUtils.isValidPhoneNumber(phone) -> getString(R.string.u_phone_no_valide)
            code.isNullOrEmpty() -> getString(R.string.u_verification_code_hint)
            ps.isNullOrEmpty() -> getString(R.string.u_new_set_ps)
            ps != ps2 -> "两次输入的密码不一致"
            else -> null
        }
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            // updatePass returns a Result, so failures arrive as values, not exceptions; its
            // message or a fallback is shown and the page stays open.
            val result = viewModel.updatePass(phone!!, code!!, ps!!)
            if (result.isSuccess) {
                Toast.makeText(this@ForgetPasswordActivity, "密码已修改", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this@ForgetPasswordActivity, result.exceptionOrNull()?.message ?: "修改失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
