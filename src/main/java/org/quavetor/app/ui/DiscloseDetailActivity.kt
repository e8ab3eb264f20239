/*
 * Hosts DiscloseDetailFragment, handing it a Disclose that holds only the news_id from the intent.
 */
package org.quavetor.app.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import org.quavetor.app.model.Disclose
import org.quavetor.lib.ui.SingleFmActivity

/**
 * The detail of the disclosure news_id; the fragment loads the rest.
 */
class DiscloseDetailActivity : SingleFmActivity() {

    override fun createFragment(): Fragment = DiscloseDetailFragment().apply {
        // A missing extra leaves news_id null.
        arguments = DiscloseDetailFragment.getBundle(Disclose().apply { news_id = intent.getStringExtra("news_id") })
    }

    companion object {
        fun start(activity: Activity, newsId: String?) {
            // The id goes as the news_id extra that createFragment reads back.
            activity.startActivity(Intent(activity, DiscloseDetailActivity::class.java).putExtra("news_id", newsId))
        }
    }
}
