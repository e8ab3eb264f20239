package com.ixnevex.fc.android.elive.view.gift

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The rows of the gifts just sent: "name x num", the newest at the bottom, each for a few seconds.
 */
class GiftGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun addGift(gift: GiftEntity) {
        val row = TextView(context)
        row.text = "${gift.formUserName ?: ""} x${gift.num}"
        addView(row)
        if (childCount > 3) removeViewAt(0)
        postDelayed({ removeView(row) }, 4000)
    }
}
