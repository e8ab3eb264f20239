package com.ixnevex.fc.android.elive.pojo

/**
 * A gift; type SPECIALLY gifts play an SVGA animation.
 */
class Gift {
    var id: Long = 0
    var name: String? = null
    var price: Double? = null
    var icon: String? = null
    var type: String? = null
    var giftNum: Int = 1
    var speciallyInfo: SpeciallyInfo? = null
    var isSelected: Boolean = false

    class SpeciallyInfo {
        var svga: String? = null
    }
}
