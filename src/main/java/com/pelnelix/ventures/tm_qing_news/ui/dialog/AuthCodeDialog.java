/*
 * Wraps an AlertDialog that asks for a code in a text field and reports the result through a
 * listener. The ensure button passes on the typed text only if it is not empty, and shows a toast
 * otherwise. The cancel button only notifies the listener. Neither button closes the dialog, so
 * the caller must call dismiss, and back presses or outside taps do not close it either.
 */
package com.pelnelix.ventures.tm_qing_news.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;

public class AuthCodeDialog {

    private AlertDialog mDialog;
    /**
     * Read when a button is clicked, not when it is built, so a listener set after construction
     * still gets the events.
     */
    private OnAuthCodeListener onAuthCodeListener;

    public AuthCodeDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.tm_qing_news_dialog_auth_code, null);
        EditText etAuthCode = contentView.findViewById(R.id.et_auth_code);
        Button cancel = contentView.findViewById(R.id.btn_cancel);
        Button ensure = contentView.findViewById(R.id.btn_ensure);
        ensure.setTextColor(ServerConfig.getThemeColor(context));

        // Closing is left to the listener; this handler never dismisses the dialog.
        cancel.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (onAuthCodeListener != null) {
                onAuthCodeListener.onAuthCancel();
            }
        });

        ensure.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            String text = etAuthCode.getText().toString();
            // Only an empty string is refused; text made of spaces passes through unchanged.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(v.getContext(), context.getResources().getString(R.string.tm_qing_news_auth_code_empty));
                return;
            }
            if (onAuthCodeListener != null) {
                onAuthCodeListener.onAuthEnsure(text);
            }
        });

        mDialog = new AlertDialog.Builder(context, R.style.NewsCommonDialog)
                .setView(contentView)
                .create();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so the dialog can be built, given a listener and shown in one chained
     * expression.
     */
    public AuthCodeDialog setOnAuthCodeListener(OnAuthCodeListener onAuthCodeListener) {
        this.onAuthCodeListener = onAuthCodeListener;
        return this;
    }

    /**
     * The isShowing check makes a repeat call to show do nothing.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface OnAuthCodeListener {
        void onAuthEnsure(String code);

        void onAuthCancel();
    }
}
