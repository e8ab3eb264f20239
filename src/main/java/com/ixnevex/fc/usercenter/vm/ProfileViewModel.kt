/*
 * Backs a user profile screen by loading member info and a point task, building three-level region
 * picker lists, and uploading cropped portrait and background images. Profile data, region data
 * and member updates come from the MemberInfo and Setting delegates. The crop-URI helpers and the
 * upload methods share fixed cache file names, "userPortrait.jpg" and "userBg.jpg", so a crop URI
 * must be obtained and written before the matching upload reads it. Each upload sends the file to
 * the image server, stores the returned URL on the member record, and deletes the file only on
 * success.
 */
package com.ixnevex.fc.usercenter.vm

import android.app.Application
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.base.BaseViewModel
import com.ixnevex.fc.usercenter.entity.AddressData
import com.ixnevex.fc.usercenter.entity.UpdateHeadBg
import com.ixnevex.fc.usercenter.entity.UserOtherInfo
import com.ixnevex.fc.usercenter.entity.PointList
import com.ixnevex.fc.usercenter.usecase.MemberInfo
import com.ixnevex.fc.usercenter.usecase.MemberInfoImpl
import com.ixnevex.fc.usercenter.usecase.Setting
import com.ixnevex.fc.usercenter.usecase.SettingImpl
import com.ixnevex.fc.usercenter.utils.SaasConfig
import com.pelnelix.ventures.devkit.utils.UserCenterUploadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Unqualified calls such as getUserOtherInfo, getRegionInfo, updateMember and oneTaskList are
 * served by the MemberInfoImpl and SettingImpl delegates.
 */
class ProfileViewModel(app: Application) : BaseViewModel(app), MemberInfo by MemberInfoImpl(), Setting by SettingImpl() {
    var memberInfo: UserOtherInfo? = null
    var option1Items = arrayListOf<AddressData>()
    var option2Items = arrayListOf<MutableList<AddressData>>()
    var option3Items = arrayListOf<MutableList<MutableList<AddressData>>>()
    var province: String? = null
    var city: String? = null
    var district: String? = null
    /**
     * Stays null until the init coroutine finishes, so readers must handle null.
     */
    var pointTask: PointList? = null
        private set

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
            pointTask = oneTaskList()

        }
    }

    suspend fun getMemberInfo() {
        memberInfo = getUserOtherInfo()
    }

    suspend fun getAddressList(){
        val list = getRegionInfo()
        if (list.isNotEmpty()){
            option1Items = list as ArrayList<AddressData>
            // For each province, option2Items gets its cities and option3Items gets one district
            // list per city; a province with cities A and B, where A has three districts and B
            // none, yields [A, B] and [[d1, d2, d3], []].
            for (addressData in option1Items) {
                //新解析数据
                val provinceCities = mutableListOf<AddressData>()
                val provinceAreas = mutableListOf<MutableList<AddressData>>()
                val cityList = addressData.children
                // A province with null children gets empty lists, so option2Items and option3Items
                // keep sharing indices with option1Items.
                if (cityList != null) {
                    for (item in addressData.children!!) {
                        provinceCities.add(item)
                        val area_childList = mutableListOf<AddressData>()
                        val children = item.children
                        // A null or empty district list still adds an empty inner list, so
                        // district index j stays aligned with city index j.
                        if (!children.isNullOrEmpty()) {
                            area_childList.addAll(children)
                        }
                        provinceAreas.add(area_childList)
                    }
                    option2Items.add(provinceCities)
                    option3Items.add(provinceAreas)
                } else {
                    option2Items.add(provinceCities)
                    option3Items.add(provinceAreas)
                }
            }
        }
    }

    fun getCropTempUri(): Uri {
        val file = getCropTempFile("userPortrait.jpg")
        return Uri.fromFile(file)
    }

    fun getCropBgUri(): Uri {
        val file = getCropTempFile("userBg.jpg")
        return Uri.fromFile(file)
    }

    /**
     * Deleting and recreating the file means each call hands back an empty file under the same
     * fixed name.
     */
    private fun getCropTempFile(filename: String): File {
        val context = getApplication<Application>().applicationContext
        //当前app对应的cache目录
        val folderFile = context.cacheDir
        if (!folderFile.exists()) {
            folderFile.mkdirs()
        }
        val cropTempFile = File(context.cacheDir, filename)
        if (cropTempFile.exists()) {
            cropTempFile.delete()
        }
        cropTempFile.createNewFile()
        return cropTempFile
    }

    suspend fun uploadPic(context: Context) {
        // Returns without uploading when there is no user with an id.
        val id = UserManager.getInstance().getUser()?.id ?: return
        val app = getApplication<Application>().applicationContext
        val file = File(app.cacheDir, "userPortrait.jpg")
        val path = file.absolutePath
        val date = System.currentTimeMillis()
        // The key joins user id and upload time in milliseconds; id 42 at 1000 ms gives
        // "user/Android/42_1000.jpg".
        val saveKey = "user/Android/" + id + "_" + date + ".jpg"
        // The upload and the member update run on the IO dispatcher; only the Toast switches back
        // to Main.
        withContext(Dispatchers.IO) {
            val result = getUploadImageUrl(app, path, saveKey)
            updateMember(
                "head_pic" to result
            )?.let {
                // The cached file is kept unless the server answers with code 200.
                if (it.code == 200){
                    withContext(Dispatchers.Main){
                        Toast.makeText(context, it.show_msg, Toast.LENGTH_LONG).show()
                    }
                    file.delete()
                }
            }
        }
    }

    // 上传到图片服务器
    private suspend fun getUploadImageUrl(
            context: Context, filePath: String, key: String
    ): String = suspendCancellableCoroutine {
        // The coroutine stays suspended until the listener, which receives the continuation,
        // resumes it with the uploaded URL.
        UserCenterUploadUtils.getInstance().uploadFiles(
            key, filePath, UploadImageUrlListener(it)
        )
    }

    /**
     * Forwards the URL to the delegate's storeModelTips.
     */
    suspend fun storeTips(url: String) {
        storeModelTips(url)
    }

    suspend fun uploadBgPic(context: Context) {
        val id = UserManager.getInstance().getUser()?.id ?: return
        val app = getApplication<Application>().applicationContext
        val file = File(app.cacheDir, "userBg.jpg")
        val path = file.absolutePath
        val date = System.currentTimeMillis()
        val saveKey = "user/Android/" + id + "_" + date + ".jpg"
        withContext(Dispatchers.IO) {
            val result = getUploadImageUrl(app, path, saveKey)
            updateMember(
                "back_img" to result
            )?.let {
                if (it.code == 200){
                    withContext(Dispatchers.Main){
                        Toast.makeText(context, it.show_msg, Toast.LENGTH_LONG).show()
                    }
                    file.delete()
                    // The new URL is saved before the event is posted, so subscribers reading
                    // SaasConfig.backgroundImage see the updated value.
                    SaasConfig.backgroundImage = result
                    //发送EventBus告诉用户中心背景更改了
                    EventBus.getDefault().post(UpdateHeadBg())

                }
            }
        }
    }
}
