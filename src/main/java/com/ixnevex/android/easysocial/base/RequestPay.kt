package com.ixnevex.android.easysocial.base

/**
 * A payment with the order [payReq] set before [request]; reports the scene it was paid in.
 */
abstract class RequestPay<P : IPayReq> : Request<Scene>() {

    protected var payReq: P? = null

    fun pay(payReq: P): RequestPay<P> = apply { this.payReq = payReq }

    fun onSucceed(callback: (Scene) -> Unit): RequestPay<P> = apply { setSucceed { scene, _ -> callback(scene) } }

    fun onCancel(callback: (Scene) -> Unit): RequestPay<P> = apply { setCancel(callback) }

    fun onError(callback: (Scene, String?) -> Unit): RequestPay<P> = apply { setError(callback) }
}
