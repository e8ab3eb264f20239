/*
 * Receives an alpha value for a background as a column scrolls.
 */
package com.zenbefen.android.factory.listeners;

public interface IColumnScrollChangedListener {
    void setBackgroundAlpha(float alpha);
}
