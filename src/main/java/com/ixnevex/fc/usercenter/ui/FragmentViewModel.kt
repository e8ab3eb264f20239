package com.ixnevex.fc.usercenter.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The fragment's view model, made on first use.
 */
internal inline fun <reified T : ViewModel> Fragment.lazyViewModel(): Lazy<T> = lazy {
    ViewModelProvider(this)[T::class.java]
}
