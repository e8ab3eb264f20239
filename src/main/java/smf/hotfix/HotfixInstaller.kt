/*
 * Installs Tinker hot patching once per process. It uses the default load reporter and patch
 * listener, the logging HotfixPatchReporter, HotfixResultService as the result service and an
 * UpgradePatch processor.
 */
package smf.hotfix

import com.ixnevex.smf.hotfix.internal.core.HotfixResultService
import com.tencent.tinker.entry.ApplicationLike
import com.tencent.tinker.lib.listener.DefaultPatchListener
import com.tencent.tinker.lib.patch.UpgradePatch
import com.tencent.tinker.lib.reporter.DefaultLoadReporter
import com.tencent.tinker.lib.tinker.TinkerInstaller

/**
 * 热安装
 */
object HotfixInstaller {
    @Volatile
    private var installed = false

    fun install(appLike: ApplicationLike) {
        if (installed) return

        val context = appLike.application

        val loadReporter = DefaultLoadReporter(context)
        val patchReporter = HotfixPatchReporter(context)
        val patchListener = DefaultPatchListener(context)
        val resultService = HotfixResultService::class.java
        val upgradePatchProcessor = UpgradePatch()

        TinkerInstaller.install(
            appLike,
            loadReporter,
            patchReporter,
            patchListener,
            resultService,
            upgradePatchProcessor
        )

        // The flag is set only after the install returns. If the install throws, the flag stays
        // unset and a later call tries again.
        installed = true
    }
}
