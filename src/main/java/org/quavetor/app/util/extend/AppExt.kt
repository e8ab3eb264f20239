/*
 * Reads string resources through the application instance and gates an action behind the login
 * state. The action runs only when UserManager reports a login. Otherwise a context gets a confirm
 * dialog that opens the login screen, and a null context gets a toast.
 */
package org.quavetor.app.util.extend

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import org.quavetor.app.context.DiscloseApplication
import org.quavetor.app.context.UserManager
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.widget.CommDialog

/**
 * Resolving through DiscloseApplication.instance lets any object read resources without holding a
 * Context.
 */
fun Any.getString(@StringRes resId: Int, vararg arg: Any?): String {
    return DiscloseApplication.instance.getString(resId, *arg)
}

//检查是否登录
fun checkLogin(
    context: Context?,
    action: () -> Unit
): Boolean {
    return if (UserManager.isLogined) {
        action()
        true
    } else {
        if (context != null) {
            CommDialog.Builder(context)
                .setTitle("提示")
                .setMessage("未登录，请登录")
                .setCancelButton("取消", null)
                .setConfirmButton("确定") {
                    // The login screen is reached by an implicit action built from the package
                    // name.
                    context.startActivity(Intent("${context.packageName}.usercenter.login"))
                }
                .show()
        } else {
            ToastUtil.showToast("未登录，请先登录")
        }
        false
    }
}

//检查是否登录（在界面上调用）
fun Activity?.checkLogin(action: () -> Unit): Boolean = checkLogin(this, action)
