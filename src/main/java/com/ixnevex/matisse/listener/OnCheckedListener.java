package com.ixnevex.matisse.listener;

/**
 * Told whether the original (uncompressed) files are asked for.
 */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
