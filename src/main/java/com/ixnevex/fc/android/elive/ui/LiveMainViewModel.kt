/*
 * Runs the viewer side of a live room: it loads the user, goods, online users and socket address
 * through SaasApi on RxJava and publishes each result through MutableLiveData fields that the UI
 * observes. One main-thread Handler schedules all repeating work: the delayed start of comments
 * and sockets, the five-second rotation of recommended goods, the 20-second online-list poll, the
 * 40-second heartbeat and the 40-second wait for a call reply. initEnv must run first, because it
 * sets the room id that every request and socket message carries. getSocketUrl then sets
 * ELiveConstant.WS_URL before initWs connects two WsClient instances, one for chat, gifts and the
 * call handshake and one for goods and text-image updates. onCleared drops queued work, sends a
 * leave message and closes both sockets.
 */
package com.ixnevex.fc.android.elive.ui

import android.app.Application
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixnevex.fc.android.elive.ELiveConstant
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.network.SaasApi
import com.ixnevex.fc.android.elive.pojo.AddGoods
import com.ixnevex.fc.android.elive.pojo.BuyPojo
import com.ixnevex.fc.android.elive.pojo.Comment
import com.ixnevex.fc.android.elive.pojo.GiftWrap
import com.ixnevex.fc.android.elive.pojo.LineUser
import com.ixnevex.fc.android.elive.pojo.LineUserWrap
import com.ixnevex.fc.android.elive.pojo.LiveGoods
import com.ixnevex.fc.android.elive.pojo.LiveState
import com.ixnevex.fc.android.elive.pojo.RecommentAction
import com.ixnevex.fc.android.elive.pojo.SetHot
import com.ixnevex.fc.android.elive.pojo.SetSort
import com.ixnevex.fc.android.elive.pojo.TxtImgLive
import com.ixnevex.fc.android.elive.pojo.WsAction
import com.ixnevex.fc.android.elive.pojo.WsCustomPojo
import com.ixnevex.fc.android.elive.pojo.WsGift
import com.ixnevex.fc.android.elive.rtc.RTCRoomStatus
import com.ixnevex.fc.android.elive.utils.LogUtils
import com.ixnevex.fc.android.elive.utils.add
import com.ixnevex.fc.android.elive.view.gift.GiftEntity
import com.ixnevex.fc.android.elive.ws.WsClient
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.pelnelix.ventures.devkit.ServerConfig
import com.pelnelix.ventures.devkit.utils.UUIDUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Each Rx subscription here is passed to add together with mCompositeDisposable from
 * BaseLiveViewModel, and every subscription observes on the main thread so its callback can set
 * LiveData values directly.
 */
class LiveMainViewModel(application: Application) : BaseLiveViewModel(application) {

  /**
   * The WHAT_ codes must stay distinct, because mHandler dispatches on msg.what and removeMessages
   * cancels by code; every DELAY value is in milliseconds.
   */
  companion object {
    private const val TAG = "LiveMainViewModel"

    private const val WHAT_DELAY_INIT = 2
    /**
     * getSocketUrl waits a quarter of this, so comments and sockets start 2000 / 4 = 500 ms after
     * the socket address is settled.
     */
    private const val DELAY_INIT_TIME = 2 * 1000L

    private const val WHAT_SHOW_RECOMMEND = 3
    // 推荐商品展示间隔时间
    private const val DELAY_SHOW_RECOMMEND_TIME = 5 * 1000L

    private const val WHAT_REQUEST_ONLINE_LIST = 7
    // 在线用户请求间隔时间
    private const val DELAY_REQUEST_TIME = 20 * 1000L

    private const val WHAT_REQUEST_ONLINE_HEART = 5
    // 在线心跳请求间隔时间
    private const val DELAY_ONLINE_HEART = 40 * 1000L

    private const val WHAT_ANSWER_TIMEOUT = 6
    // 找主播连麦等待接受的超时时间
    private const val DELAY_ANSWER_TIMEOUT = 40 * 1000L
  }

  val mQnLeftUser = MutableLiveData<Boolean>()

  /**
   * Receives the token from getQnRoomToken, or null when the request fails or returns an empty
   * token; mRtcStatus changes in the same step.
   */
  val mQnRoomToken = MutableLiveData<String>()

  val mShowRecommendGoods = MutableLiveData<LiveGoods>()

  val mHideRecommendGoods = MutableLiveData<LiveGoods>()

  val mCommentList = MutableLiveData<List<Comment>>()

  val mUserBuy = MutableLiveData<String>()

  val mUserWelcome = MutableLiveData<LineUser>()

  val mOnlineUserWrap = MutableLiveData<LineUserWrap>()

  val mLikeHeart = MutableLiveData<Boolean>()

  val mDeleteComment = MutableLiveData<String>()

  val mAddComment = MutableLiveData<Comment>()

  val mShowTips = MutableLiveData<String>()

  val mNarrateGoods = MutableLiveData<LiveGoods>()

  /**
   * Carries the goods action id from a cancel_narrate or end_narrate message, not a goods object.
   */
  val mCancelNarrateGoods = MutableLiveData<Long>()

  val mRefreshImgTxt = MutableLiveData<Boolean>()

  val mSendComment = MutableLiveData<Boolean>()

  val mGift = MutableLiveData<GiftEntity>()

  val mSvgaGift = MutableLiveData<String>()

  val mLiveState = MutableLiveData<LiveState>()

  val mLiveGoods = MutableLiveData<LiveGoods>()

  val mLiveSort = MutableLiveData<Map<String, String>>()

  /**
   * For each saveGoods message, observers are first sent null and then the new list.
   */
  val mAddLiveGoods = MutableLiveData<List<LiveGoods>>()

  val mDeleteGoods = MutableLiveData<Long>()

  /**
   * Stays 0 until initEnv runs; every REST call and every socket payload in this class uses it.
   */
  var mRoomId = 0L

  var mMatrixId = 0L

  /**
   * Holds the last TxtImgLive parsed from the second socket; mRefreshImgTxt tells the UI to read
   * it again.
   */
  var mTxtImgLive: TxtImgLive? = null

  /**
   * Moves from IDLE to WAIT_ACCEPT in applyForRtc, then to ACCEPTED when a non-empty room token
   * arrives, and back to IDLE on busy, refuse, timeout, an empty token or a failed token request.
   */
  var mRtcStatus = RTCRoomStatus.IDLE

  /**
   * Cache for getUser; it is reloaded from UserManager while it has no id.
   */
  private var mUser: User? = null

  private val mWsClient by lazy { WsClient() }

  /**
   * A separate client from mWsClient, bound with createImgTxtBindData so it receives goods and
   * text-image actions for the room.
   */
  private val mImgWsClient by lazy { WsClient() }

  private val mGson by lazy { Gson() }

  /**
   * Only the first bind_done sends a welcome, so a later rebind does not greet the room again.
   */
  private var mNeedWelcome = true

  /**
   * Starts from the server value in getMyInfo, grows in sendGift and is reported with every
   * heartbeat.
   */
  private var mSendGxd = 0

  /**
   * Fetched once through getRequestId; while it is empty, each heartbeat fetches it again before
   * sending.
   */
  private var mHeartRequestId: String? = null

  private var mHaveGoods = false

  /**
   * The full goods list, used to look goods up by id for narrate and delete actions.
   */
  private val mGoodsList = arrayListOf<LiveGoods>()

  /**
   * A queue of goods whose recommendSort is above 0; each WHAT_SHOW_RECOMMEND tick takes one from
   * the head.
   */
  private val mRecommendGoods = CopyOnWriteArrayList<LiveGoods>()

  private val context by lazy { application.applicationContext }

  /**
   * Created with only a callback, so it runs on the Looper of the thread that builds the view
   * model; returning true marks every message as handled.
   */
  private val mHandler = Handler(Handler.Callback { msg ->
    when (msg.what) {
      // Posted only by getSocketUrl, so initWs connects after WS_URL has been updated or kept.
      WHAT_DELAY_INIT -> {
        // 聊天
        loadComment()
        // 连接websocket
        initWs()
      }
      WHAT_SHOW_RECOMMEND -> {
        // When the queue is empty the chain stops, and only getGoods or a saveGoods message starts
        // it again. With three queued goods they show at 0, 5 and 10 s, and the tick at 15 s finds
        // the queue empty and stops.
        if (mRecommendGoods.isNotEmpty()) {
          val goods = mRecommendGoods.removeAt(0)
          mShowRecommendGoods.value = goods
          nextRecommendGoods()
        }
      }
      WHAT_REQUEST_ONLINE_LIST -> {
        getLineUser()
      }
      WHAT_REQUEST_ONLINE_HEART -> {
        heartOnLine()
      }
      // Reached only if no accept, busy or refuse reply removed the message first, so no reply
      // within 40 s is shown as a refusal.
      WHAT_ANSWER_TIMEOUT -> {
        mRtcStatus = RTCRoomStatus.IDLE
        mShowTips.value = application.resources.getString(R.string.elive_anchor_refused_rtc)
      }
    }
    return@Callback true
  })

  /**
   * Asks for the room token once the anchor accepts a call; the token value decides whether the
   * call goes on.
   */
  private fun getQnRoomToken() {
    add(SaasApi.getService().getQnRoomToken(mRoomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ tokenResp ->
      val token = tokenResp.data
      if (TextUtils.isEmpty(token)) {
        mRtcStatus = RTCRoomStatus.IDLE
        mQnRoomToken.value = null
      }
      else {
        mRtcStatus = RTCRoomStatus.ACCEPTED
        mQnRoomToken.value = token
      }
    }, {
      it.printStackTrace()
      mRtcStatus = RTCRoomStatus.IDLE
      mQnRoomToken.value = null
    }), mCompositeDisposable)
  }

  /**
   * Starts the per-room work. The user info request also starts the heartbeat chain, and
   * getLineUser reschedules itself, so one call here starts polling every 20 s.
   */
  fun initEnv(roomId: Long, matrixId: Long, isShowOnline: Boolean, haveGoods: Boolean) {
    mRoomId = roomId
    mHaveGoods = haveGoods
    mMatrixId = matrixId

    // 获取我的用户信息
    getMyInfo()

    if (isShowOnline) {
      // 请求在线用户列表
      getLineUser()
    }
    if (haveGoods) {
      // 请求商品列表
      getGoods(roomId)
    }

    // Always runs last and leads, 500 ms after it finishes, to loadComment and initWs.
    getSocketUrl()
  }

  /**
   * Both clients connect to the same WS_URL; the listeners are assigned right after connect, and
   * each client's messages go to its own handler.
   */
  private fun initWs() {
    // 聊天socket连接
    mWsClient.connect(ELiveConstant.WS_URL)
    // 监听socket message
    mWsClient.onMessageListener = { msg ->
      handleWsMessage(msg)
    }
    // 监听socket open close error
    mWsClient.onStatusChangeListener = { status ->
      LogUtils.d(TAG, "ws status ${status}")
    }
    // 图文直播socket
    mImgWsClient.connect(ELiveConstant.WS_URL)
    // 监听socket message
    mImgWsClient.onMessageListener = { msg ->
      handleWsImgMessage(msg)
    }
    // 监听socket open close error
    mImgWsClient.onStatusChangeListener = { status ->
      LogUtils.d(TAG, "imgWs status ${status}")
    }
  }

  /**
   * The status is set before the request goes out, so a reply can be checked against it; the 40 s
   * timeout resets it if no answer comes.
   */
  fun applyForRtc() {
    mRtcStatus = RTCRoomStatus.WAIT_ACCEPT
    sendCustomMsg("startVoiceChat")
    mHandler.sendEmptyMessageDelayed(WHAT_ANSWER_TIMEOUT, DELAY_ANSWER_TIMEOUT)
  }

  private fun getSocketUrl() {
    // The socket.json of the SaaS server: the news config's saasDomain, else the given host.
    add(ServerConfig.getAppConfig().flatMap { appConfig ->
      var url = appConfig.config?.saasDomain
      // On error the chain still posts WHAT_DELAY_INIT, so the sockets start with whatever WS_URL
      // already holds.
      if (TextUtils.isEmpty(url)) {
        url = "https://liveshow.example"
      }
      SaasApi.getService().getSocketUrl("$url/public/static/socket.json")
    }.subscribeOn(Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread()).subscribe({ socketData ->
      if (socketData != null && !TextUtils.isEmpty(socketData.ws)) {
        ELiveConstant.WS_URL = socketData.ws ?: ""
      }
      mHandler.sendEmptyMessageDelayed(WHAT_DELAY_INIT, DELAY_INIT_TIME / 4)
    }, {
      it.printStackTrace()
      mHandler.sendEmptyMessageDelayed(WHAT_DELAY_INIT, DELAY_INIT_TIME / 4)
    }), mCompositeDisposable)
  }

  /**
   * Requests page 1 with up to 100 goods. mGoodsList is rebuilt from the response, while goods
   * with recommendSort above 0 are appended to the recommend queue.
   */
  private fun getGoods(liveId: Long) {
    add(SaasApi.getService().getLiveGoods(liveId, 1, 100).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ liveGoodsResp ->
      mGoodsList.clear()
      // A null data field leaves mGoodsList empty and starts no rotation.
      liveGoodsResp.data?.data?.let { liveGoodsList ->
        for (liveGoods in liveGoodsList) {
          if (liveGoods.recommendSort != null && liveGoods.recommendSort!! > 0) {
            mRecommendGoods.add(liveGoods)
          }
        }
        // Removing a pending tick before sending an immediate one keeps a single rotation chain;
        // otherwise two chains would each take goods every 5 s.
        mHandler.removeMessages(WHAT_SHOW_RECOMMEND)
        mGoodsList.addAll(liveGoodsList)
        mHandler.sendEmptyMessage(WHAT_SHOW_RECOMMEND)
      }
    }, {
      it.printStackTrace()
    }), mCompositeDisposable)
  }

  private fun nextRecommendGoods() {
    // 展示下一个商品
    mHandler.sendEmptyMessageDelayed(WHAT_SHOW_RECOMMEND, DELAY_SHOW_RECOMMEND_TIME)
  }

  /**
   * Asks for page 1 with 50 users and reschedules itself on both success and error, so polling
   * goes on after failures.
   */
  private fun getLineUser() {
    add(SaasApi.getService().getLineUser(mRoomId, 50, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ lineUserResp ->
      mOnlineUserWrap.value = lineUserResp.data
      mHandler.sendEmptyMessageDelayed(WHAT_REQUEST_ONLINE_LIST, DELAY_REQUEST_TIME)
    }, {
      it.printStackTrace()
      mHandler.sendEmptyMessageDelayed(WHAT_REQUEST_ONLINE_LIST, DELAY_REQUEST_TIME)
    }), mCompositeDisposable)
  }

  /**
   * The first call chains the device UUID into getRequestId and then onlineHeart; later calls
   * reuse mHeartRequestId and send only the heartbeat.
   */
  private fun heartOnLine() {
    val appContext = getApplication<Application>().applicationContext
    // If getRequestId returns no requestId, the field stays null and the next heartbeat asks for
    // it again.
    val observable = if (TextUtils.isEmpty(mHeartRequestId)) {
      Observable.create<String> { it.onNext(UUIDUtils.getDeviceUUID(appContext)) }.flatMap { deviceUUID ->
        SaasApi.getService().getRequestId(deviceUUID, mRoomId)
      }.flatMap { reqFetchToken ->
        mHeartRequestId = reqFetchToken.data?.requestId
        SaasApi.getService().onlineHeart(mRoomId, mHeartRequestId, UUIDUtils.getDeviceUUID(appContext), mSendGxd)
      }
    }
    else {
      SaasApi.getService().onlineHeart(mRoomId, mHeartRequestId, UUIDUtils.getDeviceUUID(appContext), mSendGxd)
    }

    // Success and failure both schedule the next heartbeat in 40 s, so one call keeps the chain
    // alive until onCleared.
    add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
      mHandler.sendEmptyMessageDelayed(WHAT_REQUEST_ONLINE_HEART, DELAY_ONLINE_HEART)
    }, {
      mHandler.sendEmptyMessageDelayed(WHAT_REQUEST_ONLINE_HEART, DELAY_ONLINE_HEART)
    }), mCompositeDisposable)
  }

  /**
   * The heartbeat starts only after this answer, so the first heartbeat carries the server's
   * sendGxd; on error it starts with 0.
   */
  private fun getMyInfo() {
    add(SaasApi.getService().getMyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ userInfoResp ->
      mSendGxd = userInfoResp.data?.sendGxd ?: 0
      heartOnLine()
    }, {
      it.printStackTrace()
      heartOnLine()
    }), mCompositeDisposable)
  }

  /**
   * Asks for page 1 of 20 comments with direction "up"; on error mCommentList keeps its previous
   * value.
   */
  private fun loadComment() {
    add(SaasApi.getService().getComment(mRoomId, "up", 1, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ commentResp ->
      mCommentList.value = commentResp.data?.data
    }, {
      // ignore
    }), mCompositeDisposable)
  }

  /**
   * Messages are removed first so no poll, heartbeat or timeout runs during teardown; leave goes
   * out through mWsClient, so it must come before the clients are closed.
   */
  override fun onCleared() {
    mHandler.removeCallbacksAndMessages(null)
    try {
      sendCustomMsg("leave")
    } catch (e: Exception) {
      e.printStackTrace()
    }
    mWsClient.close()
    mImgWsClient.close()
    super.onCleared()
  }

  /**
   * Any parse failure is caught and logged, so one bad frame never stops the socket. The bind
   * handshake is: the server sends bind with client_id, this side replies with bind data, and the
   * server confirms with bind_done.
   */
  private fun handleWsMessage(msg: String) {
    LogUtils.d(TAG, "ws ${msg}")
    try {
      val message = mGson.fromJson(msg, JsonObject::class.java)
      val type = if (message.has("type")) message.get("type")?.asString else null
      when (type) {
        "bind" -> {
          // 生成bind绑定数据
          val clientId = message.get("client_id")?.asString
          LogUtils.d(TAG, "client id ${clientId}")
          val bindData = mWsClient.createBindData(getUser()?.id, clientId, mRoomId)
          val data = mGson.toJson(bindData)
          // 开始发送绑定请求，使之与当前直播关联
          mWsClient.sendByBase64(data)
        }
        "bind_done" -> {
          if (mNeedWelcome) {
            sendCustomMsg("welcome")
            mNeedWelcome = false
          }
        }
        "unit_broadcast" -> {
          // The data field is a URL-encoded JSON string; it is decoded once and parsed again, and
          // its type, or for untyped data its action, picks the branch.
          val messageData = message.get("data")?.asString
          val decode = URLDecoder.decode(messageData, "UTF-8")
          val dataMessage = mGson.fromJson(decode, JsonObject::class.java)
          val responseType = dataMessage.get("type")?.asString
          val action = dataMessage.get("action")?.asString
          // Purchase notices are shown only in rooms opened with goods.
          if ("gobuy" == responseType) {
            // 用户购买
            if (mHaveGoods) {
              val buyPojo = mGson.fromJson(decode, BuyPojo::class.java)
              mUserBuy.postValue(buyPojo.userName)
            }
          }
          else if ("sendGift" == responseType) {
            // 赠送礼物
            val wsGift = mGson.fromJson(decode, WsGift::class.java)
            val giftInfo = GiftEntity()
            giftInfo.num = wsGift.num
            giftInfo.giftImg = wsGift.img
            giftInfo.fromUserId = wsGift.userId
            giftInfo.formUserName = wsGift.userName
            giftInfo.formUserPortrait = wsGift.userPortrait
            // 展示礼物动画
            mGift.postValue(giftInfo)
            // 如果需要展示svga动图
            if ("SPECIALLY" == wsGift.giftType) {
              // SPECIALLY gifts also post the svga value, in addition to the normal gift
              // animation.
              mSvgaGift.postValue(wsGift.svga)
            }
          }
          else if ("welcome" == responseType) {
            // 欢迎用户
            val welcomePojo = mGson.fromJson(decode, WsCustomPojo::class.java)
            val lineUser = LineUser()
            lineUser.userHead = welcomePojo.userHead
            lineUser.userId = welcomePojo.userId
            lineUser.userName = welcomePojo.userName
            mUserWelcome.postValue(lineUser)
          }
          else if ("leave" == responseType) {
            // 离开直播间
          }
          else if ("like" == responseType) {
            mLikeHeart.postValue(true)
          }
          else if ("acceptVoiceChat" == responseType) {
            val customPojo = mGson.fromJson(decode, WsCustomPojo::class.java)
            // Call replies are broadcast to the room, so each is ignored unless toId matches this
            // user; only a matching reply cancels the timeout.
            if (!isToMeMsg(customPojo.toId)) return
            mHandler.removeMessages(WHAT_ANSWER_TIMEOUT)
            // 主播同意连麦
            mShowTips.postValue(context.resources.getString(R.string.elive_anchor_accept_rtcing))
            // 获取房间信息
            getQnRoomToken()
          }
          else if ("busyVoiceChat" == responseType) {
            val customPojo = mGson.fromJson(decode, WsCustomPojo::class.java)
            if (!isToMeMsg(customPojo.toId)) return
            mHandler.removeMessages(WHAT_ANSWER_TIMEOUT)
            // 主播繁忙
            mRtcStatus = RTCRoomStatus.IDLE
            mShowTips.postValue(context.resources.getString(R.string.elive_anchor_lazying))
          }
          else if ("refuseVoiceChat" == responseType) {
            val customPojo = mGson.fromJson(decode, WsCustomPojo::class.java)
            if (!isToMeMsg(customPojo.toId)) return
            mHandler.removeMessages(WHAT_ANSWER_TIMEOUT)
            // 主播拒绝连麦
            mRtcStatus = RTCRoomStatus.IDLE
            mShowTips.postValue(context.resources.getString(R.string.elive_anchor_refused_rtc))
          }
          else if ("leftUser" == responseType) {
            // 用户离开连麦
            val customPojo = mGson.fromJson(decode, WsCustomPojo::class.java)
            if (!isToMeMsg(customPojo.toId)) return
            mQnLeftUser.postValue(true)
          }
          else if (responseType == null && action == "del") {
            // 删除评论
            val commentId = dataMessage.get("id")?.asString
            // This branch must come before the general untyped branch, or a delete message would
            // be parsed as a new comment.
            mDeleteComment.postValue(commentId)
          }
          else if (responseType == null) {
            // 添加评论
            val comment = mGson.fromJson(decode, Comment::class.java)
            // Only comments with status 1 are shown; any other status is dropped.
            if (comment?.status == 1) {
              mAddComment.postValue(comment)
            }
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun getUser() : User? {
    // Returns the cached user while it has a non-empty id, and otherwise reads UserManager again
    // so a later login is picked up.
    if (mUser != null && !TextUtils.isEmpty(mUser?.id) && mUser?.id != "") {
      return mUser
    }
    mUser = UserManager.getInstance().user

    if (!TextUtils.isEmpty(mUser?.id) && mUser?.id != "") {
      return mUser
    }

    // A user without an id gets the tourist name written onto the object itself; a null user from
    // UserManager is returned as null.
    mUser?.name = context.resources.getString(R.string.elive_tourist)

    return mUser
  }

  private fun sendCustomMsg(type: String) {
    val user = getUser()
    val wsCustomPojo = WsCustomPojo()
    wsCustomPojo.userName = user?.name
    // The string id is converted with toLong; this message backs like, welcome, leave and
    // startVoiceChat.
    wsCustomPojo.userId = user?.id?.toLong()
    wsCustomPojo.type = type
    wsCustomPojo.userHead = user?.portrait
    val data = mWsClient.createSendModel(wsCustomPojo, user?.id, mRoomId)
    mWsClient.sendByBase64(data)
  }

  private fun isToMeMsg(toId: Long?) : Boolean {
    val user = getUser()
    // A null or 0 toId never matches; toId 42 matches only when the user's id string is "42".
    return toId != null && (toId != 0L && toId == user?.id?.toLong())
  }

  /**
   * Unlike the chat socket, data here is parsed as JSON directly, with no URL decoding, and the
   * action field picks the branch.
   */
  private fun handleWsImgMessage(msg: String) {
    LogUtils.d(TAG, "imgWs ${msg}")
    try {
      val message = mGson.fromJson(msg, JsonObject::class.java)
      val type = message.get("type")?.asString
      when (type) {
        "bind" -> {
          // 生成bind绑定数据
          val clientId = message.get("client_id")?.asString
          LogUtils.d(TAG, "client id ${clientId}")
          val bindData = mImgWsClient.createImgTxtBindData(getUser()?.id, clientId, mRoomId)
          val data = mGson.toJson(bindData)
          // 开始发送绑定请求，使之与当前直播关联
          mImgWsClient.sendByBase64(data)
        }
        "bind_done" -> {
          // ignore
        }
        "unit_broadcast" -> {
          // A broadcast without data is dropped.
          val messageData = message.get("data")?.asString ?: return
          val dataMessage = mGson.fromJson(messageData, JsonObject::class.java)
          val action = dataMessage.get("action")?.asString
          when (action) {
            "changeStatus" -> {
              // 改变直播状态
              mTxtImgLive = mGson.fromJson(messageData, TxtImgLive::class.java)
              mRefreshImgTxt.postValue(true)
            }
            "setHot" -> {
              // 设置热销
              val setHot = mGson.fromJson(messageData, SetHot::class.java)
              mLiveGoods.postValue(setHot.liveGoods)
            }
            "setSort" -> {
              // 设置排序
              val setSort = mGson.fromJson(messageData, SetSort::class.java)
              mLiveSort.postValue(setSort.maps)
            }
            "saveGoods" -> {
              // 保存商品
              if (!mHaveGoods) return
              mAddLiveGoods.postValue(null)
              val saveGoods = mGson.fromJson(messageData, AddGoods::class.java)
              if (saveGoods.dataList.isNullOrEmpty()) return
              mAddLiveGoods.postValue(saveGoods.dataList)
              // Only the first item of dataList is added to the local lists; a recommended one
              // restarts the rotation at once.
              saveGoods.dataList?.get(0)?.let { goods ->
                mGoodsList.add(goods)
                if (goods.recommendSort != null && goods.recommendSort!! > 0) {
                  mHandler.removeMessages(WHAT_SHOW_RECOMMEND)
                  mRecommendGoods.add(goods)
                  mHandler.sendEmptyMessage(WHAT_SHOW_RECOMMEND)
                }
              }
              return
            }
            "goods_delete" -> {
              // 删除商品
              if (!mHaveGoods) return
              // The id is posted even when the goods are not in the local list; if found, they are
              // removed from both the list and the recommend queue.
              val goodsActionId = getGoodsActionId(messageData)
              mDeleteGoods.postValue(goodsActionId)
              val goods = mGoodsList.firstOrNull { goodsActionId != null && it.id == goodsActionId }
              if (goods != null) {
                mGoodsList.remove(goods)
                mRecommendGoods.remove(goods)
              }
              return
            }
            "setRecommend" -> {
              // 设置推荐
              val recommentAction = mGson.fromJson(messageData, RecommentAction::class.java)
              // A setRecommend value of 1 shows the goods card, and any other value, including
              // null, hides it.
              if (recommentAction.liveGoods?.setRecommend == 1) {
                mShowRecommendGoods.postValue(recommentAction.liveGoods)
              }
              else {
                mHideRecommendGoods.postValue(recommentAction.liveGoods)
              }
            }
            "start_narrate" -> {
              // 开始解说 小黄车图标  冲动动画
              if (!mHaveGoods) return
              val goodsActionId = getGoodsActionId(messageData)
              val goods = mGoodsList.firstOrNull { goodsActionId != null && it.id == goodsActionId }
              if (goods != null) {
                mNarrateGoods.postValue(goods)
              }
            }
            "update_live_time" -> {
              // 直播状态
              val liveState = mGson.fromJson(messageData, LiveState::class.java)
              // Status and live-time updates are passed to the UI unchanged.
              mLiveState.postValue(liveState)
            }
            "cancel_narrate", "end_narrate" -> {
              // 取消解说
              if (!mHaveGoods) return
              // cancel_narrate and end_narrate are handled alike, and both post only the goods id.
              val goodsActionId = getGoodsActionId(messageData)
              mCancelNarrateGoods.postValue(goodsActionId)
            }
            "insert" -> {
              // 插入
              mTxtImgLive = mGson.fromJson(messageData, TxtImgLive::class.java)
              // changeStatus, insert, delete and update all replace mTxtImgLive with the whole
              // parsed message and ask the UI to refresh.
              mRefreshImgTxt.postValue(true)
            }
            "delete" -> {
              // 删除
              mTxtImgLive = mGson.fromJson(messageData, TxtImgLive::class.java)
              mRefreshImgTxt.postValue(true)
            }
            "update" -> {
              // 修改
              mTxtImgLive = mGson.fromJson(messageData, TxtImgLive::class.java)
              mRefreshImgTxt.postValue(true)
            }
            else -> {

            }
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun getGoodsActionId(messageData: String) : Long? {
    val wsAction = mGson.fromJson(messageData, WsAction::class.java)
    // The goods id sits inside a nested id object; null if either level is missing.
    return wsAction.id?.id
  }

  fun sendComment(content: String) {
    // The comment is saved through REST first, and the server's copy is then broadcast on the chat
    // socket so other viewers see it.
    add(SaasApi.getService().addComment(mRoomId, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ commentResp ->
      if (commentResp.data != null) {
        val data = mWsClient.createSendModel(commentResp.data, getUser()?.id, mRoomId)
        mWsClient.sendByBase64(data)
      }
      // True only when the server returned a comment; a null data field or an error reports false.
      mSendComment.value = commentResp.data != null
    }, {
      mSendComment.value = false
      it.printStackTrace()
    }), mCompositeDisposable)
  }

  fun sendLike() {
    sendCustomMsg("like")
  }

  fun sendBuy() {
    val user = getUser()
    val buyPojo = BuyPojo()
    buyPojo.userName = user?.name
    // The id string is converted with toInt here, unlike the toLong conversions in the other
    // senders.
    buyPojo.userId = user?.id?.toInt()
    val data = mWsClient.createSendModel(buyPojo, user?.id, mRoomId)
    mWsClient.sendByBase64(data)
  }

  /**
   * Broadcasts the gift only when giftWrap has one, and adds addGxd to mSendGxd on its own, with
   * null counting as 0. With mSendGxd 10 and addGxd 5, the next heartbeat reports 15.
   */
  fun sendGift(giftWrap: GiftWrap) {
    giftWrap.gift?.let { gift ->
      val user = getUser()
      val wsGift = WsGift()
      wsGift.userName = user?.name
      wsGift.userId = user?.id?.toLong()
      wsGift.userPortrait = user?.portrait
      wsGift.giftType = gift.type
      wsGift.img = gift.icon
      wsGift.svga = gift.speciallyInfo?.svga
      wsGift.num = gift.giftNum
      wsGift.giftName = gift.name
      val data = mWsClient.createSendModel(wsGift, user?.id, mRoomId)
      mWsClient.sendByBase64(data)
    }
    // 更新gxd
    giftWrap.sendGift?.let { sendGift ->
      mSendGxd += sendGift.addGxd?.toInt() ?: 0
    }
  }

  fun addLike(likeNum: Int) {
    val dataJson = JsonObject()
    dataJson.addProperty("id", mRoomId)
    dataJson.addProperty("like_num", likeNum)
    // The body is JSON of the form {"id": roomId, "like_num": likeNum}, sent as application/json.
    val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), dataJson.toString())
    add(SaasApi.getService().addLike(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
      // A toast appears only when the code is 200 and showMsg is not empty; errors are only
      // logged.
      if (it.code == 200 && !TextUtils.isEmpty(it.showMsg)) {
        Toast.makeText(getApplication<Application>(), it.showMsg, Toast.LENGTH_SHORT).show()
      }
    }, {
      it.printStackTrace()
    }), mCompositeDisposable)
  }
}
