/*
 * Keeps one process-wide FcSdk that stores the application context passed to initialize and
 * returns it from getContext, which logs an error and returns null until initialize has run.
 */
package com.ixnevex.fc.android.sdk.core

import android.content.Context
import android.util.Log

class FcSdk private constructor() {
    
    private var appContext: Context? = null
    
    companion object {
        
        @JvmField
        var isDebug: Boolean = false
        
        private val lazyInstance: Lazy<FcSdk> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FcSdk() }
        
        @JvmStatic
        fun getInstance(): FcSdk {
            return lazyInstance.value
        }
    }
    
    
    fun initialize(context: Context) {
        // Stores the application context rather than the caller's, so an Activity passed in is not
        // kept alive here.
        appContext = context.applicationContext
    }
    
    
    fun getContext(): Context? {
        if (appContext == null) {
            Log.e("FcSdk", "context is null")
        }
        
        return appContext
    }
    
}
