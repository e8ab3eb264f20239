/*
 * Shows an authorization prompt for a service before opening it. onCreate reads the service
 * details and the authenticationData JSON from the intent, shows the parsed service image and
 * authorization text, and wires the agree button to confirm(). confirm() sends the service id and
 * current user id to the server. On success it opens the service through NavigateUtils and closes
 * this screen. The pending request is disposed on repeat taps and in onDestroy.
 */
package com.pelnelix.ventures.tm_discover.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.sina.weibo.sdk.share.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.network.Api;
import com.pelnelix.ventures.tm_discover.pojo.ServiceAuthenticationStateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ServiceAuthenticationActivity extends BaseActivity {

    private Context mContext;
    private TextView tvContent;
    private ImageView ivBack;
    private ImageView imageView;
    private String serviceH5;
    private int serviceId;
    private String serviceName, serviceThumbnail;
    private ServiceAuthenticationStateBean.DataBean authenticationBean;
    private Disposable confirmDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_authentication);
        mContext = this;

        imageView = findViewById(R.id.imageView);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });
        tvContent = findViewById(R.id.tvContent);

        String authenticationData = getIntent().getStringExtra("authenticationData");
        serviceH5 = getIntent().getStringExtra("serviceH5");
        serviceThumbnail = getIntent().getStringExtra("serviceThumbnail");
        serviceName = getIntent().getStringExtra("serviceName");
        // serviceId falls back to 0 when the extra is absent.
        serviceId = getIntent().getIntExtra("serviceId", 0);
        // Gson returns null for a missing extra; the image and text then stay empty, while the
        // agree button still works.
        authenticationBean = new Gson().fromJson(authenticationData, ServiceAuthenticationStateBean.DataBean.class);

        findViewById(R.id.btnAgreel).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            confirm();
        });

        if (authenticationBean != null) {
            Glide.with(this).load(authenticationBean.getService_img()).apply(RequestOptions.circleCropTransform()).into(imageView);
            tvContent.setText(authenticationBean.getAuthorize_info());
        }
    }

    private void confirm() {
        int userId;
        // A logged-in user with a non-empty id sends that id parsed as an int; otherwise 0 is
        // sent.
        if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getId())) {
            userId = Integer.parseInt(UserManager.getInstance().getUser().getId());
        } else {
            userId = 0;
        }
        // Disposing the earlier request means repeated taps leave a single request in flight whose
        // result is handled.
        if (confirmDisposable != null) {
            confirmDisposable.dispose();
        }
        confirmDisposable = Api.getInstance().service.confirmAuthenticationServer(serviceId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Navigation uses the name, H5 address and thumbnail from the intent. On
                    // error, the stack trace is printed and the user stays here and can tap again.
                    NavigateUtils.navigateForService(this, serviceName, serviceH5, serviceThumbnail);
                    finish();
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late result from navigating after the activity is destroyed.
        if (confirmDisposable != null) {
            confirmDisposable.dispose();
        }
        super.onDestroy();
    }

}
