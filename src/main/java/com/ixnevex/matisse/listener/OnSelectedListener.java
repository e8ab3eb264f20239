package com.ixnevex.matisse.listener;

import android.net.Uri;

import java.util.List;

/**
 * Told the picked items (as Uris and as paths) each time the selection changes.
 */
public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
