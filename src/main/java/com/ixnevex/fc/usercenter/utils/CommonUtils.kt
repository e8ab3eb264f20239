package com.ixnevex.fc.usercenter.utils

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import com.ixnevex.fc.android.sdk.core.config.Config

object CommonUtils {
    /** Height of the status bar in pixels, 0 when the system does not say. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Gives a title-bar icon the colour of the title text. */
    @JvmStatic
    fun setTitleBarImageColor(imageView: ImageView) {
        val color = Config.getInstance().titleTextColor
        if (color != 0) {
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
