/*
 * A FrameLayout that, while needIntercept is set, takes every touch gesture away from its children
 * but never consumes touches itself, so they go back to its parent.
 */
package me.bravanex.android.appkit.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Description: Drawer内容父View
 */
class DrawerContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    internal var needIntercept = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (needIntercept) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}
