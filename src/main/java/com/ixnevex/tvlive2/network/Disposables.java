package com.ixnevex.tvlive2.network;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The requests a screen has running; clear() cancels them all when the screen goes away.
 */
public class Disposables {
    private final CompositeDisposable composite = new CompositeDisposable();

    public void add(Disposable disposable) {
        if (disposable != null) {
            composite.add(disposable);
        }
    }

    public void clear() {
        composite.clear();
    }
}
