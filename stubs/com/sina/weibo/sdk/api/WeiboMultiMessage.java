// Stand-in of the Weibo open SDK: a share's web page and text.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public MediaObject mediaObject;
    public TextObject textObject;
}
