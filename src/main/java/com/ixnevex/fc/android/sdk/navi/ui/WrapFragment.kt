package com.ixnevex.fc.android.sdk.navi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.ixnevex.fc.android.sdk.core.base.BaseFragment
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.config.IConfig
import com.ixnevex.fc.android.sdk.navi.R

/**
 * 带原生标题栏的底部菜单页：标题栏按 Config 的标题栏样式显示，下面放原生页面或 H5 页面
 */
class WrapFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.nav_fragment_wrap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val config = Config.getInstance()
        val titleBg = view.findViewById<ImageView>(R.id.title_bg)
        val title = view.findViewById<TextView>(R.id.tv_title)
        view.findViewById<View>(R.id.status_bar_bg).layoutParams.height = WebFragment.statusBarHeight(view)
        title.text = args.getString("title")
        title.setTextColor(config.titleTextColor)
        if (config.titleBarType == IConfig.TITLE_BAR_TYPE_BITMAP && config.titleBarBgBitmap != null) {
            titleBg.setImageBitmap(config.titleBarBgBitmap)
        } else if (config.titleBarType == IConfig.TITLE_BAR_TYPE_BITMAP && !config.titleBarBgUrl.isNullOrEmpty()) {
            Glide.with(this).load(config.titleBarBgUrl).into(titleBg)
        } else {
            titleBg.setBackgroundColor(config.titleBarColor)
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fg_container, content(args))
                .commitAllowingStateLoss()
        }
    }

    private fun content(args: Bundle): Fragment {
        val src = args.getString("wrap_android_src") ?: ""
        if (!args.getBoolean("wrap_is_native")) {
            return WebFragment.newInstance(src, 0, false)
        }
        return try {
            childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, src)
                .apply { arguments = Bundle(args) }
        } catch (e: Exception) {
            e.printStackTrace()
            DefaultFragment.newInstance(
                getString(R.string.nav_loading_tips) + args.getString("title") + getString(R.string.nav_loading_faild_tips)
            )
        }
    }
}
