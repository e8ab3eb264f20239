/*
 * Source-only IntDef that limits an Int parameter to the two swipe behaviors of
 * WindowInsetsControllerCompat, so lint flags other values.
 */
package me.bravanex.android.appkit.sysbar

import androidx.annotation.IntDef
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE,
    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
)
annotation class Behavior
