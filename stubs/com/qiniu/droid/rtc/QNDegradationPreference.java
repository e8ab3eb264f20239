// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): what a video encoder gives up first when the network is short.
package com.qiniu.droid.rtc;

public enum QNDegradationPreference {
    MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED, ADAPTIVE_BITRATE
}
