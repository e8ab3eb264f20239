package org.quavetor.app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.quavetor.lib.ui.SingleFmActivity

/**
 * The member's disclosures of the column in the extra "specID".
 */
class MyDiscloseActivity : SingleFmActivity() {
    override fun createFragment(): Fragment = MyDiscloseFragment().apply {
        arguments = Bundle().apply { putString("specID", intent.getStringExtra("specID")) }
    }
}
