package com.ixnevex.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.ImageEngine;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matisse.listener.OnCheckedListener;
import com.ixnevex.matisse.listener.OnSelectedListener;

import java.util.Map;
import java.util.Set;

/**
 * The options of the picker that is about to open (one picker at a time).
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    /** The activity that the picked video goes to instead of back to the caller, and its extras. */
    public String turnToClass;
    public Map<String, ?> keyValues;
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;
    public boolean originalable;
    public int originalMaxSize;
    public boolean autoHideToolbar;

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /**
     * Back to the defaults, for a new picker.
     */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeTypeSet = MimeType.ofImage();
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        themeId = 0;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        countable = false;
        maxSelectable = 1;
        capture = false;
        captureStrategy = null;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        imageEngine = new GlideEngine();
        turnToClass = null;
        keyValues = null;
        onSelectedListener = null;
        onCheckedListener = null;
        originalable = false;
        originalMaxSize = Integer.MAX_VALUE;
        autoHideToolbar = false;
    }

    public boolean onlyShowImages() {
        return showSingleMediaType && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && MimeType.ofVideo().containsAll(mimeTypeSet);
    }
}
