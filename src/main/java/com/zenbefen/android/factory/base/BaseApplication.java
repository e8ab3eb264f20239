package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.ContextWrapper;
import android.widget.Toast;

import com.ixnevex.fc.android.sdk.core.FcSdk;

import java.util.List;

import me.bravanex.android.devkit.act.ActivityStack;

/**
 * The factory's view of the running application: a context over the program's Application (set up
 * by the app shell), the activity on top, and the back-to-exit rule.
 */
public class BaseApplication extends ContextWrapper {
    private static BaseApplication instance;
    private long lastExitPress;

    protected BaseApplication() {
        super(FcSdk.getInstance().getContext().getApplicationContext());
    }

    public static synchronized BaseApplication getInstance() {
        if (instance == null || !instance.isCurrent()) {
            instance = new BaseApplication();
        }
        return instance;
    }

    /** Whether this wraps the running Application (a new one comes with each start of the program). */
    protected boolean isCurrent() {
        return getBaseContext() == FcSdk.getInstance().getContext().getApplicationContext();
    }

    public Activity getActivity() {
        List<Activity> activities = ActivityStack.getInstance().getActivity();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** A first back shows the prompt; a second one within two seconds closes the activity. */
    public void exitApp(Activity activity, String prompt) {
        long now = System.currentTimeMillis();
        if (now - lastExitPress > 2000) {
            lastExitPress = now;
            Toast.makeText(activity, prompt, Toast.LENGTH_SHORT).show();
        } else {
            lastExitPress = 0;
            activity.finish();
        }
    }
}
