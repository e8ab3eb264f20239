package com.ixnevex.fc.usercenter.entity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.ixnevex.fc.usercenter.R

/**
 * Opens the screen whose class name is androidSrc, with the title and the arguments as string
 * extras. A class that is missing or is no activity shows a short message instead.
 */
fun startNative(context: Context, title: String, androidSrc: String, params: List<Param>?) {
    try {
        val intent = Intent(context, Class.forName(androidSrc))
        intent.putExtra("title", title)
        params?.forEach { param ->
            val name = param.name
            if (!name.isNullOrEmpty()) {
                intent.putExtra(name, param.value)
            }
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(context, context.getString(R.string.u_turn_fail), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Opens what a message points at, the way a menu item does: an http(s) address in the web page,
 * anything else as a route or class name.
 */
fun infoJump(context: Context, title: String?, androidInfo: ItemParams) {
    val url = androidInfo.androidUrl ?: return
    val routeType = if (url.startsWith("http", true)) "h5" else "native"
    Item(name = title, routeType = routeType, params = androidInfo).jump(context)
}

/**
 * Opens the address a pushed message carries; an empty address or "null" opens nothing.
 */
fun infoPushJump(context: Context, title: String?, url: String) {
    if (url.isEmpty() || url == "null") return
    infoJump(context, title, ItemParams().apply { androidUrl = url })
}

/**
 * Opens a collected or browsed item.
 */
fun extentJump(context: Context, title: String?, extend: ItemParams?) {
    extend?.let { infoJump(context, title, it) }
}
