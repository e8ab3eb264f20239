package com.ixnevex.smf.monitor;

import android.app.Application;

/**
 * The application that the performance monitor ({@link MatrixCreator}) watches.
 */
public class FcMatrixManager {

    private final Application application;

    public FcMatrixManager(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
