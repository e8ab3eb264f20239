/*
 * Supplies welcome pages for a ViewPager from the mipmap resources splash1 through splashN, which
 * are loaded once when the adapter is built. Each page is a full-stretch ImageView, and a tap on
 * it is tracked and then reported to OnItemListener with the page position.
 */
package com.ixnevex.fc.android.sdk.navi.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

class WelComeAdapter(context: Context, size: Int) : PagerAdapter() {
    private val imageList = arrayListOf<Drawable>()

    init {
        // Numbering starts at 1; for example, size 3 loads splash1, splash2 and splash3, and size
        // 0 loads none. A missing name resolves to id 0, and getDrawable then throws.
        for (i in 1 until size + 1) {
            val drawableId = context.resources.getIdentifier(
                "splash" + i, "mipmap", context.packageName
            );
            imageList.add(context.resources.getDrawable(drawableId))
        }
    }


    var context: Context = context;
    private var onItemListener: OnItemListener? = null
    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Matches because instantiateItem returns the ImageView itself as the page key.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val iv = ImageView(context)
        iv.scaleType = ImageView.ScaleType.FIT_XY
        iv.setImageDrawable(imageList[position])
        iv.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            // The listener is read when the tap happens, so one set after the pages were created
            // is still called.
            onItemListener?.OnItemClick(position)
        }
        container.addView(iv, 0)
        return iv
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ImageView)
    }

    interface OnItemListener {
        fun OnItemClick(position: Int)
    }
}
