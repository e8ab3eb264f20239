package com.ixnevex.fc.android.elive.rtc

import com.qiniu.droid.rtc.QNTranscodingLiveStreamingTrack

object SplitUtils {
    /**
     * Splits a width x height picture into count equal cells, as near a square grid as can be, row
     * by row: 1 gives the whole picture, 2 two columns, 3 and 4 a 2 x 2 grid, 5 to 9 a 3 x 3 grid.
     */
    @JvmStatic
    fun split(count: Int, width: Int, height: Int): List<QNTranscodingLiveStreamingTrack> {
        val result = ArrayList<QNTranscodingLiveStreamingTrack>()
        if (count <= 0) return result
        var columns = 1
        while (columns * columns < count) columns++
        val rows = (count + columns - 1) / columns
        val cellWidth = width / columns
        val cellHeight = height / rows
        for (i in 0 until count) {
            val track = QNTranscodingLiveStreamingTrack()
            track.x = (i % columns) * cellWidth
            track.y = (i / columns) * cellHeight
            track.width = cellWidth
            track.height = cellHeight
            track.zOrder = i
            result.add(track)
        }
        return result
    }
}
