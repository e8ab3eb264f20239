package com.ixnevex.community.utils;

import android.os.Environment;

/**
 * Where recorded short videos are kept.
 */
public class Config {
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/fccommunity/video";
}
