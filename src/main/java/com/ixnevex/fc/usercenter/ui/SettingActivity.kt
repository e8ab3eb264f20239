/*
 * Hub of the settings screens, where each row starts another screen by router path. Profile,
 * account and feedback first check for a logged-in user and send visitors to the login route
 * instead. onResume refreshes the cache size and shows logout only when a user exists, so coming
 * back from login updates the screen. The installed version name is both displayed and sent to the
 * update check. The server's answer is compared with isNewer before a dialog offers to open the
 * download address.
 */
package com.ixnevex.fc.usercenter.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivitySettingBinding
import com.ixnevex.fc.usercenter.handle.CleanCacheHandler
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import kotlinx.coroutines.launch
import me.bravanex.android.router.Router
import me.bravanex.android.tools.singleClick

/**
 * 设置: profile, account, push and font settings, cache, version check, feedback, about, logout.
 */
class SettingActivity : BaseActivity() {
    private val binding by lazy { UActivitySettingBinding.inflate(layoutInflater) }
    /**
     * Lazy and cached. A failed lookup or a null versionName gives an empty string, which isNewer
     * reads as version 0.
     */
    private val versionName by lazy {
        try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_setting)
        binding.toolbar.imvBack.singleClick { finish() }
        binding.profile.singleClick { open("/user/activity/profile", true) }
        binding.account.singleClick { open("/user/activity/account", true) }
        binding.netPush.singleClick { open("/user/activity/netPush", false) }
        binding.fontSize.singleClick { open("/user/activity/font/web", false) }
        binding.feedback.singleClick { open("/user/activity/feedback", true) }
        binding.about.singleClick { open("/user/activity/about", false) }
        binding.clearAll.singleClick {
            // showCacheSize runs right after the route is started, so the label shows whatever
            // size cacheSize reports at that moment.
            Router.build("/user/handler/cleanCache").start(this)
            showCacheSize()
        }
        binding.version.text = versionName
        binding.checkUpdate.singleClick { checkUpdate() }
        binding.logout.singleClick {
            UserManager.getInstance().logout()
            // Closes the screen right after logout instead of refreshing its rows.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        showCacheSize()
        // Logout is hidden for visitors and shown again once a user is stored.
        binding.logout.visibility = if (UserManager.getInstance().getUser() == null) View.GONE else View.VISIBLE
    }

    /** Opens a route; one that needs a member sends a visitor to login instead. */
    private fun open(path: String, needLogin: Boolean) {
        if (needLogin && UserManager.getInstance().getUser() == null) {
            Router.build("/user/activity/login").start(this)
        } else {
            Router.build(path).start(this)
        }
    }

    private fun showCacheSize() {
        binding.cache.text = CleanCacheHandler.formatSize(CleanCacheHandler.cacheSize(this))
    }

    private fun checkUpdate() {
        lifecycleScope.launch {
            val update = try {
                // A request failure shows a toast and stops without any dialog.
                request { Api.service.checkUpdate(versionName, "Android") }.data
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@SettingActivity, "检查更新失败", Toast.LENGTH_SHORT).show()
                return@launch
            }
            val newVersion = update?.version
            // No answer, an empty version, or a version not newer than the installed one all count
            // as already up to date.
            if (update == null || newVersion.isNullOrEmpty() || !isNewer(newVersion, versionName)) {
                Toast.makeText(this@SettingActivity, "已是最新版本", Toast.LENGTH_SHORT).show()
                return@launch
            }
            AlertDialog.Builder(this@SettingActivity)
                .setTitle("发现新版本 $newVersion")
                .setMessage(update.remarks)
                .setPositiveButton("更新") { _, _ ->
                    update.updateUrl?.takeIf { it.isNotEmpty() }?.let {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                .setNegativeButton(R.string.u_cancel, null)
                .show()
        }
    }

    companion object {
        /** Compares dotted version numbers part by part ("1.10.0" is newer than "1.9.3"). */
        fun isNewer(remote: String, local: String): Boolean {
            // Each part keeps only its digits, so "2.0-beta" reads as 2 and 0. A part with no
            // digits, or one too long for an Int, counts as 0.
            val r = remote.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            val l = local.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            // Missing parts count as 0, so "1.2" and "1.2.0" are equal. For "1.10.0" against
            // "1.9.3", the loop stops at index 1 with 10 > 9 and returns true.
            for (i in 0 until maxOf(r.size, l.size)) {
                val a = r.getOrElse(i) { 0 }
                val b = l.getOrElse(i) { 0 }
                if (a != b) return a > b
            }
            // Equal versions are not newer.
            return false
        }
    }
}
