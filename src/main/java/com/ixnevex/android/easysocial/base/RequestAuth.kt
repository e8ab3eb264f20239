/*
 * Sign-in builder; the success callback receives the plain IAuth, so callers cast it to the
 * platform's type, such as QQAuth.
 */
package com.ixnevex.android.easysocial.base

/**
 * Sign-in on a platform; reports the platform's [IAuth].
 */
abstract class RequestAuth<A : IAuth> : Request<IAuth>() {

    fun onSucceed(callback: (Scene, IAuth) -> Unit): RequestAuth<A> = apply { setSucceed(callback) }

    fun onCancel(callback: (Scene) -> Unit): RequestAuth<A> = apply { setCancel(callback) }

    fun onError(callback: (Scene, String?) -> Unit): RequestAuth<A> = apply { setError(callback) }
}
