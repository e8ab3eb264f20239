/*
 * Shows one line of text as a fallback page. newInstance stores the text in the arguments, so it
 * survives when the system recreates the fragment, and onCreateView reads it back each time the
 * view is built.
 */
package com.ixnevex.fc.android.sdk.navi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixnevex.fc.android.sdk.core.base.BaseFragment
import com.ixnevex.fc.android.sdk.navi.R

/**
 * 页面加载失败时显示的提示页
 */
class DefaultFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.nav_fragment_default, container, false)
        // A missing argument leaves the text empty instead of failing.
        view.findViewById<TextView>(R.id.tv_content).text = arguments?.getString(KEY_TEXT)
        return view
    }

    companion object {
        private const val KEY_TEXT = "text"

        fun newInstance(text: String): DefaultFragment {
            return DefaultFragment().apply {
                arguments = Bundle().apply { putString(KEY_TEXT, text) }
            }
        }
    }
}
