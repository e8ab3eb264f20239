/*
 * Describes one ad entry: its source address, local file and jump target.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import java.io.File

class AdArr {
    /**
     * 广告地址
     */
    var imgStrs: String? = null

    /**
     * 广告文件
     */
    var imgFiles: File? = null

    /**
     * 跳转地址
     */
    var jumpUrl: String? = null
}
