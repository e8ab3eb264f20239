/*
 * Hosts the app's main tab screen. onCreate picks one of two tab menu fragments by menu style,
 * puts it in fragment_container, shows an optional opening ad image carried in the intent, and
 * opens any pending outside link. Navigation requests come from intent extras read on each resume
 * and from bus events. gotoChild passes them as a Bundle to the current tab fragment. Usage time
 * runs from onCreate to finish; it is stored in SPUtils and reported on the next launch along with
 * the start-up and launch reports.
 */
package com.zenbefen.android.factory.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenbefen.android.app4x.R;
import com.zenbefen.android.factory.application.MainApplication;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.base.MainActivity;
import com.zenbefen.android.factory.bean.AdBean;
import com.zenbefen.android.factory.bean.NewsHistoryBean;
import com.zenbefen.android.factory.interfaces.HomeEvent;
import com.zenbefen.android.factory.main.menu.tab.TabMenuFragment;
import com.zenbefen.android.factory.main.menu.tab.TabSimpleMenuFragment;
import com.zenbefen.android.factory.util.AnimateUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.statistics.NewsReportDataUtil;
import com.zenbefen.android.factory.util.ui.DialogUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.floatwindow.util.MediaOpenFloat;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.statistics.HGLNewsReport;
import com.zenbefen.android.statistics.bean.StatsEventType;
import com.zenbefen.android.statistics.util.EventTrackNameUtil;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.SPUtils;

import java.util.HashMap;

public class MainTabActivity extends MainActivity implements HomeEvent {

    /**
     * The single tab fragment chosen in onCreate. showFragment re-commits it, and gotoChild and
     * the index_change event address it by its concrete type.
     */
    public BaseFragment tabFragment;
    /**
     * When true, the back key returns to the tab view through toHome instead of exiting. toHome
     * resets it to false.
     */
    private boolean isMore = false;
    private static final String TAG = "MainActivity";
    /**
     * Guards onStart so the launch report is sent once per activity instance, even though onStart
     * runs every time the screen becomes visible again.
     */
    private boolean isStartReport = false;
    /**
     * Set in dispatchAppStart and read by finish to compute the session length in seconds.
     */
    private long mAppLaunchTimeStamp;//app启动时间戳

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate | " + System.currentTimeMillis());
        if (!ConfigureUtils.isMultiAppModle()) {
            DialogUtil.showLocationChangeDialog(mActivity, mSharedPreferenceService);
        }
        // Menu style 7 selects the simple tab menu. Every other value selects the full
        // TabMenuFragment.
        if (ConfigureUtils.getMenuStyle() == 7) {
            tabFragment = new TabSimpleMenuFragment();
        } else {
            tabFragment = new TabMenuFragment();
        }
        showFragment();
        // Registration is paired with the unregister in onDestroy. It lets onEventMainThread
        // receive bus events.
        EventUtil.getInstance().register(this);
        //删除历史记录
        fdb.deleteByWhere(NewsHistoryBean.class, null);
        initImage();
        goPageFromWeixin();
        // The start event resets the launch timestamp for this session. The next call then reports
        // the duration that finish saved in the previous session.
        dispatchAppStart();
        dispatchLastAppUseTime();
    }

    /**
     * 记录app启动时间戳并上报启动事件
     */
    private void dispatchAppStart() {
        mAppLaunchTimeStamp = System.currentTimeMillis();
        HashMap<String, Object> appLaunchParams = new HashMap<>();
        appLaunchParams.put("data_module_sign", "member");
        appLaunchParams.put("op_type", EventTrackNameUtil.EventTrackOpType.startUp);
        appLaunchParams.put("data_content_id", Variable.SETTING_USER_ID);

        appLaunchParams.put("data_title", "客户端启动");


        HGLNewsReport.sendNewsReportWithDict(appLaunchParams);
    }

    /**
     * 上报上次客户端的使用时长
     */
    private void dispatchLastAppUseTime() {
        HashMap<String, Object> appTerminationParams = new HashMap<>();
        appTerminationParams.put("data_module_sign", "member");
        appTerminationParams.put("op_type", StatsEventType.app_terminate);
        appTerminationParams.put("data_content_id", Variable.SETTING_USER_ID);

        appTerminationParams.put("data_title", "客户端启动");

        // Holds the seconds saved by finish in the previous run, so the termination report always
        // describes the last session, not the current one.
        appTerminationParams.put("user_duration", SPUtils.getInstance().getLong("user_duration"));
        HGLNewsReport.sendNewsReportWithDict(appTerminationParams);
    }

    private void initImage() {
        Bundle bundle = getIntent().getExtras();
        AdBean openAd = null;
        if (bundle != null) {
            // The opening ad arrives as a Serializable AdBean under "extra". Without it the image
            // container is hidden and nothing is scheduled.
            openAd = (AdBean) bundle.getSerializable("extra");
        }

        final FrameLayout img_container = (FrameLayout) findViewById(R.id.img_container);
        final ImageView img = (ImageView) findViewById(R.id.img);
        if (openAd == null) {
            img_container.setVisibility(View.GONE);
            return;
        }

        img_container.setVisibility(View.VISIBLE);

        String pic = openAd.getLink();
        // The ad's brief text is used as the height-to-width ratio. For example, brief "1.5" with
        // a screen width of 1080 gives an image height of 1620.
        float scale = ConvertUtils.toFloat(openAd.getBrief());
        long interval = openAd.getInterval();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
        params.width = Variable.WIDTH;
        params.height = (int) (scale * Variable.WIDTH);
        img.setLayoutParams(params);
        AnimateUtil.animateExpand(img_container);
        ImageLoaderUtil.loadingImg(mContext, pic, img, Variable.WIDTH, 0);
        // After the ad's interval in milliseconds, the container is collapsed on the UI thread, so
        // the ad shows for that long.
        Util.getHandler(mContext).postDelayed(new Runnable() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AnimateUtil.animateCollapse(img_container);
                    }
                });

            }
        }, interval);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the next onResume reads the new "extra" bundle
        // instead of the one the activity was first started with.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so navigation requests delivered through onNewIntent are applied
        // when the screen comes back.
        getModuleDate();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isStartReport == true) {
            return;
        }
        HashMap<String, Object> launchParams = NewsReportDataUtil.getAppLaunchParams(mContext);
        HGLNewsReport.sendNewsReportWithDict(launchParams);
        isStartReport = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.getInstance().unregister(this);
    }


    @Override
    public void finish() {
        super.finish();
        HashMap<String, Object> exitParams = NewsReportDataUtil.getAppExitParams(mContext);
        // Elapsed whole seconds since onCreate. For example, a launch at 1,000,000 ms and finish
        // at 1,125,000 ms gives 125.
        long useTime = (System.currentTimeMillis() - mAppLaunchTimeStamp) / 1000;
        exitParams.put("user_duration", useTime);//app时长
        SPUtils.getInstance().put("user_duration", useTime);//保存app使用时长，下次app启动时上报
        HGLNewsReport.sendNewsReportWithDict(exitParams);
    }

    private void getModuleDate() {
        // The "extra" bundle carries the navigation target and is forwarded to the tab fragment.
        bundle = getIntent().getBundleExtra("extra");
        gotoChild(bundle);
        // Overwrites the consumed bundle with an empty one so a later resume does not repeat the
        // same navigation.
        getIntent().putExtra("extra", new Bundle());
    }

    @Override
    public void toHome() {
        isMore = false;
        // Re-commits the same tabFragment instance, which returns the screen to the plain tab
        // view.
        showFragment();
    }

    private void showFragment() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // replace removes whatever fragment is in the container before adding the tab
            // fragment.
            transaction.replace(R.id.fragment_container, tabFragment);
            transaction.commit();
        } catch (Exception e) {
            LogUtil.e("mira", e.getMessage());
        }
    }


    private void goPageFromWeixin() {
        // The outside link is opened once and then cleared, so recreating this activity does not
        // open it again.
        if (!TextUtils.isEmpty(Variable.OPEN_APP_OUTLINK_FROM_WEIXIN)) {
            Go2Util.goTo(mContext, "", Variable.OPEN_APP_OUTLINK_FROM_WEIXIN, "", null);
            Variable.OPEN_APP_OUTLINK_FROM_WEIXIN = "";
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back key-down is checked in a fixed order: landscape mode first, then the isMore view,
        // then interception or exit. It is always consumed. Other keys return false and fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Either the real configuration or the is_landscape flag counts as landscape. Back
            // then only returns to portrait and tells the video player through the bus.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    || is_landscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                EventUtil.getInstance().post("video_play_back", "video_play_action", 1);
                return true;
            }
            if (isMore) {
                toHome();
                return true;
            } else {
                // An interceptor needs both the flag and a non-empty sign. Otherwise the exit
                // confirmation shown by MainApplication is used.
                if (Variable.InterceptSystemBackAction && !TextUtils.isEmpty(Variable.InterceptSystemBackSign)) {
                    //拦截返回键事件
                    EventUtil.getInstance().post(Variable.InterceptSystemBackSign, "system_exit_action", null);
                } else {
                    MainApplication.getInstance().exitApp(this,
                            getString(R.string.confirm_exit_system));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void rightClick() {

        // Falls back to the literal "sign" when this screen has no sign of its own.
        String sign = this.sign;
        if (TextUtils.isEmpty(sign)) {
            sign = "sign";
        }
        Go2Util.goUserCenterActivity(mContext, sign);
    }

    @Override
    public void left2Right() {

    }

    @Override
    public void gotoChild(Bundle bundle) {
        // Only the two known tab fragment types receive the bundle. Any other fragment type
        // silently ignores it.
        if (tabFragment instanceof TabMenuFragment) {
            ((TabMenuFragment) tabFragment).switchModual(bundle);
        } else if (tabFragment instanceof TabSimpleMenuFragment) {
            ((TabSimpleMenuFragment) tabFragment).switchModual(bundle);
        }
    }

    @Override
    public void onEventMainThread(EventBean eventBean) {
        super.onEventMainThread(eventBean);
        // A tab change event puts an Integer payload into "change_position" as a string, along
        // with the event's sign, and forwards both to the tab fragment.
        if (EventUtil.isEvent(eventBean, eventBean.sign, "event_tab_chane")) {
            Bundle bundle = new Bundle();
            if (eventBean.object != null && eventBean.object instanceof Integer) {
                bundle.putString("change_position", eventBean.object.toString());
            }
            bundle.putString("sign", eventBean.sign);
            gotoChild(bundle);
        }
        //切换到首页
        if (EventUtil.isEvent(eventBean, eventBean.sign, "index_change")) {
            if (tabFragment != null) {

                // Stores the requested index in the fragment's own bundle instead of switching
                // tabs right away.
                if (tabFragment instanceof TabMenuFragment) {
                    ((TabMenuFragment) tabFragment)
                            .getBundle().putString("index", eventBean.object.toString());
                } else if (tabFragment instanceof TabSimpleMenuFragment) {
                    ((TabSimpleMenuFragment) tabFragment)
                            .getBundle().putString("index", eventBean.object.toString());
                }


            }
            return;
        }

        // A long press on back opens a dialog. This event and the float window event each return
        // once handled.
        if (EventUtil.isEvent(eventBean, "back_long_click_sign", "back_long_click_action")) {
            DialogUtil.showBackLongClickDialog(mContext, false, mSharedPreferenceService);
            return;
        }
        //打开媒体悬浮窗
        if (EventUtil.isEvent(eventBean, "float_view_open", "float_open_action")) {
            // The float window event's payload must be a Bundle, because it is cast before opening
            // the media float window.
            Bundle bundle = (Bundle) eventBean.object;
            MediaOpenFloat.openMediaFloat(mContext, bundle);
            return;
        }
    }

    @Override
    public boolean isMenuOpen() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is repackaged into a Bundle with its request code, result code and
        // intent. It is then broadcast as WEIBO_LOGIN_ACTION with an empty sign, so listeners can
        // take login results.
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        bundle.putInt("resultCode", resultCode);
        bundle.putParcelable("intent", data);
        EventUtil.getInstance().post("", "WEIBO_LOGIN_ACTION", bundle);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
