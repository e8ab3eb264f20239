package com.ixnevex.smf.hotfix.internal.core

import com.ixnevex.smf.platform.log.SMFLog
import com.tencent.tinker.lib.service.AbstractResultService
import com.tencent.tinker.lib.service.PatchResult
import java.io.File
import kotlinx.coroutines.runBlocking
import smf.hotfix.HotfixUpgrade

/**
 * Tinker's result service: deletes the downloaded patch, marks a restart as needed after a
 * success, tells the listeners and reports the result to the platform.
 */
class HotfixResultService : AbstractResultService() {

    override fun onPatchResult(result: PatchResult?) {
        if (result == null) {
            SMFLog.e(TAG, "patch result is null")
            return
        }
        SMFLog.d(TAG, "patch result $result")
        result.rawPatchFilePath?.let { File(it).delete() }
        HotfixCallbackManager.dispatch(result)
        // IntentService work already runs off the main thread.
        runBlocking {
            HotfixUpgrade.report(applicationContext, result.isSuccess,
                if (result.isSuccess) "patched ${result.patchVersion}" else result.e?.toString(), result.costTime)
        }
    }

    companion object {
        private const val TAG = "Hotfix.HotfixResultService"
    }
}
