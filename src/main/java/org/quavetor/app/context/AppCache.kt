package org.quavetor.app.context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.quavetor.app.model.DiscloseConfig
import org.quavetor.app.network.CommApi

/**
 * The module's settings, fetched once from the server.
 */
object AppCache {
    private var cached: DiscloseConfig? = null

    val isShowHandleStatus: Boolean
        @JvmName("showHandleStatus") get() = cached?.show_handle_status == 1

    fun isShowHandleStatus(): Boolean = isShowHandleStatus

    fun current(): DiscloseConfig? = cached

    /** Hands the settings to callback, fetching them first if needed (null when that fails). */
    fun getConfig(callback: ((DiscloseConfig?) -> Unit)? = null) {
        cached?.let {
            callback?.invoke(it)
            return
        }
        CommApi.getConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cached = it; callback?.invoke(it) }, { callback?.invoke(null) })
    }
}
