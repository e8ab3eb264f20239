package com.ixnevex.android.easysocial.base

/**
 * 支付请求实体基类。
 *   所有具体支付请求实体都必须继承此类
 */
abstract class IPayReq
