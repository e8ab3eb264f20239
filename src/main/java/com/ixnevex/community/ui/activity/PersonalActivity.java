/*
 * Shows one media account's posts. It sets up the title bar and back button, reads the account id
 * and the own-account flag from the launching Intent, and picks the title from that flag. It then
 * hosts a TopicClassFragment that pages the account's posts newest first, with sort "new" and type
 * "matrix".
 */
package com.ixnevex.community.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.community.R;
import com.ixnevex.community.ui.fragment.TopicClassFragment;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

/**
 * The posts of one media account (extra matrix_id); is_perconal marks the member's own account.
 */
public class PersonalActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_personal);
        UITools.initSecondTitleBar(this, findViewById(R.id.personal_title));
        ImageView back = findViewById(R.id.image_media_back);
        TextView title = findViewById(R.id.image_media_title);
        UITools.setImageColor(back);
        UITools.setTitleColor(title);
        back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        // A missing matrix_id extra yields 0, which the check below rejects.
        int matrixId = getIntent().getIntExtra("matrix_id", 0);
        boolean personal = getIntent().getBooleanExtra("is_perconal", false);
        title.setText(getResources().getString(personal ? R.string.fc_community_personal_mine : R.string.fc_community_personal_home));
        // Ids of 0 or below end the screen with an error toast before any fragment is added.
        if (matrixId <= 0) {
            UITools.toastShowLong(this, getResources().getString(R.string.fc_community_params_error));
            finish();
            return;
        }
        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on first creation avoids stacking a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, TopicClassFragment.newInstance(matrixId, "new", "matrix"))
                    .commit();
        }
    }
}
