/*
 * Converts dp to whole pixels.
 */
package org.quavetor.lib.utils

import android.content.Context

object ScreenUtil {
    /**
     * Adding 0.5 rounds: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
     */
    fun dip2px(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
