package com.ixnevex.android.easysocial.base

import android.app.Activity
import android.content.Intent

/**
 * One platform: its auth, user, share and pay requests.
 */
abstract class ISocialAPI<A : IAuth, U, M, P : IPayReq> {

    abstract fun release(activity: Activity)

    abstract fun getAuthRequest(): RequestAuth<A>

    abstract fun getUserRequest(): RequestUser<A, U>

    abstract fun getShareRequest(): RequestShare<M>

    abstract fun getPayRequest(): RequestPay<P>

    /**
     * Hands a result of the platform's screens to the request that waits for it; false when none
     * does.
     */
    internal abstract fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean
}
