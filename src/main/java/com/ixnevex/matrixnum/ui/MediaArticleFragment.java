package com.ixnevex.matrixnum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.databinding.MatrixArticleFragmentBinding;

/**
 * Plain-text article form (matrix_article_fragment). PostMediaActivity keeps a field of this type
 * but composes articles in HtmlEditorFragment.
 */
public class MediaArticleFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return MatrixArticleFragmentBinding.inflate(inflater, container, false).getRoot();
    }
}
