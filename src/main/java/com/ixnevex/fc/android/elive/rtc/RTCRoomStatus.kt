package com.ixnevex.fc.android.elive.rtc

/**
 * The viewer's co-host state: none, waiting for the liver's answer, in the RTC room.
 */
enum class RTCRoomStatus {
    IDLE, WAIT_ACCEPT, ACCEPTED
}
