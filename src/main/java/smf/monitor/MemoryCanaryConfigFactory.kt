/*
 * Builds the memory canary configuration by taking two app-level and two process-level background
 * monitor configs from BackgroundMemoryMonitorBoot and passing both arrays to the
 * MemoryCanaryConfig constructor.
 */
package smf.monitor

import android.app.Application
import com.ixnevex.smf.monitor.memory.BackgroundMemoryMonitorBoot
import com.tencent.matrix.memory.canary.MemoryCanaryConfig
import com.tencent.matrix.memory.canary.monitor.AppBgSumPssMonitorConfig
import com.tencent.matrix.memory.canary.monitor.ProcessBgMemoryMonitorConfig

class MemoryCanaryConfigFactory {

    companion object {
        @JvmStatic
        fun createConfig(app: Application): MemoryCanaryConfig {
            // In each array the memory monitor config comes first and the sum-PSS config second,
            // following the order of the calls below; a fresh set of configs is requested on every
            // call of createConfig.
            val appBackgroundMemoryMonitorConfig = arrayOf<AppBgSumPssMonitorConfig>(
                BackgroundMemoryMonitorBoot.createAppMemoryMonitorConfig(),
                BackgroundMemoryMonitorBoot.createAppSumPssMonitorConfig()
            )
            val processBackgroundMemoryMonitorConfig = arrayOf<ProcessBgMemoryMonitorConfig>(
                BackgroundMemoryMonitorBoot.createProcessMemoryMonitorConfig(),
                BackgroundMemoryMonitorBoot.createProcessSumPssMonitorConfig()
            )
            return MemoryCanaryConfig(
                appBackgroundMemoryMonitorConfig,
                processBackgroundMemoryMonitorConfig
            )
        }
    }
}
