/*
 * Shows a disclosure's attachments as image rows for DiscloseDetailFragment; tapping one opens
 * ImageDetailDialog over all of them.
 */
package org.quavetor.app.ui

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import org.quavetor.app.R
import org.quavetor.app.model.Attchment
import org.quavetor.app.util.HostDrawable
import org.quavetor.app.widget.ImageDetailDialog
import org.quavetor.lib.utils.extends_.loadImage

/**
 * The cast to MutableList passes for any Kotlin List at runtime, since both map to java.util.List.
 */
class DiscloseMediaAdapter(private val fragment: DiscloseDetailFragment, layoutResId: Int, data: List<Attchment>)
    : BaseQuickAdapter<Attchment, BaseViewHolder>(layoutResId, data as MutableList<Attchment>) {
    override fun convert(helper: BaseViewHolder, item: Attchment) {

        val itemView = helper.itemView
        val iv = itemView.findViewById<ImageView>(R.id.iv_image)
        // Loads through the fragment, with the host's default picture shown when the URL has no
        // image.
        iv.loadImage(fragment, item.url, HostDrawable.getImageDefault())
        itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            // Opens the viewer on every attachment URL, starting at the tapped row's current
            // position. activity!! needs the fragment still attached.
            ImageDetailDialog(fragment.activity!!).setImages(data.map { attchment -> attchment.url }, helper.layoutPosition).show()
        }
    }
}
