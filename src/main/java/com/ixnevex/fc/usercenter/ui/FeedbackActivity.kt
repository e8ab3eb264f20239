/*
 * On submit, reads the text field, rejects empty input, and otherwise sends the text with
 * addOpinionInfo in a coroutine tied to the activity.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityFeedbackBinding
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import kotlinx.coroutines.launch
import me.bravanex.android.tools.singleClick

/**
 * 意见反馈: sends the written text; the page closes once the server took it.
 */
class FeedbackActivity : BaseActivity() {
    private val binding by lazy { UActivityFeedbackBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_feedback)
        binding.toolbar.imvBack.singleClick { finish() }
        binding.submit.singleClick {
            // trim makes text of only spaces count as empty, so it is never sent.
            val message = binding.et.text?.toString()?.trim()
            if (message.isNullOrEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
                return@singleClick
            }
            send(message)
        }
    }

    private fun send(message: String) {
        lifecycleScope.launch {
            try {
                // Only a DataException is caught; then the page stays open and shows the server's
                // msg or a fallback.
                request { Api.service.addOpinionInfo(message) }
                Toast.makeText(this@FeedbackActivity, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show()
                finish()
            } catch (e: DataException) {
                Toast.makeText(this@FeedbackActivity, e.msg ?: "提交失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
