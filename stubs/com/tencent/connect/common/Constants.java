// Stand-in of the QQ open SDK (not served): request codes and result keys.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    /** The JSON answer that the QQ app puts in its result intent. */
    public static final String KEY_RESPONSE = "key_response";
}
