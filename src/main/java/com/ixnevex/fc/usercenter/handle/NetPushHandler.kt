package com.ixnevex.fc.usercenter.handle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import me.bravanex.android.router.RouteHandler

/**
 * /user/handler/netPush: opens the system's notification settings of the app, where pushes are
 * let through or stopped.
 */
class NetPushHandler : RouteHandler {
    override fun handle(context: Context, bundle: Bundle) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
