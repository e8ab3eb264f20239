package com.ixnevex.fc.android.sdk.core.base

import android.os.Bundle
import android.view.View

/**
 * Loads its data the first time it is shown (first onResume after its view was made), not when it
 * is created: pages of a pager that are never opened load nothing. A new view loads again.
 */
abstract class BaseLazyFragment : BaseFragment() {

    private var loaded = false

    abstract fun onLoadLazyData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!loaded && !isHidden) {
            loaded = true
            onLoadLazyData()
        }
    }
}
