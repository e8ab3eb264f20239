/*
 * Edit-profile screen that loads the member record through ProfileViewModel, fills the views, and
 * sends each edit to the server as soon as it is made. Text fields go through toInput then upload,
 * sex and birthday go from a picker to upload, the address goes from showPickerView to
 * uploadAddress, the avatar goes through changeHeadPic, selectPics, onActivityResult and crop, and
 * the background goes through an image pick and cropBg. viewModel.memberInfo holds the values last
 * read from the server; views are changed before each request and, when the server answers with
 * error code 299, are restored from memberInfo. Only the sex and birthday edits write their new
 * value back into memberInfo, through upload's succeedBlock. All requests share one loadingDialog.
 */
package com.ixnevex.fc.usercenter.ui

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.fc.android.sdk.core.CustomPXDialog
import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.android.sdk.core.network.msg
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityProfileBinding
import com.ixnevex.fc.usercenter.entity.AddressData
import com.ixnevex.fc.usercenter.utils.SaasConfig
import com.ixnevex.fc.usercenter.vm.ProfileViewModel
import com.ixnevex.matisse.Matisse
import com.ixnevex.matisse.MimeType
import com.ixnevex.matisse.engine.impl.GlideEngine
import com.ixnevex.matisse.internal.entity.CaptureStrategy
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.devkit.TmDevkit
import com.yalantis.ucrop.UCrop
import java.util.Calendar
import kotlinx.coroutines.launch
import me.bravanex.android.activitylauncher.launchActivityForResult
import me.bravanex.android.dialog.LoadingDialog
import me.bravanex.android.permission.PermissionX
import me.bravanex.android.permission.strategy.ReasonStrategy
import me.bravanex.android.router.Router
import me.bravanex.android.tools.getLastClickTime
import me.bravanex.android.tools.setLastClickTime
import me.bravanex.android.views.pickerview.DatePicker
import me.bravanex.android.views.pickerview.SimpleDataPicker

class ProfileActivity : BaseActivity() {
    private val binding by lazy { UActivityProfileBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this)[ProfileViewModel::class.java] }
    /**
     * A single dialog shared by every upload coroutine; each request shows it before the call and
     * dismisses it afterwards, and onDestroy dismisses it too.
     */
    private val loadingDialog by lazy { LoadingDialog(this).setTipWord("加载中...") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        immersionToolbar(binding.root, binding.toolbar)
        binding.toolbar.imvBack.singleClick { finish() }
        binding.toolbar.tvTitle.text = "编辑资料"
        TmDevkit.init(this)
        // The background frame appears only when the config value is exactly 1; null or any other
        // value hides it and skips loading the background image.
        val isEditBackImg = SaasConfig.isEditBackImg
        if (isEditBackImg != 1) {
            binding.frameBg.visibility = View.GONE
        } else {
            binding.frameBg.visibility = View.VISIBLE
            Glide.with(this)
                .load(SaasConfig.backgroundImage)
                .into(binding.headBg)
        }
        binding.headImg.singleClick { changeHeadPic() }
        // The value is read again on each click, so a background pick starts only while the config
        // still equals 1.
        binding.headBg.singleClick {
            val isEditBackImg = SaasConfig.isEditBackImg
            if (isEditBackImg != null) {
                if (isEditBackImg == 1) {
                    // The image URI comes back as result.data.data; if the pick is cancelled that
                    // is null and cropBg is not called.
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    launchActivityForResult(intent) { result ->
                        result.data?.data?.let { cropBg(it) }
                    }
                }
            }
        }
        binding.tvUserName.singleClick { toInput("修改昵称", binding.tvUserName, "member_nickname") }
        binding.desc.singleClick { toInput("签名", binding.desc, "desc") }
        binding.gender.singleClick {
            SimpleDataPicker.Builder(this)
                .setData(listOf("男", "女"))
                .setOnDataConfirm { data ->
                    binding.gender.text = data
                    // Maps the picker label to the server code: "男" gives "1" and "女" gives "2".
                    // The same mapping is used when the profile loads and when a 299 error
                    // restores the view.
                    val sex: String? = when (data) {
                        "男" -> "1"
                        "女" -> "2"
                        else -> null
                    }
                    // The label is already shown; memberInfo.sex changes only after the request
                    // returns without a DataException, so a later 299 restore on another edit
                    // still shows the last confirmed value.
                    sex?.also { upload("sex", it) { viewModel.memberInfo?.sex = sex } }
                }
                .create()
                .show()
        }
        binding.birthday.singleClick {
            // The date picker opens only when no birthday is stored. Once a birthday is saved,
            // this click does nothing, which matches the warning in the confirm dialog that it
            // cannot be changed again.
            if (null == viewModel.memberInfo || TextUtils.isEmpty(viewModel.memberInfo?.birthday)) {
                // clear() followed by setting timeInMillis gives a calendar for the current
                // moment, used as the picker's upper bound and its initial position.
                val now = Calendar.getInstance().apply {
                    clear()
                    timeInMillis = System.currentTimeMillis()
                }
                val startYear = 1900
                val startMonth = 1
                val startDay = 1
                val endYear = now[Calendar.YEAR]
                // Calendar.MONTH is zero-based, so March reads as 2 and becomes 3 here, matching
                // the 1-based startMonth.
                val endMonth = now[Calendar.MONTH] + 1
                val endDay = now[Calendar.DAY_OF_MONTH]
                DatePicker.Builder(this)
                    .setStartTime(startYear, startMonth, startDay)
                    .setEndTime(endYear, endMonth, endDay)
                    .setCurrentTime(endYear, endMonth, endDay)
                    .setOnDateSelectedListener { year, month, day ->
                        AlertDialog.Builder(this).setTitle("提示")
                            .setMessage("请确认生日信息后填写，确认后不可再次修改")
                            .setPositiveButton("确定") { _, _ ->
                                val date = "$year-$month-$day"
                                binding.birthday.text = date
                                upload("birthday", date) { viewModel.memberInfo?.birthday = date }
                            }
                            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                    .create()
                    .show()
            }
        }
        binding.tvAddress.singleClick { showPickerView() }
        binding.tvInviteCode.singleClick {
            // The invite page opens only when a SaaS domain is configured; otherwise the click
            // does nothing.
            val saasDomain = SaasConfig.saasDomain
            if (saasDomain != null) {
                // A missing token or access key is written into the URL as the literal text
                // "null".
                val token = UserManager.getInstance()?.user?.token ?: "null"
                val accessKey = SaasConfig.accessKey ?: "null"
                // For example, domain D, token T and key K give
                // "D/web/integralH5/?token=T&access_key=K#/invite".
                val url = saasDomain + "/web/integralH5/?token=" + token +
                    "&access_key=" + accessKey + "#/invite"
                Router.build("/user/activity/web")
                    .putString("title", "邀请码")
                    .putString("url", url)
                    .start(this)
            }
        }
        // toInput rejects any ID card value whose length is not 18 characters, before anything is
        // uploaded.
        binding.idcard.singleClick { toInput("身份证号", binding.idcard, "idcard_number") }

        // 请求数据
        lifecycleScope.launch {
            // 请求个人信息
            viewModel.getMemberInfo()
            // 加载用户头像
            Glide.with(this@ProfileActivity).load(viewModel.memberInfo?.headPic).apply(
                RequestOptions().transform(
                    CircleCrop()
                ).placeholder(R.mipmap.u_default_portrait).error(R.mipmap.u_default_portrait)
            ).into(binding.headImg)
            // This runs only after getMemberInfo has returned, so every view here shows the server
            // record; a null memberInfo leaves the fields empty.
            binding.tvUserName.text = viewModel.memberInfo?.memberNickname
            when (viewModel.memberInfo?.sex) {
                "1" -> {
                    binding.gender.text = "男"
                }
                "2" -> {
                    binding.gender.text = "女"
                }
                else -> {
                    binding.gender.text = null
                }
            }
            binding.desc.text = viewModel.memberInfo?.desc
            binding.birthday.text = viewModel.memberInfo?.birthday
            // Province, city and district names are joined with no separator, in the same form
            // that showPickerView and uploadAddress use.
            val address = StringBuilder()
                .append(viewModel.memberInfo?.provinceName)
                .append(viewModel.memberInfo?.cityName)
                .append(viewModel.memberInfo?.districtName)
                .toString()
            binding.tvAddress.text = address
            binding.idcard.text = viewModel.memberInfo?.idcardNumber
        }
        // 请求城市列表
        lifecycleScope.launch {
            // Launched in its own coroutine, so the address request does not wait for the member
            // request. showPickerView reads the option lists that this call fills.
            viewModel.getAddressList()
        }
    }

    /**
     * 防重复点击，两次点击间隔需大于 [time] 毫秒（Checkable 控件不受限制）
     */
    private inline fun <T : View> T.singleClick(time: Long = 1000, crossinline block: (T) -> Unit) {
        // Every click is reported to AutoTrackerAgent, including clicks that the interval check
        // then ignores.
        setOnClickListener { view ->
            AutoTrackerAgent.onViewClick(view)
            val currentTimeMillis = System.currentTimeMillis()
            // With the default time of 1000 and a last click at 10000, a click at 10800 (a gap of
            // 800) is dropped and a click at 11001 runs. Checkable views skip the interval check.
            if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
                setLastClickTime(currentTimeMillis)
                block(this)
            }
        }
    }

    private fun toInput(title: String, textView: TextView, uploadKey: String) {
        // InputActivity receives the title and the current text as "old_value", and returns the
        // edited text in the "data" extra.
        val intent = Intent(this, InputActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("old_value", textView.text?.toString())
        launchActivityForResult(intent) { result ->
            val data = result.data
            // A cancelled screen, a null value or an empty value leaves the view and the server
            // unchanged.
            data?.getStringExtra("data").also { newValue ->
                if (!newValue.isNullOrEmpty()) {
                    // ID card input is checked only for a length of exactly 18 characters; a
                    // rejected value is neither shown nor uploaded.
                    if (uploadKey == "idcard_number" && newValue.length != 18) {
                        Toast.makeText(this, "身份证格式不正确", Toast.LENGTH_SHORT).show()
                        return@launchActivityForResult
                    }
                    // The view is updated before the request. No succeedBlock is passed, so
                    // memberInfo keeps the old value, which is what a 299 error restores.
                    textView.text = newValue

                    // 上传
                    upload(uploadKey, newValue)
                }
            }
        }
    }

    /**
     * 上传资料到服务器
     * @key 要上传的资料的key
     * @value 要上传的资料的value
     * @succeedBlock 上传成功后的回调（此回掉执行说明已经成功上传到服务器了）
     */
    private fun upload(key: String, value: String, succeedBlock: (() -> Unit)? = null) {
        // Sends one key/value pair through updateMember, shows the server message or error, and
        // calls succeedBlock only when no DataException was thrown.
        lifecycleScope.launch {
            loadingDialog.show()
            var uploaded = false
            try {
                val result = viewModel.updateMember(arrayOf(key to value))
                // show_msg is shown only for code 200; any other code, or a null result, is not
                // reported to the user.
                if (result?.code == 200) {
                    if (!TextUtils.isEmpty(result.show_msg)) {
                        Toast.makeText(this@ProfileActivity, result.show_msg, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                // This is reached whenever updateMember returns without a DataException, whatever
                // code it returned, so succeedBlock also runs for non-200 results.
                uploaded = true
            } catch (e: DataException) {
                e.printStackTrace()
                Toast.makeText(this@ProfileActivity, e.msg, Toast.LENGTH_SHORT).show()
                val errorCode = e.errorCode
                // Only error code 299 rolls the edited view back to memberInfo. Any other
                // DataException leaves the new text showing even though it was not saved.
                if (errorCode == 299) {
                    // 更新失败时还原
                    when (key) {
                        "member_nickname" -> {
                            binding.tvUserName.text = viewModel.memberInfo?.memberNickname
                        }
                        "desc" -> {
                            binding.desc.text = viewModel.memberInfo?.desc
                        }
                        "sex" -> {
                            binding.gender.text = when (viewModel.memberInfo?.sex) {
                                "1" -> "男"
                                "2" -> "女"
                                else -> null
                            }
                        }
                        "birthday" -> {
                            binding.birthday.text = viewModel.memberInfo?.birthday
                        }
                        "idcard_number" -> {
                            binding.idcard.text = viewModel.memberInfo?.idcardNumber
                        }
                        else -> {
                        }
                    }
                }
            }
            // The dialog is dismissed on both the success path and the DataException path, and
            // before succeedBlock runs.
            loadingDialog.dismiss()
            if (uploaded) {
                succeedBlock?.invoke()
            }
        }
    }

    /**
     * Same flow as upload, but sends the three address codes in one request. It has no success
     * callback, so memberInfo keeps the old address.
     */
    private fun uploadAddress(params: Map<String, String>) {
        lifecycleScope.launch {
            loadingDialog.show()
            try {
                val result = viewModel.updateMember(params)
                if (result?.code == 200) {
                    if (!TextUtils.isEmpty(result.show_msg)) {
                        Toast.makeText(this@ProfileActivity, result.show_msg, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } catch (e: DataException) {
                e.printStackTrace()
                Toast.makeText(this@ProfileActivity, e.msg, Toast.LENGTH_SHORT).show()
                val errorCode = e.errorCode
                // On 299 the view model's selected names are reset from memberInfo as well as the
                // view, so the stored selection and the displayed text match again.
                if (errorCode == 299) {
                    // 更新失败时还原
                    viewModel.province = viewModel.memberInfo?.provinceName
                    viewModel.city = viewModel.memberInfo?.cityName
                    viewModel.district = viewModel.memberInfo?.districtName
                    binding.tvAddress.text = viewModel.province + viewModel.city + viewModel.district
                }
            }
            loadingDialog.dismiss()
        }
    }

    fun changeHeadPic() {
        val needPermissions: MutableList<String> = mutableListOf()
        // On Android 13 (TIRAMISU) and later only READ_MEDIA_IMAGES is requested; older versions
        // ask for both external storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            needPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // The reason dialog is shown before the system prompt. The picker opens only if every
        // requested permission is granted.
        PermissionX.with(this@ProfileActivity).permissions(needPermissions)
            .setReasonStrategy(ReasonStrategy.BeforeRequest)
            .setReasonDialog(
                CustomPXDialog(
                    this@ProfileActivity,
                    "申请获取存储权限，用于选择图片，并完整使用其他与存储相关的功能",
                    "存储"
                )
            ).request { allGranted, _, _ ->
                if (allGranted) {
                    this@ProfileActivity.selectPics()
                } else {
                    Toast.makeText(
                        this@ProfileActivity, "未获取必要的权限", Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    /**
     * Opens the image picker for a single image with capture turned off. The result comes back to
     * onActivityResult under request code 100, so both places must use the same code.
     */
    private fun selectPics() {
        Matisse.from(this@ProfileActivity)
            .choose(MimeType.ofImage(), false)
            .countable(true) // 强调选择的顺序
            .capture(false) // 是否开启图片捕获功能
            .maxSelectable(1) // 图片选择最大数
            .captureStrategy(CaptureStrategy(true, "$packageName.ui.NewsFileProvider")) // 图片捕获策略，多进程下为拍摄的图像提供共享路径
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.user_grid_expected_size)) // Grid大小，有助于提供更平滑的过渡
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 限制屏幕方向为Portrait
            .thumbnailScale(0.85f) // 缩略图的比例
            .imageEngine(GlideEngine()) // 选择图像加载器引擎
            .setOnSelectedListener { uriList, pathList ->
                Log.e(
                    "onSelected",
                    "onSelected: pathList=$pathList"
                )
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10) // 最大原始尺寸
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                Log.e(
                    "isChecked",
                    "onCheck: isChecked=$isChecked"
                )
            }
            .forResult(100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The first selected URI is handed to crop; the path list is read but not used further.
        if (RESULT_OK == resultCode && requestCode == 100) {
            // 图片选择结果回调
            val uriList = Matisse.obtainResult(data)
            val pathList = Matisse.obtainPathResult(data)
            val uri = uriList!![0]
            val path = pathList!![0]
            // 调用裁剪功能
            crop(uri)
        }
    }

    /**
     * 裁剪图片
     * @sourceUri 源图片地址
     */
    private fun crop(sourceUri: Uri) {
        // Any exception from getCropTempUri, or a null URI, ends the flow without cropping and
        // without a message.
        val destinationUri = try {
            viewModel.getCropTempUri()
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        } ?: return
        val options = UCrop.Options()
        options.setCompressionQuality(50)
        options.setHideBottomControls(true)
        options.setToolbarColor(Color.BLACK)
        options.setStatusBarColor(Color.BLACK)
        options.setToolbarWidgetColor(Color.WHITE)
        // Avatar crops are square, at most 100×100 pixels, and compressed at quality 50. UCrop
        // writes the result to destinationUri.
        val intent = UCrop.of(sourceUri, destinationUri)
            .withOptions(options)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(100, 100)
            .getIntent(this)
        launchActivityForResult(intent) { result ->
            val data = result.data

            // 处理图片裁剪结果
            if (data != null) {
                // A null output, for example when cropping is cancelled, changes nothing.
                UCrop.getOutput(data)?.also { resultUri ->
                    Glide.with(this@ProfileActivity).load(resultUri)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .transform(CircleCrop())
                        ).into(binding.headImg)
                    // 上传修改后的头像到服务器
                    lifecycleScope.launch {
                        loadingDialog.show()
                        try {
                            // uploadPic receives only the activity, with no URI, and the view
                            // already shows the new picture. If the upload fails, a toast reports
                            // it but the picture stays.
                            viewModel.uploadPic(this@ProfileActivity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(
                                this@ProfileActivity,
                                e.msg,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * 裁剪背景图片
     * @sourceUri 源图片地址
     */
    fun cropBg(sourceUri: Uri) {
        // Same flow as crop, but writes to the background URI, and cropping fails silently on any
        // exception or null URI.
        val destinationUri = try {
            viewModel.getCropBgUri()
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        } ?: return
        val options = UCrop.Options()
        options.setCompressionQuality(50)
        options.setHideBottomControls(true)
        options.setToolbarColor(Color.BLACK)
        options.setStatusBarColor(Color.BLACK)
        options.setToolbarWidgetColor(Color.WHITE)
        // The 1.25:1 ratio matches the 750×600 limit (750 / 600 = 1.25). No CircleCrop is used,
        // because this is the rectangular background.
        val intent = UCrop.of(sourceUri, destinationUri)
            .withOptions(options)
            .withAspectRatio(1.25f, 1f)
            .withMaxResultSize(750, 600)
            .getIntent(this)
        launchActivityForResult(intent) { result ->
            val data = result.data

            // 处理图片裁剪结果
            if (data != null) {
                UCrop.getOutput(data)?.also { resultUri ->
                    Glide.with(this@ProfileActivity).load(resultUri)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                        ).into(binding.headBg)
                    // 上传修改后的背景图到服务器
                    lifecycleScope.launch {
                        loadingDialog.show()
                        try {
                            viewModel.uploadBgPic(this@ProfileActivity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(
                                this@ProfileActivity,
                                e.msg,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }

    fun showPickerView() {
        // 条件选择器
        val pvOptions = OptionsPickerBuilder(this) { options1, options2, options3, _ ->
            // 返回的分别是三个级别的选中位置
            val provinceCode =
                if (viewModel.option1Items.size > 0) viewModel.option1Items[options1].code.toString() else ""
            // options1, options2 and options3 are the selected indexes at each level. An empty
            // level yields "" for both its code and its name instead of indexing into the list.
            viewModel.province =
                if (viewModel.option1Items.size > 0) viewModel.option1Items[options1].name.toString() else ""
            // option2Items[options1] holds the cities of the chosen province. For example,
            // options1 = 2 and options2 = 0 pick the first city of the third province.
            val cityCode =
                if (viewModel.option2Items.size > 0 && viewModel.option2Items[options1].size > 0) viewModel.option2Items[options1][options2].code else ""
            viewModel.city =
                if (viewModel.option2Items.size > 0 && viewModel.option2Items[options1].size > 0) viewModel.option2Items[options1][options2].name else ""
            // option3Items[options1][options2] holds the districts of the chosen city; if that
            // list is empty, the district code and name are "".
            val districtCode =
                if (viewModel.option2Items.size > 0 && viewModel.option3Items[options1].size > 0 && viewModel.option3Items[options1][options2].size > 0) viewModel.option3Items[options1][options2][options3].code else ""
            viewModel.district =
                if (viewModel.option2Items.size > 0 && viewModel.option3Items[options1].size > 0 && viewModel.option3Items[options1][options2].size > 0) viewModel.option3Items[options1][options2][options3].name else ""
            // The new address is shown before the server replies; uploadAddress restores it from
            // memberInfo on a 299 error.
            binding.tvAddress.text = viewModel.province + viewModel.city + viewModel.district
            // 这里开始上传
            val params = mapOf(
                "province" to provinceCode,
                "city" to cityCode,
                "district" to districtCode
            )
            uploadAddress(params)
        }
            .setTitleText("")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLUE) // 设置选中项文字颜色
            .setContentTextSize(20)
            .build<AddressData>()

        // The three lists are parallel and indexed by province, then city, then district. If
        // getAddressList has not filled them yet, the picker has nothing to show.
        pvOptions.setPicker(
            viewModel.option1Items,
            viewModel.option2Items,
            viewModel.option3Items
        ) // 三级选项器
        pvOptions.show()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a window that is
        // being destroyed.
        loadingDialog.dismiss()
        super.onDestroy()
    }
}
