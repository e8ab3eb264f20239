/*
 * A RationaleDialog that draws its own layout. The constructor keeps the title and message, and
 * onCreate puts them into the layout's text views and sizes the window. The two button getters
 * return views from that same layout.
 */
package com.ixnevex.fc.android.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import me.bravanex.android.permission.dialog.RationaleDialog;

/**
 * The app's permission-reason dialog: title names what the permission is for, message tells why.
 */
public class CustomPXDialog extends RationaleDialog {

    private final String message;
    private final String title;

    public CustomPXDialog(Context context, String message, String title) {
        super(context);
        this.message = message;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fc_px_dialog_default);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.message_text)).setText(message);
        Window window = getWindow();
        // getWindow can be null; in that case the default background and size stay.
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog takes 86% of the screen width, truncated: for example, 1080 px gives
            // 928.8, so 928 px.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.86);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View getPositiveButton() {
        return findViewById(R.id.positive_btn);
    }

    @Override
    public View getNegativeButton() {
        return findViewById(R.id.negative_btn);
    }
}
