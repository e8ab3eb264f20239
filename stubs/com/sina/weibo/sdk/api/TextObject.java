// Stand-in of the Weibo open SDK: the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject extends MediaObject {
    public String text;
}
