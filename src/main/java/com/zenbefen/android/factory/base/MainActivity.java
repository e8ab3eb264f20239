/*
 * Sets up shared static state before the layout is inflated. The signed-in user's id and token go
 * into Variable. The intent's config, when present, is parsed and starts statistics. sign is then
 * read from ConfigureUtils.config_map, so without json_parameter it comes from the map as it
 * already stands, or is empty.
 */
package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.zenbefen.android.app4x.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.statistics.HGLNewsReport;
import com.zenbefen.android.util.SharedPreferenceService;

import net.tsz.afinal.db.FinalDb;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base of the factory's main screen: a fragment container under a launch-ad banner. The
 * factory config (tab menu, modules by sign, statistics platforms) comes with the intent as
 * "json_parameter", as a tab of the app's config hands it on.
 */
public class MainActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected Context mContext;
    protected SharedPreferenceService mSharedPreferenceService;
    protected FinalDb fdb;
    protected Bundle bundle;
    protected String sign;
    protected boolean is_landscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        mSharedPreferenceService = SharedPreferenceService.getInstance(this);
        fdb = Util.getFinalDb();
        // the factory's member is the program's signed-in user
        User user = UserManager.getInstance().getUser();
        // A missing user or a null field becomes an empty string, so later readers of Variable get
        // "" rather than null when no one is signed in.
        Variable.SETTING_USER_ID = user == null || user.getId() == null ? "" : user.getId();
        Variable.SETTING_USER_TOKEN = user == null || user.getToken() == null ? "" : user.getToken();
        String config = getIntent().getStringExtra("json_parameter");
        if (config != null) {
            // readConfig has to run before HGLNewsReport.init and the sign lookup below, because
            // both read config_map.
            ConfigureUtils.readConfig(config);
            HGLNewsReport.init(this, ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "statistics", ""));
        }
        sign = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "sign", "");
        // The layout is inflated only after the user and config state above is in place.
        setContentView(R.layout.factory_main_activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This is the only place is_landscape is set, so it stays false until the first
        // configuration change that reaches this method.
        is_landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Receives EventBean posts on the main thread once the activity is registered with the event
     * bus; here it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean eventBean) {
    }
}
