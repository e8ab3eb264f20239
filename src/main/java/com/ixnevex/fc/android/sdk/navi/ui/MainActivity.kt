/*
 * Hosts the app's bottom-navigation shell: it builds tab fragments from a menu list, switches
 * between them, and reacts to navigation, gray-mode and token events posted on EventBus. onCreate
 * wires up the view model's flows (menu, update check, popups) and registers for events and login
 * broadcasts. onResume handles the one-time jump from a splash intent or saved scheme and
 * re-checks the login token. targetFragment holds the visible tab, and each tab switch hides it
 * and then replaces it. onDestroy undoes the EventBus registration and reports the session length
 * to the statistics SDK.
 */
package com.ixnevex.fc.android.sdk.navi.ui

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.sdk2.statisticssdk.Statistics2MainInit
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.event.ChangeBottomNaviPosition
import com.ixnevex.fc.android.sdk.core.event.CurrentFragmentIndexEvent
import com.ixnevex.fc.android.sdk.core.event.FcGrayEvent
import com.ixnevex.fc.android.sdk.core.event.NaviteEvent
import com.ixnevex.fc.android.sdk.core.share.ShareX
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.navi.NavActivityLifecycleCallbacks
import com.ixnevex.fc.android.sdk.navi.R
import com.ixnevex.fc.android.sdk.navi.databinding.NavActivityMainBinding
import com.ixnevex.fc.android.sdk.navi.pojo.PopPojo
import com.ixnevex.fc.android.sdk.navi.pojo.RepCheckUpdate
import com.ixnevex.fc.android.sdk.navi.pojo.SchemaPojo
import com.ixnevex.fc.android.sdk.navi.update.UpdateDialog
import com.ixnevex.fc.android.sdk.navi.utils.SaturationView
import com.ixnevex.fc.android.sdk.navi.utils.TMStatusBarUtil
import com.ixnevex.fc.android.sdk.navi.view.PopDialog
import com.ixnevex.fc.android.sdk.navi.view.navigation.BottomMenu
import com.ixnevex.fc.android.sdk.navi.vm.MainViewModel
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.devkit.pojo.TokenInvalid
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.bravanex.android.devkit.act.ActivityStack
import me.bravanex.android.devkit.utils.SPEditor
import me.bravanex.android.sysbar.setStatusBarsLightMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {
    private val binding by lazy { NavActivityMainBinding.inflate(layoutInflater) }
    /**
     * Time in milliseconds of the last back press that showed the exit toast; onBackPressed
     * compares against it.
     */
    private var backMilliroms: Long = 0
    private var mUpdateDialog: UpdateDialog? = null
    /**
     * Main-looper handler, so a popup's timed dismiss runs on the UI thread.
     */
    private val handler: Handler  by lazy { Handler(Looper.getMainLooper()) }
    private var popDialog: PopDialog? = null
    private val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    /**
     * Non-null once a token-lost dialog has been built, which stops checkToken from building
     * another for the life of this instance.
     */
    private var tokenDialog: Dialog? = null
    /**
     * Set on the first onResume so the splash/scheme jump in fromSplash runs once per activity
     * instance.
     */
    private var isTurnFromSplash = false
    /**
     * Fragment currently shown in R.id.fragment_id. It is first set in initBottomMenu, and the tab
     * listener's non-null assertions rely on that.
     */
    private var targetFragment: Fragment?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.parseColor("#F9FAFC")
        TMStatusBarUtil.translucentStatusBar(this, true)
        EventBus.getDefault().register(this)
        // On recreation the system restores old fragments, but initBottomMenu adds a fresh first
        // tab and targetFragment starts null. All restored fragments are removed so they do not
        // stay stacked in the container under the new ones.
        if (savedInstanceState != null) {
            //移除重构的Fragment
            val beginTransaction = supportFragmentManager.beginTransaction()
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                beginTransaction.remove(fragment)
            }
            beginTransaction.commitAllowingStateLoss()
        }
        try {
            //初始化分享
            ShareX.init(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        lifecycleScope.launch {
            viewModel.checkMultiple(this@MainActivity)
        }
        // Each emitted menu list rebuilds the tabs in initBottomMenu, which indexes menus[0], so
        // an emitted list must not be empty.
        viewModel.loadBottomMenu().onEach {
                initBottomMenu(it)
            }.launchIn(lifecycleScope)
        viewModel.checkUpdate(this).onEach {
                // A value of 2 means no dialog. Any other value, a null result included, dismisses
                // an earlier update dialog and shows a new one. It is forced only when the value
                // is 1, and the file name is the version plus ".apk", e.g. version 12 gives
                // "12.apk".
                if (it?.isForce() != 2) {
                    if (mUpdateDialog != null && !isFinishing) {
                        mUpdateDialog!!.dismiss()
                    }
                    val updateTopTitle =
                        resources.getString(R.string.nav_update_tips)
                    mUpdateDialog = UpdateDialog(
                        this,
                        updateTopTitle,
                        it?.remarks,
                        it?.isForce() == 1,
                        it?.updateUrl,
                        it?.version.toString() + ".apk"
                    )
                    if (!isFinishing) {
                        mUpdateDialog?.show()
                    }
                }
            }.catch { it.printStackTrace() }.launchIn(lifecycleScope)
        // Popups are fetched once per creation, and nothing is shown when the result is null or
        // its list is empty.
        lifecycleScope.launch {
            viewModel.getPopList()?.let {
                if (it.popDataList.isNotEmpty()) {
                    showPopup(it.popDataList)
                }
            }
        }
             // 注册广播
            val dynamicReceiver = UserMultipleBroadcastReceiver()
            val filter = IntentFilter()
            filter.addAction("Action_Login")
            filter.addAction("Action_Logout")
            // The receiver is registered only on API 26+, with RECEIVER_NOT_EXPORTED so only this
            // app's own broadcasts reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(dynamicReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            }
        NavActivityLifecycleCallbacks.appIsRunning = true
    }

    /**
     * Maps the two custom broadcast actions onto UserManager calls. An intent with a null action,
     * or any other action, is ignored.
     */
    private class UserMultipleBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            if ("Action_Login" == action) {
                UserManager.getInstance().notifyLogin()
            } else if ("Action_Logout" == action) {
                UserManager.getInstance().logout()
            }
        }
    }

    /**
     * Filters popups by their show rules and shows the survivors in one PopDialog. Type 3 always
     * passes. Type 1 passes while a lifetime counter is below showNumber. Type 2 passes while a
     * per-day counter is below showNumber. Counters live in the "fc_home_popup" preferences. Their
     * key is the user id followed by the popup id when logged in, e.g. user "42" and popup 7 give
     * "427", and the popup id alone otherwise.
     */
    private fun showPopup(list: List<PopPojo.PopData>) {
        val showData = ArrayList<PopPojo.PopData>()
        for (popData in list) {
            if (popData.showType == 3) {
                showData.add(popData)
            } else {
                var key: String
                val user = UserManager.getInstance().user
                if (user != null) {
                    key = user.id + popData.id.toString()
                } else {
                    key = popData.id.toString()
                }
                //限制次数
                if (popData.showType == 1) {
                    key += "_yxq"
                    val showNum =
                        SPEditor(this, "fc_home_popup").getInt(key)
                    //展示，次数累加
                    if (showNum < popData.showNumber) {
                        showData.add(popData)
                        SPEditor(this, "fc_home_popup").beginTransaction()
                            .put(key, showNum + 1).apply()
                    }
                } else if (popData.showType == 2) {
                    //每日限制
                    key += "_mr"
                    val showNum = SPEditor(
                        this,
                        "fc_home_popup"
                    ).getInt(key)
                    // The date is stored under a key with "_date" instead of "_mr", e.g. "427_mr"
                    // pairs with "427_date".
                    val dateKey = key.removeSuffix("_mr") + "_date"
                    val showDate = SPEditor(this, "fc_home_popup").getString(dateKey)
                    val nowDate = SimpleDateFormat("yyyy-MM-dd").format(Date())

                    //判断是否是同一天数据，如果是，次数累计，否则次数归0
                    val reshowNum = if (showDate == nowDate) showNum else 0

                    //展示，次数累加
                    if (reshowNum < popData.showNumber) {
                        showData.add(popData)
                        SPEditor(this, "fc_home_popup").beginTransaction()
                            .put(key, reshowNum + 1).apply()
                        SPEditor(this, "fc_home_popup").beginTransaction()
                            .put(dateKey, nowDate).apply()
                    }
                }
            }
        }
        // The popup is not shown when no entry passes the filters.
        if (showData.size > 0) {
            popDialog = PopDialog(this, showData)
            popDialog?.show()
            // Auto-dismiss applies only to a single popup with a positive showTime, given in
            // seconds, so 5 posts a dismiss after 5000 ms.
            if (showData.size == 1) {
                val data = showData[0]
                if (data.showTime > 0) {
                    handler.postDelayed({ popDialog?.dismiss() }, data.showTime.toLong() * 1000)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // fromSplash runs first so the splash jump happens before any token dialog is created.
        fromSplash()
        checkToken()
    }

    /**
     * Skips when a dialog already exists or no user is logged in. Otherwise it asks the view model
     * in a coroutine and builds a non-cancelable dialog only when checkTokenInvalid returns false.
     */
    private fun checkToken() {
        if (tokenDialog != null) return
        if (UserManager.getInstance().user == null) return
        lifecycleScope.launch {
            if (!viewModel.checkTokenInvalid()) {
                tokenDialog =
                    AlertDialog.Builder(this@MainActivity).setMessage(resources.getString(R.string.nav_login_info_lose))
                        .setPositiveButton(resources.getString(R.string.nav_sure)) { dialog, which ->
                            //关闭除主界面外的所有界面
                            for (activity in ActivityStack.getInstance().activity) {
                                if(activity.javaClass.name=="com.ixnevex.fc.android.sdk.navi.ui.MainActivity"||
                                    activity.javaClass.name=="com.ixnevex.fc.android.sdk.navi.ui.SecondMainActivity") {
                                    continue
                                }
                                activity.finish()
                            }
                            UserManager.getInstance().logout()
                            dialog.dismiss()
                        }.setCancelable(false).create()
                tokenDialog?.show()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and cleared here so it is not left attached to a destroyed
        // window.
        tokenDialog?.dismiss()
        tokenDialog = null
        NavActivityLifecycleCallbacks.appIsRunning = false
        EventBus.getDefault().unregister(this)
        try {
            // startAppTime is in seconds, so the duration is seconds too: a start of 1000 and a
            // current 1090 s report 90. Resetting it to 0 makes a later onDestroy skip reporting
            // until a new start time is set.
            if (NavActivityLifecycleCallbacks.startAppTime > 0) {
                val duration: Long =
                    System.currentTimeMillis() / 1000 - NavActivityLifecycleCallbacks.startAppTime
                Statistics2MainInit.appStop(
                    NavActivityLifecycleCallbacks.startAppTime,
                    duration.toInt()
                )
                NavActivityLifecycleCallbacks.startAppTime = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prefers a saved scheme JSON over the intent's "jump_url" extra. With no scheme, the URL
     * opens in H5Activity, found by reflection, and any failure there, such as the class being
     * absent, falls back to WebActivity.
     */
    private fun fromSplash() {
        if (isTurnFromSplash) return
        isTurnFromSplash = true

        //处理scheme跳转
        val schemaJson = SPEditor(this, "scheme").getString("scheme_message")
        if (TextUtils.isEmpty(schemaJson)) {
            val jumpUrl = intent?.getStringExtra("jump_url")
            jumpUrl?.let {
                try {
                    val clazz = Class.forName("com.pelnelix.ventures.tm_qing_news.web.H5Activity")
                    val intent = Intent()
                    intent.setClass(this, clazz)
                    val obj = JsonObject()
                    // The H5 screen receives its arguments as one JSON string under "paramStr".
                    obj.addProperty("pic_type", 1)
                    obj.addProperty("h5url", jumpUrl)
                    intent.putExtra("paramStr", obj.toString())
                    startActivity(intent)
                } catch (e: Exception) {
                    WebActivity.start(this, jumpUrl)
                }
            }
        } else {
            try {
                val schemaPojo =
                    Gson().fromJson(schemaJson, SchemaPojo::class.java)
                // Only schemes marked native with a non-empty src are handled. The start is
                // delayed 2000 ms on the bottom navigation view.
                if (schemaPojo.native == "true" && !TextUtils.isEmpty(schemaPojo.src)) {
                    binding.bottomNavigation.postDelayed({
                        try {
                            val clazz = Class.forName(schemaPojo.src)
                            val intent =
                                Intent()
                            intent.setClass(this, clazz)
                            intent.putExtra("paramStr", schemaPojo.paramStr)
                            startActivity(intent)
                            // The saved scheme is cleared only after the activity starts
                            // successfully. A failed start or parse leaves it stored.
                            SPEditor(this, "scheme").beginTransaction()
                                .clear().apply()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 2000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows an update prompt in a plain AlertDialog, and does nothing for a null response.
     */
    private fun showUpdate(repCheckUpdate: RepCheckUpdate?) {
        if (repCheckUpdate == null) return
        // 打开更新地址
        val updateLogic = {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(repCheckUpdate.updateUrl)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val builder = AlertDialog.Builder(this).setTitle(resources.getString(R.string.nav_update_tips))
            .setMessage(repCheckUpdate.remarks)
        val force = repCheckUpdate.isForce()
        // When forced, the dialog cannot be canceled and the positive button is given a null
        // listener for now. It is replaced after show() below.
        if (force != null && force == 1) {
            builder.setCancelable(false)
            builder.setPositiveButton(resources.getString(R.string.nav_goto_update), null)
        } else {
            builder.setNegativeButton(
                resources.getString(R.string.nav_wait_update)
            ) { dialog, which -> dialog.dismiss() }
            builder.setPositiveButton(
                resources.getString(R.string.nav_goto_update)
            ) { dialog, which -> updateLogic.invoke() }
        }
        if (!isFinishing) {
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            val force = repCheckUpdate.isForce()
            // A listener set through getButton after show() replaces the builder's auto-dismissing
            // one. A forced dialog therefore stays open after opening the update URL, and the
            // click is passed to the auto tracker by hand.
            if (force != null && force == 1) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            AutoTrackerAgent.onViewClick(v)
                            updateLogic.invoke()
                        }
                    })
            }
        }
    }

    /**
     * Applies the view model's colors, adds the first menu's fragment, and installs the intercept
     * and selection listeners.
     */
    private fun initBottomMenu(menus: List<BottomMenu>) {
        //更新底部导航背景颜色
        viewModel.navColor?.let {
            binding.bottomNavigation.setBackgroundColor(it)
        }
        //更新头顶是否是亮模式
        setStatusBarsLightMode(window, viewModel.isLightModel)
        // Fragment tags are androidSrc plus the position, e.g. "com.x.HomeFragment_0", so the same
        // src at two positions gets two separate fragments.
        val tag = String.format("%s_%d", menus[0].androidSrc, 0)
        targetFragment = newInstanceFragment(this, menus[0])
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_id, targetFragment!!, tag)
            .commitAllowingStateLoss()
        binding.bottomNavigation.setMenu(menus)
        // Returns true after redirecting to login when the menu needs login and the user has no
        // token. Otherwise it returns whether androidSrc contains "Activity". What the navigation
        // view does with that result is decided there.
        binding.bottomNavigation.setOnInterceptChangeListener { oldPosition, clickMenu ->
            if (clickMenu.needLogin) {
                val user = UserManager.getInstance().user
                if (user?.token.isNullOrEmpty()) {
                    UserManager.getInstance().toLogin()
                    return@setOnInterceptChangeListener true
                }
            }
            clickMenu.androidSrc.contains("Activity")
        }
        // Reuses a fragment already added under the tag, or creates and adds one. It then hides
        // the previous targetFragment and shows the selected one, so fragments stay alive across
        // switches.
        binding.bottomNavigation.setOnSelectedChangeListener { position, _, selectedMenu, _ ->
            EventBus.getDefault().post(CurrentFragmentIndexEvent(position))
            val tag = String.format("%s_%d", selectedMenu.androidSrc, position)
            val mFragment = supportFragmentManager.findFragmentByTag(tag)
            if (mFragment != null) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.hide(targetFragment!!).show(mFragment).commitAllowingStateLoss()
                targetFragment = mFragment
            } else {
                val next = newInstanceFragment(this, selectedMenu)
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.hide(targetFragment!!).add(R.id.fragment_id, next, tag)
                    .commitAllowingStateLoss()
                targetFragment = next
            }
            // Unless gray mode is enabled in Config, full saturation (1f) is restored on every tab
            // switch.
            if (!Config.getInstance().enableGray) {
                SaturationView.getInstance().saturationView(window.decorView, 1f)
            }
        }
    }

    /**
     * 根据连接构建fragment
     */
    private fun newInstanceFragment(context: Context, menu: BottomMenu): Fragment {
        val arguments = Bundle()
        arguments.putString("title", menu.title)
        val androidParam = menu.androidParam
        if (!androidParam.isNullOrEmpty()) {
            val obj = JsonObject()
            // Pairs with an empty or null name are skipped. The same JSON string is stored under
            // three keys so fragments reading any of them get the parameters.
            for (keyValuePair in androidParam) {
                if (!keyValuePair.name.isNullOrEmpty()) {
                    obj.addProperty(keyValuePair.name, keyValuePair.value)
                }
            }
            arguments.putString("json_parameter", obj.toString())
            arguments.putString("paramStr", obj.toString())
            arguments.putString("androidParam", obj.toString())
        }
        return if (menu.needNativeHead) {
            val wrapFragment = WrapFragment()
            arguments.putString("wrap_android_src", menu.androidSrc)
            arguments.putBoolean("wrap_is_native", menu.isNative)
            wrapFragment.setArguments(arguments)
            wrapFragment
        } else if (!menu.isNative) {
            val url = menu.androidSrc
            WebFragment.newInstance(url, menu.statusColor, menu.isShowStatus)
        }  else {
            try {
                val next =
                    supportFragmentManager.fragmentFactory.instantiate(
                        context.classLoader,
                        menu.androidSrc
                    )
                // Status bar arguments are passed only when statusColor is non-zero.
                if (menu.statusColor != 0) {
                    arguments.putInt("statusColor", menu.statusColor)
                    arguments.putBoolean("showStatus", menu.isShowStatus)
                }
                next.setArguments(arguments)
                next
            } catch (e: Exception) {
                e.printStackTrace()
                DefaultFragment.newInstance(resources.getString(R.string.nav_loading_tips) + menu.title + resources.getString(
                    R.string.nav_loading_faild_tips
                ))
            }
        }
    }

    override fun onBackPressed() {
        // The first press shows a toast. A second press within 2000 ms performs the normal back,
        // while a later press restarts the window.
        if (System.currentTimeMillis() - backMilliroms > 2000) {
            backMilliroms = System.currentTimeMillis()
            Toast.makeText(this, resources.getString(R.string.nav_touch_agen_quit_eixt), Toast.LENGTH_LONG).show()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun applyGray(event: FcGrayEvent) {
        // Applies the event's saturation to the whole window. The tab switch listener may later
        // reset it to 1.
        SaturationView.getInstance().saturationView(window.decorView, event.saturation)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tokenInvalid(event: TokenInvalid) {
        Toast.makeText(this, "登录信息失效", Toast.LENGTH_LONG).show()
        UserManager.getInstance().toLogin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun naviveMenu(event: NaviteEvent) {
        // Finds the first menu whose androidSrc matches the event and falls back to index 0 when
        // none matches. It announces the index before switching the tab.
        val menus = viewModel.menus
        if (menus.isNotEmpty()) {
            var index = 0
            for (i in menus.indices) {
                if (event.androidSrc == menus[i].androidSrc) {
                    index = i
                    break
                }
            }
            EventBus.getDefault().post(CurrentFragmentIndexEvent(index))
            binding.bottomNavigation.switchBottomMenu(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeBottomIndex(event: ChangeBottomNaviPosition) {
        val list = viewModel.menus
        // Out-of-range indexes and an empty menu list are ignored.
        if (list.isNotEmpty() && event.index >= 0 && event.index < list.size) {
            EventBus.getDefault().post(CurrentFragmentIndexEvent(event.index))
            binding.bottomNavigation.switchBottomMenu(event.index)
        }
    }

}
