/*
 * Listener told the soft keyboard's current height in pixels on each animation step.
 */
package me.bravanex.android.appkit.sysbar

import androidx.annotation.UiThread

interface IMEAnimationCallback {
    /**
     * 虚拟键盘动画返回的进度
     * 返回值的单位是：像素
     */
    @UiThread
    fun onProgress(top: Int)
}
