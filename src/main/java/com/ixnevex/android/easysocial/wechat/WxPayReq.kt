/*
 * Carries the fields of a WeChat app payment order as plain strings for the pay request; only
 * packageValue has a default.
 */
package com.ixnevex.android.easysocial.wechat

import com.ixnevex.android.easysocial.base.IPayReq

class WxPayReq(
    /**
     * 商家向财付通申请的商家id
     */
    val partnerId: String,
    /**
     * 预支付订单
     */
    val prepayId: String,
    /**
     * 随机串，防重发
     */
    val nonceStr: String,
    /**
     * 时间戳，防重发
     */
    val timestamp: String,
    /**
     * 商家根据微信开放平台文档对数据做的签名
     */
    val sign: String,
    /**
     * 商家根据财付通文档填写的数据和签名
     */
    val packageValue: String = "Sign=WXPay"
) : IPayReq()
