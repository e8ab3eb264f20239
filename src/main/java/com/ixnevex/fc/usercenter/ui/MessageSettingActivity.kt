/*
 * Shows two message settings that the server holds as key/value pairs: key 1 chooses between dot
 * and number badges, and key 2 is an on/off switch. The initial load writes the fetched values
 * into the view while the loading flag is set, so the switch listener does not echo them back to
 * the server. Later changes, from the switch or through onBadgeSelected, each call save. save
 * posts one key and value and shows a toast when that fails.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityMessageSettingBinding
import com.ixnevex.fc.usercenter.dialog.BadgeDialog
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import kotlinx.coroutines.launch

/**
 * 消息设置: the badge style of unread messages (setting key 1) and the message switch (key 2),
 * read from and written to the server.
 */
class MessageSettingActivity : BaseActivity() {
    private val binding by lazy { UActivityMessageSettingBinding.inflate(layoutInflater) }

    /** BadgeDialog.TYPE_DOT or TYPE_NUM. */
    var badgeType: Int = BadgeDialog.TYPE_DOT
        private set
    /**
     * True only while server values are being applied to the view. During that time the switch
     * listener skips saving.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_msg_setting)
        binding.toolbar.imvBack.let { it.setOnClickListener(MessageSettingActivityCloseClick(it, 1000L, this)) }
        binding.style.let { it.setOnClickListener(MessageSettingActivityBadgeClick(it, 1000L, this)) }
        binding.tvSwitch.setOnCheckedChangeListener { _, checked ->
            if (!loading) save(KEY_SWITCH, if (checked) 1 else 0)
        }
        // Shows the default dot label before the server answers.
        showBadgeType()
        lifecycleScope.launch {
            val styles = try {
                request { Api.service.getMsgStyle() }.data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Set only after the request returns, so just the programmatic isChecked below is
            // muted. A failed request leaves styles null and keeps the defaults.
            loading = true
            styles?.forEach {
                when (it.key) {
                    // Any value other than TYPE_NUM falls back to the dot style.
                    KEY_BADGE -> badgeType = if (it.value == BadgeDialog.TYPE_NUM) BadgeDialog.TYPE_NUM else BadgeDialog.TYPE_DOT
                    KEY_SWITCH -> binding.tvSwitch.isChecked = it.value == 1
                }
            }
            loading = false
            showBadgeType()
        }
    }

    /**
     * Public entry for a chosen badge type. The label changes at once and is not rolled back if
     * the save fails.
     */
    fun onBadgeSelected(type: Int) {
        badgeType = type
        showBadgeType()
        save(KEY_BADGE, type)
    }

    private fun showBadgeType() {
        binding.tvType.setText(if (badgeType == BadgeDialog.TYPE_NUM) R.string.u_badge_num else R.string.u_badge_dot)
    }

    /**
     * Each change starts its own request. A failure only shows a toast; it does not restore the
     * previous view state.
     */
    private fun save(key: Int, value: Int) {
        lifecycleScope.launch {
            try {
                request { Api.service.updateMsgStyle(key, value) }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@MessageSettingActivity, "设置失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val KEY_BADGE = 1
        const val KEY_SWITCH = 2
    }
}
