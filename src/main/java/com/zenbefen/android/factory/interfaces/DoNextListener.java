/*
 * Callback that passes one untyped value on to the next step.
 */
package com.zenbefen.android.factory.interfaces;

public interface DoNextListener {
    void doNext(Object data);
}
