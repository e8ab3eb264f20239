package me.bravanex.android.views.pickerview

import android.app.Dialog
import android.content.Context
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that picks one text from a list.
 */
class SimpleDataPicker private constructor() {

    fun interface OnDataConfirm {
        fun onConfirm(data: String)
    }

    class Builder(private val context: Context) {
        private var data: List<String> = emptyList()
        private var listener: OnDataConfirm? = null

        fun setData(data: List<String>) = apply { this.data = data }

        fun setOnDataConfirm(listener: OnDataConfirm) = apply { this.listener = listener }

        fun create(): Dialog {
            val items = data
            val picker = NumberPicker(context).apply {
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                wrapSelectorWheel = false
                if (items.isNotEmpty()) {
                    minValue = 0
                    maxValue = items.size - 1
                    displayedValues = items.toTypedArray()
                }
            }
            return AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ ->
                    if (items.isNotEmpty()) listener?.onConfirm(items[picker.value])
                }
                .create()
        }
    }
}
