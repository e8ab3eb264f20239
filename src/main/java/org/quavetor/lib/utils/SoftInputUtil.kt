/*
 * Shows or hides the soft keyboard for a view.
 */
package org.quavetor.lib.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object SoftInputUtil {
    fun showSoftInput(activity: Activity?, view: View) {
        // The view takes focus first, since the keyboard opens for the focused view.
        view.requestFocus()
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, 0)
    }

    /**
     * Hides by the view's window token; a null activity does nothing.
     */
    fun hideSoftInput(activity: Activity?, view: View) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
