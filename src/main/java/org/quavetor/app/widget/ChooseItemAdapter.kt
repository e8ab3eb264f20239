/*
 * Lists strings in tv_text for a ChooseItemBottom sheet. A tap sends the row's position to the
 * sheet's listener and then dismisses the sheet.
 */
package org.quavetor.app.widget

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import org.quavetor.app.R

class ChooseItemAdapter(
    private val bottom: ChooseItemBottom,
    layoutId: Int,
    list: List<String>
) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, list as MutableList<String>) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.itemView.findViewById<TextView>(R.id.tv_text).text = item
        helper.itemView.findViewById<TextView>(R.id.tv_text).setOnClickListener {
            // adapterPosition is read at click time, so it is the row's current position.
            bottom.listener?.onSelected(helper.adapterPosition)
            bottom.dismiss()
        }
    }
}
