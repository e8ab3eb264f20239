/*
 * Share builder: share() stores the target and the message, and request() checks both before
 * handing them to the platform's send().
 */
package com.ixnevex.android.easysocial.base

import android.app.Activity

/**
 * A share of a [message] to a [scene], set before [request].
 */
abstract class RequestShare<M> : Request<Scene>() {

    protected var message: M? = null
    protected var scene: Scene? = null

    fun share(scene: Scene, message: M): RequestShare<M> = apply {
        this.scene = scene
        this.message = message
    }

    fun onSucceed(callback: (Scene) -> Unit): RequestShare<M> = apply { setSucceed { scene, _ -> callback(scene) } }

    fun onCancel(callback: (Scene) -> Unit): RequestShare<M> = apply { setCancel(callback) }

    fun onError(callback: (Scene, String?) -> Unit): RequestShare<M> = apply { setError(callback) }

    override fun request(activity: Activity) {
        // Copied to locals so the null checks smart-cast for send().
        val scene = scene
        val message = message
        if (scene == null || message == null) {
            // With no scene set, the error is reported under WXSession.
            notifyError(scene ?: Scene.WXSession, "nothing to share")
            return
        }
        // Set before send, because QQ's result handlers ignore results while it is false.
        inRequest = true
        send(activity, scene, message)
    }

    protected abstract fun send(activity: Activity, scene: Scene, message: M)
}
