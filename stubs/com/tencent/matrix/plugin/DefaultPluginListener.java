// Stand-in of Tencent Matrix 2.x (com.tencent.matrix.plugin): a PluginListener that logs, for callers to extend.
package com.tencent.matrix.plugin;

import android.content.Context;
import android.util.Log;

import com.tencent.matrix.report.Issue;

public class DefaultPluginListener implements PluginListener {
    private static final String TAG = "Matrix.DefaultPluginListener";
    protected final Context context;

    public DefaultPluginListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInit(Plugin plugin) {
        Log.i(TAG, plugin.getTag() + " plugin is inited");
    }

    @Override
    public void onStart(Plugin plugin) {
        Log.i(TAG, plugin.getTag() + " plugin is started");
    }

    @Override
    public void onStop(Plugin plugin) {
        Log.i(TAG, plugin.getTag() + " plugin is stopped");
    }

    @Override
    public void onDestroy(Plugin plugin) {
        Log.i(TAG, plugin.getTag() + " plugin is destroyed");
    }

    @Override
    public void onReportIssue(Issue issue) {
        Log.i(TAG, "report issue content: " + issue);
    }
}
