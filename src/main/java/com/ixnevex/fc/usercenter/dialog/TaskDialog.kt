/*
 * Centered, full-width dialog that shows the points gained as a plus sign and the number, with a
 * close button that dismisses it.
 */
package com.ixnevex.fc.usercenter.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog

import com.ixnevex.fc.usercenter.databinding.UDialogTaskBinding
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

class TaskDialog(ctx: Context, private val point: Int) : AppCompatDialog(ctx) {
    private val binding by lazy {
        UDialogTaskBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The transparent window background lets the layout's own shape show, and MATCH_PARENT
        // width overrides the usual narrower dialog width.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }

        binding.imvClose.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            dismiss()
        }
        // For point 5 this shows "+5"; a negative value such as -5 shows as "+-5".
        binding.point.text = String.format("+%d", point)
    }
}
