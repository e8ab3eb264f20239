/*
 * Shows a back control and a submit button, each given a listener that receives the view, a 1000
 * ms interval and this activity. cancelAccountSubmit is public and suspending, so it has to be
 * called from a coroutine. It asks the view model to cancel the account, then logs out locally and
 * closes.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityCancelAccountBinding
import com.ixnevex.fc.usercenter.vm.VerifyBindViewModel

/**
 * 注销账号: after the server removed the account, the member is logged out here too.
 */
class CancelAccountActivity : BaseActivity() {
    private val binding by lazy { UActivityCancelAccountBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this)[VerifyBindViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_cancle_account)
        binding.toolbar.imvBack.let { it.setOnClickListener(CancelAccountFinishClickListener(it, 1000L, this)) }
        binding.submit.let { it.setOnClickListener(CancelAccountSubmitClickListener(it, 1000L, this)) }
    }

    /**
     * With no user, no request is made. Logout and finish happen only if cancleAccount returns
     * without throwing. A DataException shows its msg, or a fallback text, and leaves the user
     * logged in.
     */
    suspend fun cancelAccountSubmit(activity: CancelAccountActivity) {
        if (UserManager.getInstance().getUser() == null) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            viewModel.cancleAccount()
            UserManager.getInstance().logout()
            Toast.makeText(activity, "账号已注销", Toast.LENGTH_SHORT).show()
            activity.finish()
        } catch (e: DataException) {
            Toast.makeText(activity, e.msg ?: "注销失败", Toast.LENGTH_SHORT).show()
        }
    }
}
