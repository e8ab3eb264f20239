package com.ixnevex.fc.android.sdk.navi.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.ServiceSettings
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.fc.android.sdk.navi.R
import com.ixnevex.fc.android.sdk.navi.pojo.Ad
import com.ixnevex.fc.android.sdk.navi.utils.TMStatusBarUtil
import com.ixnevex.fc.android.sdk.navi.view.AdImageAdapter
import com.ixnevex.fc.android.sdk.navi.view.ServiceDialog
import com.ixnevex.fc.android.sdk.navi.view.WelComeAdapter
import com.ixnevex.fc.android.sdk.navi.vm.MainViewModel
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import me.bravanex.android.devkit.utils.SPEditor

/**
 * 启动页：隐私协议同意后，首次启动显示引导页，加载应用配置，有启动广告时显示广告（可跳过），然后进入首页
 */
class SplashActivity : BaseActivity() {
    private val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var viewPager: ViewPager
    private lateinit var tvCount: TextView
    private lateinit var tvStart: TextView
    private var countDown = 0
    private var jumped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nav_activity_splash)
        window.statusBarColor = Color.TRANSPARENT
        TMStatusBarUtil.translucentStatusBar(this, true)
        viewPager = findViewById(R.id.view_pager)
        tvCount = findViewById(R.id.tv_count)
        tvStart = findViewById(R.id.tv_back)
        if (SPEditor(this, SP_NAME).getInt(KEY_PRIVACY) == 1) {
            start()
        } else {
            // 不同意则退出，同意后继续
            ServiceDialog(this, { finish() }, {
                SPEditor(this, SP_NAME).beginTransaction().put(KEY_PRIVACY, 1).apply()
                applyPrivacy(this)
                start()
            }).show()
        }
    }

    private fun start() {
        if (SPEditor(this, SP_NAME).getInt(KEY_GUIDE) == 1) {
            loadConfig()
        } else {
            showGuide()
        }
    }

    /**
     * 首次启动的引导页 splash1..N，最后一页点击进入
     */
    private fun showGuide() {
        var size = 0
        while (resources.getIdentifier("splash" + (size + 1), "mipmap", packageName) != 0) {
            size++
        }
        if (size == 0) {
            guideDone()
            return
        }
        val adapter = WelComeAdapter(this, size)
        adapter.setOnItemListener(object : WelComeAdapter.OnItemListener {
            override fun OnItemClick(position: Int) {
                if (position == size - 1) guideDone()
            }
        })
        viewPager.adapter = adapter
        viewPager.visibility = View.VISIBLE
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tvStart.visibility = if (position == size - 1) View.VISIBLE else View.GONE
            }
        })
        tvStart.visibility = if (size == 1) View.VISIBLE else View.GONE
        tvStart.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            guideDone()
        }
    }

    private fun guideDone() {
        SPEditor(this, SP_NAME).beginTransaction().put(KEY_GUIDE, 1).apply()
        viewPager.visibility = View.GONE
        tvStart.visibility = View.GONE
        // 首次启动计一次下载量
        try {
            viewModel.addDownloadPlus().catch { it.printStackTrace() }.launchIn(lifecycleScope)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadConfig()
    }

    private fun loadConfig() {
        viewModel.loadAppConfig().onEach {
            loadSplashAd()
        }.catch {
            it.printStackTrace()
            Toast.makeText(this@SplashActivity, R.string.nav_load_config_faild, Toast.LENGTH_LONG).show()
            finish()
        }.launchIn(lifecycleScope)
    }

    private fun loadSplashAd() {
        viewModel.getSplashConfig()
            .map { viewModel.configToAd(it) }
            .flowOn(Dispatchers.IO)
            .onEach { ad ->
                if (ad == null || ad.imgs.isNullOrEmpty()) toMain(null) else showAd(ad)
            }.catch {
                it.printStackTrace()
                toMain(null)
            }.launchIn(lifecycleScope)
    }

    /**
     * 广告轮播 changeTime 秒一张，duration 秒后或点跳过进入首页；点击有链接的广告进入首页并打开链接
     */
    private fun showAd(ad: Ad) {
        val imgs = ad.imgs ?: return
        val adapter = AdImageAdapter(this, ad)
        adapter.setViewPagerItemListener(object : ViewPagerItemListener {
            override fun OnItemListener(position: Int) {
                val jumpUrl = imgs[position].jumpUrl
                if (!jumpUrl.isNullOrEmpty()) toMain(jumpUrl)
            }
        })
        viewPager.adapter = adapter
        viewPager.visibility = View.VISIBLE
        countDown = ad.duration
        tvCount.text = getString(R.string.nav_skip) + " " + countDown
        tvCount.visibility = View.VISIBLE
        tvCount.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            toMain(null)
        }
        handler.postDelayed(object : Runnable {
            override fun run() {
                countDown--
                if (countDown <= 0) {
                    toMain(null)
                } else {
                    tvCount.text = getString(R.string.nav_skip) + " " + countDown
                    handler.postDelayed(this, 1000)
                }
            }
        }, 1000)
        if (imgs.size > 1 && ad.changeTime > 0) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    viewPager.currentItem = (viewPager.currentItem + 1) % imgs.size
                    handler.postDelayed(this, ad.changeTime * 1000L)
                }
            }, ad.changeTime * 1000L)
        }
    }

    private fun toMain(jumpUrl: String?) {
        if (jumped || isFinishing) return
        jumped = true
        handler.removeCallbacksAndMessages(null)
        val intent = Intent(this, MainActivity::class.java)
        if (jumpUrl != null) {
            intent.putExtra("jump_url", jumpUrl)
        }
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val SP_NAME = "nav_splash"
        const val KEY_PRIVACY = "privacy_agree"
        private const val KEY_GUIDE = "guide_shown"

        /** 隐私协议的答复交给高德定位与地点搜索（应用启动时、同意时） */
        @JvmStatic
        fun applyPrivacy(context: Context) {
            val agreed = SPEditor(context, SP_NAME).getInt(KEY_PRIVACY) == 1
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, agreed)
            ServiceSettings.updatePrivacyShow(context, true, true)
            ServiceSettings.updatePrivacyAgree(context, agreed)
        }
    }
}
