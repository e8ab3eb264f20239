package com.ixnevex.android.easysocial.empty

import com.ixnevex.android.easysocial.base.IPayReq

/**
 * The order of a platform that has no payment.
 */
class EmptyPayReq : IPayReq()
