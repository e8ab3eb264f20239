/*
 * Turns soft keyboard inset animations into a stream of pixel heights for an IMEAnimationCallback.
 * onStart reads the current IME inset and picks a status (show, dismiss or float), onProgress
 * derives a height from that status and the animation fraction, and onEnd keeps the final shown
 * height so the next show can animate from it. WindowInsetsWatcher's inset listener also writes
 * status and imeHeight, which is why their setters are internal.
 */
package me.bravanex.android.appkit.sysbar

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 虚拟键盘动画兼容类
 */
class IMEAnimationCompat(private val view: View, private val callback: IMEAnimationCallback) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    /** 初始时的虚拟键盘高度 */
    var imeHeight = 0
        internal set

    /** 存储上一次的虚拟键盘高度 */
    private var lastHeight = 0

    /** 状态 */
    var status = STATUS_NONE
        internal set

    companion object {
        /** 状态未发生改变 */
        const val STATUS_NONE = 1

        /** 状态处于 悬浮键盘 */
        const val STATUS_SHOW_FLOAT = 2

        /** 状态处于 显示键盘 */
        const val STATUS_SHOW = 3

        /** 状态处于 隐藏键盘 */
        const val STATUS_DISMISS = 4
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        // Frames of animations that do not include the IME type are passed through untouched.
        val imeAnimation = runningAnimations.firstOrNull {
            it.typeMask and WindowInsetsCompat.Type.ime() != 0
        } ?: return insets
        when (status) {
            STATUS_SHOW -> {
                // When a keyboard was already shown at another height, this moves from the old
                // height to the new one: lastHeight 600, imeHeight 800, fraction 0.5 gives 700.
                // Otherwise it grows from 0: imeHeight 800 at 0.25 gives 200.
                callback.onProgress(if (lastHeight != 0 && imeHeight != lastHeight) {
                    (lastHeight + (imeHeight.toFloat() - lastHeight) * imeAnimation.interpolatedFraction)
                } else {
                    (imeHeight * imeAnimation.interpolatedFraction)
                }.toInt())
            }
            STATUS_DISMISS -> {
                // Shrinks from the height kept at show time: imeHeight 800 at fraction 0.75 gives
                // 200.
                callback.onProgress((imeHeight * (1 - imeAnimation.interpolatedFraction)).toInt())
            }
            STATUS_SHOW_FLOAT -> {
                callback.onProgress(0)
            }
        }
        return insets
    }

    override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
        // A missing root insets object counts as 0, which is read as the keyboard hiding.
        val bottom = ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        when {
            // The float check must come first, because 1..100 px also passes bottom > 0. A dismiss
            // leaves imeHeight as it was so onProgress can shrink from it.
            isFloatIME(bottom) -> {
                status = STATUS_SHOW_FLOAT
                imeHeight = 0
            }
            bottom <= 0 -> {
                status = STATUS_DISMISS
            }
            else -> {
                status = STATUS_SHOW
                imeHeight = bottom
            }
        }
        return super.onStart(animation, bounds)
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Only a finished show is remembered as the starting height for the next show.
        lastHeight = if (status == STATUS_SHOW) {
            imeHeight
        } else {
            0
        }
        // Back at STATUS_NONE, onProgress reports nothing until the next onStart, and isStarted is
        // false.
        if (status == STATUS_DISMISS) {
            imeHeight = 0
            status = STATUS_NONE
        }
    }

    val isStarted: Boolean get() = status == STATUS_SHOW || status == STATUS_SHOW_FLOAT

    /**
     * 判断 软件盘高度是否为悬浮软件盘
     */
    fun isFloatIME(height: Int): Boolean = height in 1..100
}
