/*
 * A ProgressBar switched on and off by its indeterminate mode.
 */
package org.quavetor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The player's loading spinner.
 */
class PlayerLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    /**
     * Indeterminate mode makes the bar spin.
     */
    fun start() {
        isIndeterminate = true
    }

    fun stop() {
        isIndeterminate = false
    }
}
