/*
 * Callback run when a component is torn down.
 */
package com.zenbefen.android.factory.list;

public interface OnDestoryListener {
    void destory();
}
