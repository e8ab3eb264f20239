/*
 * Hosts one fragment: intent or start put the fragment's class name and arguments in the intent,
 * and onCreate builds the fragment from them into fl_container.
 */
package org.quavetor.lib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.componentslib.R

/**
 * Hosts one fragment, named by class in the intent, with the given arguments.
 */
open class SingleFmActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fm)
        // On recreation the fragment manager restores the hosted fragment itself, so a fresh one
        // is added only the first time.
        if (savedInstanceState == null) {
            // commitNow adds the fragment before onCreate returns.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, createFragment()).commitNow()
        }
    }

    /** The hosted fragment; a subclass may name its own. */
    open fun createFragment(): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!).apply {
            // The arguments bundle may be absent, which leaves the fragment's arguments null.
            arguments = intent.getBundleExtra(EXTRA_ARGS)
        }

    companion object {
        const val EXTRA_FRAGMENT = "fragment"
        const val EXTRA_ARGS = "args"
        /** The key of the string argument of start(context, class, String). */
        const val ARG_PARAM = "param"

        /**
         * The class goes by name so the factory can instantiate it; a null args bundle is stored
         * as is.
         */
        fun intent(context: Context?, cls: Class<out Fragment>, args: Bundle? = null): Intent =
            Intent(context, SingleFmActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, cls.name)
                .putExtra(EXTRA_ARGS, args)

        /**
         * A null context starts nothing.
         */
        fun start(context: Context?, cls: Class<out Fragment>, args: Bundle? = null) {
            context?.startActivity(intent(context, cls, args))
        }

        /**
         * Puts param under ARG_PARAM in a new bundle, even when it is null.
         */
        fun start(context: Context?, cls: Class<out Fragment>, param: String?) =
            start(context, cls, Bundle().apply { putString(ARG_PARAM, param) })

        /**
         * The result goes back to that fragment's onActivityResult under requestCode.
         */
        fun startActivityForResult(requestCode: Int, fragment: Fragment, cls: Class<out Fragment>, args: Bundle? = null) =
            fragment.startActivityForResult(intent(fragment.context, cls, args), requestCode)
    }
}
