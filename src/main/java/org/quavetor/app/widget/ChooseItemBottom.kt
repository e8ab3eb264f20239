/*
 * A bottom sheet whose only content is a vertical RecyclerView of the given items.
 */
package org.quavetor.app.widget

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.quavetor.app.R

/**
 * A bottom sheet listing items; a tap hands its index to listener.
 */
class ChooseItemBottom(activity: Activity, items: List<String>, val listener: OnSelectedListener?) : BottomSheetDialog(activity) {
    init {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // The adapter gets the dialog itself and a mutable copy of the items, so later changes to
        // the caller's list don't reach the sheet.
        list.adapter = ChooseItemAdapter(this, R.layout.item_choose, items.toMutableList())
        setContentView(list)
    }

    /**
     * Implemented by callers to receive the chosen row's index.
     */
    interface OnSelectedListener {
        fun onSelected(index: Int)
    }
}
