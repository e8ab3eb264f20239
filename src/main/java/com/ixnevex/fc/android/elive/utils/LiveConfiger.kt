package com.ixnevex.fc.android.elive.utils

/**
 * Names the live room shows: what the viewers' contribution is called.
 */
object LiveConfiger {
    @JvmField
    var contribeName: String = "贡献值"
}
