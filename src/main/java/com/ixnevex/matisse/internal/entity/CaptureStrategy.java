package com.ixnevex.matisse.internal.entity;

/**
 * Where a photo taken from the picker goes: the public pictures folder or the app's own, and the
 * FileProvider authority that shares it with the camera.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
