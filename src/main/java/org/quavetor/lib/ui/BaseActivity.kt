package org.quavetor.lib.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the module's activities.
 */
open class BaseActivity : AppCompatActivity()
