package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * The "mine" page (api/Memberpage/getMemberpageOne): what the header shows, then the blocks in
 * order; the first block belongs to the header.
 */
class PageRes {
    @SerializedName("top")
    var top: Top? = null

    @SerializedName("feeds")
    var feeds: List<Feed>? = null

    class Top {
        /** Any of "points", "grade", "medal". */
        @SerializedName("show")
        var show: List<String>? = null
    }
}
