/*
 * Click handler for a VerifyDialog's submit control. It throttles taps on target to one per time
 * milliseconds, with Checkable targets never throttled, and then reads the text typed in etVerify.
 * A null or empty entry shows a toast; otherwise the dialog is dismissed and its block receives
 * the entered text together with roundCode.
 */
package com.ixnevex.fc.usercenter.dialog

import android.view.View
import android.widget.Checkable
import android.widget.Toast

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.tools.lastClickTime

class VerifyClickListener(private val target: View, private val time: Long,
                          private val dialog: VerifyDialog, private val roundCode: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        AutoTrackerAgent.onViewClick(v)
        val currentClickTime: Long = System.currentTimeMillis()
        if (currentClickTime - target.lastClickTime > time
                || target is Checkable) {
            target.lastClickTime = currentClickTime
            val phone = dialog.binding.etVerify.text?.toString()
            if (phone.isNullOrEmpty()) Toast.makeText(dialog.context, "验证码为空", Toast.LENGTH_SHORT).show()
            else {
                dialog.dismiss()
                dialog.block.invoke(phone, roundCode)
            }
        }
    }
}
