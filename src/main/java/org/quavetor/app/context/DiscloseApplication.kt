package org.quavetor.app.context

import android.app.Application

/**
 * The application that the module's screens hand over when they start.
 */
object DiscloseApplication {
    lateinit var instance: Application

    fun init(application: Application) {
        instance = application
    }
}
