package com.ixnevex.fc.usercenter.mytel.login

import android.os.Bundle
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityOneKeyLoginBinding

/**
 * One-key login by the phone number. Getting the number's token needs the carrier's
 * authentication service, which the app does not hold, so the page says so; the SMS and password
 * logins stay available.
 */
class OneKeyLoginActivity : BaseActivity() {
    private val binding by lazy { UActivityOneKeyLoginBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvResult.setText("本机号码一键登录不可用，请使用验证码或密码登录")
        binding.tvResult.isEnabled = false
    }
}
