package com.ixnevex.matrixnum.utils;

import androidx.core.content.FileProvider;

/**
 * The media-account part's own FileProvider (authorities MatrixFileProvider and FcFileProvider),
 * through which pickers and the camera write photos and videos.
 */
public class MatrixFileProvider extends FileProvider {
}
