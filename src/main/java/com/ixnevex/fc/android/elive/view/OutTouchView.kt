package com.ixnevex.fc.android.elive.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The empty area around a panel; a tap on it closes the panel. */
class OutTouchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
