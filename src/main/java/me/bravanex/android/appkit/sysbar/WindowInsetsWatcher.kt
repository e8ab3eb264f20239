/*
 * Watches a root view's window insets for system bar heights and the soft keyboard, tied to an
 * optional Lifecycle. The constructor installs one OnWrapApplyWindowInsetsListener on the view;
 * every listener added here or by the two setters runs through it, so dispatch pauses after
 * ON_STOP and everything is removed on ON_DESTROY. Each setter removes its previous listener
 * before adding a new one, so at most one bar-height callback and one keyboard callback are active
 * at a time.
 */
package me.bravanex.android.appkit.sysbar

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import me.bravanex.android.appkit.R

class WindowInsetsWatcher {
    private val rootView: View

    private var onIMEInsetsListener: OnApplyWindowInsetsListener? = null

    constructor(rootView: View, lifecycle: Lifecycle?) {
        this.rootView = rootView
        // This replaces any apply-insets listener set earlier on rootView.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, onWrapApplyWindowInsetsListener)
        lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Every event is recorded, so the wrapper stops dispatching at ON_STOP and resumes
                // at the next event, such as ON_START.
                onWrapApplyWindowInsetsListener.lifeEvent = event
                // On destroy the observer unregisters itself, both callbacks are dropped, and
                // listeners added through addListener are cleared too.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    setSystemBarsHeightCallback(null)
                    setIMEAnimationCompatCallback(null)
                    onWrapApplyWindowInsetsListener.clear()
                }
            }
        })
    }

    /**
     * Declared after the constructor, but with no primary constructor it is initialized before the
     * constructor body runs, so the constructor can install it.
     */
    private val onWrapApplyWindowInsetsListener: OnWrapApplyWindowInsetsListener = OnWrapApplyWindowInsetsListener()

    fun addListener(listener: OnApplyWindowInsetsListener) {
        onWrapApplyWindowInsetsListener.addListener(listener)
    }

    fun removeListener(listener: OnApplyWindowInsetsListener) {
        onWrapApplyWindowInsetsListener.removeListener(listener)
    }

    private var onSysInsetsListener: OnApplyWindowInsetsListener? = null

    /**
     * Bumped on each setSystemBarsHeightCallback call; a posted task holding an older value
     * returns early, so only the latest call can register a listener.
     */
    private var sysCallbackGeneration = 0

    /**
     * 非单次回调, 直到Lifecycle收到ON_DESTROY事件
     * 或者手动[setSystemBarsHeightCallback]一个[callback=null]为止
     */
    fun setSystemBarsHeightCallback(callback: GetSystemBarsHeightCallback?) {
        onSysInsetsListener?.let { onWrapApplyWindowInsetsListener.removeListener(it) }
        onSysInsetsListener = null
        val generation = ++sysCallbackGeneration
        // A null callback only clears; the bump above already cancels any task still waiting in
        // the queue.
        callback ?: return
        rootView.post {
            if (generation != sysCallbackGeneration) return@post
            val current = rootView.getSystemBarsHeight()
            // The last reported heights live in view tags, so they outlast any single callback set
            // on this view. With empty tags, current (0, 0) reports nothing, while (80, 120) is
            // reported and stored.
            var lastStatusHeight = rootView.getTag(R.id.kitApplyStatusHeight) as? Int ?: 0
            val lastNavHeight = rootView.getTag(R.id.kitApplyNavHeight) as? Int ?: 0
            if (lastStatusHeight != current.first || lastNavHeight != current.second) {
                rootView.setTag(R.id.kitApplyStatusHeight, current.first)
                rootView.setTag(R.id.kitApplyNavHeight, current.second)
                callback.onResult(current)
            }
            // The status height is fixed from here on; the listener below only tracks the
            // navigation bar and pairs each new value with this saved top.
            lastStatusHeight = current.first
            onSysInsetsListener = OnApplyWindowInsetsListener { _, insets ->
                val savedNavHeight = rootView.getTag(R.id.kitApplyNavHeight) as? Int ?: 0
                // Unlike the first read, this inset respects visibility, so a hidden navigation
                // bar reads as 0 here.
                val newNavHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                if (newNavHeight != savedNavHeight) {
                    rootView.setTag(R.id.kitApplyNavHeight, newNavHeight)
                    callback.onResult(lastStatusHeight to newNavHeight)
                }
                // Insets are returned unchanged, so later listeners in the chain see the same
                // values.
                insets
            }
            onWrapApplyWindowInsetsListener.addListener(onSysInsetsListener)
        }
    }

    /**
     * 非单次回调, 直到Lifecycle收到ON_DESTROY事件
     * 或者手动[setIMEAnimationCompatCallback]一个[callback=null]为止
     */
    fun setIMEAnimationCompatCallback(callback: IMEAnimationCallback?) {
        onIMEInsetsListener?.let { onWrapApplyWindowInsetsListener.removeListener(it) }
        onIMEInsetsListener = null
        // A null callback also detaches the animation callback from rootView.
        if (callback == null) {
            ViewCompat.setWindowInsetsAnimationCallback(rootView, null)
            return
        }
        // A new IMEAnimationCompat on each call, so status and heights start over.
        val animation = IMEAnimationCompat(rootView, callback)
        onIMEInsetsListener = OnApplyWindowInsetsListener { _, insets ->
            if (insets.isVisible(WindowInsetsCompat.Type.ime()) && animation.isStarted) {
                val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val newStatus = if (animation.isFloatIME(height)) IMEAnimationCompat.STATUS_SHOW_FLOAT else IMEAnimationCompat.STATUS_SHOW
                // Reports when the mode flips between float and shown, or when a shown keyboard's
                // height changes: status SHOW at 800 with an inset of 850 reports 850, while a
                // floating inset of 50 after 40 reports nothing. && binds tighter than ||.
                if (newStatus != animation.status || animation.imeHeight != height && newStatus != IMEAnimationCompat.STATUS_SHOW_FLOAT) {
                    animation.status = newStatus
                    animation.imeHeight = if (newStatus == IMEAnimationCompat.STATUS_SHOW_FLOAT) {
                        0
                    } else {
                        height
                    }
                    // A floating keyboard is stored and reported as 0.
                    callback.onProgress(animation.imeHeight)
                }
            }
            insets
        }
        onWrapApplyWindowInsetsListener.addListener(onIMEInsetsListener)
        // This replaces any animation callback already set on rootView.
        ViewCompat.setWindowInsetsAnimationCallback(rootView, animation)
    }
}
