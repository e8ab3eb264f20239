/*
 * Feeds a ViewPager with one center-cropped ImageView per entry in the ad's imgs list, loads each
 * image through Glide, and passes taps to an optional listener with the page position. Each page's
 * view is also the key object returned from instantiateItem, which is why isViewFromObject
 * compares the two directly and destroyItem removes the object as the view.
 */
package com.ixnevex.fc.android.sdk.navi.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.ixnevex.fc.android.sdk.navi.pojo.Ad
import com.ixnevex.fc.android.sdk.navi.ui.ViewPagerItemListener

class AdImageAdapter(var context: Context, var ad: Ad) : PagerAdapter() {

    private var onItemCliclListener: ViewPagerItemListener? = null

    fun setViewPagerItemListener(onItemCliclListener: ViewPagerItemListener) {
        this.onItemCliclListener = onItemCliclListener
    }

    override fun getCount(): Int {
        // A null or empty imgs list gives zero pages.
        return if (ad.imgs.isNullOrEmpty()) 0 else ad.imgs!!.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // imgFiles is loaded when present; otherwise imgStrs is loaded.
        if (ad.imgs?.get(position)?.imgFiles != null ){
            Glide.with(context).load(ad.imgs?.get(position)?.imgFiles).into(imageView)
        }else{
            Glide.with(context).load(ad.imgs?.get(position)?.imgStrs).into(imageView)
        }
        imageView.setOnClickListener { onItemCliclListener?.OnItemListener(position) }
        container.addView(imageView, 0)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ImageView)
    }
}
