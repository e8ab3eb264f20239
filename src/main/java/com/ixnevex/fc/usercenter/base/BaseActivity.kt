package com.ixnevex.fc.usercenter.base

import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixnevex.fc.usercenter.databinding.UCommonToolbarBinding
import me.bravanex.android.sysbar.immersion
import me.bravanex.android.sysbar.setStatusBarsLightMode

/**
 * Base of the user-centre screens: the content is drawn behind the transparent status bar and
 * the title bar keeps clear of it.
 */
open class BaseActivity : com.ixnevex.fc.android.sdk.core.base.BaseActivity() {

    /**
     * The title bar is padded by the status bar's height and the root by the navigation bar's.
     * (Its JVM name differs from the two-argument form, which has the same signature.)
     */
    @JvmName("immersionToolbarOf")
    fun View.immersionToolbar(toolbar: UCommonToolbarBinding) {
        window.statusBarColor = Color.TRANSPARENT
        window.immersion()
        window.setStatusBarsLightMode(true)
        val root = this
        val toolbarTop = toolbar.root.paddingTop
        val rootBottom = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            toolbar.root.setPadding(toolbar.root.paddingLeft, toolbarTop + bars.top, toolbar.root.paddingRight, toolbar.root.paddingBottom)
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, rootBottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }

    fun immersionToolbar(root: View, toolbar: UCommonToolbarBinding) {
        root.immersionToolbar(toolbar)
    }

    /** The screen's view model, made on first use. */
    protected inline fun <reified T : ViewModel> lazyViewModel(): Lazy<T> = lazy {
        ViewModelProvider(this)[T::class.java]
    }
}
