/*
 * Callback contract that receives Tinker's PatchResult once a patch attempt has been processed.
 */
package smf.hotfix

import com.tencent.tinker.lib.service.PatchResult

interface PatchResultListener {
    fun onPatchResult(patchResult: PatchResult)
}
