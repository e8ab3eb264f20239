/*
 * Hosts one page in a generic activity. Static helpers pack fragment_name, title_name, show_title
 * and args into the intent. onCreate shows or hides the title bar and places the fragment built by
 * createFragment; when no fragment name is given, that fragment is a TMNewsPageFragment for
 * plate_id. navigate2Service fetches a service's name and address from the server, then opens it
 * through NavigateUtils. It holds the caller's context weakly and does nothing if that context has
 * gone.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.network.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * Hosts one page under a title bar: a fragment named by class (extra fragment_name, its
 * arguments in args), or else the news list of plate_id. title_name is the title, show_title
 * false hides the bar.
 */
public class TMNewsNavigateActivity extends BaseActivity {
    /**
     * These fragments are named by class and created by reflection in createFragment. If a class
     * cannot be created, the activity shows a toast and closes.
     */
    public static final String DISCOVER_FRAGMENT = "com.pelnelix.ventures.tm_discover.ui.TMDiscoverMainFragment";
    public static final String MATRIX_FRAGMENT = "com.ixnevex.matrixnum.ui.MatrixFragment";

    public static void navigate2Fragment(Context context, String fragmentName, String title, Bundle args) {
        // The title bar is shown only for a non-empty title, so navigate2Matrixa, which passes
        // null, hides it.
        navigate2Fragment(context, fragmentName, title, !TextUtils.isEmpty(title), args);
    }

    public static void navigate2Fragment(Context context, String fragmentName, String title, boolean showTitle, Bundle args) {
        Intent intent = new Intent(context, TMNewsNavigateActivity.class);
        intent.putExtra("fragment_name", fragmentName);
        intent.putExtra("title_name", title);
        intent.putExtra("show_title", showTitle);
        intent.putExtra("args", args);
        // Android requires a new task when starting an activity from a context that is not an
        // Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void navigate2Discover(Context context) {
        navigate2Fragment(context, DISCOVER_FRAGMENT, context.getString(R.string.tm_qing_news_discover), new Bundle());
    }

    public static void navigate2Matrixa(Activity activity) {
        navigate2Fragment(activity, MATRIX_FRAGMENT, null, new Bundle());
    }

    /**
     * Opens a service by its id (its page address comes from the server).
     */
    public static void navigate2Service(Context context, int serviceId, int type, String thumbnail) {
        // The weak reference keeps the pending request from holding the caller alive. Both
        // callbacks check it before using it.
        WeakReference<Context> contextRef = new WeakReference<>(context);
        Api.getInstance().service.serviceInfo(serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Context c = contextRef.get();
                    if (isGone(c)) {
                        return;
                    }
                    // A reply without data does nothing.
                    if (result.data != null) {
                        NavigateUtils.navigateForService(c, result.data.serviceName, result.data.url, thumbnail);
                    }
                }, e -> {
                    Context c = contextRef.get();
                    if (!isGone(c)) {
                        ToastUtils.showToast(c, c.getString(R.string.tm_qing_news_turn_fail));
                    }
                });
    }

    /**
     * True for a null context or a finishing or destroyed Activity. Any other kind of context is
     * treated as still usable.
     */
    private static boolean isGone(Context c) {
        if (c == null) {
            return true;
        }
        if (c instanceof Activity) {
            Activity a = (Activity) c;
            return a.isFinishing() || a.isDestroyed();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_qing_news_activity_navigate);
        View titleContainer = findViewById(R.id.title_container);
        ImageView back = findViewById(R.id.back);
        TextView title = findViewById(R.id.title);
        Intent intent = getIntent();
        // Defaults to true, so an intent without this extra shows the bar.
        if (intent.getBooleanExtra("show_title", true)) {
            CommonUtils.initSecondTitleBar(this, titleContainer);
            CommonUtils.setImageColor(back);
            CommonUtils.setTitleColor(title);
            title.setText(intent.getStringExtra("title_name"));
        } else {
            titleContainer.setVisibility(View.GONE);
        }
        // The back button is wired even when the bar is hidden.
        back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        // On recreation the fragment manager restores the fragment, so it is created only the
        // first time.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment(intent);
            // A fragment that cannot be built closes the activity with a failure toast.
            if (fragment == null) {
                ToastUtils.showToast(this, getString(R.string.tm_qing_news_turn_fail));
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    private Fragment createFragment(Intent intent) {
        String name = intent.getStringExtra("fragment_name");
        // Without a fragment name, the page is the news list for plate_id (0 when missing), and
        // the title doubles as the plate name.
        if (TextUtils.isEmpty(name)) {
            return TMNewsPageFragment.newInstance(intent.getIntExtra("plate_id", 0), intent.getStringExtra("title_name"), null);
        }
        try {
            // FragmentFactory creates the fragment through its no-argument constructor. Any
            // failure, such as an unknown class name, is caught and turned into null.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            // The arguments are the "args" bundle from the intent, or null when none was put.
            fragment.setArguments(intent.getBundleExtra("args"));
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
