// Stand-in of zhihu Matisse (com.zhihu.matisse): the picker's settings, ending in forResult.
package com.zhihu.matisse;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {
    private final Fragment mFragment;
    private final Set<MimeType> mMimeTypes;
    private boolean mCountable;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private int mMaxSelectable = 1;

    SelectionCreator(Fragment fragment, Set<MimeType> mimeTypes) {
        mFragment = fragment;
        mMimeTypes = mimeTypes;
    }

    /** the stand-in's picker offers only the chosen types in any case */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** picked items show their order */
    public SelectionCreator countable(boolean countable) {
        mCountable = countable;
        return this;
    }

    /** the picker offers to take a photo */
    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        MatisseActivity.sImageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mMimeTypes) {
            types.add(type.getMimeTypeName());
        }
        // Capture is quietly switched off when no CaptureStrategy was set. Matisse's own picker
        // throws at start when capture is on and no strategy is given.
        Intent intent = new Intent(mFragment.requireContext(), MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, mMaxSelectable)
                .putExtra(MatisseActivity.EXTRA_COUNTABLE, mCountable)
                .putExtra(MatisseActivity.EXTRA_CAPTURE, mCapture && mCaptureStrategy != null);
        if (mCaptureStrategy != null) {
            intent.putExtra(MatisseActivity.EXTRA_CAPTURE_AUTHORITY, mCaptureStrategy.authority);
        }
        mFragment.startActivityForResult(intent, requestCode);
    }
}
