/*
 * A FrameLayout with a bottom label showing its user's id. setUser fills the view and shows it,
 * and clear empties it and hides it, so visibility follows whether it holds a user.
 */
package com.ixnevex.fc.android.elive.rtc.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.qiniu.droid.rtc.QNTrack

/**
 * A window of one room user: it shows whose tracks it holds and is hidden while empty.
 */
open class TrackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var userId: String? = null
        private set
    /**
     * setUser clears this list before copying the given list in, so passing this same list to it
     * empties it.
     */
    val tracks = ArrayList<QNTrack>()
    private val mLabel = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(mLabel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Hidden until a user is set.
        visibility = GONE
    }

    fun setUser(userId: String, tracks: List<QNTrack>) {
        this.userId = userId
        this.tracks.clear()
        this.tracks.addAll(tracks)
        mLabel.text = userId
        visibility = VISIBLE
    }

    fun clear() {
        userId = null
        tracks.clear()
        mLabel.text = null
        visibility = GONE
    }
}
