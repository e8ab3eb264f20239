/*
 * Bottom sheet dialog offering take photo, pick photo, pick video and cancel. Each tap is tracked,
 * passed to the OnSelectedListener by view id, and then closes the sheet. show() forces the sheet
 * fully expanded.
 */
package com.ixnevex.community.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixnevex.community.R;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

public class SelectPhotoBottom extends BottomSheetDialog implements View.OnClickListener {
    public SelectPhotoBottom(@NonNull Context context) {
        super(context);
        init();
    }

    public SelectPhotoBottom(@NonNull Context context, int theme) {
        super(context, theme);
        init();
    }

    protected SelectPhotoBottom(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Every constructor ends here, so the layout and all four click bindings exist whatever theme
     * or cancel settings were passed.
     */
    private void init() {
        View view = getLayoutInflater().inflate(R.layout.fc_community_nc_bottom_select_photo, null);
        setContentView(view);
        view.findViewById(R.id.tv_pick_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_pick_video).setOnClickListener(this);
        view.findViewById(R.id.tv_take).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private OnSelectedListener mListener;

    public void setOnSelectListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        View view = findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            // Posted so the expansion runs after the sheet is laid out; design_bottom_sheet is the
            // material container whose behavior controls the sheet's state.
            view.post(() -> BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED));
        }
    }

    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        int id = view.getId();
        // With no listener, or for cancel, nothing is passed on, but the sheet is still dismissed
        // below.
        if (mListener != null) {
            if (id == R.id.tv_take) {
                mListener.onTakePhoto();
            } else if (id == R.id.tv_pick_photo) {
                mListener.onPickPhoto();
            } else if (id == R.id.tv_pick_video) {
                mListener.onPickVideo();
            } else if (id == R.id.tv_cancel) {

            }
        }
        dismiss();
    }

    /**
     * Callbacks for the three options; cancel has no callback.
     */
    public interface OnSelectedListener {
        void onTakePhoto();

        void onPickPhoto();

        void onPickVideo();
    }
}
