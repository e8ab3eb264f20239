/*
 * Holds a list of ad entries with display duration and change-time values.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

data class Ad(
    val imgs: List<AdArr>?,
    val duration: Int,
    val changeTime: Int
)
