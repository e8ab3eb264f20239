/*
 * Decides whether a hotfix strategy applies to the installed app. It compares the app's version
 * code with the strategy's baseline build code, using the rule given in versionPolicy. An
 * unparsable baseline, a missing or negative version code, an unknown rule or a failed comparison
 * each log an error and return false.
 */
package smf.hotfix

import android.content.Context
import com.ixnevex.smf.platform.log.SMFLog
import com.ixnevex.smf.platform.utils.getVersionCode
import com.ixnevex.smf.upgrade.internal.StrategyUseCaseImpl
import com.ixnevex.smf.upgrade.internal.pojo.Strategy

class HotfixStrategyUseCase : StrategyUseCaseImpl() {
    private val tag = "Hotfix.HotfixUpgrade"

    override fun inVersion(context: Context, strategy: Strategy): Boolean {
        // A null field gives null, and non-numeric text makes toLong throw, which is caught and
        // also gives null. For example "1024" becomes 1024, and "abc" becomes null.
        val policyBuildCode = try {
            strategy.versionPolicyBuild?.toLong()
        } catch (e: Exception) {
            null
        }
        if (policyBuildCode == null) {
            SMFLog.e(tag, "解析version_policy_build字段失败，${strategy.versionPolicyBuild}")
            return false
        }
        val currentBuildCode = getVersionCode(context)
        if (currentBuildCode == null || currentBuildCode < 0L) {
            SMFLog.e(tag, "获取环境版本号失败")
            return false
        }

        // The rules are 1 equal, 2 at least, 3 greater, 4 at most, 5 less. With version code 120
        // and baseline 100, rules 2 and 3 pass, and rules 1, 4 and 5 reject.
        when (strategy.versionPolicy) {
            1 -> {
                if (currentBuildCode != policyBuildCode) {
                    SMFLog.e(
                        tag,
                        "环境buildCode:$currentBuildCode,基线buildCode:$policyBuildCode,比较规则${strategy.versionPolicy}(等于)"
                    )
                    return false
                }
            }
            2 -> {
                if (currentBuildCode < policyBuildCode) {
                    SMFLog.e(
                        tag,
                        "环境buildCode:$currentBuildCode,基线buildCode:$policyBuildCode,比较规则${strategy.versionPolicy}(大于等于)"
                    )
                    return false
                }
            }
            3 -> {
                if (currentBuildCode <= policyBuildCode) {
                    SMFLog.e(
                        tag,
                        "环境buildCode:$currentBuildCode,基线buildCode:$policyBuildCode,比较规则${strategy.versionPolicy}(大于)"
                    )
                    return false
                }
            }
            4 -> {
                if (currentBuildCode > policyBuildCode) {
                    SMFLog.e(
                        tag,
                        "环境buildCode:$currentBuildCode,基线buildCode:$policyBuildCode,比较规则${strategy.versionPolicy}(小于等于)"
                    )
                    return false
                }
            }
            5 -> {
                if (currentBuildCode >= policyBuildCode) {
                    SMFLog.e(
                        tag,
                        "环境buildCode:$currentBuildCode,基线buildCode:$policyBuildCode,比较规则${strategy.versionPolicy}(小于)"
                    )
                    return false
                }
            }
            else -> {
                SMFLog.e(
                    tag,
                    "环境buildCode:$currentBuildCode,基线buildCode:$policyBuildCode,无效比较规则"
                )
                return false
            }
        }
        // Reached only when the chosen rule holds.
        return true
    }
}
