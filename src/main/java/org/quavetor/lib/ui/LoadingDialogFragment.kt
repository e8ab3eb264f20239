/*
 * A dialog fragment whose view is a bare spinner.
 */
package org.quavetor.lib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * A spinner dialog shown while a request runs.
 */
class LoadingDialogFragment : DialogFragment() {
    /**
     * No layout is inflated; the ProgressBar takes the inflater's context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    companion object {
        // Creates a new instance each time; callers show and dismiss it.
        fun newInstance() = LoadingDialogFragment()
    }
}
