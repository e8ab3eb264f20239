/*
 * Hosts a service screen whose fragment class name arrives in the launching intent. onCreate sets
 * up the close button and title bar, and can show a header driven by the json_parameter extra. It
 * then instantiates the fragment named by android_src into content_ll; a failure there shows a
 * toast and closes the activity. Back presses go to FragmentBackHelper first.
 */
package com.pelnelix.ventures.tm_discover.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.CommonUtils;
import com.pelnelix.ventures.tm_discover.pojo.ServiceConfigResp;
import com.pelnelix.ventures.tm_discover.web.FragmentBackHelper;

import java.lang.reflect.Method;

public class CommonActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_discover_activity_common);

        FrameLayout titleContainer = findViewById(R.id.title_container);
        ImageView imvClose = findViewById(R.id.imv_close);
        TextView tvTitle = findViewById(R.id.tv_title);

        CommonUtils.initSecondTitleBar(this, titleContainer);
        CommonUtils.setImageColor(imvClose);
        CommonUtils.setTitleColor(tvTitle);

        imvClose.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            finish();
        });

        Bundle bundle = getIntent().getExtras();
        // Without extras, only the title bar and close button are set up and the content area
        // stays empty.
        if (bundle == null) {
            return;
        }
        String jsonParameter = bundle.getString("json_parameter");
        String serviceName = bundle.getString("service_name");

        if (!TextUtils.isEmpty(jsonParameter)) {
            try {
                Gson gson = new Gson();
                ServiceConfigResp serviceConfigResp = gson.fromJson(jsonParameter, ServiceConfigResp.class);
                if (serviceConfigResp != null) {
                    // The header shows only when isShowHeader parses to 1. For example, "1" shows
                    // it with the service_name extra as title, while "0" leaves the layout's
                    // default visibility. A non-numeric value throws and is caught below, so the
                    // launch continues.
                    if (!TextUtils.isEmpty(serviceConfigResp.isShowHeader)) {
                        int flag = Integer.parseInt(serviceConfigResp.isShowHeader);
                        if (flag == 1) {
                            titleContainer.setVisibility(View.VISIBLE);
                            tvTitle.setText(serviceName);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String androidSrc = bundle.getString("android_src");
            // A null or unknown class name throws here and lands in the outer catch.
            Fragment fragment = Fragment.instantiate(this, androidSrc);
            // Every fragment except the OCR one receives json_parameter as its argument.
            if (!"com.pelnelix.ventures.tm_ocr.view.TMOCRFragment".equals(androidSrc)) {
                Bundle args = new Bundle();
                args.putString("json_parameter", jsonParameter);
                fragment.setArguments(args);
            }
            transaction.add(R.id.content_ll, fragment);
            transaction.commit();
            if ("com.pelnelix.ventures.tm_ocr.view.TMOCRFragment".equals(androidSrc)) {
                // After the commit, the auth_key extra is passed to setAKSK by reflection, with
                // null as the second argument; failures are only printed, so the fragment stays.
                try {
                    Class<?> clazz = Class.forName(androidSrc);
                    Method method = clazz.getMethod("setAKSK", String.class, String.class);
                    method.invoke(method, bundle.getString("auth_key"), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            CommonUtils.translucentStatusBar(this, true);
        } catch (Exception e) {
            // Any failure while building or adding the fragment ends the screen with a toast.
            e.printStackTrace();
            Toast.makeText(this, R.string.tm_jump_to_service_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when FragmentBackHelper reports that it did not
        // consume the press.
        if (!FragmentBackHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
