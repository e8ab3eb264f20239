package com.ixnevex.fc.android.elive.rtc

import android.content.Context
import com.qiniu.droid.rtc.QNClientEventListener
import com.qiniu.droid.rtc.QNRTC
import com.qiniu.droid.rtc.QNRTCClient

object RTCUtils {
    /** A client of the RTC room that reports to the listener. */
    @JvmStatic
    fun createQNRTCEngine(context: Context, listener: QNClientEventListener): QNRTCClient {
        return QNRTC.createClient(listener)
    }
}
