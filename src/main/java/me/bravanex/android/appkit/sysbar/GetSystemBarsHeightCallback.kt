/*
 * Receives system bar heights as a pair: top inset first, bottom inset second.
 */
package me.bravanex.android.appkit.sysbar

interface GetSystemBarsHeightCallback {
    fun onResult(result: Pair<Int, Int>)
}
