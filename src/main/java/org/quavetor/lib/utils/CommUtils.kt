/*
 * Window and drawable helpers.
 */
package org.quavetor.lib.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager

object CommUtils {
    /** Lays the content under a transparent status bar, with dark icons when darkText. */
    fun translucentStatusBar(activity: Activity, darkText: Boolean) {
        val window = activity.window
        // The translucent flag is cleared so the bar's colour is the window's own.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Required for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Layout fullscreen and stable let the content run under the status bar at a fixed inset.
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The light-status-bar flag draws dark icons, for light content under the bar.
        if (darkText) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
    }

    fun changeDrawableColor(drawable: Drawable?, color: Int) {
        // mutate keeps the tint from spreading to other users of the same drawable state.
        drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
