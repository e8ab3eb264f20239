/*
 * Runs a live real-time audio and video room inside a fragment. It joins with a token from its
 * arguments, publishes a local microphone track and a front-camera track, and shows local and
 * subscribed remote tracks through TrackWindowMgr in nine small windows plus one full-screen view.
 * SDK callbacks drive the flow: the connection listener publishes once connected, and user and
 * track events feed mRoomUsersMergeOption. resetMergeStream and updateMergeTrack turn those
 * options into a layout and track lists for a transcoding live stream. The live-streaming listener
 * stops a merged push when a direct one starts, and the reverse. Lifecycle methods start and stop
 * camera capture, with a semaphore that is released when capture stops; releaseClient and
 * onDestroyView leave the room and destroy the local tracks.
 */
package com.ixnevex.fc.android.elive.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.qiniu.droid.rtc.QNAudioQualityPreset
import com.qiniu.droid.rtc.QNAudioVolumeInfo
import com.qiniu.droid.rtc.QNCameraEventListener
import com.qiniu.droid.rtc.QNCameraFacing
import com.qiniu.droid.rtc.QNCameraVideoTrack
import com.qiniu.droid.rtc.QNCameraVideoTrackConfig
import com.qiniu.droid.rtc.QNClientEventListener
import com.qiniu.droid.rtc.QNConnectionDisconnectedInfo
import com.qiniu.droid.rtc.QNConnectionState
import com.qiniu.droid.rtc.QNCustomMessage
import com.qiniu.droid.rtc.QNDegradationPreference
import com.qiniu.droid.rtc.QNDirectLiveStreamingConfig
import com.qiniu.droid.rtc.QNLiveStreamingErrorInfo
import com.qiniu.droid.rtc.QNLiveStreamingListener
import com.qiniu.droid.rtc.QNLocalTrack
import com.qiniu.droid.rtc.QNMediaRelayState
import com.qiniu.droid.rtc.QNMicrophoneAudioTrack
import com.qiniu.droid.rtc.QNMicrophoneAudioTrackConfig
import com.qiniu.droid.rtc.QNPublishResultCallback
import com.qiniu.droid.rtc.QNRTC
import com.qiniu.droid.rtc.QNRTCClient
import com.qiniu.droid.rtc.QNRemoteAudioTrack
import com.qiniu.droid.rtc.QNRemoteTrack
import com.qiniu.droid.rtc.QNRemoteVideoTrack
import com.qiniu.droid.rtc.QNTranscodingLiveStreamingConfig
import com.qiniu.droid.rtc.QNTranscodingLiveStreamingTrack
import com.qiniu.droid.rtc.QNVideoCaptureConfig
import com.qiniu.droid.rtc.QNVideoEncoderConfig
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.rtc.RTCUtils
import com.ixnevex.fc.android.elive.rtc.SplitUtils
import com.ixnevex.fc.android.elive.rtc.TrackWindowMgr
import com.ixnevex.fc.android.elive.rtc.model.RTCRoomUsersMergeOption
import com.ixnevex.fc.android.elive.rtc.model.RTCTrackMergeOption
import com.ixnevex.fc.android.elive.rtc.model.RTCUserMergeOptions
import com.ixnevex.fc.android.elive.rtc.view.FullTrackView
import com.ixnevex.fc.android.elive.rtc.view.TrackView
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import org.qnwebrtc.Size
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class RTCRoomFragment : BaseLiveFragment() {

    /**
     * Log tag used only by logD; messages shown to the user go through logAndToast instead.
     */
    private val mTag = RTCRoomFragment::class.java.name
    /**
     * Set only when the connection reaches CONNECTED and cleared in onDestroyView; onResume calls
     * join only while it is false.
     */
    private var mIsJoinedRoom: Boolean = false
    /**
     * Read from the "room_token" argument in onViewCreated; it stays null if the argument is
     * missing, and it is passed unchanged to every join call.
     */
    private var mRoomToken: String? = null
    /**
     * Created in onViewCreated before initTrackWindowManager, because TrackWindowMgr is built with
     * it; every listener callback uses it afterwards.
     */
    private lateinit var mEngine: QNRTCClient
    /**
     * releaseClient destroys this track and the microphone track and then nulls both fields, so
     * the safe calls in onResume and onPause do nothing after that.
     */
    private var mCameraTrack: QNCameraVideoTrack? = null


    private var mMicrophoneTrack: QNMicrophoneAudioTrack? = null
    @Volatile
    private var mIsMergeStreaming: Boolean = false  //是否正在合流转推
    /**
     * Set by the microphone event listener on any error; the next onResume republishes the
     * microphone track and clears the flag.
     */
    private var mMicrophoneError: Boolean = false
    private lateinit var mTrackWindowMgr: TrackWindowMgr
    /**
     * Holds the microphone track and then the camera track; the whole list is published on
     * CONNECTED, recorded as the local user's tracks after publishing, and destroyed and cleared
     * on release.
     */
    private val mLocalTrackList: ArrayList<QNLocalTrack> = arrayListOf()
    /**
     * Records joined users and their published tracks; merge layouts and merge track lists are
     * built only from this object.
     */
    private val mRoomUsersMergeOption: RTCRoomUsersMergeOption = RTCRoomUsersMergeOption()
    /**
     * Compared with the streamID in onStarted to tell a merged push from a direct one; its width
     * and height size the layout in resetMergeStream, and 0 is used when it is null.
     */
    private var mCurrentMergeConfig: QNTranscodingLiveStreamingConfig? = null
    @Volatile
    private var mIsDirectStreaming: Boolean = false  //是否进行了单流转推
    private var mCurrentDirectConfig: QNDirectLiveStreamingConfig? = null
    /**
     * Id of the remote user who joined with user data "master"; when that user leaves, the session
     * ends.
     */
    private var mMasterId: String? = null
    /**
     * Starts with one permit so the first onResume can start capture at once; each later start
     * needs onCaptureStopped to give the permit back.
     */
    private val mCaptureStoppedSem: Semaphore = Semaphore(1)  //相机关闭信号量

    private var mUser: User? = null
    /**
     * The last toast shown, kept so that the next message can cancel it and only the newest one
     * stays on screen.
     */
    private var mLogToast: Toast? = null

    companion object {

        /**
         * Stores the token under "room_token", the same key onViewCreated reads it back from.
         */
        fun newInstance(roomToken: String): Fragment {
            val fragment = RTCRoomFragment()
            val bundle = Bundle()
            bundle.putString("room_token", roomToken)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Tags passed to the microphone track config and the camera track config.
         */
        const val TRACK_TAG_MIC = "MICROPHONE"
        const val TRACK_TAG_CAMERA = "CAMERA"

        /**
         * Compared with the user data of each joining remote user to find the host.
         */
        private const val MASTER = "master"
        /**
         * When a received message has exactly this content, this client leaves the room.
         */
        const val CUSTOM_MESSAGE_KICKOUT = "KICKOUT"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.elive_fragment_rtc_room, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("room_token")?.let {
            mRoomToken = it
        }
        // The live-streaming listener is attached right after the engine is created, so onStarted
        // sees the result of every push started on this engine.
        mEngine = RTCUtils.createQNRTCEngine(view.context.applicationContext, mEngineEventListener)
        mEngine.setLiveStreamingListener(mLiveStreamingListener)
        // getUserId may return ""; that value then becomes the key for the local tracks in the
        // window manager.
        initTrackWindowManager(getUserId())
        // A tap on the root view calls showAll on the hosting activity only when that activity
        // implements LiveRoomInterface; with any other activity the tap has no effect.
        view.setOnClickListener{
            AutoTrackerAgent.onViewClick(it)
            (activity as? LiveRoomInterface)?.showAll()
        }
    }

    /**
     * 初始化本地track和显示窗口
     *
     * @param userId        当前用户的 id
     */
    private fun initTrackWindowManager(userId: String) {
        // 创建本地麦克音频Track
        val microphoneAudioTrackConfig =
            QNMicrophoneAudioTrackConfig(TRACK_TAG_MIC).setAudioQuality(QNAudioQualityPreset.STANDARD)
        mMicrophoneTrack = QNRTC.createMicrophoneAudioTrack(microphoneAudioTrackConfig)
        // A microphone error only sets a flag here; recovery waits for the next onResume.
        mMicrophoneTrack?.setMicrophoneEventListener { errorCode, errorInfo ->
            mMicrophoneError = true
        }
        // 将此音频Track添加到Tracks列表发布
        mLocalTrackList.add((mMicrophoneTrack as QNMicrophoneAudioTrack))
        // 创建本地摄像视频Track
        val cameraVideoTrackConfig =
            QNCameraVideoTrackConfig(TRACK_TAG_CAMERA).setCameraFacing(QNCameraFacing.FRONT) // 默认开启前置摄像头
                .setVideoCaptureConfig(QNVideoCaptureConfig(480, 640, 25))
        // Capture and encoding both use 480 by 640 at 25 frames, with MAINTAIN_FRAMERATE as the
        // degradation preference.
        mCameraTrack = QNRTC.createCameraVideoTrack(
            cameraVideoTrackConfig.setVideoEncoderConfig(
                QNVideoEncoderConfig(
                    480,
                    640,
                    25,
                    1000,
                    QNDegradationPreference.MAINTAIN_FRAMERATE
                )
            )
        )
        // This listener chooses the capture size and frame rate in onCameraOpened, and it returns
        // the capture semaphore's permit when capture stops.
        mCameraTrack?.setCameraEventListener(mCameraEventListener)
        // 将此视频Track添加到Tracks列表发布
        mLocalTrackList.add((mCameraTrack as QNCameraVideoTrack))
        // Real metrics include the system bar areas, so TrackWindowMgr gets the full screen size
        // in pixels together with the density.
        val wm = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(displayMetrics)
        val density = displayMetrics.density
        val windowViewList: ArrayList<TrackView> = ArrayList()
        // Nine small windows in the fixed order a through i, plus the full-screen view;
        // requireView succeeds here because this runs from onViewCreated.
        windowViewList.add(requireView().findViewById(R.id.track_window_a))
        windowViewList.add(requireView().findViewById(R.id.track_window_b))
        windowViewList.add(requireView().findViewById(R.id.track_window_c))
        windowViewList.add(requireView().findViewById(R.id.track_window_d))
        windowViewList.add(requireView().findViewById(R.id.track_window_e))
        windowViewList.add(requireView().findViewById(R.id.track_window_f))
        windowViewList.add(requireView().findViewById(R.id.track_window_g))
        windowViewList.add(requireView().findViewById(R.id.track_window_h))
        windowViewList.add(requireView().findViewById(R.id.track_window_i))
        mTrackWindowMgr = TrackWindowMgr(
            userId,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels,
            density,
            mEngine,
            requireView().findViewById<FullTrackView>(R.id.user_track_view_full_screen),
            windowViewList
        )

        // The local tracks are added under the local id right away, before joining; a copy is
        // passed, so clearing mLocalTrackList later does not change the list handed over.
        mTrackWindowMgr.addTrackInfo(userId, ArrayList(mLocalTrackList))
    }

    private fun logD(msg: String) {
        Log.d(mTag, msg)
    }

    private val mEngineEventListener: QNClientEventListener = object : QNClientEventListener {
        /**
         * 房间状态回调
         *
         * @param state     连接状态
         * @param info      连接断开时回调的信息，当 state 为 DISCONNECTED 时有效
         */
        override fun onConnectionStateChanged(
            state: QNConnectionState,
            info: QNConnectionDisconnectedInfo?
        ) {
            // Only DISCONNECTED with reason ERROR gets detailed handling; a disconnect without
            // info or with another reason has no effect here.
            when (state) {
                QNConnectionState.DISCONNECTED -> if (info != null && info.reason == QNConnectionDisconnectedInfo.Reason.ERROR) {
                    when (info.errorCode) {
                        // 10001 only shows a toast, while 10002 also releases the client.
                        10001 -> { // ERROR_TOKEN_ERROR
                            logAndToast(resources.getString(R.string.elive_rommtoken_error))
                        }
                        10002 -> { // ERROR_TOKEN_EXPIRED
                            logAndToast(resources.getString(R.string.elive_rommtoken_timeout))
                            releaseClient()
                        }
                        10022 -> logAndToast(resources.getString(R.string.elive_cannot_be_added_again)) // ERROR_ALREADY_JOINED
                        10054 -> logAndToast(resources.getString(R.string.elive_device_not_specified_audio)) // ERROR_AUDIO_RECORD_FAIL
                        // For 21001 and 21003 the client joins again with the same token right
                        // after the toast.
                        21001 -> { // ERROR_SERVER_ERROR
                            logAndToast(resources.getString(R.string.elive_sercice_error_network))
                            mEngine.join(mRoomToken) // 尝试重连
                        }
                        21003 -> { // ERROR_USER_RECONNECT_FAILED
                            logAndToast(resources.getString(R.string.elive_internal_reconnect_failed))
                            mEngine.join(mRoomToken) // 尝试重连
                            logAndToast("errorCode:" + info.errorCode + " description:" + info.errorMessage)
                        }
                        // 21005 releases the client without showing a toast.
                        21005 -> releaseClient()
                        else -> logAndToast("errorCode:" + info.errorCode + " description:" + info.errorMessage)
                    }
                    // After any error code the local user is dropped from the merge options; a
                    // later CONNECTED adds it back with empty user data.
                    mRoomUsersMergeOption.onUserLeft(getUserId())
                }
                QNConnectionState.RECONNECTING -> logAndToast(resources.getString(R.string.elive_reconnect_ing))
                // Publishing happens here on each CONNECTED and not at join time, and onPublished
                // then rebuilds the merge layout; RECONNECTED only shows a toast and does not
                // publish again.
                QNConnectionState.CONNECTED -> {
                    mRoomUsersMergeOption.onUserJoined(getUserId(), "")
                    mEngine.publish(mPublishResultCallback, mLocalTrackList)
                    logAndToast(resources.getString(R.string.elive_connect_success))
                    mIsJoinedRoom = true
                }
                QNConnectionState.RECONNECTED -> logAndToast(resources.getString(R.string.elive_connect_success))
                else -> {
                }
            }
        }

        /**
         * 远端用户加入房间的回调
         *
         * @param remoteUserId  用户 id
         * @param userData      用户数据
         */
        override fun onUserJoined(remoteUserId: String, userData: String) {
            logD("onRemoteUserJoined:remoteUserId = $remoteUserId ,userData = $userData")
            // Every remote user is recorded with its user data; only the exact string "master"
            // marks the host, and a later host replaces the earlier id.
            mRoomUsersMergeOption.onUserJoined(remoteUserId, userData)
            if (userData == MASTER) {
                mMasterId = remoteUserId
            }
        }

        /**
         * 远端用户重连回调
         *
         * @param remoteUserId  用户 id
         */
        override fun onUserReconnecting(remoteUserId: String) {
            logAndToast(String.format(resources.getString(R.string.elive_remote_reconnect), remoteUserId))
        }

        /**
         * 远端用户重连成功回调
         *
         * @param remoteUserId 用户 id
         */
        override fun onUserReconnected(remoteUserId: String) {
            logAndToast(String.format(resources.getString(R.string.elive_remote_reconnect_success), remoteUserId))

        }

        /**
         * 远端用户离开房间的回调
         *
         * @param remoteUserId 用户 id
         */
        override fun onUserLeft(remoteUserId: String) {
            logD("onRemoteUserLeft:remoteUserId = $remoteUserId")
            mRoomUsersMergeOption.onUserLeft(remoteUserId)
            // Any user who leaves is removed from the merge options, but only the host leaving
            // releases the client and shows the end tip.
            if (mMasterId != null && mMasterId == remoteUserId) {
                releaseClient() // 主播离开房间，结束直播
                (activity as? LiveRoomInterface)?.showTips(resources.getString(R.string.elive_end_of_strak))
            }
        }

        /**
         * 通知状态改变的回调
         *
         * @param relayRoom 跨房间连麦房间的 id
         * @param state     连麦状态
         */

        override fun onMediaRelayStateChanged(relayRoom: String, state: QNMediaRelayState) {
        }

        /**
         * 收到远端用户的发布的回调
         *
         * @param remoteUserId  用户 id
         * @param trackInfoArr  已发布的音/视频轨道信息
         */
        override fun onUserPublished(
            remoteUserId: String,
            trackInfoArr: MutableList<out QNRemoteTrack>
        ) {
            logD("onRemotePublished:remoteUserId = $remoteUserId")
            // Published tracks are only recorded for merging here; the windows get tracks later,
            // in onSubscribed.
            mRoomUsersMergeOption.onTracksPublished(remoteUserId, trackInfoArr)
        }

        /**
         * 远端用户取消发布的回调
         *
         * @param remoteUserId  用户 id
         * @param trackInfoArr  取消发布的音/视频轨道信息
         */
        override fun onUserUnpublished(
            remoteUserId: String,
            trackInfoArr: MutableList<out QNRemoteTrack>
        ) {
            logD("onRemoteUnpublished:remoteUserId = $remoteUserId")
            // Unpublished tracks are removed from both the windows and the merge options.
            mTrackWindowMgr.removeTrackInfo(remoteUserId, trackInfoArr)
            mRoomUsersMergeOption.onTracksUnPublished(remoteUserId, trackInfoArr)
        }

        /**
         * 远端用户订阅成功的回调
         *
         * @param remoteUserId          用户 id
         * @param remoteAudioTracks     成功订阅的远端用户的音频 Track 列表
         * @param remoteVideoTracks     成功订阅的远端用户的视频 Track 列表
         */
        override fun onSubscribed(
            remoteUserId: String,
            remoteAudioTracks: MutableList<out QNRemoteAudioTrack>,
            remoteVideoTracks: MutableList<out QNRemoteVideoTrack>
        ) {
            logD("onSubscribed:remoteUserId = $remoteUserId")
            // In the list given to the window manager, audio tracks come before video tracks.
            val subscribedTrackInfoList: ArrayList<QNRemoteTrack> = arrayListOf()
            subscribedTrackInfoList.addAll(remoteAudioTracks)
            subscribedTrackInfoList.addAll(remoteVideoTracks)
            mTrackWindowMgr.addTrackInfo(remoteUserId, subscribedTrackInfoList)
        }

        /**
         * 收到自定义消息回调
         *
         * @param message 自定义消息
         */
        override fun onMessageReceived(message: QNCustomMessage) {
            logD("onMessageReceived : " + message.content)
            // Only an exact match triggers the kick-out; any other content is just logged.
            if (message.content == CUSTOM_MESSAGE_KICKOUT) {
                releaseClient()
                (activity as? LiveRoomInterface)?.showTips(resources.getString(R.string.elive_kicked_out_of_room))
            }
        }

        /**
         * 收到音频音量提示的回调
         *
         * @param volumeInfoArr 音量值
         */

        override fun onUserVolumeIndication(volumeInfoArr: MutableList<out QNAudioVolumeInfo>) {
        }

    }

    private val mCameraEventListener: QNCameraEventListener = object : QNCameraEventListener {
        /**
         * 摄像头数据回调
         *
         * @param previewSize 可用的采集 size 列表
         * @param fpsRange 可用的采集帧率列表
         * @return 采集 size 和选中的帧率在各自列表中的 index
         */
        override fun onCameraOpened(
            previewSize: List<Size>,
            fpsRange: List<Int>
        ): IntArray {
            // Looks for a size 720 high; the first one that is also 1280 wide wins and ends the
            // search, otherwise the last 720-high entry is kept. Example: 960x720, 640x480,
            // 1280x720 give index 2; 960x720, 1024x720 give index 1; if no size is 720 high the
            // result is -1.
            var previewSizeIndex: Int = -1
            for (i in previewSize.indices) {
                if (previewSize[i].height == 720) { // 首选高为 720
                    if (previewSize[i].width == 1280) { // 次选宽为 1280
                        previewSizeIndex = i
                        break
                    } else {
                        previewSizeIndex = i
                    }
                }
            }
            var fpsRangeIndex: Int = -1
            // Takes the first frame rate equal to 25, or -1 if the list has none.
            for (i in fpsRange.indices) {
                if (25 == fpsRange[i]) { // 设置为 25 帧
                    fpsRangeIndex = i
                    break
                }
            }

            return intArrayOf(previewSizeIndex, fpsRangeIndex)
        }

        /**
         * 摄像头关闭
         */
        override fun onCaptureStopped() {
            // Draining and then releasing leaves exactly one permit however many stops arrive, so
            // repeated stops cannot let several capture starts through.
            mCaptureStoppedSem.drainPermits()
            mCaptureStoppedSem.release()
        }

        /**
         * 摄像头开始采集
         */
        override fun onCaptureStarted() {}

        /**
         * Camera 错误回调
         *
         * @param error  错误码
         * @param msg   错误信息
         */
        override fun onError(error: Int, msg: String) {}

        /**
         * 推送图片出错回调
         */
        override fun onPushImageError(error: Int, msg: String) {}
    }

    /**
     * 单个Track发布回调
     */
    private val mPublishResultCallback: QNPublishResultCallback =
        object : QNPublishResultCallback {
            /**
             * track 发布成功的回调
             */
            override fun onPublished() {
                // Runs only on success: the local tracks are recorded under the local id and the
                // merge layout is recomputed. onError is empty, so after a failed publish the
                // tracks are never recorded.
                logD("onLocalPublished")
                mRoomUsersMergeOption.onTracksPublished(getUserId(), mLocalTrackList)
                resetMergeStream()
            }

            /**
             * track 发布失败的回调
             *
             * @param errorCode     发布失败原因码
             * @param errorMessage  发布失败描述信息
             */
            override fun onError(errorCode: Int, errorMessage: String) {}
        }

    /**
     * 转推回调
     */
    private val mLiveStreamingListener: QNLiveStreamingListener = object : QNLiveStreamingListener {
        /**
         * 开始转推回调
         *
         * @param streamID 任务 ID
         */
        override fun onStarted(streamID: String) {
            // A push whose streamID matches the current merge config counts as the merged push:
            // its layout is sent and any direct push is stopped. Any other streamID, including
            // when no merge config is set, counts as a direct push and stops a running merged
            // push.
            if (mCurrentMergeConfig != null && mCurrentMergeConfig?.streamID != null && mCurrentMergeConfig?.streamID == streamID) {
                logAndToast(resources.getString(R.string.elive_circulation_create_success))
                // setMergeStreamLayouts also sets mIsMergeStreaming, so later calls to
                // resetMergeStream send track updates as well.
                setMergeStreamLayouts()
                if (mIsDirectStreaming) {
                    mEngine.stopLiveStreaming(mCurrentDirectConfig)
                    mIsDirectStreaming = false
                }
            } else {
                logAndToast(resources.getString(R.string.elive_single_circulation_create_success))
                mIsDirectStreaming = true
                if (mIsMergeStreaming && mCurrentMergeConfig != null) {
                    mEngine.stopLiveStreaming(mCurrentMergeConfig)
                    mIsMergeStreaming = false
                }
            }
        }

        /**
         * 合流 Track 更新回调
         *
         * @param streamID 任务 ID
         */
        override fun onTranscodingTracksUpdated(streamID: String) {}

        /**
         * 停止转推回调
         *
         * @param streamID 任务 ID
         */
        override fun onStopped(streamID: String) {}

        /**
         * 转推失败回调
         *
         * @param streamID      任务 ID
         * @param errorInfo     转推错误信息
         * @see QNLiveStreamingErrorInfo
         */
        override fun onError(streamID: String, errorInfo: QNLiveStreamingErrorInfo) {}
    }

    /**
     * 设置合流转推的布局
     */
    private fun setMergeStreamLayouts() {
        // The track lists are sent before the flag is set, so this first update does not depend on
        // the flag.
        updateMergeTrack()
        mIsMergeStreaming = true
        logAndToast(resources.getString(R.string.elive_send_config_wait_effect))
    }

    /**
     * 更新参与合流转推的Track
     */
    private fun updateMergeTrack() {
        // Walks the users in position order and takes each user's audio option, if any, and all of
        // its video options; each option is then sorted by isTrackInclude into tracks to set and
        // tracks to remove.
        val mergeTrackList: ArrayList<RTCTrackMergeOption> = arrayListOf()
        var roomUserOption: RTCUserMergeOptions
        var audioTrack: RTCTrackMergeOption
        var videoTracks: List<RTCTrackMergeOption>
        for (i in 0 until mRoomUsersMergeOption.size()) {
            roomUserOption = mRoomUsersMergeOption.getRoomUserByPosition(i)
            if (roomUserOption.audioTrack != null) {
                audioTrack = roomUserOption.audioTrack
                mergeTrackList.add(audioTrack)
            }
            if (roomUserOption.videoTracks.size > 0) {
                videoTracks = roomUserOption.videoTracks
                mergeTrackList.addAll(videoTracks)
            }
        }
        val includeTrackList: ArrayList<QNTranscodingLiveStreamingTrack> = arrayListOf()
        val excludeTrackList: ArrayList<QNTranscodingLiveStreamingTrack> = arrayListOf()
        for (mergeTrack in mergeTrackList) {
            if (mergeTrack.isTrackInclude) {
                includeTrackList.add(mergeTrack.qnMergeTrackOption)
            } else {
                excludeTrackList.add(mergeTrack.qnMergeTrackOption)
            }
        }
        if (!includeTrackList.isEmpty()) {
            // Both calls pass null as their first argument, and an empty list skips its call
            // entirely.
            mEngine.setTranscodingLiveStreamingTracks(null, includeTrackList)
        }
        if (!excludeTrackList.isEmpty()) {
            mEngine.removeTranscodingLiveStreamingTracks(null, excludeTrackList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Capture starts before the join check and may block the main thread for up to two seconds
        // while waiting on the semaphore.
        startCaptureAfterAcquire()
        if (!mIsJoinedRoom) {  //这里可以对roomToken做一下判空处理，确保以正常的方式退出房间再进入房间
            mEngine.join(mRoomToken)
        }
        // 麦克风出错后需要重新发布音频
        if (mMicrophoneError && mMicrophoneTrack != null) {
            // Republishing means unpublishing and then publishing the same track, with a callback
            // that ignores both outcomes; the flag is cleared at once, whatever the result.
            mEngine.unpublish((mMicrophoneTrack as QNMicrophoneAudioTrack))
            mEngine.publish(
                object : QNPublishResultCallback {
                    override fun onPublished() {
                    }

                    override fun onError(errorCode: Int, errorMessage: String) {
                    }
                },
                (mMicrophoneTrack as QNMicrophoneAudioTrack)
            )
            mMicrophoneError = false
        }
    }

    private fun startCaptureAfterAcquire() {
        var isAcquire =
            false
        try {
            // Waits up to 2000 ms for the permit that onCaptureStopped returns; after a timeout or
            // an interruption, capture is not started this time.
            isAcquire = mCaptureStoppedSem.tryAcquire(2000, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        if (isAcquire) mCameraTrack?.startCapture()
    }

    override fun onPause() {
        // Stopping capture leads to onCaptureStopped, which returns the permit that the next
        // onResume waits for.
        mCameraTrack?.stopCapture()
        super.onPause()
    }

    override fun onDestroyView() {
        // Tears down in the same order as releaseClient, then also resets the join flag and
        // deinitializes QNRTC; unlike releaseClient, it leaves the track fields set.
        mTrackWindowMgr.destroy() //释放所有的Track信息
        mEngine.leave()
        for (track in mLocalTrackList) {
            track.destroy()
        }
        mLocalTrackList.clear()
        mIsJoinedRoom = false
        QNRTC.deinit()
        super.onDestroyView()
    }

    /**
     * 退出房间并释放本地 Track
     */
    private fun releaseClient() {
        (activity as? LiveRoomInterface)?.exitRtcRoom()
        // The activity is told to exit before leaving; afterwards the empty local list means a
        // later CONNECTED publishes nothing.
        mEngine.leave()
        mTrackWindowMgr.destroy()
        for (track in mLocalTrackList) {
            track.destroy()
        }
        mLocalTrackList.clear()
        mCameraTrack = null
        mMicrophoneTrack = null

    }

    /**
     * Cancelling the previous toast first stops messages from queueing behind each other.
     */
    private fun logAndToast(msg: String) {
        mLogToast?.cancel()
        mLogToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        mLogToast?.show()

    }

    /**
     * 获取用户信息
     *
     * @return {@link User}
     */
    private val user: User?
        get() {
            // The cached user is reused only while it has a non-empty id; otherwise it is fetched
            // again from UserManager on every access. A fetched user with an empty id gets the
            // visitor name string and is still returned.
            if (mUser == null || TextUtils.isEmpty(mUser?.id) || mUser?.id == "") {
                mUser = UserManager.getInstance().getUser()
                if (!TextUtils.isEmpty(mUser?.id) && mUser?.id != "") {
                    return mUser
                }
                mUser?.name = resources.getString(R.string.elive_tourist)// 访问未登录
            } else
                return mUser
            return mUser
        }

    /**
     * 获取当前用户的userId, 未登录返回""
     *
     * @return 用户userId
     */
    private fun getUserId(): String {
        // "" stands for no user or no id, and it is then used as the local key in the merge
        // options and the window manager.
        return user?.id ?: ""
    }

    /**
     * 重新计算合流转码Track的位置布局信息 通知服务端完成最终的合流转码
     */
    private fun resetMergeStream() {
        // SplitUtils returns layout slots for the number of video options, sized by the current
        // merge config, or 0 by 0 when none is set.
        val rtcVideoMergeOptions =
            mRoomUsersMergeOption.rtcVideoMergeOptions
        if (!rtcVideoMergeOptions.isEmpty()) {
            val videoCount = rtcVideoMergeOptions.size
            val splitOption =
                SplitUtils.split(
                    videoCount,
                    mCurrentMergeConfig?.width ?: 0,
                    mCurrentMergeConfig?.height ?: 0
                )
            // If the split returns a different count than there are video options, nothing is
            // updated, not even the pushed tracks.
            if (splitOption.size != rtcVideoMergeOptions.size) {
                return
            }
            // Slot i goes to video option i, and excluded options keep their old layout but still
            // take up a slot. Example: with three video options and the second one excluded, slots
            // 0 and 2 are assigned and slot 1 stays unused.
            for (i in splitOption.indices) {
                if (rtcVideoMergeOptions[i].isTrackInclude) {
                    rtcVideoMergeOptions[i].updateQNMergeTrackOption(
                        splitOption[i]
                    )
                }
            }
        }
        // Tracks are sent to the engine only while a merged push runs; otherwise the options are
        // just updated for the next setMergeStreamLayouts.
        if (mIsMergeStreaming) {
            updateMergeTrack()
        }
    }
}
