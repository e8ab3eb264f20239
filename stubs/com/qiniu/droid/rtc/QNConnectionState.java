// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): the states of a client's connection to its room.
package com.qiniu.droid.rtc;

public enum QNConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED, RECONNECTING, RECONNECTED
}
