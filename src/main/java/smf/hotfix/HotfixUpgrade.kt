package smf.hotfix

import android.content.Context
import com.ixnevex.smf.hotfix.internal.HotfixRepository
import com.ixnevex.smf.platform.log.SMFLog
import com.ixnevex.smf.platform.utils.Hex
import com.ixnevex.smf.platform.utils.getDeviceUUID
import com.ixnevex.smf.platform.utils.getVersionCode
import com.ixnevex.smf.upgrade.internal.pojo.BaseData
import com.ixnevex.smf.upgrade.internal.pojo.Report
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerInstaller
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The hot-fix check: reads the app's strategy from the SMF platform, and when it is for this
 * build, either rolls the patch back (fallback 1) or downloads the patch, checks its md5 and hands
 * it to Tinker. The outcome is reported to the platform (Tinker's own result comes through
 * [com.ixnevex.smf.hotfix.internal.core.HotfixResultService]).
 */
object HotfixUpgrade {
    private const val TAG = "Hotfix.HotfixUpgrade"

    private val repository = HotfixRepository()
    private val useCase = HotfixStrategyUseCase()

    @Volatile
    private var lastStrategyId: String? = null

    /**
     * The patch file handed to Tinker, or null when there was none to apply.
     */
    suspend fun check(context: Context): File? = withContext(Dispatchers.IO) {
        val app = context.applicationContext
        val strategy = repository.getStrategy()
        if (strategy == null) {
            SMFLog.d(TAG, "没有热修复策略")
            return@withContext null
        }
        SMFLog.d(TAG, "热修复策略 $strategy")
        lastStrategyId = strategy.id
        if (!useCase.inVersion(app, strategy)) {
            return@withContext null
        }
        if (strategy.getFallback() == 1) {
            if (Tinker.isTinkerInstalled()) {
                TinkerInstaller.cleanPatch(app)
            }
            report(app, true, "fallback", 0)
            return@withContext null
        }
        if (!useCase.isHit(app, strategy)) {
            return@withContext null
        }
        val patch = download(app, strategy.url!!)
        if (patch == null) {
            report(app, false, "download failed", 0)
            return@withContext null
        }
        val md5 = strategy.getMd5()
        if (!md5.isNullOrEmpty() && !md5.equals(md5Of(patch), ignoreCase = true)) {
            patch.delete()
            report(app, false, "md5 mismatch", 0)
            return@withContext null
        }
        if (!Tinker.isTinkerInstalled()) {
            report(app, false, "tinker not installed", 0)
            return@withContext null
        }
        TinkerInstaller.onReceiveUpgradePatch(app, patch.absolutePath)
        patch
    }

    private fun download(context: Context, url: String): File? {
        val dir = File(context.filesDir, "smf_hotfix")
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        val file = File(dir, "patch.apk")
        val input = repository.openStream(url) ?: return null
        return try {
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            file
        } catch (e: Exception) {
            SMFLog.e(TAG, "下载补丁失败 ${e.message}")
            file.delete()
            null
        }
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n <= 0) break
                digest.update(buffer, 0, n)
            }
        }
        return Hex.encode(digest.digest())
    }

    /**
     * Sends the outcome of the last strategy to the platform; false when the upload failed.
     */
    suspend fun report(context: Context, success: Boolean, message: String?, costTime: Long): Boolean {
        val report = Report(lastStrategyId, success, message, getDeviceUUID(context), getVersionCode(context), costTime)
        return repository.report(context, BaseData(200, report))
    }
}
