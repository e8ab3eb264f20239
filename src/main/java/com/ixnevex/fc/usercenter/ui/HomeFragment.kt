/*
 * Runs the user-center home screen: a RecyclerView fed by a MultiTypeAdapter whose rows are header
 * data, strings and Feed items, reloaded from HomeViewModel on every resume, plus a bottom popup
 * of creation entries. onViewCreated registers the login and logout listeners and EventBus, and
 * onDestroyView removes them. Login, logout and LoginEvent all clear the cached menu, so the next
 * LoadMatrix event fetches it again. handleData then sends the user to login, to an activity
 * started through reflection, or to the popup, whose clicks popupWindowClick routes by menu type
 * and by the identity and effect flags. Header changes rebind only row 0, through
 * notifyItemChanged.
 */
package com.ixnevex.fc.usercenter.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.ixnevex.fc.android.sdk.core.CustomPXDialog
import com.ixnevex.fc.android.sdk.core.event.MediaAssetEvent
import com.ixnevex.fc.android.sdk.core.user.OnLogoutListener
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.adapter.BottomMenuAdapter
import com.ixnevex.fc.usercenter.base.BaseFragment
import com.ixnevex.fc.usercenter.databinding.UFragmentHomeBinding
import com.ixnevex.fc.usercenter.databinding.UPopupwindowMatrixLayoutBinding
import com.ixnevex.fc.usercenter.entity.Feed
import com.ixnevex.fc.usercenter.entity.HomeHeadData
import com.ixnevex.fc.usercenter.entity.Item
import com.ixnevex.fc.usercenter.entity.LoadMatrix
import com.ixnevex.fc.usercenter.entity.LoginEvent
import com.ixnevex.fc.usercenter.entity.MenuResp
import com.ixnevex.fc.usercenter.entity.NavigateUtils
import com.ixnevex.fc.usercenter.entity.UpdateHeadBg
import com.ixnevex.fc.usercenter.utils.SaasConfig
import com.ixnevex.fc.usercenter.vb.BannerViewDelegate
import com.ixnevex.fc.usercenter.vb.GridViewDelegate
import com.ixnevex.fc.usercenter.vb.HomeHeadViewDelegate
import com.ixnevex.fc.usercenter.vb.MiniImageViewDelegate
import com.ixnevex.fc.usercenter.vb.TileViewDelegate
import com.ixnevex.fc.usercenter.vm.HomeViewModel
import com.ixnevex.matisse.Matisse
import com.ixnevex.matisse.MimeType
import com.ixnevex.matisse.engine.impl.GlideEngine
import com.pelnelix.ventures.devkit.TmDevkit
import com.pelnelix.ventures.devkit.utils.UserCenterUploadUtils
import kotlinx.coroutines.launch
import me.bravanex.android.permission.PermissionX
import me.bravanex.android.permission.strategy.ReasonStrategy
import me.bravanex.android.router.Router
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的首页-首页
 */
class HomeFragment : BaseFragment() {

    /**
     * Supplies the feed, header, unread-count, config and menu data through suspend calls launched
     * in lifecycleScope.
     */
    private val viewModel: HomeViewModel by lazyViewModel()
    /**
     * Starts empty, and its items are replaced only when getHomePageData returns a non-empty list,
     * so an empty response keeps the rows already shown.
     */
    private val adapter = MultiTypeAdapter(arrayListOf<Any>())

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: UFragmentHomeBinding
    /**
     * On login, rebinds the header row and drops the cached menu so the next LoadMatrix loads it
     * for the new account.
     */
    private val onLoginListener = { user: User ->
        refreshHead()
        // 清空媒资新增菜单缓存数据
        menuResp = null
        menuDataList.clear()
    }
    /**
     * Logout drops the same menu cache as login, so a later LoadMatrix cannot reuse entries from
     * the previous account.
     */
    private val logoutListener = OnLogoutListener {
        // 清空媒资新增菜单缓存数据
        menuResp = null
        menuDataList.clear()
    }

    // 弹窗、菜单
    private var popupWindow: PopupWindow? = null// 新增弹窗
    /**
     * Null means not loaded or invalidated; handleData and popupWindowClick treat null the same as
     * identity != 1.
     */
    private var menuResp: MenuResp? = null
    /**
     * Holds the server entries followed by one appended "个人中心" entry of type -1, so any non-empty
     * response yields at least 2 entries, which the size checks in loadMatrix and handleData rely
     * on.
     */
    private var menuDataList = arrayListOf<MenuResp.MenuData>()

    /**
     * Inflated once and reused by every popup that showPopupWindow creates.
     */
    private val popupBinding: UPopupwindowMatrixLayoutBinding by lazy {
        UPopupwindowMatrixLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return UFragmentHomeBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        // Paired with the removals in onDestroyView, so a recreated view does not leave an extra
        // listener registered.
        UserManager.getInstance().addOnLoginListener(onLoginListener)
        UserManager.getInstance().addOnLogoutListener(logoutListener)

        // 初始化媒资SDK
        TmDevkit.init(view.context)
        // EventBus rejects a second registration of the same subscriber, so this relies on the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // 初始化上传工具类
        if (!UserCenterUploadUtils.getInstance().isInitliza) {
            UserCenterUploadUtils.getInstance().init(requireActivity().applicationContext)
        }
    }

    /**
     * Runs only when the count is above 0. The predicate scans for the first HomeHeadData (using
     * its feed) or "grid" Feed whose items include the message entry, and sets msgNum on that
     * entry while it searches. For example, given [header without that entry, grid Feed with it],
     * index 1 is updated and rebound with the "refreshMsg" payload.
     */
    private fun refreshMsgNum(noReadCount: Int, list: List<Any>) {
        if (noReadCount > 0) {
            //更新上面动态的我的信息的消息数
            val index = list.indexOfFirst {
                val headData = if (it is HomeHeadData) {
                    it.feed
                } else if (it is Feed && it.type == "grid") {
                    it
                } else {
                    null
                }
                val bodyData = findMessageItem(headData)
                if (bodyData != null) {
                    bodyData.msgNum = noReadCount
                    true
                } else {
                    false
                }
            }
            if (index != -1) {
                adapter.notifyItemChanged(index, "refreshMsg")
            }
        }
    }

    /**
     * Returns the first item whose androidUrl equals the message route; a null feed, a null list
     * or no match gives null.
     */
    private fun findMessageItem(feed: Feed?): Item? {
        val feedParams = feed?.list
        feedParams?.forEach { item ->
            if ("/user/activity/message" == item.params?.androidUrl) {
                return item
            }
        }
        return null
    }

    override fun onResume() {
        super.onResume()
        // queryHead and queryList run as separate coroutines, and queryList calls queryHead again
        // at its end when a user is logged in, so the header can be queried twice per resume.
        lifecycleScope.launch {
            queryHead()
        }
        queryList()
    }

    private fun queryList() {
        lifecycleScope.launch {
            val list = viewModel.getHomePageData()
            if (list.isNotEmpty()) {
                adapter.items = list
            }
            // The adapter is reattached on every resume, after the items have been set.
            binding.recyclerView.adapter = adapter

            //请求一些全局的配置数据
            viewModel.appConfigs()

            //是否登录，登录请求消息个数
            if (TextUtils.isEmpty(SaasConfig.saasDomain) || UserManager.getInstance().user == null) {
                return@launch
            }
            val data = viewModel.getNoReadMessge()
            // A null response becomes 0, which makes refreshMsgNum do nothing.
            refreshMsgNum(data?.allCount ?: 0, list)
            queryHead()
        }
    }

    /**
     * Copies point, level and medalList into the first row only if that row is HomeHeadData, then
     * rebinds row 0 even when the request returned null.
     */
    private suspend fun queryHead() {
        //调用个人动态接口，获取信息刷新头部信息
        val headData = viewModel.getUserDynamicInfo()
        if (headData != null) {
            adapter.items.takeIf { it.isNotEmpty() }?.let {
                val bean = it[0]
                if (bean is HomeHeadData) {
                    bean.showPoint = headData.point
                    bean.showLevel = headData.level
                    bean.medalList = headData.medalList
                }
            }
        }

        refreshHead()
    }

    private fun refreshHead() {
        if (adapter.items.isNotEmpty()) {
            // The empty payload is the one the login listener and UpdateHeadBg also use to rebind
            // only the header row.
            adapter.notifyItemChanged(0, "")
        }
    }

    private fun initAdapter() {
        adapter.register(String::class.java, TileViewDelegate())
        adapter.register(HomeHeadData::class.java, HomeHeadViewDelegate())
        // The linker returns an index into the to(...) order: "grid" gives 0 (GridViewDelegate),
        // "banner" gives 2 (BannerViewDelegate), and any other type gives 1
        // (MiniImageViewDelegate).
        adapter.register(Feed::class).to(
            GridViewDelegate(),
            MiniImageViewDelegate(),
            BannerViewDelegate()
        ).withLinker { _, feed ->
            // 按 Feed 类型选择对应的视图
            when (feed.type) {
                "grid" -> 0
                "banner" -> 2
                else -> 1
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserManager.getInstance().removeOnLoginListener(onLoginListener)
        UserManager.getInstance().removeOnLogoutListener(logoutListener)
        // 解除注册
        EventBus.getDefault().unregister(this)
    }

    // 创作中心-------------------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadMatrix(loadMatrix: LoadMatrix) {
        // Reuses the cached menu when it holds at least one server entry plus the appended one;
        // otherwise it fetches the menu and shows it once the fetch completes.
        if (menuResp != null && menuDataList.size >= 2) {
            handleData()
        } else {
            loadMediaConfig(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        // 清空媒资新增菜单缓存数据
        menuResp = null
        menuDataList.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateHeadbg(event: UpdateHeadBg) {
        refreshHead()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMediaMenu(event: MediaAssetEvent) {
        // Reloads the menu without showing it (isShow 0).
        loadMediaConfig(0)
    }

    /**
     * 获取媒资配置
     * isShow: 1则展示
     */
    private fun loadMediaConfig(
        isShow: Int
    ) {
        lifecycleScope.launch {
            // 获取新主页面板设置
            menuResp = viewModel.getUserMatrixhMenu()
            if (menuResp?.menuDataList != null && menuResp?.menuDataList?.isNotEmpty() == true) {
                menuDataList.clear()
                menuDataList.addAll(menuResp?.menuDataList!!)
                // 增加个人中心
                val menuData = MenuResp.MenuData()
                // Type -1 is handled by the last branch of popupWindowClick.
                menuData.type = -1
                menuData.title = "个人中心"
                menuDataList.add(menuData)
            }
            if (isShow == 1) {
                handleData()
            }
        }
    }

    private fun handleData() {
        // With no user, opens LoginActivity and shows nothing else.
        if (UserManager.getInstance().user == null) {
            startActivity(Intent(context, LoginActivity::class.java))
            return
        }
        if (menuResp == null || menuResp?.identity != 1) {
            // 未入住
            try {
                val cls = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils")
                val method = cls.getMethod("startAssetActivity", Context::class.java)
                method.invoke(method, context)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        } else {
            // 已入住
            if (menuDataList.size > 1) {
                showPopupWindow()
            }
        }
    }


    private fun showPopupWindow() {
        // Each call sets a new 5-column grid and a new adapter on the shared popup binding and
        // creates a new PopupWindow.
        val mLayoutManager = GridLayoutManager(context, 5)
        popupBinding.recycler.layoutManager = mLayoutManager
        val adapter = BottomMenuAdapter(menuDataList) // 适配器设置数据
        popupBinding.recycler.adapter = adapter
        adapter.setOnItemClickListener(object : BottomMenuAdapter.OnItemClickListener {
            override fun OnItemListener(position: Int) {
                popupWindowClick(position)
                popupWindow?.dismiss()
            }
        })
        popupWindow =
            PopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                isOutsideTouchable = true
            }
        popupWindow?.isFocusable = true
        // The dismiss listener restores full opacity, undoing the 0.4 dim applied next.
        popupWindow?.setOnDismissListener { setBackgroundAlpha(1.0f) }
        setBackgroundAlpha(0.4f)
        // Anchored to the fragment's root view at the bottom of the screen.
        popupWindow?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Dims the whole activity window by setting the alpha of its layout attributes; the flag is
     * added on every call, including the restore to 1.0.
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        val lp = requireActivity().window.attributes
        lp.alpha = bgAlpha
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().window.attributes = lp
    }

    private fun popupWindowClick(position: Int) {
        // Without a user, opens the login route.
        if (UserManager.getInstance().user == null) {
            Router.build("/user/activity/login").start(requireActivity())
            return
        }
        // Type 11 opens Q&A whatever the identity: a "问政" title picks "qa_politic", and any other
        // title picks "QA_type".
        if (menuDataList[position].type ==11) {
            if(TextUtils.equals("问政",menuDataList[position].title)){
                NavigateUtils.navigateMedia(requireContext(), "qa_politic")
            }else{
                NavigateUtils.navigateMedia(requireContext(), "QA_type")
            }
           popupWindow?.dismiss()
        } else {
            if (menuResp == null || menuResp?.identity != 1) {
                // 未入住，跳转到模拟发布页面
                val type = when (menuDataList[position].type) {
                    1 -> "article"
                    2 -> "atlas"
                    4 -> "video"
                    99 -> "manus"
                    else -> "usercenter"
                }
                NavigateUtils.navigateAsset(requireContext(), type)
                popupWindow?.dismiss()
            } else {
                // 已入住
                // 判断是否被冻结
                if (menuResp != null && menuResp?.effect == 0) {
                    Toast.makeText(requireContext(), "当前账号已冻结", Toast.LENGTH_SHORT).show()
                    popupWindow?.dismiss()
                } else {
                    // The item listener dismisses the popup after this call, so types without a
                    // branch here simply close it.
                    when (menuDataList[position].type) {
                        1 -> {
                            NavigateUtils.navigateMedia(requireContext(), "article_type")
                        }

                        2 -> {
                            NavigateUtils.navigatePic(requireContext())
                        }

                        4 -> {
                            val permissionList: MutableList<String> = ArrayList()
                            // API 33 and above asks for READ_MEDIA_VIDEO; older versions ask for
                            // the read and write storage permissions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                permissionList.add(android.Manifest.permission.READ_MEDIA_VIDEO)
                            } else {
                                permissionList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                            PermissionX.with(this)
                                .permissions(permissionList)
                                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                                .setReasonDialog(
                                    CustomPXDialog(
                                        requireContext(),
                                        "申请获取存储权限，用于获取图片、视频信息",
                                        "存储"
                                    )
                                )
                                .setAskInterval(1000 * 60 * 60 * 24 * 2.toLong())// 限制弹窗提示频率为2天内同一权限申请弹窗一次
                                .request { allGranted, _, _ ->
                                    if (allGranted) {
                                        //跳转视频模块
                                        val keyValues: MutableMap<String, String> = HashMap()
                                        keyValues["class_type"] = "video_type"
                                        // Picks exactly one video and passes class_type plus the
                                        // target class name along, with request code 100.
                                        Matisse.from(this)
                                            .choose(MimeType.ofVideo())
                                            .showSingleMediaType(true)
                                            .countable(false)
                                            .maxSelectable(1)
                                            .imageEngine(GlideEngine())
                                            .setTurnToClass("com.ixnevex.matrixnum.ui.activity.PostMediaActivity")
                                            .setKeyValues(keyValues)
                                            .forResult(
                                                100
                                            )
                                    } else {
                                        Toast.makeText(
                                            requireContext(),
                                            "请开启必要的权限",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                        }

                        6 -> {
                            // A missing matrix_id is sent as 0.
                            NavigateUtils.navigateLive(
                                requireContext(),
                                "live_type",
                                menuResp?.matrix_id ?: 0
                            )
                        }

                        10 -> {
                            NavigateUtils.navigateShort(requireContext())
                        }

                        99 -> {
                            NavigateUtils.navigateManuscript(requireContext())
                        }

                        -1 -> {
                            // The appended personal-center entry opens the matrix page, with a
                            // missing matrix_id sent as 0.
                            NavigateUtils.navigatePersonMatrix(requireContext(), menuResp?.matrix_id ?: 0)
                        }
                    }
                }
            }
        }
    }
}
