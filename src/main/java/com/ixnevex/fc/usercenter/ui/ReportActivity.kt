/*
 * Collects a report reason and posts it through the opinion endpoint, together with the optional
 * "title" and "url" extras. On submit the trimmed reason is checked, formatted by reportText and
 * sent in the lifecycle scope. Success shows a toast and closes the screen; a DataException shows
 * its message.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityFeedbackBinding
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import kotlinx.coroutines.launch
import me.bravanex.android.tools.singleClick

/**
 * 举报: reports a piece of content (extras "title" and "url" name it) with the reason written
 * by the user; it goes to the site's opinion box.
 */
class ReportActivity : BaseActivity() {
    /**
     * Reuses the feedback layout, with the title and hint replaced below.
     */
    private val binding by lazy { UActivityFeedbackBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.text = "举报"
        binding.toolbar.imvBack.singleClick { finish() }
        binding.et.hint = "请写下举报原因"
        binding.submit.singleClick {
            // Trimmed, so a reason of only whitespace counts as empty.
            val reason = binding.et.text?.toString()?.trim()
            if (reason.isNullOrEmpty()) {
                Toast.makeText(this, "请写下举报原因", Toast.LENGTH_SHORT).show()
                return@singleClick
            }
            send(reportText(intent.getStringExtra("title"), intent.getStringExtra("url"), reason))
        }
    }

    private fun send(message: String) {
        lifecycleScope.launch {
            try {
                request { Api.service.addOpinionInfo(message) }
                Toast.makeText(this@ReportActivity, "举报已提交", Toast.LENGTH_SHORT).show()
                finish()
            } catch (e: DataException) {
                Toast.makeText(this@ReportActivity, e.msg ?: "提交失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /** "【举报】" with the reported title and address, then the reason. */
        fun reportText(title: String?, url: String?, reason: String): String {
            // Empty strings are dropped like nulls. For example, title "A" with an empty url gives
            // "【举报】A\nreason", and both missing gives "【举报】reason" with no line break.
            val target = listOfNotNull(title?.takeIf { it.isNotEmpty() }, url?.takeIf { it.isNotEmpty() })
            return if (target.isEmpty()) "【举报】$reason" else "【举报】${target.joinToString(" ")}\n$reason"
        }
    }
}
