package com.ixnevex.fc.android.sdk.core;

/**
 * Posted when the reader picks another text size for web pages; size is the level passed to the
 * pages' setInfoDetailFont.
 */
public class ChangeSize {

    public int size;

    public ChangeSize(int size) {
        this.size = size;
    }
}
