/*
 * Hosts a show list screen: it sets up a colored title bar whose back arrow closes the activity,
 * reads the show id and type from the launching intent, and puts a ShowListFragment built from
 * them into the container. If the show id is missing or zero, it shows a long error toast and
 * closes before any fragment is added.
 */
package com.ixnevex.tvlive2.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.utils.UITools;
import com.xw.tvlive2.R;

public class ShowListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list_tv_live2);
        UITools.initTitleBar(this, findViewById(R.id.title_container));

        ImageView ivBack = findViewById(R.id.iv_back);
        TextView textTitle = findViewById(R.id.text_title_subsc);
        UITools.setImageColor(ivBack);
        UITools.setTitleColor(textTitle);

        ivBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        String showType = getIntent().getStringExtra("show_type");
        int showId = getIntent().getIntExtra("show_id",0);
        // getIntExtra falls back to 0 when the extra is absent, so this check covers both a
        // missing id and an explicit zero. The return stops the fragment transaction from running
        // after finish.
        if(showId == 0) {
            UITools.toastShowLong(this, getResources().getString(R.string.tv_radio_params_error));
            finish();
            return;
        }
        ShowListFragment showListFragment = ShowListFragment.newInstance(showId, showType);
        // replace swaps out anything already in the container instead of stacking a second list.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_frameLayout, showListFragment).commitAllowingStateLoss();

    }
}
