// Stand-in of the Weibo open SDK: a shared web page.
package com.sina.weibo.sdk.api;

public class WebpageObject extends MediaObject {
    public String defaultText;
}
