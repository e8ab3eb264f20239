package com.ixnevex.fc.usercenter.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the user-centre view models; they reach the application through getApplication.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
