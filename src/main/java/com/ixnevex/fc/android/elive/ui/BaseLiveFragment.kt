package com.ixnevex.fc.android.elive.ui

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the live room's fragments: their subscriptions end with their views.
 */
open class BaseLiveFragment : Fragment() {
    protected val mDisposable = CompositeDisposable()

    override fun onDestroyView() {
        mDisposable.clear()
        super.onDestroyView()
    }
}
