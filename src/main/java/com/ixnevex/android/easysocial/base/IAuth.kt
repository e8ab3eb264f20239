package com.ixnevex.android.easysocial.base

/**
 * What a platform's sign-in gave back.
 */
interface IAuth {
    val openId: String?
}
