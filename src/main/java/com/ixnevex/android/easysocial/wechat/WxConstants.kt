package com.ixnevex.android.easysocial.wechat

/**
 * The transactions of the requests sent to WeChat name their kind, so that its answers go to the
 * right request.
 */
object WxConstants {
    private const val AUTH = "auth"
    private const val SHARE = "share"
    private const val PAY = "pay"

    @JvmStatic
    fun authTransaction(): String = AUTH + System.currentTimeMillis()

    @JvmStatic
    fun shareTransaction(): String = SHARE + System.currentTimeMillis()

    @JvmStatic
    fun payTransaction(): String = PAY + System.currentTimeMillis()

    @JvmStatic
    fun isShare(transaction: String?): Boolean = transaction?.startsWith(SHARE) == true
}
