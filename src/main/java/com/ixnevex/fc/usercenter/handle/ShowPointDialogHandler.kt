package com.ixnevex.fc.usercenter.handle

import android.content.Context
import android.os.Bundle
import com.ixnevex.fc.usercenter.dialog.TaskDialog
import me.bravanex.android.router.RouteHandler

/**
 * /user/handler/showPointDialog: shows the "+N points" dialog for the int "point_num".
 */
class ShowPointDialogHandler : RouteHandler {
    override fun handle(context: Context, bundle: Bundle) {
        TaskDialog(context, bundle.getInt("point_num")).show()
    }
}
