// Stand-in of Qiniu RTC's WebRTC part (org.qnwebrtc): a width and a height.
package org.qnwebrtc;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
