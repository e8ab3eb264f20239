package com.ixnevex.fc.usercenter.entity

/**
 * The header row of the "mine" page: the page's first block (its menu grid or banner), which
 * figures the header shows, and the member's points, level and medals.
 */
class HomeHeadData {
    var feed: Feed? = null
    var top: PageRes.Top? = null
    var showPoint: Int? = null
    var showLevel: Int? = null
    var medalList: List<UserDynamicInfo.Medal>? = null
}
