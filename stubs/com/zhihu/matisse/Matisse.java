// Stand-in of zhihu Matisse (com.zhihu.matisse): starts the media picker from a fragment and reads its result.
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Fragment mFragment;

    private Matisse(Fragment fragment) {
        mFragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mFragment, mimeTypes);
    }

    /** the content Uris picked; empty when none came back */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = data == null ? null : data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }

    /** the file paths picked; empty when none came back */
    public static List<String> obtainPathResult(Intent data) {
        List<String> result = data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return result == null ? new ArrayList<>() : result;
    }
}
