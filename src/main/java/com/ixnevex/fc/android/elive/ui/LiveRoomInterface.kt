package com.ixnevex.fc.android.elive.ui

import androidx.fragment.app.Fragment
import com.ixnevex.fc.android.elive.pojo.LiveState
import com.ixnevex.fc.android.elive.pojo.LiveStream
import com.ixnevex.fc.android.elive.pojo.RoomDetails
import com.ixnevex.fc.android.elive.pojo.TxtImgLive

/**
 * What the live room's fragments ask of the screen that hosts them.
 */
interface LiveRoomInterface {
    val roomDetails: RoomDetails?

    fun onBuyNow()

    /** Plays the goods' narration video in place of the live stream. */
    fun switchExplanation(url: String)

    /** Back from a narration to the live stream. */
    fun backPlayUrl()

    fun startFragment(fragment: Fragment)

    fun enterRtcRoom(roomToken: String)

    fun exitRtcRoom()

    fun hideAll()

    fun showAll()

    fun refreshImgTxt(txtImgLive: TxtImgLive?)

    fun showSvga(url: String?)

    fun updateLiveState(liveState: LiveState?)

    fun switchCameraPosition(liveStream: LiveStream?)

    fun clickActive(type: Int)

    fun showTips(tips: String)
}
