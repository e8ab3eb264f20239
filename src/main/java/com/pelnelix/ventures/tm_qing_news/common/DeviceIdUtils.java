package com.pelnelix.ventures.tm_qing_news.common;

/**
 * The device id the web pages get (the SDK's one).
 */
public class DeviceIdUtils {
    public static String getDeviceId() {
        return com.ixnevex.fc.android.sdk.core.util.DeviceIdUtils.getDeviceId();
    }
}
