/*
 * A dialog whose content is the ViewMdProgress binding. show() starts the loading animation on its
 * gif view once the window is up, and dismiss() clears that animation before closing.
 */
package com.ixnevex.matrixnum.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.databinding.ViewMdProgressBinding;

/**
 * Modal spinner shown while a manuscript uploads or posts.
 */
public class MDProgressDialog extends Dialog {
    private final ViewMdProgressBinding binding;

    public MDProgressDialog(Context context) {
        super(context, R.style.matrix_base_dialog);
        binding = ViewMdProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Neither the back key nor a touch outside can close it, so only dismiss() ends it, and
        // dismiss() also stops the animation.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        binding.gif.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.matrix_loading_animation));
    }

    @Override
    public void dismiss() {
        binding.gif.clearAnimation();
        super.dismiss();
    }
}
