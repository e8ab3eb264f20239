package com.ixnevex.fc.usercenter.adapter

import me.bravanex.android.badge.NumberBadge

/**
 * Whether the unread count shows; hiding it clears the number.
 */
var NumberBadge.visibility: Boolean
    get() = isVisible
    set(value) {
        setVisible(value, false)
        if (!value) setNumb(0)
    }
