// Stand-in of the DLNA casting library (com.xw.dlnaplayer): the cast dialog for a video (extra "video_url"); this build finds no TV to cast to and says so.
package com.xw.dlnaplayer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xw.dlnaplayer.manager.ClingManager;

public class SearchDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClingManager.getInstance().setCastingUrl(getIntent().getStringExtra("video_url"));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this);
        text.setText("No TV found to cast to");
        root.addView(text);
        Button close = new Button(this);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(v -> finish());
        root.addView(close);
        setContentView(root);
    }
}
