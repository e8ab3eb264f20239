/*
 * Generic host screen: it shows a title bar with only a back button and places one fragment,
 * chosen at runtime by class name from the intent, into frame_container. If no class name is
 * given, or the fragment can't be built and added, the activity closes instead of staying blank.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

public class CommonActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        UITools.initSecondTitleBar(this, findViewById(R.id.circle_topic_head));
        ImageView image_media_back = findViewById(R.id.image_media_back);
        TextView image_media_title = findViewById(R.id.image_media_title);
        UITools.setImageColor(image_media_back);
        // Only the back button is shown, and the bar gets no title text.
        image_media_title.setVisibility(View.GONE);
        image_media_back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

        // Hosts the fragment class named by the intent, passing the JSON parameter through
        String Android_url = getIntent().getStringExtra("Android_url");
        String json_parameter = getIntent().getStringExtra("json_parameter");
        if (!TextUtils.isEmpty(Android_url)) {
            try {
                // Fragment.instantiate creates the class by reflection from its name. An unknown
                // class, or one without a public no-argument constructor, throws, and the
                // exception is caught below.
                Fragment fragment = Fragment.instantiate(this, Android_url);
                Bundle bundle = new Bundle();
                // The raw JSON string is passed through unparsed, and the fragment reads it from
                // its arguments under the same key.
                bundle.putString("json_parameter", json_parameter);
                fragment.setArguments(bundle);
                // commitAllowingStateLoss lets the add go through even if state has already been
                // saved.
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commitAllowingStateLoss();
            }catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this,getResources().getString(R.string.matrix_like_turn_faild), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            finish();
        }
    }
}
