/*
 * Draws the overlay of a live room on top of the host activity's player: the comment list, online
 * users, floating hearts, gifts, goods cards, follow state and the co-streaming (RTC) button. User
 * actions either call LiveMainViewModel or InfoViewModel, or go to the host through the
 * LiveRoomInterface cast of the activity. Results come back as LiveData that observeAll binds to
 * views. The order is fixed: newInstance stores the room id, onViewCreated wires clicks and
 * adapters, and onActivityCreated registers observers and then calls initEnv and the first
 * liver-info fetch. mHandler drives the heart loop, the liver-info poll and the tip auto-hide, and
 * onDestroyView clears all three.
 */
package com.ixnevex.fc.android.elive.ui

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonPrimitive
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.adapter.ActiveAdapter
import com.ixnevex.fc.android.elive.adapter.CameraPositionAdapter
import com.ixnevex.fc.android.elive.adapter.UserAdapter
import com.ixnevex.fc.android.elive.pojo.Comment
import com.ixnevex.fc.android.elive.pojo.GiftWrap
import com.ixnevex.fc.android.elive.pojo.LiveStream
import com.ixnevex.fc.android.elive.pojo.MsgGreet
import com.ixnevex.fc.android.elive.pojo.RoomDetails
import com.ixnevex.fc.android.elive.rtc.RTCRoomStatus
import com.ixnevex.fc.android.elive.utils.InputUtils
import com.ixnevex.fc.android.elive.utils.LiveConfiger
import com.ixnevex.fc.android.elive.utils.Utils
import com.ixnevex.fc.android.elive.view.CropCircleTransformation
import com.ixnevex.fc.android.elive.view.TopGradualEffectDecoration
import com.ixnevex.fc.android.elive.viewbinder.AdminCommentBinder
import com.ixnevex.fc.android.elive.viewbinder.CommentBinder
import com.ixnevex.fc.android.elive.viewbinder.MsgGreetBinder
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.yanzhenjie.permission.PermissionListener

import kotlinx.android.synthetic.main.elive_fragment_live_main.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.bravanex.android.devkit.utils.SizeUtils
import me.bravanex.android.devkit.utils.StatusBarHelper

/**
 * Almost every navigation and media action casts activity to LiveRoomInterface with as?, so a host
 * that does not implement it turns those actions into silent no-ops.
 */
class LiveMainFragment : BaseLiveFragment() {

    companion object {
        /**
         * Message id for the self-repeating automatic heart animation handled by mHandler.
         */
        private const val WHAT_SHOW_HEART: Int = 1
        /**
         * Gap in milliseconds between two automatic hearts.
         */
        private const val DELAY_HEART_TIME: Long = 800
        /**
         * Liver-info polling period: 20 * 1000 gives 20000 ms.
         */
        private const val DELAY_LOOP_LIVER_TIME: Long = 20 * 1000
        /**
         * Message id that makes mHandler fetch the liver info again.
         */
        private const val WHAT_LOOP_LIVER: Int = 2

        @JvmStatic
        fun newInstance(roomId: Long) =
            LiveMainFragment().apply {
                arguments = Bundle().apply {
                    putLong("room_id", roomId)
                }
            }
    }

    /**
     * Both view models are scoped to this fragment through ViewModelProviders.of(this), so they
     * are not shared with the activity or with sibling fragments.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(this).get(LiveMainViewModel::class.java)
    }

    private val mInfoVM by lazy {
        ViewModelProviders.of(this).get(InfoViewModel::class.java)
    }

    /**
     * The adapter is backed by an Items list that the code casts out of mAdapter.items and mutates
     * directly, followed each time by the matching notify call.
     */
    private val mAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(Items())
    }
    /**
     * Non-null only while a batch of likes is pending, so it doubles as the flag that the batching
     * runnable is already scheduled.
     */
    private var handler: Handler? = null
    /**
     * Time of the latest heart tap, which the batching runnable compares against to detect a
     * pause.
     */
    private var lastClickLikeTime: Long = 0
    /**
     * Taps counted since the last batch was flushed to addLike.
     */
    private var likeNum = 0
    private val mUserAdapter: UserAdapter by lazy {
        UserAdapter()
    }
    /**
     * WHAT_SHOW_HEART plays one heart and queues the next one, so the loop that initGift starts
     * runs until onDestroyView removes the messages. WHAT_LOOP_LIVER only triggers a fetch, and
     * the mLiverInfo observer schedules the next poll.
     */
    private val mHandler = Handler(Handler.Callback {
        when (it.what) {
            WHAT_SHOW_HEART -> {
                heart_view.startAnimation(
                    heart_view.width,
                    heart_view.height,
                    1
                )
                delayShowHeart()
            }
            WHAT_LOOP_LIVER -> {
                mInfoVM.getLiverInfo(mViewModel.mMatrixId)
            }
        }
        // Returning true tells Handler that the message was consumed.
        true
    })
    /**
     * Posted by showTips to clear the top tip. The RTC permission success path cancels it so the
     * waiting text stays up.
     */
    private val mHideTipsTask = Runnable {
        tv_top_tips.text = null
        tv_top_tips.visibility = View.GONE
    }
    /**
     * Baseline bottom of the visible frame with the keyboard closed, which is 0 until the first
     * layout pass.
     */
    private var mGlobalBottom: Int = 0
    /**
     * Bottom of the visible frame from the previous layout pass, used to tell a real resize from a
     * repeated pass.
     */
    private var mLastBottom: Int = 0
    private var mSelectedLiveStream: LiveStream? = null

    // Keeps the input bar above the soft keyboard
    private val mOnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val window = activity?.window ?: return@OnGlobalLayoutListener
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // On the first pass, or when the bottom has not changed, the only step is raising the
        // baseline, so no margin is applied.
        if (mGlobalBottom == 0 || rect.bottom == mLastBottom) {
            mGlobalBottom = maxOf(mGlobalBottom, rect.bottom)
        } else {
            // The visible frame reached the closed-keyboard bottom, which means the keyboard
            // closed, so the bar is hidden.
            if (rect.bottom >= mGlobalBottom) {
                input_layout.visibility = View.INVISIBLE
                mGlobalBottom = rect.bottom
            } else {
                // The visible frame is above the closed-keyboard bottom, which means the keyboard
                // is open. The margin lifts the bar by the difference. For example, a bottom of
                // 1920 dropping to 1100 gives a margin of 820.
                input_layout.visibility = View.VISIBLE
                val param = input_layout.layoutParams as FrameLayout.LayoutParams
                param.bottomMargin = mGlobalBottom - rect.bottom
                input_layout.layoutParams = param
            }
        }
        // mLastBottom always moves to this pass's bottom, while mGlobalBottom keeps the
        // closed-keyboard bottom, so each margin is measured against that.
        mLastBottom = rect.bottom
    }

    /**
     * Config flags can arrive as JSON booleans or numbers. true, or a number whose int value is 1,
     * gives true. Strings, null and other numbers such as 2 give false.
     */
    private fun isTrue(value: JsonPrimitive?): Boolean {
        return when {
            value?.isBoolean == true -> {
                value.asBoolean
            }
            value?.isNumber == true -> {
                return value.asInt == 1
            }
            else -> {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.elive_fragment_live_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Moves the top-edge views by the status bar offset so they are not drawn under it.
        StatusBarHelper.offsetViews(
            top_right,
            tv_top_tips,
            tv_live_status,
            ll_gx
        )
        // The heart loop starts inside initGift, so the automatic hearts begin 800 ms after the
        // view is created.
        initMessageAdapter()
        initUserAdapter()
        initGift()

        // A null result from Utils.toLogin aborts the click. The goods fragment is created once
        // and kept, so the goods observers in observeAll can forward updates to it, and updates
        // that arrive before the first opening are dropped.
        imv_goods.setOnClickListener {
            if (Utils.toLogin(context) == null) {
                return@setOnClickListener
            }
            if (liveGoodsFragment == null) {
                liveGoodsFragment = LiveGoodsFragment.newInstance(mViewModel.mRoomId)
            }
            startFragment(liveGoodsFragment!!)
        }
        // Registered here and removed in onDestroyView, so it runs only while this view exists.
        root_view.viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener)
        // Only shows the bar and the keyboard. The global layout listener then lifts the bar above
        // the keyboard once the frame shrinks.
        tv_input.setOnClickListener {
            input_layout.visibility = View.VISIBLE
            InputUtils.showInput(et_input)
        }
        input_outside.setOnClickListener {
            InputUtils.closeInput(activity)
        }
        // Empty text only shows a toast. Clearing the field and closing the keyboard happen later
        // in the mSendComment observer, and only when the send reports true.
        tv_send.setOnClickListener {
            if (Utils.toLogin(context) == null) {
                return@setOnClickListener
            }
            val content = et_input.text.toString()
            if (!TextUtils.isEmpty(content)) {
                mViewModel.sendComment(content)
            } else {
                toast(resources.getString(R.string.elive_enter_empty))
            }
        }
        // Undoes switchExplanation: the host returns to the live URL, and the input entry comes
        // back in place of this button.
        tv_back_live.setOnClickListener {
            (activity as? LiveRoomInterface)?.backPlayUrl()
            tv_back_live.visibility = View.GONE
            tv_input.visibility = View.VISIBLE
        }

        iv_close.setOnClickListener {
            activity?.onBackPressed()
        }
        // IDLE asks for storage, camera and microphone before applying. ACCEPTED hangs up through
        // the host. Any other status, such as a pending application, only shows a tip.
        tv_rtc_room.setOnClickListener {
            if (Utils.toLogin(context) == null) {
                return@setOnClickListener
            }
            when (mViewModel.mRtcStatus) {
                RTCRoomStatus.IDLE -> {//连麦
                    AndPermission.with(this)
                        .permission(
                            Permission.STORAGE,
                            Permission.CAMERA,
                            Permission.MICROPHONE
                        )
                        .callback(object : PermissionListener {
                            override fun onSucceed(
                                requestCode: Int,
                                grantPermissions: MutableList<String>
                            ) {
                                // Cancelling the pending hide keeps the waiting text on screen
                                // until the next showTips call replaces it.
                                mHandler.removeCallbacks(mHideTipsTask)
                                tv_top_tips.visibility = View.VISIBLE
                                tv_top_tips.text =
                                    resources.getString(R.string.elive_wait_for_anchor_accept)
                                mViewModel.applyForRtc()
                            }

                            override fun onFailed(
                                requestCode: Int,
                                deniedPermissions: MutableList<String>
                            ) {
                                // Forces the status back to IDLE so the next tap asks for the
                                // permissions again.
                                mViewModel.mRtcStatus = RTCRoomStatus.IDLE
                                showTips(resources.getString(R.string.elive_get_permission_faild))
                            }
                        }).start()
                }
                RTCRoomStatus.ACCEPTED -> {//挂断
                    (activity as? LiveRoomInterface)?.exitRtcRoom()
                }
                else -> {
                    showTips(resources.getString(R.string.elive_apply_for_line))
                }
            }
        }
        // Each tap plays a heart and calls sendLike at once, and also adds to likeNum for the
        // batched addLike. A new batching loop starts only when none is pending. For example,
        // three taps within one second followed by a pause lead to addLike(3) about two seconds
        // after the last tap.
        imv_heart.setOnClickListener {
            lastClickLikeTime = System.currentTimeMillis()
            likeNum++
            if (handler == null) {
                handler = Handler()
                handler?.post(runnable)
            }
            heart_view.startAnimation(
                heart_view.width,
                heart_view.height,
                2
            )
            mViewModel.sendLike()
        }
        // Consuming the click here keeps it from reaching root_view, whose listener would hide
        // everything.
        bottom_menu.setOnClickListener {
            //给底部菜单加一个点击事件，防止点击穿透
        }
        // Hides the camera picker and brings back the bottom menu, which only works while RTC is
        // IDLE.
        bottom_control.setOnClickListener {
            setBottomControl(false)
        }
        imv_more.setOnClickListener {
            startFragment(LiveMoreFragment.newInstance(mViewModel.mRoomId))
        }
        root_view.setOnClickListener {
            (activity as? LiveRoomInterface)?.hideAll()
        }
        imv_gift.setOnClickListener {
            startFragment(LiveGiftFragment.newInstance(mViewModel.mRoomId))
        }
        iv_head.setOnClickListener {
            startFragment(InfoFragment.instanceLiver(mViewModel.mMatrixId,getLiverName(),getLiverHead()))
        }
        tv_scan_num.setOnClickListener {
            startFragment(LiveContributionFragment.newInstance(mViewModel.mRoomId))
        }
        // The follow button changes only after mFollowSucceed reports true, through followTrigger.
        iv_follow.setOnClickListener {
            if (Utils.toLogin(it.context) == null) {
                return@setOnClickListener
            }
            mInfoVM.follow(mViewModel.mMatrixId)
        }
        tv_followed.setOnClickListener {
            startFragment(InfoFragment.instanceLiver(mViewModel.mMatrixId,getLiverName(),getLiverHead()))
        }
        floating_goods.setBuyNowListener {
            onBuyNow()
        }
    }

    // Sends the collected likes once the user has stopped tapping for two seconds
    private val runnable = object : Runnable {
        // Polls every 200 ms. Once more than 2000 ms have passed since the last tap, it flushes
        // the count, clears handler so the next tap starts a fresh batch, and resets likeNum.
        override fun run() {
            if (System.currentTimeMillis() - lastClickLikeTime > 2000) {
                mViewModel.addLike(likeNum)
                handler?.removeCallbacks(this)
                handler = null
                likeNum = 0
            } else {
                handler?.postDelayed(this, 200)
            }
        }
    }
    private var liveGoodsFragment: LiveGoodsFragment? = null
    private fun startFragment(fragment: Fragment) {
        (activity as? LiveRoomInterface)?.startFragment(fragment)
    }

    /**
     * Called by the host after leaving the RTC room. Resetting to IDLE re-enables the apply branch
     * and setBottomControl.
     */
    fun onExitRTCRoomComplete() {
        mViewModel.mRtcStatus = RTCRoomStatus.IDLE
        tv_rtc_room.setText(R.string.elive_apply_for_rtc)
    }

    /**
     * Cancelling the earlier hide gives each tip the full 1000 * 6 = 6000 ms. A tip at 0 ms and
     * another at 4000 ms leave the second one visible until 10000 ms.
     */
    fun showTips(tips: String?) {
        mHandler.removeCallbacks(mHideTipsTask)
        tv_top_tips.visibility = View.VISIBLE
        tv_top_tips.text = tips
        mHandler.postDelayed(mHideTipsTask, 1000 * 6)
    }

    /**
     * Observers are registered first. setRoomInfo then configures the views from the host's room
     * details, and initEnv receives the room id, the matrix id (0 without details), the online
     * flag and the goods flag. The first getLiverInfo call follows, and its observer keeps the
     * 20-second poll running.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeAll()
        val details: RoomDetails? = (activity as? LiveRoomInterface)?.roomDetails
        val roomId = arguments?.getLong("room_id") ?: 0L
        setRoomInfo(details)
        val roomDetails = (activity as? LiveRoomInterface)?.roomDetails
        // Only the value 1 shows the online count, and the same flag is passed on to initEnv.
        val showOnline = roomDetails?.isShowOnline == 1
        if (showOnline) {
            tv_scan_num.visibility = View.VISIBLE
        } else {
            tv_scan_num.visibility = View.GONE
        }
        mViewModel.initEnv(
            roomId,
            details?.matrixId ?: 0L,
            showOnline,
            haveGoodFunction()
        )
        mInfoVM.getLiverInfo(mViewModel.mMatrixId)
    }

    /**
     * Loads ten heart drawables into heart_view, sets a 70 dp bottom padding and 30 x 30 dp items,
     * and then queues the first automatic heart.
     */
    private fun initGift() {
        val list = ArrayList<Drawable>()
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart1, null))
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart2, null))
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart3, null))
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart4, null))
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart5, null))
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart6, null))
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart7, null))
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart8, null))
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart9, null))
        list.add(resources.getDrawable(R.mipmap.elive_ic_heart10, null))
        heart_view.drawableList = list
        heart_view.bottomPadding = SizeUtils.dp2px(context, 70f)
        heart_view.animationDelay = 100
        heart_view.setItemViewWH(SizeUtils.dp2px(context, 30f), SizeUtils.dp2px(context, 30f))
        mHandler.sendEmptyMessageDelayed(WHAT_SHOW_HEART, DELAY_HEART_TIME)
    }

    /**
     * A Comment is routed to one of two binders by the linker's index: isAdmin equal to 1 picks
     * AdminCommentBinder (index 1), and any other value picks CommentBinder.
     */
    private fun initMessageAdapter() {
        mAdapter.register(Comment::class.java)
            .to(CommentBinder(), AdminCommentBinder())
            .withLinker { _, t ->
                if (t.isAdmin == 1) 1 else 0
            }
        mAdapter.register(MsgGreet::class.java, MsgGreetBinder())
        msg_recycler_view.layoutManager =
            LinearLayoutManager(context)
        msg_recycler_view.addItemDecoration(TopGradualEffectDecoration())
        msg_recycler_view.adapter = mAdapter
    }


    /**
     * Tapping a user with a null or 0 userId opens the guest profile instead of a user profile.
     */
    private fun initUserAdapter() {
        mUserAdapter.apply {
            clearData()
        }
        mUserAdapter.setOnItemClickListener { _, t, _ ->
            var userId = t.userId ?: 0L
            if (userId != 0L) {
                startFragment(InfoFragment.instanceUser(userId))
            } else {
                startFragment(InfoFragment.instanceGuest())
            }
        }
        user_rv.layoutManager =
            LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        user_rv.adapter = mUserAdapter
    }

    /**
     * With null details every view setting is skipped, and the welcome check also finds nothing.
     * Room flags are compared with 1, while config flags go through isTrue, so a missing config
     * hides the gift and RTC buttons.
     */
    private fun setRoomInfo(details: RoomDetails?) {
        details?.run {
            if (isShowView == 1) {
                tv_fans_num.visibility = View.VISIBLE
            } else {
                tv_fans_num.visibility = View.GONE
            }
            if (isShowGoods == 1) {
                imv_goods.visibility = View.VISIBLE
            } else {
                imv_goods.visibility = View.GONE
            }
            if (isTrue(details.config?.showPresents)) {
                imv_gift.visibility = View.VISIBLE
            } else {
                imv_gift.visibility = View.GONE
            }
            if (isTrue(details.config?.showLiverConnect)) {
                tv_rtc_room.visibility = View.VISIBLE
            } else {
                tv_rtc_room.visibility = View.GONE
            }
            val options = RequestOptions()
                .transform(CropCircleTransformation())
                .placeholder(R.mipmap.elive_default_head)
                .error(R.mipmap.elive_default_head)
            Glide.with(this@LiveMainFragment)
                .load(liverImg)
                .apply(options)
                .into(iv_head)
            tv_name.text = liverName
            tv_title.text = details.name
            tv_like_num.text = details.favourCount.toString()
            setCameraPosition(liveStreamList)
            updateRoomStatus(status)
        }
        // A non-empty welcome intro is appended to the comment list as a greeting row, and the
        // list then scrolls to it.
        val items = mAdapter.items as Items
        if (!TextUtils.isEmpty(details?.welcomeIntro)) {
            items.add(MsgGreet(details?.welcomeIntro))
            mAdapter.notifyItemInserted(0)
            scrollToBottom(items)
        }

    }

    /**
     * Status 1 selects the waiting text and gray badge, and status 3 the playback text and blue
     * badge. Every other value, including null, selects the live text and orange badge.
     */
    fun updateRoomStatus(status: Int?) {
        when (status) {
            1 -> {
                tv_live_status.text = resources.getString(R.string.elive_wait_broadcast)
                tv_live_status.setBackgroundResource(R.drawable.elive_status_gray)
                tv_live_status.setCompoundDrawablesWithIntrinsicBounds(
                    context?.getDrawable(
                        R.drawable.elive_wait
                    ), null, null, null
                )
            }
            3 -> {//回放
                tv_live_status.text = resources.getString(R.string.elive_playback)
                tv_live_status.setBackgroundResource(R.drawable.elive_status_blue)
                tv_live_status.setCompoundDrawablesWithIntrinsicBounds(
                    context?.getDrawable(R.drawable.elive_back_play), null, null, null
                )
            }
            else -> {
                tv_live_status.text = resources.getString(R.string.elive_live_ing)
                tv_live_status.setBackgroundResource(R.drawable.elive_status_orange)
                tv_live_status.setCompoundDrawablesWithIntrinsicBounds(
                    context?.getDrawable(R.drawable.elive_status_ing), null, null, null
                )
            }
        }
    }

    /**
     * Reads the same isShowGoods flag as setRoomInfo, so initEnv and the goods button visibility
     * agree.
     */
    private fun haveGoodFunction(): Boolean {
        var details: RoomDetails? = (activity as? LiveRoomInterface)?.roomDetails
        return details?.isShowGoods == 1
    }

    /**
     * A null list leaves the picker untouched. Otherwise the first stream starts selected, and an
     * empty list leaves no selection.
     */
    private fun setCameraPosition(streamList: List<LiveStream>?) {
        if (streamList == null) {
            return
        }
        mSelectedLiveStream = streamList.firstOrNull()
        mSelectedLiveStream?.isSelected = true
        val cameraAdapter = CameraPositionAdapter(R.layout.elive_item_camera)
        // Every tap hides the picker. Tapping the stream that is already selected does nothing
        // more. Otherwise the selected flag moves to the tapped item, the list redraws, and the
        // host switches to that stream.
        cameraAdapter.setOnItemClickListener { _, item, _ ->
            setBottomControl(false)
            if (item == mSelectedLiveStream) {
                return@setOnItemClickListener
            }
            mSelectedLiveStream?.isSelected = false
            item.isSelected = true
            mSelectedLiveStream = item
            cameraAdapter.notifyDataSetChanged()
            (activity as? LiveRoomInterface)?.switchCameraPosition(
                mSelectedLiveStream
            )
        }
        cameraAdapter.resetData(streamList)
        camera_recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        camera_recycler_view.adapter = cameraAdapter
    }

    /**
     * Does nothing unless RTC is IDLE, so the camera picker cannot be toggled during a call.
     * INVISIBLE keeps both views' layout space, so swapping them does not shift other views.
     */
    private fun setBottomControl(show: Boolean) {
        if (mViewModel.mRtcStatus != RTCRoomStatus.IDLE) {
            return
        }
        if (show) {
            bottom_menu.visibility = View.INVISIBLE
            bottom_control.visibility = View.VISIBLE
        } else {
            bottom_menu.visibility = View.VISIBLE
            bottom_control.visibility = View.INVISIBLE
        }
    }

    private fun delayShowHeart() {
        mHandler.sendEmptyMessageDelayed(WHAT_SHOW_HEART, DELAY_HEART_TIME)
    }

    private fun toast(msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Clearing every mHandler message stops the heart loop, the liver poll and the pending tip
     * hide before the views go away.
     */
    override fun onDestroyView() {
        mHandler.removeCallbacksAndMessages(null)
        root_view.viewTreeObserver.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
        super.onDestroyView()
    }

    /**
     * A null id is ignored. The first Comment whose commentId matches is removed and its row
     * notified, and no match leaves the list unchanged.
     */
    private fun removeComment(commentId: String?) {
        if (commentId == null) {
            return
        }
        val items = mAdapter.items as Items
        var comment = items.find {
            it is Comment && TextUtils.equals(commentId, it.commentId)
        }
        if (comment != null) {
            val position = items.indexOf(comment)
            items.removeAt(position)
            mAdapter.notifyItemRemoved(position)
        }
    }

    /**
     * Jumps to the last item. Every caller adds an item or checks the size first, so the index is
     * at least 0.
     */
    private fun scrollToBottom(items: Items) {
        val manager = msg_recycler_view.layoutManager as LinearLayoutManager
        manager.scrollToPositionWithOffset(items.size - 1, 0)
    }

    /**
     * Switches the bottom bar into back-to-live mode. The tv_back_live click handler reverses it.
     */
    fun switchExplanation() {
        tv_back_live.visibility = View.VISIBLE
        tv_input.visibility = View.GONE
    }

    fun sendGift(gift: GiftWrap) {
        mViewModel.sendGift(gift)
    }

    /**
     * Flips the shown state: a visible follow button means not yet followed, so it becomes
     * followed, and the reverse.
     */
    fun followTrigger() {
        val hasFollow = iv_follow.visibility == View.VISIBLE
        setFollow(hasFollow)
    }

    fun showCameraPosition() {
        setBottomControl(true)
    }

    fun onBuyNow() {
        mViewModel.sendBuy()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
     */
    private fun observeAll() {
        // An empty token means the RTC config could not be obtained. Otherwise the button changes
        // to its hang-up text and the host joins the room, where the ?: "" fallback is never
        // reached because the token is non-empty.
        mViewModel.mQnRoomToken.observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(it)) {
                showTips(resources.getString(R.string.elive_get_rtc_config_faild))
            } else {
                tv_rtc_room.setText(R.string.elive_break_rtc)
                (activity as? LiveRoomInterface)?.enterRtcRoom(it ?: "")
            }
        }
        mViewModel.mQnLeftUser.observe(viewLifecycleOwner) {
            (activity as? LiveRoomInterface)?.exitRtcRoom()
        }
        mViewModel.mShowRecommendGoods.observe(viewLifecycleOwner) {
            if (it != null) {
                floating_goods.setRecommendGoods(it)
            } else {
                floating_goods.hideAll()
            }
        }
        // Hides the floating card only when the goods being hidden is the one shown.
        mViewModel.mHideRecommendGoods.observe(viewLifecycleOwner) {
            if (it != null) {
                if (floating_goods.getShowGoods()?.id == it.id)
                    floating_goods.hideAll()
            }
        }
        // A batch is appended and announced as one range. For example, 5 existing items and 3 new
        // ones give notifyItemRangeInserted(5, 3), and a null batch gives a range of length 0.
        mViewModel.mCommentList.observe(viewLifecycleOwner) {
            val items = mAdapter.items as Items
            val position = items.size
            if (it != null) {
                items.addAll(it)
            }
            mAdapter.notifyItemRangeInserted(position, items.size - position)
            if (items.size >= 1) {
                scrollToBottom(items)
            }
        }
        mViewModel.mUserBuy.observe(viewLifecycleOwner) {
            if (!TextUtils.isEmpty(it)) {
                buy_view.addUser(it)
            }
        }
        mViewModel.mUserWelcome.observe(viewLifecycleOwner) {
            welcome_view.addUser(it?.userName)
        }
        // Each like event adds one to favourCount on the host's shared RoomDetails and shows the
        // new total.
        mViewModel.mLikeHeart.observe(viewLifecycleOwner) {
            val details: RoomDetails? = (activity as? LiveRoomInterface)?.roomDetails
            if (details != null) {
                details.favourCount = details.favourCount + 1
                tv_like_num.text = details.favourCount.toString()
            }
        }
        mViewModel.mDeleteComment.observe(viewLifecycleOwner) {
            removeComment(it)
        }
        mViewModel.mAddComment.observe(viewLifecycleOwner) {
            if (it != null) {
                val items = mAdapter.items as Items
                val position = items.size
                items.add(it)
                mAdapter.notifyItemInserted(position)
                scrollToBottom(items)
            }
        }
        mViewModel.mShowTips.observe(viewLifecycleOwner) {
            showTips(it)
        }
        mViewModel.mNarrateGoods.observe(viewLifecycleOwner) {
            if (it != null) {
                floating_goods.setGoods(
                    it,
                    resources.getString(R.string.elive_explaining),
                    resources.getString(R.string.elive_anchor_is_explaining)
                )
            }
        }
        mViewModel.mCancelNarrateGoods.observe(viewLifecycleOwner) {
            floating_goods.hideGoods(it)
        }
        mViewModel.mRefreshImgTxt.observe(viewLifecycleOwner) {
            (activity as? LiveRoomInterface)?.refreshImgTxt(mViewModel.mTxtImgLive)
        }
        // Only a true result clears the input and closes the keyboard. False or null shows the
        // send-failed toast.
        mViewModel.mSendComment.observe(viewLifecycleOwner) {
            if (it == true) {
                et_input.text = null
                InputUtils.closeInput(activity)
            } else {
                toast(resources.getString(R.string.elive_send_faild))
            }
        }

        // An empty user list keeps the current users on screen, and a null onlineNum keeps the
        // current count.
        mViewModel.mOnlineUserWrap.observe(viewLifecycleOwner) {
            it?.userList?.let { list ->
                if (list.isNotEmpty()) {
                    mUserAdapter.resetData(list)
                    mUserAdapter.notifyDataSetChanged()
                }
            }
            it?.onlineNum?.let { num ->
                tv_scan_num.text = num.toString()
            }
        }
        // Every gift event refreshes the liver info, which carries the contribution value. Only a
        // non-null gift is animated in gift_group_view.
        mViewModel.mGift.observe(viewLifecycleOwner) {
            mInfoVM.getLiverInfo(mViewModel.mMatrixId)
            if (it!=null){
                gift_group_view.addGift(it)
            }
        }
        mViewModel.mSvgaGift.observe(viewLifecycleOwner) {
            (activity as? LiveRoomInterface)?.showSvga(it)
        }
        // The next poll is scheduled before the null check, so polling continues after a failed
        // fetch. Removing pending poll messages first keeps gift-triggered fetches from starting a
        // second chain.
        mInfoVM.mLiverInfo.observe(viewLifecycleOwner) {
            tv_gx_name.text = LiveConfiger.contribeName
            mHandler.removeMessages(WHAT_LOOP_LIVER)
            mHandler.sendEmptyMessageDelayed(WHAT_LOOP_LIVER, DELAY_LOOP_LIVER_TIME)
            if (it == null) {
                return@observe
            }
            (it.getGxd ?: 0).apply {
                if (this < 10000) {
                    tv_gx.text = this.toString()
                } else {
                    tv_gx.text = String.format("%.2f万", this.toFloat() / 10000)
                }
            }
            tv_fans_num.text = it.fansNum?.toString()
            setFollow(it.isFollow != 0)
        }
        mInfoVM.mFollowSucceed.observe(viewLifecycleOwner) {
            if (it == true) {
                showTips(resources.getString(R.string.elive_operat_success))
                followTrigger()
            }
        }
        mViewModel.mLiveState.observe(viewLifecycleOwner) {
            (activity as? LiveRoomInterface)?.updateLiveState(it)
        }
        // The goods are forwarded to the goods fragment if it has been opened. If the same goods
        // are already on the floating card, the card is hidden; otherwise the goods are shown
        // there with an empty title.
        mViewModel.mLiveGoods.observe(viewLifecycleOwner) {
            liveGoodsFragment?.changeHotGoods(it)
            if (floating_goods.getShowGoods()?.id == it.id)
                floating_goods.hideAll()
            else
                floating_goods.setGoods(
                    it,
                    "",
                    resources.getString(R.string.elive_anchor_recommend)
                )
        }
        mViewModel.mLiveSort.observe(viewLifecycleOwner) {
            liveGoodsFragment?.setSort(it)
        }

        mViewModel.mAddLiveGoods.observe(viewLifecycleOwner) {
            it?.let {
                liveGoodsFragment?.addGoods(it)
            }
        }
        mViewModel.mDeleteGoods.observe(viewLifecycleOwner) {
            liveGoodsFragment?.deleteGoods(it)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both views' layout space, so switching does not move the
     * neighbouring views.
     */
    private fun setFollow(follow: Boolean) {
        if (follow) {
            iv_follow.visibility = View.INVISIBLE
            tv_followed.visibility = View.VISIBLE
        } else {
            iv_follow.visibility = View.VISIBLE
            tv_followed.visibility = View.INVISIBLE
        }
    }


    private fun getLiverName(): String? {
        return (activity as? LiveRoomInterface)?.roomDetails?.liverName
    }

    private fun getLiverHead(): String? {
        return (activity as? LiveRoomInterface)?.roomDetails?.liverImg
    }

    /**
     * Each call builds a new adapter and shows the list. A tap requires login, and an active whose
     * status is not 1 only shows a long toast. Otherwise its type is passed to the host with
     * toInt, and a null type becomes 0.
     */
    fun setActiveDatas(actives: List<RoomDetails.Active>) {
        recycler_active.layoutManager = LinearLayoutManager(context)
        val activeAdapter =
            ActiveAdapter(actives)
        recycler_active.adapter = activeAdapter
        showActive()
        activeAdapter.setOnItemClickListener(object : ActiveAdapter.OnItemClickListener {
            override fun OnItemListener(active: RoomDetails.Active) {
                if (Utils.toLogin(context) == null) {
                    return
                }
                if (active.status != 1) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.elive_not_enabled),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                (activity as? LiveRoomInterface)?.clickActive(
                    active.type?.toInt() ?: 0
                )
            }

        })
    }

    /**
     * Visibility is written only when it differs from the current value.
     */
    fun showActive() {
        if (recycler_active.visibility != View.VISIBLE)
            recycler_active.visibility = View.VISIBLE
    }

    fun hideActive() {
        if (recycler_active.visibility != View.INVISIBLE)
            recycler_active.visibility = View.INVISIBLE
    }

}
