/*
 * Holds one set of success, cancel and error callbacks for a request; subclasses report through a
 * notify method, which clears inRequest and drops all three callbacks, so any later report reaches
 * nothing.
 */
package com.ixnevex.android.easysocial.base

import android.app.Activity

/**
 * The callbacks that every request reports to; each request reports once, then forgets them.
 */
abstract class Request<T> {

    private var succeedCallback: ((Scene, T) -> Unit)? = null
    private var cancelCallback: ((Scene) -> Unit)? = null
    private var errorCallback: ((Scene, String?) -> Unit)? = null

    /** True from [request] until the platform answers. */
    var inRequest = false
        protected set

    protected fun setSucceed(callback: (Scene, T) -> Unit) {
        succeedCallback = callback
    }

    protected fun setCancel(callback: (Scene) -> Unit) {
        cancelCallback = callback
    }

    protected fun setError(callback: (Scene, String?) -> Unit) {
        errorCallback = callback
    }

    abstract fun request(activity: Activity)

    protected fun notifySucceed(scene: Scene, result: T) {
        inRequest = false
        // The callback is read and the fields cleared before it runs, so a callback that sets new
        // callbacks and requests again keeps them.
        val callback = succeedCallback
        clear()
        callback?.invoke(scene, result)
    }

    protected fun notifyCancel(scene: Scene) {
        inRequest = false
        val callback = cancelCallback
        clear()
        callback?.invoke(scene)
    }

    protected fun notifyError(scene: Scene, message: String?) {
        inRequest = false
        val callback = errorCallback
        clear()
        callback?.invoke(scene, message)
    }

    private fun clear() {
        succeedCallback = null
        cancelCallback = null
        errorCallback = null
    }

    /**
     * Forgets the callbacks without reporting, so the caller of a released request hears nothing.
     */
    open fun release(activity: Activity) {
        inRequest = false
        clear()
    }
}
