package com.ixnevex.tmkit.dev.track2;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.ixnevex.tmkit.dev.track2.utils.Utils;

/**
 * Click tracking: every click listener of the app reports its view here. The event names the
 * screen and the view (its id name, else its class) and is written to the log.
 */
public class AutoTrackerAgent {

    private static final String TAG = "AutoTracker";

    /**
     * The last reported event, "Screen:viewName"; null before the first click.
     */
    private static volatile String lastEvent;

    public static void onViewClick(View view) {
        // A listener may pass null (View.OnClickListener's argument is nullable); nothing is
        // recorded then.
        if (view == null) {
            return;
        }
        String screen = Utils.getActivityName(view.getContext());
        String event = (screen != null ? screen : "?") + ":" + viewName(view);
        lastEvent = event;
        Log.d(TAG, "click " + event);
    }

    public static String getLastEvent() {
        return lastEvent;
    }

    private static String viewName(View view) {
        int id = view.getId();
        if (id != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(id);
            } catch (Resources.NotFoundException ignored) {
                // ids made in code have no name
            }
        }
        return view.getClass().getSimpleName();
    }
}
