/*
 * Shows a single web page in a full-window activity. The URL comes from the "key_alert_link"
 * intent extra, and the page sits in a web component with 20dp margins above a close button.
 * onCreate reads the extra before building the view, because initView passes linkUrl to the web
 * component. It wires the listener last, because ivClose is looked up in initView. Closing
 * finishes with no exit animation.
 */
package com.zenbefen.android.factory.comp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.zenbefen.android.factory.comp.compactivityput.R;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.comp.CompUtil;
import com.zenbefen.android.factory.views.comp.web.CompWebBase;
import com.zenbefen.android.factory.views.comp.web.ICompWebCallBack;
import com.zenbefen.android.factory.views.comp.web.ICompWebCallBackSimple;

public class WebViewDialogActivity extends FragmentActivity {

    private ImageView ivClose;
    private String linkUrl;
    private RelativeLayout webviewDialogContainer;
    private CompWebBase webBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comp_activity_webview_dialog_layout);

        getData();
        initView();
        setListener();
    }

    private void initView() {
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        webviewDialogContainer = findViewById(R.id.ll_webview_dialog);
        ivClose = findViewById(R.id.iv_close);

        // The web component is created, configured and initialised only while webBase is null.
        // showData runs after that check in every case.
        if (webBase == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int margin = Util.dip2px(20);
            params.setMargins(margin, margin, margin, margin);
            // The ABOVE rule keeps the web component from covering the close button.
            params.addRule(RelativeLayout.ABOVE, ivClose.getId());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            webBase = CompUtil.getX5WebView(this);
            webviewDialogContainer.addView(webBase, params);

            webBase.setData(linkUrl);
            webBase.setCallBack(callBack);
            webBase.init();
        }
        webBase.showData();
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // linkUrl stays null when there is no intent or no extra, and that null is what setData
        // receives.
        linkUrl = intent.getStringExtra("key_alert_link");
    }

    private void setListener() {

        ivClose.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                finish();
            }
        });
    }

    /**
     * Both overrides only call the ICompWebCallBackSimple defaults.
     */
    private ICompWebCallBack callBack = new ICompWebCallBackSimple() {
        @Override
        public void onPageStarted(String url) {
            super.onPageStarted(url);
        }

        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 right after finish turns off the closing transition.
        overridePendingTransition(0,0);
    }
}
