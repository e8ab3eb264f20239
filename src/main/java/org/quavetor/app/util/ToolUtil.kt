package org.quavetor.app.util

import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixnevex.fc.android.sdk.core.config.Config

/**
 * Colours of the title bar: on the theme colour (or the configured title-bar image) its text and
 * icons are white.
 */
object ToolUtil {
    private const val ON_BAR = 0xFFFFFFFF.toInt()

    @JvmStatic
    fun setTitleColor(textView: TextView?) {
        textView?.setTextColor(ON_BAR)
    }

    @JvmStatic
    fun changeDrawableColor(drawable: Drawable?) {
        drawable?.mutate()?.setColorFilter(ON_BAR, PorterDuff.Mode.SRC_IN)
    }

    @JvmStatic
    fun reSetToolBarBg(toolbar: Toolbar?) {
        toolbar ?: return
        val bitmap = Config.getInstance().titleBarBgBitmap
        if (bitmap != null) toolbar.background = BitmapDrawable(toolbar.resources, bitmap)
        else toolbar.setBackgroundColor(Config.getInstance().themeColor)
    }

    @JvmStatic
    fun setImageColor(imageView: ImageView?) {
        imageView?.setColorFilter(ON_BAR)
    }

    @JvmStatic
    fun setImageThemeColor(imageView: ImageView?) {
        imageView?.setColorFilter(Config.getInstance().themeColor)
    }

    /** Lets a long text scroll inside the edit box when the page scrolls too. */
    @JvmStatic
    fun editTextSlide(editText: EditText?) {
        editText?.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
            false
        }
    }
}
