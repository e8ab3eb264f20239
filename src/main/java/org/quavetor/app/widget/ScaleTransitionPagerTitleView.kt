/*
 * A colour-transition tab title that also scales between 0.8 and 1.
 */
package org.quavetor.app.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A column tab title that grows while selected.
 */
class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    private val minScale = 0.8f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Half entered gives 0.8 + 0.2 × 0.5 = 0.9; fully entered gives 1.
        scaleX = minScale + (1 - minScale) * enterPercent
        scaleY = scaleX
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Half left gives 1 − 0.2 × 0.5 = 0.9; fully left returns to 0.8.
        scaleX = 1 - (1 - minScale) * leavePercent
        scaleY = scaleX
    }
}
