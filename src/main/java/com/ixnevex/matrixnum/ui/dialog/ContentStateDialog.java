package com.ixnevex.matrixnum.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a manuscript's text of one kind: 1 the reason it was rejected, 2 where it was sent.
 */
public class ContentStateDialog {
    private AlertDialog dialog;

    public void showDialog(String content, Context context, int type) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = new AlertDialog.Builder(context)
                .setTitle(type == 1 ? "驳回原因" : "上稿去向")
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
