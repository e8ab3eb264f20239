package com.ixnevex.fc.android.elive.rtc.view

import android.content.Context
import android.util.AttributeSet

/**
 * The full-screen window of the RTC room.
 */
class FullTrackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TrackView(context, attrs)
