/*
 * Handles the three choices of a media selection sheet for CreateDiscloseFragment, using
 * fragment.getType() so that a post holds either images or a single video. Each handler either
 * shows a toast explaining the refusal or hands off to the fragment. Capture goes through a
 * permission request and then TakeVideoActivity, while picking calls fragment.pickPhoto or
 * fragment.pickVideo.
 */
package org.quavetor.app.ui

import android.Manifest
import android.os.Build
import com.ixnevex.fc.android.sdk.core.CustomPXDialog
import me.bravanex.android.permission.PermissionX
import org.quavetor.app.R
import org.quavetor.app.model.Disclose.CREATOR
import org.quavetor.app.widget.SelectPhotoBottom
import org.quavetor.lib.utils.ToastUtil
import me.bravanex.android.permission.strategy.ReasonStrategy

/**
 * 图片选择Listener
 */
class PhotoSelectListener(private val fragment: CreateDiscloseFragment) : SelectPhotoBottom.OnSelectedListener {
    /**
     * Capture is refused only when the post already holds a video. It goes ahead for TYPE_IMAGE or
     * any other type.
     */
    override fun onTakePhoto() {
        if (fragment.getType() != CREATOR.TYPE_VIDEO) {

            val permissions = mutableListOf<String>()
            permissions.add(Manifest.permission.RECORD_AUDIO)
            permissions.add(Manifest.permission.CAMERA)
            // From API 33 (TIRAMISU), READ_MEDIA_VIDEO replaces the two external-storage
            // permissions, so the list holds three or four entries.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // The reason dialog is set to show before the request, and the ask interval is 1000 ×
            // 60 × 60 × 48 = 172,800,000 ms, that is 48 hours.
            PermissionX.with(fragment)
                .permissions(permissions)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(CustomPXDialog(fragment.requireContext(), fragment.resources.getString(R.string.disclose_pro_permission1), fragment.resources.getString(R.string.disclose_pro_permission2)))
                .setAskInterval(1000L * 60 * 60 * 48)
                .request { allGranted, grantedList, _ ->
                    if (allGranted && grantedList.size == permissions.size) {
                        // Reached only when the flag reports all granted and the granted list is
                        // as long as the requested list. The last argument is true unless the post
                        // is already TYPE_IMAGE.
                        TakeVideoActivity.start(fragment, CreateDiscloseFragment.REQUEST_TAKE_IMAGE_VIDEO, fragment.getType() != CREATOR.TYPE_IMAGE)
                    } else {
                        ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_permission_tips))
                    }
                }
        } else {
            ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_only_select_one_video))
        }
    }

    override fun onPickPhoto() {
        if (fragment.getType() == CREATOR.TYPE_VIDEO) {
            ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_cannot_select_video_img_same_time))
        } else {
            // The limit counts every entry in the adapter's data, including any type-103 add
            // entry, so 10 entries block further picking.
            if (fragment.getType() == CREATOR.TYPE_IMAGE && fragment.imageAdapter.data.size >= 10) {
                ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_most_nine_img_select))
                return
            }
            fragment.pickPhoto()
        }
    }

    override fun onPickVideo() {
        // Video picking is refused once images are present or a video already exists. Only other
        // types reach pickVideo.
        if (fragment.getType() == CREATOR.TYPE_IMAGE) {
            ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_cannot_select_video_img_same_time))
        } else if (fragment.getType() == CREATOR.TYPE_VIDEO) {
            ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_only_select_one_video))
        } else {
            fragment.pickVideo()
        }
    }
}
