/*
 * Shows the full news list of one plate under a themed title bar. The intent's title is both shown
 * in the bar and passed to TMNewsPageFragment as the plate name, together with plate_id and the
 * type "more".
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;

/**
 * "More" of a plate: its whole news list under a title bar (extras title, plate_id).
 */
public class TMNewsListMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_qing_news_activity_list_more);
        CommonUtils.initSecondTitleBar(this, findViewById(R.id.title_container));
        ImageView back = findViewById(R.id.back);
        TextView title = findViewById(R.id.title);
        CommonUtils.setImageColor(back);
        CommonUtils.setTitleColor(title);
        String name = getIntent().getStringExtra("title");
        title.setText(name);
        back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so replacing it again would rebuild the list.
        if (savedInstanceState == null) {
            // Defaults to 0 when the extra is missing.
            int plateId = getIntent().getIntExtra("plate_id", 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TMNewsPageFragment.newInstance(plateId, name, "more"))
                    .commit();
        }
    }
}
