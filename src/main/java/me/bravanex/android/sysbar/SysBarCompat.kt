@file:JvmName("SysBarCompatKt")

package me.bravanex.android.sysbar

import android.view.Window

/**
 * The plain-function forms of SysBar.kt's Window extensions, for callers that pass the window.
 */
fun setStatusBarsLightMode(window: Window, light: Boolean) = window.setStatusBarsLightMode(light)

fun immersion(window: Window) = window.immersion()
