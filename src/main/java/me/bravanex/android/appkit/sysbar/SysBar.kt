/*
 * Window and View extension helpers for keeping the screen on, light or dark bar icons,
 * edge-to-edge layout, full screen, system bar heights and the soft keyboard, all going through
 * the AndroidX WindowCompat and ViewCompat inset APIs. The controller calls are null-safe, so they
 * do nothing when no controller is returned, and the inset reads fall back to 0 or false when the
 * view has no root insets yet, as before it is attached.
 */
package me.bravanex.android.appkit.sysbar

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.UiThread
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Description: 系统状态栏
 */

// #Screen
fun Window.keepScreenOn(keep: Boolean) {
    if (keep) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) else clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

// #Status bar theme
fun Window.setStatusBarsLightMode(light: Boolean) {
    WindowCompat.getInsetsController(this, decorView)?.isAppearanceLightStatusBars = light
}

// #Navigation bar theme
fun Window.setNavigationBarsLightMode(light: Boolean) {
    WindowCompat.getInsetsController(this, decorView)?.isAppearanceLightNavigationBars = light
}

// #Full screen
fun Window.immersion() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
}

fun Window.exitImmersion() {
    WindowCompat.setDecorFitsSystemWindows(this, true)
}

fun Window.allowShortEdges() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Assigning attributes back is what passes the changed cutout mode to the window; below
        // API 28 nothing is changed.
        attributes = attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES }
    }
}

fun Window.fullScreen(@Behavior behavior: Int = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE) {
    // Combines short-edge cutout layout, hidden system bars with the given swipe behavior and
    // edge-to-edge decor. exitFullScreen undoes the last two but leaves the cutout mode.
    allowShortEdges()
    val insetsController = WindowCompat.getInsetsController(this, decorView)
    insetsController?.hide(WindowInsetsCompat.Type.systemBars())
    insetsController?.systemBarsBehavior = behavior
    immersion()
}

fun Window.exitFullScreen() {
    WindowCompat.getInsetsController(this, decorView)?.show(WindowInsetsCompat.Type.systemBars())
    exitImmersion()
}

// #Utility
fun View.getSystemBarsHeight(): Pair<Int, Int> {
    // Insets are read ignoring visibility, so bars hidden by fullScreen still report their size.
    val result = ViewCompat.getRootWindowInsets(this)?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
    return (result?.top ?: 0) to (result?.bottom ?: 0)
}

// #IME
@UiThread
fun Window.showIME(focusView: View) {
    // Only a view that lacks focus is made focusable and asked to take focus.
    if (!focusView.isFocused) {
        focusView.isFocusableInTouchMode = true
        focusView.isFocusable = true
        focusView.requestFocus()
    }
    // Posted so the show request runs after the current message, once the focus request above has
    // been handled.
    focusView.post {
        WindowCompat.getInsetsController(this, decorView)?.show(WindowInsetsCompat.Type.ime())
    }
}

@UiThread
fun Window.hideIME(focusView: View) {
    // Here the controller is fetched with focusView rather than decorView, and focus is cleared
    // only after the hide request.
    WindowCompat.getInsetsController(this, focusView)?.hide(WindowInsetsCompat.Type.ime())
    focusView.clearFocus()
}

@UiThread
fun Window.hideIME() {
    // Does nothing when no view in the window has focus.
    decorView.findFocus()?.let { hideIME(it) }
}

@UiThread
fun Window.isVisibleIME(): Boolean {
    return ViewCompat.getRootWindowInsets(decorView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}

@UiThread
fun Window.getIMEHeight(): Int {
    // Bottom IME inset in pixels, 0 while the keyboard is hidden.
    return ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
}
