package org.quavetor.lib.network

import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.quavetor.lib.ui.LoadingDialogFragment

/**
 * Runs the call on the io scheduler and answers on the main thread. With a fragment manager a
 * loading dialog shows until the answer. The callers name the callbacks in several ways
 * (success/error, success/failure, success/failed, onSuccess/onFailure); each pair means the same.
 */
fun <T> Observable<T>.request(
    fm: FragmentManager?,
    success: ((T?) -> Unit)? = null,
    error: ((Throwable) -> Unit)? = null,
    failure: ((Throwable) -> Unit)? = null,
    failed: ((Throwable) -> Unit)? = null,
    onSuccess: ((T?) -> Unit)? = null,
    onFailure: ((Throwable) -> Unit)? = null
): Disposable {
    val loading = fm?.let { manager ->
        LoadingDialogFragment.newInstance().also {
            if (!manager.isStateSaved) it.show(manager, "loading")
        }
    }
    val done = { if (loading?.isAdded == true) loading.dismissAllowingStateLoss() }
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        done()
        (success ?: onSuccess)?.invoke(it)
    }, {
        done()
        (error ?: failure ?: failed ?: onFailure)?.invoke(it)
    })
}

fun <T> Observable<T>.request(success: (T?) -> Unit): Disposable = request(null, success)

fun <T> Observable<T>.request(
    success: (T?) -> Unit,
    error: ((Throwable) -> Unit)? = null,
    failed: ((Throwable) -> Unit)? = null
): Disposable = request(null, success, error, failed = failed)

@JvmName("requestOnSuccess")
fun <T> Observable<T>.request(onSuccess: (T?) -> Unit, onFailure: (Throwable) -> Unit): Disposable =
    request(null, onSuccess = onSuccess, onFailure = onFailure)

/** The callers name the answer's type, e.g. ArrayList for a list. */
@Suppress("UNCHECKED_CAST")
fun <T> request(observable: Observable<out T?>, fm: FragmentManager?, success: (T?) -> Unit, error: (Throwable) -> Unit = {}): Disposable =
    (observable as Observable<T>).request(fm, success, error)

@Suppress("UNCHECKED_CAST")
fun <T> request(observable: Observable<out T?>, success: (T?) -> Unit, error: (Throwable) -> Unit = {}): Disposable =
    (observable as Observable<T>).request(null, success, error)
