// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): which camera a camera track uses.
package com.qiniu.droid.rtc;

public enum QNCameraFacing {
    FRONT, BACK
}
