// Stand-in of Tencent Matrix 2.x (com.tencent.matrix): the monitor's entry: a builder of plugins and their listener, one instance, starting and stopping its plugins.
package com.tencent.matrix;

import android.app.Application;
import android.util.Log;

import com.tencent.matrix.lifecycle.MatrixLifecycleConfig;
import com.tencent.matrix.plugin.DefaultPluginListener;
import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class Matrix {
    private static final String TAG = "Matrix";
    private static volatile Matrix sInstance;

    private final Application application;
    private final Set<Plugin> plugins;
    private final MatrixLifecycleConfig lifecycleConfig;

    private Matrix(Application application, PluginListener listener, Set<Plugin> plugins, MatrixLifecycleConfig lifecycleConfig) {
        this.application = application;
        this.plugins = plugins;
        this.lifecycleConfig = lifecycleConfig;
        for (Plugin plugin : plugins) {
            plugin.init(application, listener);
        }
    }

    public static Matrix init(Matrix matrix) {
        if (matrix == null) {
            throw new RuntimeException("Matrix init, Matrix should not be null.");
        }
        // Real Matrix keeps the first instance for the life of the process and only logs any later
        // call, whereas this stub replaces it when the new instance has a different Application.
        synchronized (Matrix.class) {
            // one instance a process; under Robolectric each test's Application stands for a new process
            if (sInstance == null || sInstance.application != matrix.application) {
                sInstance = matrix;
            } else {
                Log.e(TAG, "Matrix instance is already set. this invoking will be ignored");
            }
        }
        return sInstance;
    }

    public static boolean isInstalled() {
        return sInstance != null;
    }

    public static Matrix with() {
        if (sInstance == null) {
            throw new RuntimeException("you must init Matrix sdk first");
        }
        return sInstance;
    }

    public void startAllPlugins() {
        for (Plugin plugin : plugins) {
            plugin.start();
        }
    }

    public void stopAllPlugins() {
        for (Plugin plugin : plugins) {
            plugin.stop();
        }
    }

    public void destroyAllPlugins() {
        for (Plugin plugin : plugins) {
            plugin.destroy();
        }
    }

    public <T extends Plugin> T getPluginByClass(Class<T> pluginClass) {
        for (Plugin plugin : plugins) {
            if (plugin.getClass().equals(pluginClass)) {
                return pluginClass.cast(plugin);
            }
        }
        return null;
    }

    public Set<Plugin> getPlugins() {
        return Collections.unmodifiableSet(plugins);
    }

    public Application getApplication() {
        return application;
    }

    public MatrixLifecycleConfig getLifecycleConfig() {
        return lifecycleConfig;
    }

    public static class Builder {
        private final Application application;
        private PluginListener pluginListener;
        private MatrixLifecycleConfig lifecycleConfig;
        private final Set<Plugin> plugins = new LinkedHashSet<>();

        public Builder(Application application) {
            if (application == null) {
                throw new RuntimeException("matrix init, application is null");
            }
            this.application = application;
        }

        public Builder plugin(Plugin plugin) {
            for (Plugin exist : plugins) {
                if (plugin.getTag().equals(exist.getTag())) {
                    throw new RuntimeException(String.format("plugin with tag %s is already exist", plugin.getTag()));
                }
            }
            plugins.add(plugin);
            return this;
        }

        public Builder pluginListener(PluginListener pluginListener) {
            this.pluginListener = pluginListener;
            return this;
        }

        public Builder matrixLifecycleConfig(MatrixLifecycleConfig config) {
            this.lifecycleConfig = config;
            return this;
        }

        public Matrix build() {
            if (pluginListener == null) {
                pluginListener = new DefaultPluginListener(application);
            }
            return new Matrix(application, pluginListener, plugins,
                    lifecycleConfig == null ? new MatrixLifecycleConfig() : lifecycleConfig);
        }
    }
}
