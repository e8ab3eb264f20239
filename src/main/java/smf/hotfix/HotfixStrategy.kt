/*
 * Adds md5 and fallback to the shared Strategy. Gson fills them from JSON keys of the same names,
 * and toString appends them to the base text.
 */
package smf.hotfix

import com.google.gson.annotations.SerializedName
import com.ixnevex.smf.upgrade.internal.pojo.Strategy

/**
 * Hotfix独有策略字段
 */
class HotfixStrategy : Strategy() {
    @SerializedName("md5")
    private var md5: String? = null

    @SerializedName("fallback")
    private var fallback: Int? = null

    fun getFallback() = fallback

    fun getMd5() = md5
    override fun toString(): String {
        return "${super.toString()},HotfixStrategy(md5=$md5, fallback=$fallback)"
    }

}
