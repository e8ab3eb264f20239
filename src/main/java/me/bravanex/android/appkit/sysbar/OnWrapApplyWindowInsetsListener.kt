/*
 * Fans one apply-insets callback out to a set of listeners, handing each the insets the previous
 * one returned. While lifeEvent is ON_STOP or ON_DESTROY it returns the insets untouched without
 * calling any listener.
 */
package me.bravanex.android.appkit.sysbar

import android.view.View
import androidx.collection.ArraySet
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle

class OnWrapApplyWindowInsetsListener : OnApplyWindowInsetsListener {
    /**
     * 用来记录当前所处于的 生命周期状态
     */
    var lifeEvent: Lifecycle.Event? = null

    /**
     * Adding the same listener twice keeps one entry, and the call order is the set's order, not
     * necessarily the order listeners were added.
     */
    private val listeners = ArraySet<OnApplyWindowInsetsListener>()

    fun addListener(listener: OnApplyWindowInsetsListener?) {
        listener ?: return
        listeners.add(listener)
    }

    fun removeListener(listener: OnApplyWindowInsetsListener) {
        listeners.remove(listener)
    }

    fun clear() {
        listeners.clear()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        var result = insets
        if (lifeEvent == Lifecycle.Event.ON_DESTROY || lifeEvent == Lifecycle.Event.ON_STOP) {
            return result
        }
        for (listener in listeners) {
            result = listener.onApplyWindowInsets(v, result)
        }
        return result
    }
}
