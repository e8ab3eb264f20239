package com.ixnevex.fc.android.elive.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line ticker (welcome, buying): shows the user's name in its text pattern for a few seconds.
 */
class UserTickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val mPattern: String = text?.toString().orEmpty()
    private val mHide = Runnable { visibility = INVISIBLE }

    init {
        visibility = INVISIBLE
    }

    fun addUser(name: String?) {
        if (name.isNullOrEmpty()) return
        text = if (mPattern.contains("%s")) String.format(mPattern, name) else name
        visibility = VISIBLE
        removeCallbacks(mHide)
        postDelayed(mHide, 3000)
    }
}
