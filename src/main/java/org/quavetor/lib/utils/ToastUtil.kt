/*
 * Short and long toasts on the application instance.
 */
package org.quavetor.lib.utils

import android.widget.Toast
import org.quavetor.app.context.DiscloseApplication

/**
 * Toasts with the module's application context.
 */
object ToastUtil {
    fun showToast(message: String?) = show(message, Toast.LENGTH_SHORT)

    fun showToastLong(message: String?) = show(message, Toast.LENGTH_LONG)

    private fun show(message: String?, duration: Int) {
        // Null or empty messages show nothing.
        if (message.isNullOrEmpty()) return
        Toast.makeText(DiscloseApplication.instance, message, duration).show()
    }
}
