package me.bravanex.android.sysbar

import android.view.View
import androidx.lifecycle.LifecycleOwner
import me.bravanex.android.appkit.sysbar.GetSystemBarsHeightCallback
import me.bravanex.android.appkit.sysbar.WindowInsetsWatcher

/**
 * InsetsWatcher(rootView).onSystemBarsHeightCallback { (statusBar, navigationBar) -> }.launch():
 * reports the system bar heights of rootView's window, and again when they change, until the
 * owning activity is destroyed (appkit's WindowInsetsWatcher does the watching).
 */
class InsetsWatcher(private val rootView: View) {

    private var systemBarsCallback: ((Pair<Int, Int>) -> Unit)? = null

    fun onSystemBarsHeightCallback(callback: (Pair<Int, Int>) -> Unit): InsetsWatcher {
        systemBarsCallback = callback
        return this
    }

    fun launch(): InsetsWatcher {
        val lifecycle = (rootView.context as? LifecycleOwner)?.lifecycle
        val watcher = WindowInsetsWatcher(rootView, lifecycle)
        systemBarsCallback?.let { callback ->
            watcher.setSystemBarsHeightCallback(object : GetSystemBarsHeightCallback {
                override fun onResult(result: Pair<Int, Int>) = callback(result)
            })
        }
        return this
    }
}
