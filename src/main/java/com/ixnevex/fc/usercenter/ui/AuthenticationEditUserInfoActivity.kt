/*
 * Inflates UActivityAuthenticationEditUserInfoBinding in onCreate, stores it in the lateinit
 * mBinding and sets its root as the content view; reading mBinding before onCreate throws.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle

import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityAuthenticationEditUserInfoBinding

class AuthenticationEditUserInfoActivity : BaseActivity() {
    private lateinit var mBinding: UActivityAuthenticationEditUserInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UActivityAuthenticationEditUserInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)


    }
}
