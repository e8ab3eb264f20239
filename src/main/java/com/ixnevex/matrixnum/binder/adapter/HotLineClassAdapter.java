package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixnevex.matrixnum.databinding.MatrixItemClassLineBinding;

/**
 * The hot categories as a list: the rows of {@link HotClassAdapter} in the line layout.
 */
public class HotLineClassAdapter extends HotClassAdapter {
    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MatrixItemClassLineBinding binding = MatrixItemClassLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ClassViewHolder(binding.getRoot(), binding.textName, binding.imageHead);
    }
}
