// Stand-in of the Weibo open SDK: the parts of a shared item.
package com.sina.weibo.sdk.api;

public class MediaObject {
    public String actionUrl;
    public String schema;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
