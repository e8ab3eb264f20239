package com.ixnevex.android.easysocial.base

import android.app.Activity

/**
 * The signed-in user's profile on a platform, for the [auth] given before [request].
 */
abstract class RequestUser<A : IAuth, U> : Request<U>() {

    protected var auth: A? = null

    fun auth(auth: A): RequestUser<A, U> = apply { this.auth = auth }

    fun onSucceed(callback: (Scene, U) -> Unit): RequestUser<A, U> = apply { setSucceed(callback) }

    fun onCancel(callback: (Scene) -> Unit): RequestUser<A, U> = apply { setCancel(callback) }

    fun onError(callback: (Scene, String?) -> Unit): RequestUser<A, U> = apply { setError(callback) }

    override fun request(activity: Activity) {
        inRequest = true
    }
}
