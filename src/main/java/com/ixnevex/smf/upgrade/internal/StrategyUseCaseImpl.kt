package com.ixnevex.smf.upgrade.internal

import android.content.Context
import com.ixnevex.smf.upgrade.internal.pojo.Strategy

/**
 * Decides whether a strategy is for this app. Here a strategy without a version policy is for
 * every version; kinds that have a policy override [inVersion].
 */
open class StrategyUseCaseImpl {

    open fun inVersion(context: Context, strategy: Strategy): Boolean {
        return strategy.versionPolicy == null
    }

    /**
     * True when [strategy] has something to fetch and is for this app's version.
     */
    fun isHit(context: Context, strategy: Strategy?): Boolean {
        return strategy != null && !strategy.url.isNullOrEmpty() && inVersion(context, strategy)
    }
}
