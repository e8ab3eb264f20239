/*
 * Holds the room details as Gson reads them. Boxed flags and counts stay null when the server
 * leaves them out, while id and favourCount fall back to 0.
 */
package com.ixnevex.fc.android.elive.pojo

import com.google.gson.JsonPrimitive

/**
 * A live room: what it shows (1 = shown), its liver, camera streams, status (1 waiting, 2 live,
 * 3 playback) and activities.
 */
class RoomDetails {
    var id: Long = 0
    var name: String? = null
    var cover: String? = null
    var intro: String? = null
    var shareUrl: String? = null
    var liverImg: String? = null
    var liverName: String? = null
    var matrixId: Long? = null
    var favourCount: Int = 0
    var status: Int? = null
    var welcomeIntro: String? = null
    var isShowOnline: Int? = null
    var isShowView: Int? = null
    var isShowGoods: Int? = null
    var config: Config? = null
    var liveStreamList: List<LiveStream>? = null
    var activeList: List<Active>? = null

    class Config {
        /**
         * Kept as raw JsonPrimitive, so each flag parses whether the server sends a number, a
         * string or a boolean, and can be read as any of them.
         */
        var showPresents: JsonPrimitive? = null
        var showLiverConnect: JsonPrimitive? = null
    }

    /**
     * Each activity carries its image, target address, status and type.
     */
    class Active {
        var activeImg: String? = null
        var activeUrl: String? = null
        var status: Int? = null
        var type: String? = null
    }
}
