// Stand-in of Tencent Matrix 2.x (com.tencent.matrix.plugin): a monitor plugin: created, initialised, started, stopped, destroyed, reporting to its listener.
package com.tencent.matrix.plugin;

import android.app.Application;

import com.tencent.matrix.report.Issue;

public abstract class Plugin {
    public static final int PLUGIN_CREATE = 0x00;
    public static final int PLUGIN_INITED = 0x01;
    public static final int PLUGIN_STARTED = 0x02;
    public static final int PLUGIN_STOPPED = 0x04;
    public static final int PLUGIN_DESTROYED = 0x08;

    private PluginListener pluginListener;
    private Application application;
    private int status = PLUGIN_CREATE;

    public void init(Application app, PluginListener listener) {
        if (application != null || pluginListener != null) {
            throw new RuntimeException("plugin duplicate init, application or plugin listener is not null");
        }
        status = PLUGIN_INITED;
        application = app;
        pluginListener = listener;
        listener.onInit(this);
    }

    public void start() {
        if (isPluginDestroyed()) {
            throw new RuntimeException("plugin start, but plugin has been already destroyed");
        }
        if (isPluginStarted()) {
            return;
        }
        status = PLUGIN_STARTED;
        if (pluginListener == null) {
            throw new RuntimeException("plugin start, plugin listener is null");
        }
        pluginListener.onStart(this);
    }

    public void stop() {
        if (isPluginDestroyed()) {
            throw new RuntimeException("plugin stop, but plugin has been already destroyed");
        }
        if (!isPluginStarted()) {
            return;
        }
        status = PLUGIN_STOPPED;
        pluginListener.onStop(this);
    }

    public void destroy() {
        if (isPluginStarted()) {
            stop();
        }
        if (isPluginDestroyed()) {
            return;
        }
        status = PLUGIN_DESTROYED;
        if (pluginListener != null) {
            pluginListener.onDestroy(this);
        }
    }

    /** a plugin found something: its listener gets the issue */
    public void onDetectIssue(Issue issue) {
        // Unlike Matrix, whose own onDetectIssue also writes the issue's tag, type, process name
        // and time into its JSON content before the listener gets it, this stub only sets the tag
        // and the plugin, so the content holds just what the caller put in.
        if (issue.getTag() == null) {
            issue.setTag(getTag());
        }
        issue.setPlugin(this);
        pluginListener.onReportIssue(issue);
    }

    public String getTag() {
        return getClass().getName();
    }

    public Application getApplication() {
        return application;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPluginStarted() {
        return status == PLUGIN_STARTED;
    }

    public boolean isPluginStopped() {
        return status == PLUGIN_STOPPED;
    }

    public boolean isPluginDestroyed() {
        return status == PLUGIN_DESTROYED;
    }
}
