/*
 * Hosts one fragment chosen at runtime by class name and passes it a details id in its arguments.
 * The name and id come from Intent extras, or, when no name is given, from a JSON string in the
 * paramStr extra parsed into SchemeParams. If that JSON yields nothing, a toast is shown and the
 * activity finishes. The fragment is added only on first creation, not when the activity is
 * recreated.
 */
package com.ixnevex.community.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixnevex.community.R;
import com.ixnevex.community.pojo.SchemeParams;
import com.ixnevex.community.utils.StatusBarHelper;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;

public class CommonActivity extends BaseActivity {
    /**
     * Extra keys callers put in the Intent; DETAILS_ID also keys the argument Bundle given to the
     * fragment.
     */
    public static final String DETAILS_FRAGMENT_NAME = "fragment_name";
    public static final String DETAILS_ID = "details_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_common);

        StatusBarHelper.translucent(this);

        String name = getIntent().getStringExtra(DETAILS_FRAGMENT_NAME);
        // Falls back to 0 when the extra is absent.
        int id = getIntent().getIntExtra(DETAILS_ID, 0);
        if (TextUtils.isEmpty(name)) {
            // 未直接传入时，从scheme参数中解析fragment类名和详情id
            String param = getIntent().getStringExtra("paramStr");
            // Gson returns null for a null or empty string, which leads to the error branch below;
            // JSON without android_src leaves name null.
            SchemeParams params = new Gson().fromJson(param, SchemeParams.class);
            if (params == null) {
                UITools.toastShowLong(this, getResources().getString(R.string.fc_community_params_error));
                finish();
                return;
            }
            name = params.androidSrc;
            id = params.detailsId;
        }
        // Loads the class by name and calls its public no-argument constructor.
        Fragment fragment = Fragment.instantiate(this, name);
        // When savedInstanceState is non-null the fragment manager restores the earlier fragment
        // itself, so adding again would put a second copy in frameLayout.
        if (fragment != null && savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(DETAILS_ID, id);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
        }
    }
}
