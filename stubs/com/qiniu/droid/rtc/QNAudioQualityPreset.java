// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): the sound quality of a microphone track.
package com.qiniu.droid.rtc;

public enum QNAudioQualityPreset {
    STANDARD, HIGH
}
