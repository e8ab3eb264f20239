/*
 * Gives Fragment and FragmentActivity a lazy delegate that gets the ViewModel of type T from their
 * own ViewModelProvider on first access.
 */
package me.bravanex.android.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> Fragment.lazyViewModel() = lazy {
    ViewModelProvider(this).get(T::class.java)
}

inline fun <reified T : ViewModel> FragmentActivity.lazyViewModel() = lazy {
    ViewModelProvider(this).get(T::class.java)
}
