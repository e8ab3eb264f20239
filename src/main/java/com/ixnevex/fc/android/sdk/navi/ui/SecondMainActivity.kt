/*
 * Builds a bottom-tab home screen from the SecondConfig in the intent, and without one it shows a
 * message and closes. onCreate saves the main user, then in a coroutine signs in and loads the
 * menu; an empty or failed menu also closes the screen. initBottomMenu shows the first tab, then
 * switches tabs by hiding the current fragment and either showing or adding the chosen one. It
 * finds that fragment by the tag androidSrc_position, and targetFragment tracks the fragment on
 * screen. newInstanceFragment picks, per menu, a wrapper, a web page, a native fragment by class
 * name, or a fallback text page.
 */
package com.ixnevex.fc.android.sdk.navi.ui

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.navi.R
import com.ixnevex.fc.android.sdk.navi.databinding.NavActivityMainBinding
import com.ixnevex.fc.android.sdk.navi.pojo.SecondConfig
import com.ixnevex.fc.android.sdk.navi.utils.TMStatusBarUtil
import com.ixnevex.fc.android.sdk.navi.view.navigation.BottomMenu
import com.ixnevex.fc.android.sdk.navi.vm.SecondMainViewModel
import kotlinx.coroutines.launch
import me.bravanex.android.sysbar.setStatusBarsLightMode

/**
 * 多开子站首页（运行在 :multipleApp 进程），底部菜单来自子站自己的配置
 */
class SecondMainActivity : BaseActivity() {
    private val binding by lazy { NavActivityMainBinding.inflate(layoutInflater) }
    private val viewModel: SecondMainViewModel by viewModels()
    private var targetFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.TRANSPARENT
        TMStatusBarUtil.translucentStatusBar(this, true)
        // as? yields null both when the extra is missing and when it has another type, and either
        // case ends the activity.
        val secondConfig = intent?.getSerializableExtra("second_config") as? SecondConfig
        if (secondConfig == null) {
            Toast.makeText(this, R.string.nav_startup_params_faild, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // 取主程序的用户，再到子站自动登录
        viewModel.saveMainUser(this)
        // multipleLogin runs to its end before the menu request starts, and the block is tied to
        // the activity's lifecycle.
        lifecycleScope.launch {
            viewModel.multipleLogin()
            // Any exception from loading becomes null, so it ends in the same message as an empty
            // menu.
            val menus = try {
                viewModel.loadBottomMenu(secondConfig.url, secondConfig.configFile)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (menus.isNullOrEmpty()) {
                Toast.makeText(this@SecondMainActivity, R.string.nav_load_config_faild, Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }
            initBottomMenu(menus)
        }
    }

    private fun initBottomMenu(menus: List<BottomMenu>) {
        viewModel.navColor?.let { binding.bottomNavigation.setBackgroundColor(it) }
        setStatusBarsLightMode(window, viewModel.isLightModel)
        targetFragment = newInstanceFragment(menus[0])
        val initTransaction = supportFragmentManager.beginTransaction()
        // Fragments already in the container, for example ones restored after recreation, are
        // removed first so the first tab does not stack on top of them.
        supportFragmentManager.fragments.filter { it.id == R.id.fragment_id }.forEach { initTransaction.remove(it) }
        // The first tab gets the tag androidSrc_0, which the selection listener finds again when
        // the user returns to position 0. commitAllowingStateLoss lets this commit run even if the
        // coroutine finishes after the state was saved.
        initTransaction
            .add(R.id.fragment_id, targetFragment!!, String.format("%s_%d", menus[0].androidSrc, 0))
            .commitAllowingStateLoss()
        binding.bottomNavigation.setMenu(menus)
        // When a tab needs login and there is no token, the listener opens sign-in and returns
        // true. It also returns true for any androidSrc containing "Activity".
        binding.bottomNavigation.setOnInterceptChangeListener { _, clickMenu ->
            if (clickMenu.needLogin && UserManager.getInstance().user?.token.isNullOrEmpty()) {
                UserManager.getInstance().toLogin()
                return@setOnInterceptChangeListener true
            }
            clickMenu.androidSrc.contains("Activity")
        }
        binding.bottomNavigation.setOnSelectedChangeListener { position, _, selectedMenu, _ ->
            val tag = String.format("%s_%d", selectedMenu.androidSrc, position)
            // Tags include the position, so the same androidSrc at two positions gives two
            // separate fragments.
            val transaction = supportFragmentManager.beginTransaction().hide(targetFragment!!)
            val next = supportFragmentManager.findFragmentByTag(tag)
            if (next != null) {
                transaction.show(next)
                targetFragment = next
            } else {
                targetFragment = newInstanceFragment(selectedMenu)
                transaction.add(R.id.fragment_id, targetFragment!!, tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    private fun newInstanceFragment(menu: BottomMenu): Fragment {
        val arguments = Bundle()
        arguments.putString("title", menu.title)
        if (!menu.androidParam.isNullOrEmpty()) {
            val obj = JsonObject()
            // Params without a name are skipped, and a later duplicate name overwrites the earlier
            // value.
            for (param in menu.androidParam) {
                if (!param.name.isNullOrEmpty()) {
                    obj.addProperty(param.name, param.value)
                }
            }
            // The same JSON goes under three keys, so a fragment that reads any one of them gets
            // it.
            arguments.putString("json_parameter", obj.toString())
            arguments.putString("paramStr", obj.toString())
            arguments.putString("androidParam", obj.toString())
        }
        // needNativeHead is checked first, so it wins even for native pages, and WrapFragment
        // receives the page's src and kind to build.
        return if (menu.needNativeHead) {
            arguments.putString("wrap_android_src", menu.androidSrc)
            arguments.putBoolean("wrap_is_native", menu.isNative)
            WrapFragment().apply { setArguments(arguments) }
        } else if (!menu.isNative) {
            WebFragment.newInstance(menu.androidSrc, menu.statusColor, menu.isShowStatus)
        } else {
            try {
                // androidSrc must be a full class name; an unknown class or a class that is not a
                // fragment throws and falls back to DefaultFragment.
                supportFragmentManager.fragmentFactory.instantiate(classLoader, menu.androidSrc).apply {
                    // The status-bar options are passed only when the colour is non-zero.
                    if (menu.statusColor != 0) {
                        arguments.putInt("statusColor", menu.statusColor)
                        arguments.putBoolean("showStatus", menu.isShowStatus)
                    }
                    setArguments(arguments)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The menu title is placed between the two loading-failure strings.
                DefaultFragment.newInstance(
                    getString(R.string.nav_loading_tips) + menu.title + getString(R.string.nav_loading_faild_tips)
                )
            }
        }
    }
}
