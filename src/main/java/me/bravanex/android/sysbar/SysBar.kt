/*
 * Extension helpers on Window and View that drive system bar appearance, edge-to-edge layout,
 * full-screen mode and the soft keyboard through the AndroidX insets controller. fullScreen
 * combines cutout handling, hiding the bars and immersion. exitFullScreen shows the bars and
 * leaves immersion but keeps the cutout mode set.
 */
package me.bravanex.android.sysbar

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Window.keepScreenOn(keep: Boolean) {
    when (keep) {
        true -> addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        false -> clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun Window.setStatusBarsLightMode(light: Boolean) {
    // Passing true asks for dark status bar icons suited to a light background; if no controller
    // is returned, nothing changes.
    WindowCompat.getInsetsController(this, decorView)?.isAppearanceLightStatusBars = light
}

fun Window.setNavigationBarsLightMode(light: Boolean) {
    WindowCompat.getInsetsController(this, decorView)?.isAppearanceLightNavigationBars = light
}

fun Window.immersion() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
}

fun Window.exitImmersion() {
    WindowCompat.setDecorFitsSystemWindows(this, true)
}

fun Window.allowShortEdges() {
    // The cutout mode only exists from API 28, so on older devices this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

fun Window.fullScreen(behavior: Int = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE) {
    allowShortEdges()
    val insetsController = WindowCompat.getInsetsController(this, decorView)
    insetsController?.hide(WindowInsetsCompat.Type.systemBars())
    insetsController?.systemBarsBehavior = behavior
    immersion()
}

/**
 * A call to fullScreen() with no arguments picks this overload, since Kotlin prefers a candidate
 * that needs no default values; both paths end with swipe-to-show transient bars.
 */
fun Window.fullScreen() {
    fullScreen(
        behavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    )
}

fun Window.exitFullScreen() {
    WindowCompat.getInsetsController(this, decorView)?.show(WindowInsetsCompat.Type.systemBars())
    exitImmersion()
}


fun View.getSystemBarsHeight(): Pair<Int, Int> {
    // Ignoring visibility keeps reporting the bar sizes even after fullScreen hides them; a view
    // with no root insets yields (0, 0).
    val systemBarsInsets: Insets? = ViewCompat.getRootWindowInsets(this)
        ?.getInsetsIgnoringVisibility(
            WindowInsetsCompat.Type.systemBars()
        )
    val topHeight = systemBarsInsets?.top ?: 0
    val bottomHeight = systemBarsInsets?.bottom ?: 0

    return topHeight to bottomHeight
}


fun Window.showIME(focusView: View) {
    if (!focusView.isFocused) {
        focusView.isFocusableInTouchMode = true
        focusView.isFocusable = true
        focusView.requestFocus()
    }
    // Posting defers the show request until the focus change above has been handled on the view's
    // queue.
    focusView.post {
        WindowCompat.getInsetsController(this, focusView)?.show(WindowInsetsCompat.Type.ime())
    }
}

fun Window.hideIME(focusView: View) {
    WindowCompat.getInsetsController(this, focusView)?.hide(WindowInsetsCompat.Type.ime())
    focusView.clearFocus()
}

fun Window.hideIME() {
    decorView.findFocus()?.let { hideIME(it) }
}


fun View.isVisibleIME(): Boolean =
    ViewCompat.getRootWindowInsets(this)
        ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

/**
 * Reports 0 while the keyboard is hidden or when the view has no root insets.
 */
fun View.getIMEHeight(): Int =
    ViewCompat.getRootWindowInsets(this)
        ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
