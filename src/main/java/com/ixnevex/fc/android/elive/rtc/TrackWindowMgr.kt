/*
 * Finds a user's window by user id, searching mFullView before the small windows, so a new user
 * fills the full-screen window first. addTrackInfo and removeTrackInfo merge or drop tracks by
 * track id. A click on a small window, or the full window emptying, moves a user into full screen
 * through swap.
 */
package com.ixnevex.fc.android.elive.rtc

import com.ixnevex.fc.android.elive.rtc.view.FullTrackView
import com.ixnevex.fc.android.elive.rtc.view.TrackView
import com.qiniu.droid.rtc.QNRTCClient
import com.qiniu.droid.rtc.QNTrack

/**
 * Places the room users' tracks in the windows: the first user in the full-screen window, the others in
 * the small windows in order. Tapping a small window swaps its user with the full-screen one.
 */
class TrackWindowMgr(
    private val mUserId: String,
    private val mScreenWidth: Int,
    private val mScreenHeight: Int,
    private val mDensity: Float,
    private val mClient: QNRTCClient,
    private val mFullView: FullTrackView,
    private val mWindows: List<TrackView>
) {
    init {
        for (window in mWindows) {
            // Only small windows get a listener, so tapping the full-screen window does nothing
            // here.
            window.setOnClickListener { swap(window) }
        }
    }

    private fun all(): List<TrackView> = listOf<TrackView>(mFullView) + mWindows

    fun addTrackInfo(userId: String, tracks: List<QNTrack>) {
        val window = all().firstOrNull { it.userId == userId }
        if (window != null) {
            val merged = ArrayList(window.tracks)
            // Only tracks whose id is not yet held are added, so republishing a track does not
            // duplicate it.
            tracks.filter { t -> merged.none { it.trackID == t.trackID } }.forEach { merged.add(it) }
            window.setUser(userId, merged)
            return
        }
        // A new user takes the first empty window, full-screen first; if every window is taken,
        // the tracks are dropped.
        all().firstOrNull { it.userId == null }?.setUser(userId, tracks)
    }

    fun removeTrackInfo(userId: String, tracks: List<QNTrack>) {
        val window = all().firstOrNull { it.userId == userId } ?: return
        // Keeps the window's tracks whose ids are not in the removed list.
        val left = window.tracks.filter { t -> tracks.none { it.trackID == t.trackID } }
        if (left.isEmpty()) {
            window.clear()
            // the full-screen window takes the first small window's user
            if (window === mFullView) {
                // For example, with A in full screen and B and C in small windows: when A's last
                // track goes, B moves to full screen and B's small window is cleared.
                mWindows.firstOrNull { it.userId != null }?.let { swap(it) }
            }
        } else {
            window.setUser(userId, left)
        }
    }

    private fun swap(window: TrackView) {
        val smallUser = window.userId ?: return
        // Copies are needed because setUser clears a view's own list before filling it, which
        // would empty a list passed straight from a view.
        val smallTracks = ArrayList(window.tracks)
        val fullUser = mFullView.userId
        val fullTracks = ArrayList(mFullView.tracks)
        mFullView.setUser(smallUser, smallTracks)
        if (fullUser != null) window.setUser(fullUser, fullTracks) else window.clear()
    }

    fun destroy() {
        all().forEach { it.clear() }
    }
}
