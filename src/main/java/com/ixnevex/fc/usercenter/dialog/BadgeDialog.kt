/*
 * Bottom-sheet style dialog that lets the user pick dot or number badges, marks the current choice
 * and reports the pick through selectedCallback. onCreate sets the content and stretches the
 * window to full width at the bottom. It then draws sample badges on the two preview icons and
 * ticks the option that matches selectedType. Tapping either option dismisses the dialog before
 * invoking the callback with TYPE_DOT or TYPE_NUM; cancel only dismisses.
 */
package com.ixnevex.fc.usercenter.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.appcompat.app.AppCompatDialog

import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.databinding.UDialogBadgeBinding
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.badge.DotBadge
import me.bravanex.android.badge.NumberBadge
import me.bravanex.android.tools.dp2px
import me.bravanex.android.tools.lastClickTime

class BadgeDialog(ctx: Context, private val selectedType: Int, val selectedCallback: (type: Int) -> Unit) :
    AppCompatDialog(ctx) {
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        UDialogBadgeBinding.inflate(layoutInflater)
    }

    companion object {
        const val TYPE_DOT = 1
        const val TYPE_NUM = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            // Padding on the decor view keeps a 15dp gap from the screen sides and bottom around
            // the full-width sheet.
            it.decorView.setPadding(it.context.dp2px(15f), 0, it.context.dp2px(15f), it.context.dp2px(15f))
        }

        //数字角标
        val digitalIcon = NumberBadge.Builder()
            .setTextSize(context.dp2px(10f))
            .setBackgroundColor(Color.parseColor("#D12F2F"))
            .setCirclePadding(2)
            .build(binding.iconNum)
        digitalIcon.setOffset(-2, 5)
        digitalIcon.setNumb(1)
        //角标
        val badgeIcon = DotBadge.Builder()
            .setBackgroundColor(Color.parseColor("#D12F2F"))
            .setRadius(context.dp2px(3f))
            .build(binding.iconDot)
        badgeIcon.setOffset(-2, 0)
        // Any selectedType other than TYPE_DOT, including TYPE_NUM, ticks the number option.
        checkDot(selectedType == TYPE_DOT)
        binding.cancel.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            dismiss()
        }
        val llDot: View = binding.llDot
        llDot.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            //1秒内防止重复点击
            val now = System.currentTimeMillis()
            // A tap passes only when more than 1000 ms have gone by since the last accepted tap
            // stored on the view; a second tap 600 ms later is ignored. A Checkable view always
            // passes.
            if (now - llDot.lastClickTime > 1000L || llDot is Checkable) {
                llDot.lastClickTime = now
                dismiss()
                selectedCallback.invoke(TYPE_DOT)
            }
        }
        val llNum: View = binding.llNum
        llNum.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            //1秒内防止重复点击
            val now = System.currentTimeMillis()
            if (now - llNum.lastClickTime > 1000L || llNum is Checkable) {
                llNum.lastClickTime = now
                dismiss()
                selectedCallback.invoke(TYPE_NUM)
            }
        }
    }

    private fun checkDot(dot: Boolean) {
        if (dot) {
            binding.badgeDot.setImageResource(R.drawable.u_gou_s)
            binding.badgeNum.setImageResource(R.drawable.u_gou_u)
        } else {
            binding.badgeDot.setImageResource(R.drawable.u_gou_u)
            binding.badgeNum.setImageResource(R.drawable.u_gou_s)
        }
    }
}
