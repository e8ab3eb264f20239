/*
 * Plays the video whose uri startForUri put in the intent's data, in a VideoView built in code and
 * set as the whole content view.
 */
package org.quavetor.app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import org.quavetor.lib.ui.BaseActivity

/**
 * Plays the video at the intent's uri (a picked local file).
 */
class VideoPlayActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoView = VideoView(this)
        setContentView(videoView)
        videoView.setVideoURI(intent.data)
        // Playback starts right away, with no controls attached.
        videoView.start()
    }

    companion object {
        fun startForUri(activity: Activity, uri: Uri) {
            activity.startActivity(Intent(activity, VideoPlayActivity::class.java).setData(uri))
        }
    }
}
