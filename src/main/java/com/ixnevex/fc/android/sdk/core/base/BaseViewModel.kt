package com.ixnevex.fc.android.sdk.core.base

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * "#RRGGBB" or "#AARRGGBB" as a colour int; black when the text is null or no colour.
     */
    fun getColor(color: String?): Int = getColor(color ?: "", Color.BLACK)

    /**
     * The colour of color, or defaultColor when it is no colour.
     */
    fun getColor(color: String, defaultColor: Int): Int = try {
        Color.parseColor(color.trim())
    } catch (e: IllegalArgumentException) {
        defaultColor
    } catch (e: IndexOutOfBoundsException) {
        defaultColor
    }
}
