/*
 * A full-screen dialog that pages through image urls with a ViewPager, loading each page with
 * Glide; setImages must come before show, which reads the list and start position.
 */
package org.quavetor.app.widget

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import android.view.View
import android.view.ViewGroup

/**
 * Shows images full screen, one a page, from the tapped one.
 */
class ImageDetailDialog(private val activity: Activity) : Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    private var images: List<String?> = emptyList()
    private var position = 0
    private var canSave = true

    /**
     * Returns the dialog so the call can be chained into show.
     */
    fun setImages(images: List<String?>, position: Int): ImageDetailDialog {
        this.images = images
        this.position = position
        return this
    }

    fun setCanSave(canSave: Boolean) {
        this.canSave = canSave
    }

    /**
     * The pager and its adapter are built anew on each show from the current images.
     */
    override fun show() {
        val pager = ViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(activity)
                // A tap on any page closes the dialog.
                image.setOnClickListener { dismiss() }
                Glide.with(activity).load(images[position]).into(image)
                container.addView(image)
                return image
            }

            // Pages are ImageViews returned as their own key, which is why isViewFromObject
            // compares by identity.
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        // Clamps the start page: position 5 with 3 images opens page 2, and an empty list opens
        // page 0.
        pager.currentItem = position.coerceIn(0, maxOf(0, images.size - 1))
        setContentView(pager)
        super.show()
    }
}
