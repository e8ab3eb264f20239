/*
 * Opens a titled screen that hosts one fragment, whose class name comes from the intent's "url"
 * extra. The "plate_id" and "plate_ids" extras are packed into a ServiceConfigResp, turned into
 * JSON with Gson and passed as the "json_parameter" argument. If building or adding the fragment
 * throws, for example because the class name cannot be instantiated, a parameter-error toast is
 * shown and the activity finishes.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.ServiceConfigResp;

public class TMNewsServiceMoreActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_qing_news_service_more_layout);
        CommonUtils.initSecondTitleBar(this, findViewById(R.id.title_container));
        String title = getIntent().getStringExtra("title");
        String fragment_url = getIntent().getStringExtra("url");
        String plateId = getIntent().getStringExtra("plate_id");
        String plateIds = getIntent().getStringExtra("plate_ids");

        ImageView mBack = findViewById(R.id.back);
        TextView mTitle = findViewById(R.id.title);
        CommonUtils.setImageColor(mBack);
        CommonUtils.setTitleColor(mTitle);
        findViewById(R.id.back).setOnClickListener(this);
        mTitle.setText(title);
        try {
            ServiceConfigResp serviceConfigResp = new ServiceConfigResp();
            serviceConfigResp.plantId = plateId;
            serviceConfigResp.plantIds = plateIds;
            FragmentManager fm = getSupportFragmentManager();
            // After recreation the fragment manager has already restored the earlier fragment into
            // the container; returning here avoids stacking a second copy on top of it.
            if (fm.findFragmentById(R.id.fragment_container) != null) {
                return;
            }
            FragmentTransaction transaction = fm.beginTransaction();
            // The class is looked up by name through reflection; a missing or non-instantiable
            // class throws here and lands in the catch below.
            Fragment fragment = Fragment.instantiate(this, fragment_url);
            Bundle bundle = new Bundle();
            bundle.putString("json_parameter", new Gson().toJson(serviceConfigResp));
            fragment.setArguments(bundle);
            transaction.add(R.id.fragment_container, fragment, fragment.getClass().getName());
            // The commit goes through even if the activity state has already been saved, at the
            // cost that the transaction may be lost if that state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, getResources().getString(R.string.tm_qing_news_params_error));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
