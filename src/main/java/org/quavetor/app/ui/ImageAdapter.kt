/*
 * Binds each row of a media grid on CreateDiscloseFragment to an Image item, choosing by item.type
 * between an image tile, a video tile and an add tile. Every branch reads and writes state on the
 * owning fragment. Tile taps can open a preview, play a video, retry a failed upload through
 * fragment.uploadImage, or open the fragment's selection sheet. Delete taps remove the item from
 * fragment.imageAdapter's data. The bound CircleProgressBar reference is kept on the Image item
 * itself.
 */
package org.quavetor.app.ui

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import org.quavetor.app.R
import org.quavetor.app.model.Image
import org.quavetor.app.util.BitmapUtil
import org.quavetor.app.util.HostDrawable
import org.quavetor.app.widget.ImageDetailDialog
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.loadImage

class ImageAdapter(
    private val fragment: CreateDiscloseFragment,
    layoutResId: Int
) : BaseQuickAdapter<Image, BaseViewHolder>(layoutResId) {
    /**
     * Rows are recycled, so each branch sets visibility for every view it uses and replaces the
     * click listeners left by a previous item. Types other than 1, 2 and 103 match no branch and
     * leave the row as it was.
     */
    override fun convert(helper: BaseViewHolder, item: Image) {

        val root = helper.itemView
        when (item.type) {
            // image
            1 -> {
                // The item holds this row's progress bar, and the delete handlers set it back to
                // null once the item leaves the list.
                item.progressBar = root.findViewById(R.id.cpb_progress)
                // The bar shows until progress is exactly 100: 40 shows it, 100 hides it.
                root.findViewById<CircleProgressBar>(R.id.cpb_progress).visibility = if (item.progress != 100) View.VISIBLE else View.GONE
                root.findViewById<TextView>(R.id.tv_upload_fail).visibility = if (item.uploadFail) View.VISIBLE else View.GONE
                root.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                root.findViewById<ImageView>(R.id.iv_image).loadImage(fragment, item.path, 0, false, null, true)
                root.setOnClickListener(View.OnClickListener {
                    if (!item.uploadFail) {
                        // The preview gets the paths of all entries except the add entry and opens
                        // at this row's layout position, with saving turned off. The !! assertions
                        // need an attached activity and non-null entries.
                        ImageDetailDialog(fragment.activity!!)
                            .setImages(data.filter { it?.type != 103 }.map { image -> image!!.path }, helper.layoutPosition)
                            .apply {
                                setCanSave(false)
                                show()
                            }
                    } else {
                        fragment.uploadImage(item)
                    }
                })
                root.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                    item.progressBar = null
                    // layoutPosition is read when the tap happens, so it reflects any moves since
                    // the row was bound.
                    fragment.imageAdapter.data.remove(item)
                    fragment.imageAdapter.notifyItemRemoved(helper.layoutPosition)
                }
            }

            // video
            2 -> {
                item.progressBar = root.findViewById(R.id.cpb_progress)
                // Unlike images, -1 also hides the bar: 100 or -1 gives GONE, and any other value,
                // such as 0 or 55, shows it.
                root.findViewById<CircleProgressBar>(R.id.cpb_progress).visibility = if (item.progress != 100 && item.progress != -1) View.VISIBLE else View.GONE
                root.findViewById<TextView>(R.id.tv_upload_fail).visibility = if (item.uploadFail) View.VISIBLE else View.GONE
                root.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                root.findViewById<ImageView>(R.id.iv_image).loadImage(fragment, item.thumbPath, HostDrawable.getImageDefaultVideo(), false, null, true)
                root.setOnClickListener(View.OnClickListener {
                    if (!item.uploadFail) {
                        // A video with no path shows an error toast and returns from the listener
                        // without starting playback.
                        if (item.path.isNullOrEmpty()) {
                            ToastUtil.showToast(root.resources.getString(R.string.disclose_pro_video_url_error))
                            return@OnClickListener
                        }
                        VideoPlayActivity.startForUri(fragment.activity!!, Uri.parse(item.path))
                    } else {
                        fragment.uploadImage(item)
                    }
                })
                root.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                    item.progressBar = null
                    // Deleting the video also resets the fragment's video thumb, video path and
                    // both upload-result fields to empty strings.
                    fragment.mVideoThumb = ""
                    fragment.mVideoPath = ""
                    fragment.videoUploadSucess = ""
                    fragment.imgUploadSucess = ""
                    fragment.imageAdapter.data.remove(item)
                    fragment.imageAdapter.notifyItemRemoved(helper.layoutPosition)
                }
                root.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
                    // Outside edit mode, or when neither path contains "http", the local
                    // mVideoThumb is cropped directly if it is not null.
                    if (fragment.isEdit) {
                        // Here path must be non-null because of the !! assertion. thumbPath is
                        // only dereferenced when path does not contain "http".
                        if (item.path!!.contains("http") || item.thumbPath!!.contains("http")) {
                            // The crop source is thumbPath when it is non-empty and contains
                            // "http". Otherwise it is the original disclose's cover_map turned
                            // into a string.
                            val imgUrl = if (!TextUtils.isEmpty(item.thumbPath)) {
                                if (item.thumbPath!!.contains("http")) {
                                    item.thumbPath.toString()
                                } else {
                                    "${fragment.originDisclose?.cover_map}"
                                }
                            } else {
                                "${fragment.originDisclose?.cover_map}"
                            }
                            // The remote image is first saved into the app cache directory. The
                            // callback receives a nullable local path, and cropping starts only
                            // for a non-null one.
                            BitmapUtil.saveBitMap(imgUrl, fragment.activity!!.cacheDir.absolutePath) {
                                it?.let { path -> fragment.startUCrop(path) }
                            }
                        } else {
                            fragment.mVideoThumb?.let { thumb -> fragment.startUCrop(thumb) }
                        }
                    } else {
                        fragment.mVideoThumb?.let { thumb -> fragment.startUCrop(thumb) }
                    }
                }
            }

            // "add" entry
            103 -> {
                item.progressBar = null
                root.findViewById<CircleProgressBar>(R.id.cpb_progress).visibility = View.GONE
                root.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                root.findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                // The add tile's icon follows fragment.dateType: 2 picks the video icon, 1 the
                // photo icon, and any other value the media icon.
                when (fragment.dateType) {
                    2 -> {
                        root.findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.img_choose_video)
                    }
                    1 -> {
                        root.findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.img_choose_photo)
                    }
                    else -> {
                        root.findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.img_choose_media)
                    }
                }

                root.setOnClickListener {
                    fragment.selectPhotoBottom.show()
                }
            }
        }
    }
}
