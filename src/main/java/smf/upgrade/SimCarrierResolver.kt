package smf.upgrade

import android.content.Context
import com.ixnevex.smf.platform.utils.getSimOperator

object SimCarrierResolver {
    // Maps the SIM operator index to the carrier code string
    @JvmStatic
    fun getSimCode(context: Context): String {
        // Indexes 0 and 1 swap codes; any other index, even negative, returns "4".
        return when (getSimOperator(context)) {
            0 -> "2"
            1 -> "1"
            2 -> "3"
            else -> "4"
        }
    }
}
