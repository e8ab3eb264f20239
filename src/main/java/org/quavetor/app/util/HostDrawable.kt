package org.quavetor.app.util

import android.content.Context
import org.quavetor.app.R

/**
 * The module's default images: placeholders of images and videos, and the play icon.
 */
object HostDrawable {
    private var context: Context? = null

    @JvmStatic
    fun initModel(context: Context?) {
        this.context = context?.applicationContext
    }

    @JvmStatic
    fun getImageDefault(): Int = R.drawable.disclose_image_default

    @JvmStatic
    fun getImageDefaultVideo(): Int = R.drawable.disclose_image_default

    @JvmStatic
    fun getPlayIcon(): Int = R.drawable.disclose_ic_play
}
