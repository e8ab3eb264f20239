/*
 * Extends the upgrade Strategy with an offline config read from the JSON key "offline", and adds
 * that config to the parent's text in toString.
 */
package smf.offlineweb

import com.google.gson.annotations.SerializedName
import com.ixnevex.smf.offlineweb.entry.ConfigJson
import com.ixnevex.smf.upgrade.internal.pojo.Strategy

/**
 * 升级策略
 */
internal class OfflineUpgradeStrategy : Strategy() {

    @SerializedName("offline")
    var offlineConfig: ConfigJson? = null

    override fun toString(): String {
        return "${super.toString()},offlineConfig=$offlineConfig)"
    }
}
