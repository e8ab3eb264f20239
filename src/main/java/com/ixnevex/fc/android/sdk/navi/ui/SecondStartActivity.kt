/*
 * Runs only in the multipleApp process, showing a white loading spinner while it builds a
 * SecondConfig from the launching intent and passes it to SecondStartViewModel. The config comes
 * from a JSON extra, or else from separate extras. Setup clears stored user and app data, deletes
 * multipleApp files on the IO dispatcher, then applies app config. On success it opens
 * SecondMainActivity with the config, and it finishes itself in every case.
 */
package com.ixnevex.fc.android.sdk.navi.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.fc.android.sdk.navi.R
import com.ixnevex.fc.android.sdk.navi.pojo.SecondConfig
import com.ixnevex.fc.android.sdk.navi.utils.database.JsonContract
import com.ixnevex.fc.android.sdk.navi.vm.SecondStartViewModel
import com.ixnevex.multipleapp.library.ProcessUtils
import com.ixnevex.multipleapp.library.deleteMultipleFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.bravanex.android.tools.dp2px
import me.bravanex.android.view.LoadingView

class SecondStartActivity : BaseActivity() {
    private val viewModel: SecondStartViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 显示进度条
        setContentView(LoadingView(this).apply {
            setColor(Color.WHITE)
            setDuration(600)
        }, ViewGroup.LayoutParams(dp2px(50F), dp2px(50F)))

        // 检查当前运行的进程是否为 multipleApp 进程
        val processName: String? = ProcessUtils.getProcessName(this@SecondStartActivity)
        // This is a substring check, not an equality check. A null process name also throws,
        // before the database or view model is touched.
        if (processName == null || !processName.contains("multipleApp"))
            throw IllegalArgumentException("必须运行在子进程:multipleApp")

        // 初始化数据库
        JsonContract.JsonEntry.init(this@SecondStartActivity.packageName + ".multiple.provider")
        // 清空缓存的用户数据和应用配置数据
        lifecycleScope.launch { viewModel.clearUser(this@SecondStartActivity) }
        viewModel.clearAppConfig()

        val secondConfig = run {
            val data = intent?.getStringExtra("json_parameter")
            // A non-empty json_parameter wins. Malformed JSON gives null and does not fall back to
            // the separate extras.
            if (!data.isNullOrEmpty()) {
                try {
                    Gson().fromJson(data, SecondConfig::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                val url = intent?.getStringExtra("url")
                val configFile = intent?.getStringExtra("config_file")
                val siteCode = intent?.getStringExtra("site_code")
                    ?: "00000000000000000000000000000000"
                val saasUrl = intent?.getStringExtra("saas_url")
                    ?: "https://example.saas.com"
                // Only url and config_file are required, because site_code and saas_url have
                // defaults.
                if (url == null || configFile == null) null
                else SecondConfig(url, configFile, siteCode, saasUrl)
            }
        }

        if (secondConfig == null) {
            Toast.makeText(
                this,
                resources.getString(R.string.nav_startup_params_error),
                Toast.LENGTH_SHORT
            ).show()
            finish()
            // The return keeps setSecondConfig and the setup coroutine from running on a finishing
            // activity.
            return
        }
        viewModel.setSecondConfig(secondConfig)

        // 应用设置
        lifecycleScope.launch {
            // 删除 multipleApp 相关文件
            withContext(Dispatchers.IO) { deleteMultipleFile(this@SecondStartActivity) }
            try {
                val appConfig = viewModel.applyAppConfig()
                // A null result or an exception skips the navigation, and the exception is only
                // printed.
                if (appConfig != null) {
                    startActivity(Intent(
                        this@SecondStartActivity,
                        SecondMainActivity::class.java
                    ).apply { putExtra("second_config", secondConfig) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs after success, a null config or a caught exception alike, so the start
            // screen never stays behind.
            finish()
        }
    }
}
