package com.ixnevex.smf.hotfix.internal.core

import com.tencent.tinker.lib.service.PatchResult
import smf.hotfix.PatchResultListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tinker's patch results for the app: [needRestart] turns true when a patch was applied (it takes
 * effect at the next start), and every listener hears each result.
 */
object HotfixCallbackManager {

    @Volatile
    @JvmStatic
    var needRestart = false

    private val listeners = CopyOnWriteArrayList<PatchResultListener>()

    @JvmStatic
    fun addPatchResultListener(listener: PatchResultListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removePatchResultListener(listener: PatchResultListener) {
        listeners.remove(listener)
    }

    internal fun dispatch(result: PatchResult) {
        if (result.isSuccess) {
            needRestart = true
        }
        listeners.forEach { it.onPatchResult(result) }
    }
}
