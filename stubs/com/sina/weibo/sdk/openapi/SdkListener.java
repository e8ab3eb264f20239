// Stand-in of the Weibo open SDK: how the registration of the app ended.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
