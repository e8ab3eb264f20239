/*
 * Keeps Tinker's default handling when a patch package check fails, then logs that failure's error
 * code as an error.
 */
package smf.hotfix

import android.content.Context
import com.ixnevex.smf.platform.log.SMFLog
import com.tencent.tinker.lib.reporter.DefaultPatchReporter
import java.io.File

class HotfixPatchReporter(context: Context) : DefaultPatchReporter(context) {
    private val tag = "Hotfix.HotfixPatchReporter"
    override fun onPatchPackageCheckFail(patchFile: File?, errorCode: Int) {
        super.onPatchPackageCheckFail(patchFile, errorCode)
        SMFLog.e(tag, "ERROR_PACKAGE_CHECK $errorCode")
    }
}
