/*
 * Loads article details off the main thread and uploads local media files for the editor.
 * initUploadConfig has to run before uploadImg, or uploadUtils stays null and the upload is
 * refused with a toast. Each upload is named by the file's MD5 plus an extension chosen by
 * position. For positions 1 and 3 the name is first mapped to the local path in imgMaps or
 * coverMaps, and on completion that entry is overwritten with the returned URL, so callers can
 * swap local paths for remote ones.
 */
package com.ixnevex.matrixnum.vm

import android.app.Application
import android.text.TextUtils
import com.ixnevex.fc.android.sdk.core.base.BaseViewModel
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.matrixnum.bean.InfoDetailsPojo
import com.ixnevex.matrixnum.callback.OnUploadCallback
import com.ixnevex.matrixnum.respository.HtmlEditorRepository
import com.ixnevex.matrixnum.utils.FileUtils
import com.ixnevex.matrixnum.utils.GetUploaderConfig
import com.ixnevex.matrixnum.utils.UITools
import com.pelnelix.ventures.devkit.common.UploadListener
import com.pelnelix.ventures.devkit.utils.UploadUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HtmlEditorViewModel(application: Application) : BaseViewModel(application) {

    private val mRepository: HtmlEditorRepository = HtmlEditorRepository()

    private var uploaderConfig: GetUploaderConfig? = null
    private var uploadUtils: UploadUtils? = null

    /**
     * Keyed by generated upload file name; only position 1 uploads land here, and each value is
     * the local path until its upload completes, then the returned URL.
     */
    val imgMaps = HashMap<String, String>()
    /**
     * Same name-to-path-then-URL scheme as imgMaps, used for position 3 uploads.
     */
    val coverMaps = HashMap<String, String>()

    fun initUploadConfig() {
        uploaderConfig = GetUploaderConfig(getApplication<Application>())
        uploadUtils = uploaderConfig!!.uploader
    }

    // 在IO线程获取资讯详情
    fun getInfomatDetails(infoId: String): Flow<InfoDetailsPojo> {
        return flow {
            // A response without data emits nothing.
            mRepository.getInfoDetails(infoId)?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    // 上传文件图片
    fun uploadImg(filePath: String, position: Int, onUploadCallback: OnUploadCallback) {
        if (TextUtils.isEmpty(UserManager.instance.user?.id)) {
            UITools.toastShowLong(getApplication<Application>(), "请先登陆")
            return
        }
        // Positions 1 and 3 get a .jpg name and every other position gets .mp4; a file hashing to
        // abc at position 3 becomes abc.jpg.
        val fileName = if (position == 1 || position == 3) {
            FileUtils.getFileMD5(File(filePath)) + ".jpg"
        } else {
            FileUtils.getFileMD5(File(filePath)) + ".mp4"
        }
        // Recorded before the uploader null check, so a refused upload still leaves its local path
        // in the map.
        if (position == 1) {
            imgMaps[fileName] = filePath
        }
        if (position == 3) {
            coverMaps[fileName] = filePath
        }
        if (uploadUtils == null) {
            UITools.toastShowLong(getApplication<Application>(), "上传初始化失败,稍后再试")
            return
        }
        uploadUtils?.uploadFiles(fileName, filePath, object : UploadListener {
            override fun uploadComplete(url: String) {
                if (position == 1) {
                    // Matches by substring, so every key contained in the URL is overwritten, not
                    // only the file just uploaded. Assigning to an existing key does not change
                    // the map's structure, so the loop can keep iterating.
                    for ((k) in imgMaps) {
                        if (url.contains(k)) {
                            imgMaps[k] = url
                        }
                    }
                }else if (position == 3) {
                    for ((k) in coverMaps) {
                        if (url.contains(k)) {
                            coverMaps[k] = url
                        }
                    }
                }
                // Fires after any map update, whatever the position; failures go to onFailer with
                // the same position.
                onUploadCallback.onSuccess(url, position)
            }

            override fun uploadFail(info: String) {
                onUploadCallback.onFailer(info, position)
            }

            override fun updateProgress(progress: Int) {

            }
        })

    }
}
