package org.quavetor.app.ui

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnelix.ventures.devkit.common.UploadListener
import org.quavetor.app.R
import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Image
import org.quavetor.app.model.UpploadResult
import org.quavetor.app.network.CommApi
import org.quavetor.lib.network.request
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.hideLoading

/** The media grid of the create screen. */
fun RecyclerView.createPicAdapter(fragment: CreateDiscloseFragment, layoutResId: Int): BaseQuickAdapter<Image, BaseViewHolder>? =
    ImageAdapter(fragment, layoutResId)

/** The cells that are media, not the add cell. */
val isMediaCell: (Image) -> Boolean = { it.type != 103 }

/** A cell's attachment: a video's own, an image's. */
val cellAttachment: (Image) -> Attchment = { if (it.type == 2) it.videoAttchment!! else it.attchment!! }

private fun refresh(image: Image, fragment: CreateDiscloseFragment) {
    val index = fragment.imageAdapter.data.indexOf(image)
    if (index >= 0) fragment.imageAdapter.notifyItemChanged(index)
}

/**
 * An image (or a video's cover) is stored: it keeps its attachment. Once a video's cover and the
 * video itself are both stored, the disclosure is published.
 */
fun uploadImageCompleteSuccess(image: Image, fragment: CreateDiscloseFragment): (UpploadResult?) -> Unit = { result ->
    image.progress = 100
    image.uploadFail = false
    image.attchment = Attchment(result?.id, image.type, result?.url)
    refresh(image, fragment)
    if (image.type == 2) {
        fragment.imgUploadSucess = result?.url
        if (fragment.videoUploadSucess != null) fragment.publish()
    }
}

fun uploadImageCompleteFailure(image: Image, fragment: CreateDiscloseFragment): (Throwable) -> Unit = {
    image.progress = 100
    image.uploadFail = true
    refresh(image, fragment)
    fragment.hideLoading()
    ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_upload_faild))
}

/**
 * The video's upload: its progress shows on the cell; once stored, the server records it, and the
 * disclosure is published when the cover is stored too.
 */
fun uploadVideoListener(image: Image, fragment: CreateDiscloseFragment): UploadListener = object : UploadListener {
    override fun updateProgress(percent: Int) {
        image.progress = percent
        fragment.activity?.runOnUiThread { image.progressBar?.progress = percent }
    }

    override fun uploadComplete(url: String?) {
        url ?: return uploadFail(null)
        CommApi.uploadAtt(2, url).request({ result ->
            image.progress = 100
            image.videoAttchment = Attchment(result?.id, 2, result?.url)
            refresh(image, fragment)
            fragment.videoUploadSucess = result?.url
            if (fragment.imgUploadSucess != null) fragment.publish()
        }, uploadImageCompleteFailure(image, fragment))
    }

    override fun uploadFail(error: String?) {
        fragment.activity?.runOnUiThread { uploadImageCompleteFailure(image, fragment)(RuntimeException(error)) }
    }
}
