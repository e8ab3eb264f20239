/*
 * A builder for an AlertDialog with a title, message and two buttons.
 */
package org.quavetor.lib.widget

import android.app.AlertDialog
import android.content.Context

/**
 * A title, a message and cancel / confirm buttons.
 */
class CommDialog {
    /**
     * Each setter returns the builder for chaining; nothing is built until show.
     */
    class Builder(private val context: Context?) {
        private var title: String? = null
        private var message: String? = null
        private var cancelText: String? = null
        /**
         * The cancel listener may be null, which leaves only dismissal.
         */
        private var cancel: (() -> Unit)? = null
        private var confirmText: String? = null
        private var confirm: (() -> Unit)? = null

        fun setTitle(title: String?) = apply { this.title = title }

        fun setMessage(message: String?) = apply { this.message = message }

        fun setCancelButton(text: String?, listener: (() -> Unit)?) = apply { cancelText = text; cancel = listener }

        fun setConfirmButton(text: String?, listener: () -> Unit) = apply { confirmText = text; confirm = listener }

        fun show(): AlertDialog? {
            // A null context shows nothing and returns null.
            context ?: return null
            // The platform dialog dismisses itself after either button, after calling its
            // listener.
            return AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancelText) { _, _ -> cancel?.invoke() }
                .setPositiveButton(confirmText) { _, _ -> confirm?.invoke() }
                .show()
        }
    }
}
