package com.pelnelix.ventures.tm_qing_news.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The subscriptions of one screen, disposed together when it goes away.
 */
public class Disposables {
    private final CompositeDisposable composite = new CompositeDisposable();

    public void add(Disposable disposable) {
        composite.add(disposable);
    }

    public void clear() {
        composite.clear();
    }
}
