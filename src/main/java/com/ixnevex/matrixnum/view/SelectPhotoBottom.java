/*
 * Bottom sheet dialog that offers taking a photo, picking a photo, picking a video or cancelling.
 * All four options share one click handler, which reports the choice to the listener and then
 * closes the dialog. show() forces the sheet fully open after it is displayed.
 */
package com.ixnevex.matrixnum.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixnevex.matrixnum.R;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

public class SelectPhotoBottom extends BottomSheetDialog implements View.OnClickListener {

    private TextView tvPickPhoto;

    private SelectPhotoBottom.OnSelectedListener mListener;

    public SelectPhotoBottom(@NonNull Context context) {
        super(context);
        // Each constructor runs init(), so the content view and click handlers are in place
        // whichever one is used.
        init();
    }

    public SelectPhotoBottom(@NonNull Context context, int theme) {
        super(context, theme);
        init();
    }

    protected SelectPhotoBottom(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // The view is inflated without a parent and then becomes the dialog's content view.
        View view = getLayoutInflater().inflate(R.layout.nc_bottom_select_photo, null);
        setContentView(view);
        tvPickPhoto = view.findViewById(R.id.tv_pick_photo);
        tvPickPhoto.setOnClickListener(this);
        view.findViewById(R.id.tv_pick_video).setOnClickListener(this);
        view.findViewById(R.id.tv_take).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnSelectListener(SelectPhotoBottom.OnSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        View view = findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            // Posting defers the change until the sheet view is laid out, and STATE_EXPANDED opens
            // it fully instead of at its peek height.
            view.post(() -> BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED));
        }
    }

    @Override
    public void onClick(View v) {
        // The click is recorded before it is dispatched, so the cancel option is tracked as well.
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        // With no listener set, no callback runs but the dialog is still dismissed below.
        if (mListener != null) {
            if (id == R.id.tv_take) {
                mListener.onTakePhoto();
            } else if (id == R.id.tv_pick_photo) {
                mListener.onPickPhoto();
            } else if (id == R.id.tv_cancel) {
            } else if (id == R.id.tv_pick_video) {
                mListener.onPickVideo();
            }
        }

        // Runs for every click, so cancel needs no branch body: it simply closes the dialog.
        dismiss();
    }

    public void showPickPhoto() {
        // Only ever makes the option visible; nothing here hides it, so its starting visibility
        // comes from the layout.
        tvPickPhoto.setVisibility(View.VISIBLE);
    }

    public interface OnSelectedListener {

        /**
         * 拍摄一张照片
         */
        void onTakePhoto();

        /**
         * 从相册中选取
         */
        void onPickPhoto();

        /**
         * 选取一个视频
         */
        void onPickVideo();
    }
}
