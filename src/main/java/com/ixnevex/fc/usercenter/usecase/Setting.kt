package com.ixnevex.fc.usercenter.usecase

import com.ixnevex.fc.usercenter.entity.PointList

/**
 * Calls to the operations server.
 */
interface Setting {
    /** The one-off point tasks, or null when they cannot be had. */
    suspend fun oneTaskList(): PointList?

    /** Tells the store that its e-wallet page was opened. */
    suspend fun storeModelTips(url: String)
}
