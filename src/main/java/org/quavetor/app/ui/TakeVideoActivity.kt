/*
 * Launches the camera app to write a photo or video straight into a new cache file shared through
 * DiscloseFileProvider, then answers that file's path to the caller. The file is chosen in
 * onCreate, kept across recreation through onSaveInstanceState, and checked in onActivityResult,
 * where a video also gets a PNG thumbnail. Callers start it with start and read the answer with
 * obtain and obtainThumbnail.
 */
package org.quavetor.app.ui

import android.content.Intent
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import org.quavetor.app.util.BitmapUtil
import org.quavetor.lib.ui.BaseActivity

/**
 * Takes a photo, or a video when the extra "video" is set, with the device's camera app, and
 * answers the file's path (and a video's thumbnail).
 */
class TakeVideoActivity : BaseActivity() {
    /**
     * Set on both paths of onCreate before any other callback reads it.
     */
    private lateinit var file: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated while the camera is open: its result is for the file already chosen.
        savedInstanceState?.getString(EXTRA_PATH)?.let { file = File(it); return }
        val video = intent.getBooleanExtra(EXTRA_VIDEO, false)
        // Named by the current time in ms, e.g. 123.mp4; isPicture later reads this extension.
        file = File(cacheDir, "${System.currentTimeMillis()}" + if (video) ".mp4" else ".jpg")
        // The authority must equal the one DiscloseFileProvider is declared with, and the write
        // flag lets the camera app fill the file.
        val capture = Intent(if (video) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.ui.DiscloseFileProvider", file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // With no camera app it finishes at once without setting a result, so the caller sees
        // RESULT_CANCELED.
        if (capture.resolveActivity(packageManager) != null) startActivityForResult(capture, 1) else finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_PATH, file.absolutePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && file.exists()) {
            val result = Intent().putExtra(EXTRA_PATH, file.absolutePath)
            // A video gets a 480x270 thumbnail in cacheDir, named 123.mp4.png for 123.mp4;
            // saveBitmap answers null if saving fails.
            if (!isPicture(file.absolutePath)) {
                try {
                    val thumb = ThumbnailUtils.createVideoThumbnail(file, Size(480, 270), null)
                    result.putExtra(EXTRA_THUMB, BitmapUtil.saveBitmap(thumb, cacheDir.absolutePath, file.name + ".png"))
                } catch (e: IOException) {
                    // No thumbnail; the path is still answered.
                }
            }
            setResult(RESULT_OK, result)
        }
        // Finishes in every case; when no result was set, the caller gets RESULT_CANCELED.
        finish()
    }

    companion object {
        private const val EXTRA_VIDEO = "video"
        private const val EXTRA_PATH = "path"
        private const val EXTRA_THUMB = "thumb"

        fun start(fragment: Fragment, requestCode: Int, video: Boolean) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), TakeVideoActivity::class.java).putExtra(EXTRA_VIDEO, video), requestCode)
        }

        fun obtain(data: Intent?): String? = data?.getStringExtra(EXTRA_PATH)

        fun obtainThumbnail(data: Intent?): String? = data?.getStringExtra(EXTRA_THUMB)

        /**
         * Case is ignored, so a.JPG counts as a picture; a path with no dot is tested whole, so
         * photo does not.
         */
        fun isPicture(path: String): Boolean = path.substringAfterLast('.').lowercase() in listOf("jpg", "jpeg", "png", "webp")
    }
}
