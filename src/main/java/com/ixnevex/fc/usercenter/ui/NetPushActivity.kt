/*
 * Shows three switches, for receiving pushes, loading images only on WiFi and autoplaying list
 * videos. Each switch starts from the shared Config instance and writes back to it on every
 * change. The initial values are set before the listeners are attached, so filling the switches
 * triggers no writes.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityNetPushBinding

/**
 * 网络与推送: receive pushes, load images on WiFi only, play list videos by themselves. The
 * switches write the app's settings at once.
 */
class NetPushActivity : BaseActivity() {
    private val binding by lazy { UActivityNetPushBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_push_net)
        binding.toolbar.imvBack.let { it.setOnClickListener(NetPushActivityCloseClick(it, 1000L, this)) }
        val config = Config.getInstance()
        binding.swNet.isChecked = config.receivePush
        binding.swWifi.isChecked = config.onlyWiFiLoad
        binding.swAuto.isChecked = config.listVideoAutoPlay
        // Each change is written immediately; there is no save step.
        binding.swNet.setOnCheckedChangeListener { _, checked -> Config.getInstance().receivePush = checked }
        binding.swWifi.setOnCheckedChangeListener { _, checked -> Config.getInstance().onlyWiFiLoad = checked }
        binding.swAuto.setOnCheckedChangeListener { _, checked -> Config.getInstance().listVideoAutoPlay = checked }
    }
}
