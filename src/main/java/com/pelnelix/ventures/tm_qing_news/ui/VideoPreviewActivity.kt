/*
 * Plays one video full-screen from the "url" intent extra. onCreate clears the status bar colour
 * and wires the back button to log the click and close the screen. It then passes the URL to init,
 * which configures and starts the player. onDestroy releases every video through the shared
 * manager.
 */
package com.pelnelix.ventures.tm_qing_news.ui

import android.graphics.Color
import android.os.Bundle

import com.blankj.utilcode.util.BarUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.tm_qing_news.databinding.ActivityVideoPreviewBinding

class VideoPreviewActivity :BaseActivity() {
    private lateinit var mBinding: ActivityVideoPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityVideoPreviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // A missing extra becomes an empty source, which init passes to the player unchanged.
        val url = intent.getStringExtra("url") ?: ""

        mBinding.ivBack.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            finish()
        }
        init(url)
    }

    fun init(source: String) {
        mBinding.videoPlayer.setUp(source, true, "")
        mBinding.videoPlayer.setIsTouchWiget(false)
        mBinding.videoPlayer.startPlayLogic()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }
}
