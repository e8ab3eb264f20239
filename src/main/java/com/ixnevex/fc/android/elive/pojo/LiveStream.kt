package com.ixnevex.fc.android.elive.pojo

/**
 * One camera position of a live room.
 */
class LiveStream {
    var name: String? = null
    var pullUrl: String? = null
    var isSelected: Boolean = false
}
