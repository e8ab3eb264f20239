/*
 * Renders the header row of a multi-type RecyclerView list: the user's avatar, name, points,
 * level, medals and membership state, shown above either an image carousel or a four-column menu
 * grid. onCreateViewHolder inflates the layout, and the ViewHolder's init wires every click
 * listener once, so later binds only update views. A full bind reads the current user from
 * UserManager and picks the layout from item.feed.type. A bind carrying the "refreshMsg" payload
 * only redraws the message entry of the menu grid.
 */
package com.ixnevex.fc.usercenter.vb

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.ItemViewDelegate
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.adapter.GridMenuAdapter
import com.ixnevex.fc.usercenter.adapter.ImageAdapterAdapter
import com.ixnevex.fc.usercenter.databinding.UVdHomeHeadBinding
import com.ixnevex.fc.usercenter.entity.HomeHeadData
import com.ixnevex.fc.usercenter.ui.VipCenterActivity
import com.ixnevex.fc.usercenter.utils.SaasConfig
import com.ixnevex.fc.usercenter.utils.intoBackground
import com.ixnevex.fc.usercenter.utils.portraitImg
import me.bravanex.android.banner.Banner
import me.bravanex.android.router.Router
import me.bravanex.android.rv.GridItemDecoration
import me.bravanex.android.tools.dp2px
import me.bravanex.android.tools.lastClickTime

class HomeHeadViewDelegate : ItemViewDelegate<HomeHeadData, HomeHeadViewDelegate.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: HomeHeadData) {
        holder.bind(item)
    }

    /**
     * Partial bind: only a "refreshMsg" payload takes the short path. Any other payload, including
     * an empty list, falls back to a full bind.
     */
    override fun onBindViewHolder(
        holder: ViewHolder, item: HomeHeadData, payloads: List<Any>
    ) {
        if (payloads.contains("refreshMsg")) {
            holder.refreshMsgItem(item)
        } else {
            holder.bind(item)
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            UVdHomeHeadBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    /**
     * Both adapters and the banner are created once per holder and reused across binds, so bind
     * only submits new lists to them.
     */
    class ViewHolder(val binding: UVdHomeHeadBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Placeholder and error use the same image, so a missing or failed
         * SaasConfig.backgroundImage still shows the default header background.
         */
        private val itemBgOptions =
            RequestOptions().placeholder(R.mipmap.u_home_top).error(R.mipmap.u_home_top)
        /**
         * Fallback for the grid background when feed.backgroundImage is null or fails to load.
         */
        private val gridBgOptions =
            RequestOptions().placeholder(R.mipmap.u_home_menu_bg).error(R.mipmap.u_home_menu_bg)

        /**
         * The avatar is cropped to a circle, and a null portraitImg or a failed load ends on the
         * default portrait.
         */
        private val portraitOptions =
            RequestOptions()
                .transform(CircleCrop())
                .error(R.mipmap.u_default_portrait)

        private val adapter = GridMenuAdapter()
        private val imageAdapterAdapter = ImageAdapterAdapter()

        /**
         * Assigned once inside init's run block, which Kotlin accepts because run is inline and
         * calls its block exactly once.
         */
        private val banner: Banner

        init {
            // run makes the item view's Context the receiver, so `this` in the listeners below is
            // that Context, used to start routes and activities.
            itemView.context.run {
                binding.gridMenu.also {
                    // Menu cells are laid out four per row.
                    it.layoutManager = GridLayoutManager(this, 4)
                    it.addItemDecoration(GridItemDecoration(0, dp2px(12f)))
                    it.adapter = adapter
                }
                // The carousel pages over binding.recyclerView; its adapter is attached once here,
                // and bind later submits lists and calls autoPlay.
                banner = Banner(binding.recyclerView, dp2px(0f)).apply {
                    setOnPageSelectedListener {

                    }
                }
                banner.setAdapter(imageAdapterAdapter)
                //点击遮罩进入个人信息页
                binding.tvInfo.setOnClickListener {
                    val now = System.currentTimeMillis()
                    // Debounce: a click is accepted only if more than 1000 ms have passed since
                    // the last accepted click on this same view. For example, clicks at t=0 and
                    // t=800 open one page, while t=0 and t=1200 open two. Checkable views skip the
                    // check. Every listener below repeats this pattern.
                    if (now - it.lastClickTime > 1000 || it is Checkable) {
                        // The timestamp is updated only on accepted clicks, so rapid tapping does
                        // not push the window forward.
                        it.lastClickTime = now
                        Router.build("/user/activity/profile").start(this)
                    }
                }
                //点击头像进入个人信息页
                binding.imvHead.setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (now - it.lastClickTime > 1000 || it is Checkable) {
                        it.lastClickTime = now
                        Router.build("/user/activity/profile").start(this)
                    }
                }
                //点击用户名进入登录页
                binding.tvUserName.setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (now - it.lastClickTime > 1000 || it is Checkable) {
                        it.lastClickTime = now
                        // The login route opens only while the name shows the logged-out label set
                        // by bind. Once bind shows a user's name, taps here do nothing.
                        if (binding.tvUserName.text == "登录/注册") {
                            Router.build("/user/activity/login").start(this)
                        }
                    }
                }
                //点击积分进入积分中心
                binding.tvPoint.setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (now - it.lastClickTime > 1000 || it is Checkable) {
                        it.lastClickTime = now
                        // The user is read at click time, not bind time, so the token follows the
                        // current login state. With no user or no access key, the literal text
                        // null is placed in the query.
                        val user = UserManager.getInstance().getUser()
                        val token = user?.token ?: "null"
                        val accessKey = SaasConfig.accessKey ?: "null"
                        // The points, medal and grade entries build the same path and query and
                        // differ only in the fragment after # and the page title.
                        val url = SaasConfig.saasDomain + "/web/integralH5/?token=$token&access_key=${accessKey}#/center"
                        Router.build("/user/activity/web")
                            .putString("title", "积分中心")
                            .putString("url", url)
                            .start(itemView.context)
                    }
                }
                //点击勋章
                binding.linearMedal.setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (now - it.lastClickTime > 1000 || it is Checkable) {
                        it.lastClickTime = now
                        val user = UserManager.getInstance().getUser()
                        val token = user?.token ?: "null"
                        val accessKey = SaasConfig.accessKey ?: "null"
                        val url = SaasConfig.saasDomain + "/web/integralH5/?token=$token&access_key=${accessKey}#/medal"
                        Router.build("/user/activity/web")
                            .putString("title", "勋章中心")
                            .putString("url", url)
                            .start(itemView.context)
                    }
                }
                //点击等级
                binding.tvGrade.setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (now - it.lastClickTime > 1000 || it is Checkable) {
                        it.lastClickTime = now
                        val user = UserManager.getInstance().getUser()
                        val token = user?.token ?: "null"
                        val accessKey = SaasConfig.accessKey ?: "null"
                        val url = SaasConfig.saasDomain + "/web/integralH5/?token=$token&access_key=${accessKey}#/class"
                        Router.build("/user/activity/web")
                            .putString("title", "等级中心")
                            .putString("url", url)
                            .start(itemView.context)
                    }
                }
                //未登录进入登录页，否则进入会员中心
                binding.frameBtn.setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (now - it.lastClickTime > 1000 || it is Checkable) {
                        it.lastClickTime = now
                        val user = UserManager.getInstance().getUser()
                        // Login state is decided by whether UserManager holds a user at click
                        // time. The member page is started with an explicit Intent rather than
                        // through Router.
                        if (user == null) {
                            Router.build("/user/activity/login").start(this)
                        } else {
                            startActivity(Intent(this, VipCenterActivity::class.java))
                        }
                    }
                }
            }
        }


        /**
         * Finds the first feed entry whose androidUrl is the message route and notifies only that
         * position of the grid adapter, passing "" as the payload. The return exits refreshMsgItem
         * itself because forEachIndexed is inline, so a second matching entry is not refreshed.
         * With no feed, no list or no match, nothing happens.
         */
        fun refreshMsgItem(item: HomeHeadData) {
            item.feed?.list?.forEachIndexed { index, listItem ->
                if ("/user/activity/message" == listItem.params?.androidUrl) {
                    adapter.notifyItemChanged(index, "")
                    return
                }
            }
        }

        /**
         * Full refresh. Holders are reused, so the stat views, medal slots, tip and expiry row are
         * set on every path here and do not keep the previous bind's state.
         */
        fun bind(item: HomeHeadData) {
            //设置背景图
            Glide.with(itemView).load(SaasConfig.backgroundImage).apply(itemBgOptions)
                .intoBackground(itemView)
            // Any other feed type, including a null feed or type, takes the grid branch.
            if (item.feed?.type == "banner") { //banner
                // The ratio is applied only when present; a null bannerRatio leaves the ratio from
                // an earlier bind.
                item.feed?.bannerRatio?.let {
                    binding.recyclerView.setRatio(it)
                }
                // A null list keeps the previous carousel content and skips autoPlay.
                if (item.feed?.list != null) {
                    imageAdapterAdapter.submitList(item.feed?.list)
                    banner.autoPlay()
                }
                binding.gridMenu.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            } else { //grid
                Glide.with(itemView).load(item.feed?.backgroundImage).apply(gridBgOptions)
                    .intoBackground(binding.gridMenu)
                // A null list keeps the grid's previous items, which refreshMsgItem's indices then
                // refer to.
                if (item.feed?.list != null) {
                    adapter.submitList(item.feed?.list)
                }
                binding.gridMenu.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }

            //处理个人信息
            val user = UserManager.getInstance().getUser()
            binding.tvMedal.text = "勋章"
            // Points, medal and grade start INVISIBLE, so they keep their space. They are shown
            // only for a logged-in user whose top.show names them; for example, show = ["points"]
            // reveals only tvPoint.
            binding.tvPoint.visibility = View.INVISIBLE
            binding.linearMedal.visibility = View.INVISIBLE
            binding.tvGrade.visibility = View.INVISIBLE
            //设置头像
            Glide.with(itemView).load(user?.portraitImg).apply(portraitOptions)
                .into(binding.imvHead)
            val medalList = item.medalList
            // Up to three medal icons fill the three slots in order. For example, a list of two
            // fills slots 1 and 2 and hides slot 3, and any medals past the third are not shown.
            // This runs whether or not a user is logged in.
            if (medalList.isNullOrEmpty()) {
                binding.imvMedal1.visibility = View.GONE
                binding.imvMedal2.visibility = View.GONE
                binding.imvMedal3.visibility = View.GONE
            } else {
                Glide.with(itemView).load(medalList[0].icon).into(binding.imvMedal1)
                binding.imvMedal1.visibility = View.VISIBLE
                if (medalList.size > 1) {
                    Glide.with(itemView).load(medalList[1].icon).into(binding.imvMedal2)
                    binding.imvMedal2.visibility = View.VISIBLE
                } else {
                    binding.imvMedal2.visibility = View.GONE
                }
                if (medalList.size > 2) {
                    Glide.with(itemView).load(medalList[2].icon).into(binding.imvMedal3)
                    binding.imvMedal3.visibility = View.VISIBLE
                } else {
                    binding.imvMedal3.visibility = View.GONE
                }
            }
            if (user != null) {
                item.showPoint?.let {
                    // The text is set only when a value is present; a null showPoint or showLevel
                    // leaves the view's existing text unchanged.
                    binding.tvPoint.text = String.format("积分 %d", it)
                }
                item.showLevel?.let {
                    binding.tvGrade.text = String.format("LV %d", it)
                }
                binding.tvUserName.text = user.name
                // Strings other than the three matched below are ignored, and order and duplicates
                // make no difference.
                item.top?.show?.forEach {
                    when (it) {
                        "grade" -> {
                            binding.tvGrade.visibility = View.VISIBLE
                        }

                        "points" -> {
                            binding.tvPoint.visibility = View.VISIBLE
                        }

                        "medal" -> {
                            binding.linearMedal.visibility = View.VISIBLE
                        }
                    }
                }
                // Only isVip == 1 counts as a member; any other value shows the tip and hides the
                // expiry row.
                if (user.isVip == 1) {
                    binding.ivTips1.visibility = View.GONE
                    binding.linearValidity.visibility = View.VISIBLE
                    binding.tvValidity.text = user.vipEndTime //显示会员到期
                } else {
                    binding.ivTips1.visibility = View.VISIBLE
                    binding.linearValidity.visibility = View.GONE
                }
            } else {
                // The tvUserName click handler compares against this exact label, so both must
                // change together.
                binding.tvUserName.text = "登录/注册"
                binding.ivTips1.visibility = View.VISIBLE
                binding.linearValidity.visibility = View.GONE
            }

        }
    }

}
