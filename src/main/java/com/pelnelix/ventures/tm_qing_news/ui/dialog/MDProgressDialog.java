package com.pelnelix.ventures.tm_qing_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pelnelix.ventures.tm_qing_news.R;

/**
 * Modal spinner shown while the hotline form uploads its files and is sent.
 */
public class MDProgressDialog extends Dialog {

    public MDProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.view_md_progress);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
