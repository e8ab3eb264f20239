package com.ixnevex.fc.android.sdk.core.event;

/**
 * Asks for a service page to be opened: its url, name and thumbnail, whether it is a native page,
 * and its Android settings (JSON text).
 */
public class GotoEZhouH5Event {

    public String url;
    public String name;
    public String thumb;
    public boolean isNative;
    public String androidConf;

    public GotoEZhouH5Event(String url, String name, String thumb, boolean isNative, String androidConf) {
        this.url = url;
        this.name = name;
        this.thumb = thumb;
        this.isNative = isNative;
        this.androidConf = androidConf;
    }
}
