/*
 * Debounced click handler for record rows that acts on the adapter's edit mode, read anew on each
 * accepted tap.
 */
package com.ixnevex.fc.usercenter.adapter

import android.view.View
import android.widget.Checkable
import com.ixnevex.fc.usercenter.entity.extentJump
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import me.bravanex.android.tools.lastClickTime

class RecordAdapterSingleClick(
    private val clickView: View,
    private val time: Long,
    private val adapter: RecordAdapter,
    private val holder: RecordAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        AutoTrackerAgent.onViewClick(view)
        val nowTime = System.currentTimeMillis()
        if (nowTime - clickView.lastClickTime > time || clickView is Checkable) {
            clickView.lastClickTime=nowTime
            // 在编辑模式下，不做跳转，改为选中
            val editModel = adapter.getEditModel()
            // In edit mode a tap sets the checkbox to the opposite of item.checked and does not
            // jump; otherwise extentJump opens the item's extend target with its title.
            if (editModel) {
                holder.binding.cb.isChecked =
                    !holder.item.checked
            } else {
                extentJump(
                    clickView.context,
                    holder.item.title,
                    holder.item.extend
                )

            }


        }
    }
}
