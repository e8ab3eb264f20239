/*
 * Shows the community user agreement in an AlertDialog and runs the given callback only when the
 * user agrees.
 */
package com.ixnevex.matrixnum.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The community's user agreement: agreeing runs the caller's next step, declining does nothing.
 */
public class AgreeMentDialog {
    private final Context context;

    public interface AgreeCallBack {
        void onAgree();
    }

    public AgreeMentDialog(Context context) {
        this.context = context;
    }

    /**
     * The negative button has no listener, so declining just closes the dialog, and the callback
     * is never called.
     */
    public void showDialog(AgreeCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle("用户协议")
                .setMessage("发布内容前请阅读并同意社区用户协议")
                .setPositiveButton("同意", (d, w) -> callBack.onAgree())
                .setNegativeButton("不同意", null)
                .show();
    }
}
