package com.ixnevex.fc.usercenter.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.usercenter.databinding.UDialogVerifyBinding
import com.ixnevex.fc.usercenter.utils.SynLoginUtils

/**
 * Human verification before an SMS code is sent: shows the server's image code for a random
 * round and hands the typed code and that round to block.
 */
class VerifyDialog(ctx: Context, val block: (String, String) -> Unit) : AppCompatDialog(ctx) {
    val binding by lazy { UDialogVerifyBinding.inflate(layoutInflater) }
    private val roundCode = SynLoginUtils.getRandomString(16)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadCode()
        binding.imvCode.setOnClickListener { loadCode() }
        binding.btnCancle.setOnClickListener { dismiss() }
        binding.btnEnsure.setOnClickListener(VerifyClickListener(binding.btnEnsure, 1000, this, roundCode))
    }

    /** A new image for the same round; the time keeps caches from answering. */
    private fun loadCode() {
        val url = "${Config.getInstance().baseUrl}member/member/verifyCode?round_verify=$roundCode&t=${System.currentTimeMillis()}"
        Glide.with(binding.imvCode).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .into(binding.imvCode)
    }
}
