package com.ixnevex.fc.android.elive.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps the subscription in the composite, which disposes it when cleared. */
fun add(disposable: Disposable, composite: CompositeDisposable) {
    composite.add(disposable)
}
