/*
 * Presents a form for reporting a company's problem to a hotline and submits it as JSON together
 * with uploaded pictures and one optional video. onCreate wires the views and calls loadData,
 * which fetches the department list, the agreement and a config flag. Picker results come back
 * through requestPermission and onActivityResult, which fill picAdapter and videoMediaBean. On
 * submit, the click handler validates the form, and uploadFiles on a background thread writes each
 * file's returned address into its MediaBean. Then assembleData reads those addresses back into
 * HotlineReflectUploadBean and upload posts it. uploadUtils must be set on submit before
 * uploadFiles runs, and disposables collects subscriptions until onDestroy clears it.
 */
package com.pelnelix.ventures.tm_qing_news.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.location.Geocoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.matisse.Matisse
import com.ixnevex.matisse.MimeType
import com.ixnevex.matisse.engine.impl.GlideEngine
import com.ixnevex.matisse.internal.entity.CaptureStrategy
import com.pelnelix.ventures.devkit.common.UploadListener
import com.pelnelix.ventures.devkit.utils.UploadUtils
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.common.Disposables
import com.pelnelix.ventures.tm_qing_news.common.GetUploaderConfig
import com.pelnelix.ventures.tm_qing_news.common.HashUtil
import com.pelnelix.ventures.tm_qing_news.common.PicAdapter
import com.pelnelix.ventures.tm_qing_news.common.XPermission
import com.pelnelix.ventures.tm_qing_news.databinding.ActivityAllPeopleHotlineCompanyReflectBinding
import com.pelnelix.ventures.tm_qing_news.pojo.DepartMent
import com.pelnelix.ventures.tm_qing_news.pojo.HotLineAgreement
import com.pelnelix.ventures.tm_qing_news.pojo.HotlineReflectUploadBean
import com.pelnelix.ventures.tm_qing_news.pojo.MediaBean
import com.pelnelix.ventures.tm_qing_news.ui.dialog.DepartMentPopupWindow
import com.pelnelix.ventures.tm_qing_news.ui.dialog.MDProgressDialog
import com.pelnelix.ventures.tm_qing_news.web.UserAgreeActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.bravanex.android.permission.PermissionX
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class AllPeopleHotLineCompanyReflectActivity : BaseActivity() {

    /**
     * Holds the picked images plus one placeholder MediaBean whose addMediaButton flag makes it
     * render as the add button. Whether that placeholder is present decides if more images can be
     * added, and the submit check counts it, so a size of 1 means no images.
     */
    private lateinit var picAdapter: PicAdapter
    /**
     * The single selected video, set from request code 101 in onActivityResult and cleared by
     * ivDeleteVideo. When non-null, it is appended to the upload list, and its address and
     * duration text fill videos and video_time.
     */
    var videoMediaBean: MediaBean? = null
    private var mdProgressDialog: MDProgressDialog? = null
    /**
     * Built once in onCreate; its getUploader result is fetched again on each submit that carries
     * media.
     */
    private var uploaderConfig: GetUploaderConfig? = null
    private lateinit var mBinding: ActivityAllPeopleHotlineCompanyReflectBinding
    private var agreement: HotLineAgreement.Agreement? = null
    /**
     * 1 when rbMan is checked, 2 when rbWoman is checked, starting at 1; sent as sex.
     */
    private var gender = 1
    /**
     * 1 when rbYes is checked, 0 when rbNo is checked; sent as anonymous.
     */
    private var keepSecret = 0
    /**
     * Created only when the department request returns a non-empty list; until then, taps on
     * tvSelectDepartment find it null and do nothing.
     */
    private var departPopupWindow: DepartMentPopupWindow? = null
    /**
     * Created on the first startLocation call and reused by later calls and retries, together with
     * locationClientOption.
     */
    private var locationClient: AMapLocationClient? = null
    private var locationClientOption: AMapLocationClientOption? = null
    /**
     * Both location permissions must be granted before startLocation runs.
     */
    private val permission = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private var locationCounts = 0
    /**
     * Collects the three loadData subscriptions and each geocoder lookup so onDestroy can clear
     * them together.
     */
    private val disposables: Disposables by lazy {
        Disposables()
    }
    /**
     * Assigned in the submit handler just before uploadFiles starts, which calls it through a safe
     * call.
     */
    private var uploadUtils: UploadUtils? = null
    /**
     * Set by the department popup callback; its id is copied to department_id only when non-null.
     */
    private var selectDepart: DepartMent.DepartData? = null

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAllPeopleHotlineCompanyReflectBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val user = UserManager.instance.user
        // A missing user or an id of "0" counts as not logged in. An implicit intent whose action
        // is built from the package name opens the login screen, and the activity is finished.
        if (user == null || user.id == "0") {
            startActivity(Intent("${packageName}.usercenter.login"))
            finish()
        }
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Starts three asynchronous requests; their results can arrive after the listeners below
        // are set up.
        loadData()
        //初始化用户信息
        val loginUser = UserManager.instance.user
        if (loginUser != null) {
            // realName is preferred and name is the fallback. assembleData reads tvName back as
            // nickname, so whatever shows here is what gets sent.
            if (!TextUtils.isEmpty(loginUser.realName)) {
                mBinding.tvName.text = loginUser.realName
            } else {
                mBinding.tvName.text = loginUser.name
            }

        }
        // assembleData reads this text back as mobile; a null user leaves it empty, which then
        // becomes "".
        mBinding.tvPhoneNum.text = UserManager.instance.user?.mobile
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        //监听选择性别
        mBinding.rgGender.setOnCheckedChangeListener { _, i ->
            if (i == R.id.rbMan) {
                //选中男性
                gender = 1

            } else if (i == R.id.rbWoman) {
                //选中女性
                gender = 2
            }
        }
        //监听是否保密
        mBinding.rgKeepSecret.setOnCheckedChangeListener { _, i ->
            if (i == R.id.rbYes) {
                //保密
                keepSecret = 1
            } else if (i == R.id.rbNo) {
                keepSecret = 0
            }
        }
        //查看协议
        mBinding.tvProtocol.setOnClickListener {
            val intent = Intent(this, UserAgreeActivity::class.java)
            intent.putExtra("title", agreement?.title)
            intent.putExtra("content", agreement?.content)
            startActivity(intent)
        }
        //定位
        mBinding.llLocation.setOnClickListener {
            // The ask interval is 1000 * 3600 * 24 * 2 = 172,800,000 ms, which is two days.
            PermissionX.with(this)
                .permissions(permission)
                .setAskInterval(1000L * 3600 * 24 * 2)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        startLocation()
                    } else {
                        ToastUtils.showShort("未获取定位权限")
                    }
                }
        }
        //监听问题输入企业诉求输入情况
        mBinding.editQuestionDesc.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2000))
        // With the 2000-character length filter, the counter in tvDescCount ranges from 0 to 2000,
        // updated after each edit.
        mBinding.editQuestionDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // An empty text shows "0", the same value s.length would give.
                if (TextUtils.isEmpty(s)) {
                    mBinding.tvDescCount.text = "0"
                } else {
                    mBinding.tvDescCount.text = s.length.toString()
                }
            }
        })
        //上传本地视频
        mBinding.flVideo.setOnClickListener {
            // Passing true makes a granted permission request open the video picker instead of the
            // image picker.
            requestPermission(true)
        }
        //删除已选视频
        mBinding.ivDeleteVideo.setOnClickListener {
            // With videoMediaBean null, the video is dropped from the upload list, and
            // assembleData sends "" for videos and video_time.
            videoMediaBean = null
            mBinding.llAddMediaFile.visibility = View.VISIBLE
            mBinding.ivDeleteVideo.visibility = View.GONE
            mBinding.ivVideoCover.visibility = View.GONE
        }
        //初始化适配器
        picAdapter = PicAdapter(this, mutableListOf())
        mBinding.recyclerViewPic.adapter = picAdapter
        //先添加一个添加图片按钮
        val mediaBean = MediaBean()
        // This placeholder is the first entry; tapping it fires AddMedia, and DeleteMedia restores
        // it when the list has none.
        mediaBean.addMediaButton = true
        picAdapter.addData(mutableListOf(mediaBean))
        // For DeleteMedia, the item at position i is removed. The forEach's labelled return leaves
        // the whole listener as soon as a placeholder is found, so the insert below runs only when
        // no placeholder remains. For example, five images with no placeholder become four images,
        // and a new placeholder goes in at index 0.
        picAdapter.onClickChildListener = setOnClickChildListener@{ c, i ->
            if (c is PicAdapter.ClickChildPosition.AddMedia) {
                requestPermission()

            } else if (c is PicAdapter.ClickChildPosition.DeleteMedia) {
                picAdapter.removeAt(i)

                //判断列表里面是否存在AddMediaButton，如果不存在，就添加一张AddMediaButton
                var isContainerAddMediaButton = false
                picAdapter.dataList.forEach {
                    if (it.isAddMediaButton) {
                        isContainerAddMediaButton = true
                        return@setOnClickChildListener
                    }
                }
                if (!isContainerAddMediaButton) {
                    val addBean = MediaBean()
                    addBean.addMediaButton = true
                    picAdapter.addDataAt(0, mutableListOf(addBean))
                }
            }
        }
        //初始化文件上传工具类
        uploaderConfig = GetUploaderConfig(this)
        // Shown on submit when media is uploaded, and dismissed by upload's callbacks or by a
        // failed file upload.
        mdProgressDialog = MDProgressDialog(this)
        // The checks run in order: company name, description, address, department (only while
        // visible), then the agreement checkbox. The first one that fails shows a toast and ends
        // the handler.
        mBinding.tvUpload.setOnClickListener {
            //开始上传 1、校验必填项
            if (TextUtils.isEmpty(mBinding.editCompanyName.text)) {
                ToastUtils.showShort("企业名称不能为空")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(mBinding.editQuestionDesc.text)) {
                ToastUtils.showShort("企业诉求不能为空")
                return@setOnClickListener
            }


            if (TextUtils.isEmpty(mBinding.editAddress.text)) {
                ToastUtils.showShort("地址不能为空")
                return@setOnClickListener
            }


            // Visibility follows the hotlineConfig response in loadData; before that response
            // arrives, the layout's own visibility applies.
            if (mBinding.tvSelectDepartment.visibility == View.VISIBLE) {
                if (TextUtils.isEmpty(mBinding.tvSelectDepartment.text)) {
                    ToastUtils.showShort("部门不能为空")
                    return@setOnClickListener
                }
            }

            //是否同意协议
            if (!mBinding.checkbox.isChecked) {
                // The message reuses tvProtocol's text, which loadData replaces with the agreement
                // title in 《》 marks.
                ToastUtils.showShort("请阅读并同意" + mBinding.tvProtocol.text.toString().trim())
                return@setOnClickListener
            }
            //2、先传图片+视频，再组装数据提交
            //如果包含图片或者视频，需要上传
            if (picAdapter.dataList.size > 1 || videoMediaBean != null) {
                // A null uploader shows a toast and stops before the progress dialog is shown.
                uploadUtils = uploaderConfig?.getUploader()
                if (uploadUtils == null) {
                    ToastUtils.showShort("上传失败")
                    return@setOnClickListener
                }
                mdProgressDialog?.show()

                // After a 200 ms delay on the button's handler, uploadFiles receives the adapter
                // list with the video appended. Entries with an empty filePath are skipped there.
                // The listener runs on uploadFiles' executor thread, so assembleData and upload
                // start from that thread.
                mBinding.tvUpload.postDelayed({
                    uploadFiles(picAdapter.dataList + listOfNotNull(videoMediaBean)) {
                        //组装提交
                        assembleData()
                    }
                }, 200)
            } else {
                // With no media, the form is posted at once without showing the progress dialog.
                assembleData()
            }
        }

        mBinding.tvSelectDepartment.setOnClickListener {
            // The popup is anchored to container.
            departPopupWindow?.showPopWindow(mBinding.container)

        }

    }

    /**
     * Three independent requests: departments, agreement and hotline config. subscribeOn puts each
     * request on the io scheduler whatever its position in the chain, and results are handled on
     * the main thread. Errors are only printed, so the form keeps its defaults.
     */
    private fun loadData() {
        var disposable = com.pelnelix.ventures.tm_qing_news.network.Api.getInstance().service.appDepartment
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // A null or empty list leaves departPopupWindow null. If the config then shows the
                // department field, the submit check keeps failing because no department can be
                // picked.
                if (it.departDataList != null && it.departDataList.size > 0) {
                    departPopupWindow = DepartMentPopupWindow(this)
                    departPopupWindow?.setDepartDataList(it.departDataList)
                    // The selection listener can only be attached once the popup exists, so it is
                    // set here.
                    setDepartListener()
                }
            }, {
                it.printStackTrace()
            })
        disposables.add(disposable)

        disposable =
            com.pelnelix.ventures.tm_qing_news.network.Api.getInstance().service.hotlineAgreement
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Until this arrives, agreement is null, and the protocol screen gets null
                    // title and content extras.
                    if (it.agreement != null) {
                        agreement = it.agreement
                        mBinding.tvProtocol.text = "《${it.agreement.title}》"
                    }
                }, {
                    it.printStackTrace()
                })
        disposables.add(disposable)

        disposable =
            com.pelnelix.ventures.tm_qing_news.network.Api.getInstance().service.hotlineConfig
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.hConfig != null) {
                        // user_specified switches both linearDepart and tvSelectDepartment. The
                        // submit handler checks tvSelectDepartment's visibility to decide whether
                        // a department is required.
                        if (it.hConfig.user_specified) {
                            mBinding.linearDepart.visibility = View.VISIBLE
                            mBinding.tvSelectDepartment.visibility = View.VISIBLE
                        } else {
                            mBinding.linearDepart.visibility = View.GONE
                            mBinding.tvSelectDepartment.visibility = View.GONE
                        }

                    }
                }, {
                    it.printStackTrace()
                })
        disposables.add(disposable)
    }

    /**
     * A selection stores the DepartData for department_id and shows its name, which also satisfies
     * the submit check for an empty department.
     */
    private fun setDepartListener() {
        departPopupWindow?.setOnSelectDepart {
            selectDepart = it
            mBinding.tvSelectDepartment.text = it.name
        }
    }

    /**
     * The first call builds a client for one high-accuracy fix with address info and a listener
     * that reverse-geocodes the fix. Later calls, including retries from the listener, find both
     * objects set and only restart the request.
     */
    private fun startLocation() {
        //初始化定位
        if (locationClient == null || locationClientOption == null) {
            locationClient = AMapLocationClient(this)
            locationClientOption = AMapLocationClientOption()
            locationClientOption?.let { option ->
                //设置定位模式
                option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                //设置是否只定位一次
                option.isOnceLocation = true
                //设置是否返回地址信息（默认返回地址信息）
                option.isNeedAddress = true
                locationClient?.setLocationOption(option)
                //设置定位监听
                locationClient?.setLocationListener { location ->
                    //解析定位结果
                    val longitude = location.longitude
                    val latitude = location.latitude
                    // The Geocoder is created per fix and asked for at most one address for the
                    // fix's coordinates.
                    val gc = Geocoder(this)
                    //通过经纬度获取当前位置的详细信息
                    // The lookup waits on the network, so it runs on an io thread; a failed lookup
                    // counts as no result.
                    disposables.add(Single.fromCallable { gc.getFromLocation(latitude, longitude, 1) ?: ArrayList() }
                        .onErrorReturnItem(ArrayList())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe { lst ->
                            //这里做了一次判断，如果lst不为0，说明有信息，不为空才去处理
                            if (lst.isNotEmpty()) {
                                // The first address line fills editAddress, which the user can
                                // still edit and which must be non-empty to submit.
                                val adr = lst[0].getAddressLine(0)
                                mBinding.editAddress.setText(adr)
                            } else {
                                // locationCounts starts at 0 and is never reset, and the check allows
                                // values 0 through 3. An empty or failed geocoder lookup therefore
                                // triggers at most four more attempts over the activity's lifetime.
                                if (locationCounts <= 3) {
                                    locationCounts += 1
                                    startLocation()
                                }
                            }
                        })
                }
            }
        }
        // Stopping first lets a repeated tap or a retry begin a new once-only request on the same
        // client.
        locationClient?.stopLocation()
        locationClient?.startLocation()
    }

    /**
     * 组装数据
     */
    fun assembleData() {
        // Builds the payload from the views on every call, turning empty fields into "". Image and
        // video addresses come from the aliyunAddress values that uploadFiles set.
        val data = HotlineReflectUploadBean()
        data.anonymous = keepSecret
        data.nickname = if (TextUtils.isEmpty(mBinding.tvName.text)) {
            ""
        } else {
            mBinding.tvName.text.toString()
        }
        data.title = if (TextUtils.isEmpty(mBinding.editCompanyName.text)) {
            ""
        } else {
            mBinding.editCompanyName.text.toString()
        }
        data.mobile = if (TextUtils.isEmpty(mBinding.tvPhoneNum.text)) {
            ""
        } else {
            mBinding.tvPhoneNum.text.toString()
        }
        data.sex = gender
        data.content = if (TextUtils.isEmpty(mBinding.editQuestionDesc.text)) {
            ""
        } else {
            mBinding.editQuestionDesc.text.toString()
        }
        data.address = if (TextUtils.isEmpty(mBinding.editAddress.text)) {
            ""
        } else {
            mBinding.editAddress.text.toString()
        }
        val imgs = mutableListOf<String>()
        //获取图片列表
        if (picAdapter.dataList.size > 0) {
            picAdapter.dataList.forEach {
                if (!it.isAddMediaButton && !it.isVideo) {
                    // Placeholder entries and video entries are left out; the video goes to videos
                    // below instead.
                    imgs.add(it.aliyunAddress!!)
                }
            }
        }
        data.images = imgs
        // Without a video, both videos and video_time are "".
        data.videos = videoMediaBean?.aliyunAddress ?: ""
        data.video_time = videoMediaBean?.videoDuration2String ?: ""
        if (selectDepart != null) {
            data.department_id = selectDepart!!.id
        }
        // upload ends the flow: it dismisses the dialog and finishes on success.
        upload(data)

    }

    /**
     * Serializes the bean with Gson into a JSON body. On success, it dismisses the dialog, shows a
     * toast and finishes the activity after 500 ms. On error, it dismisses the dialog and prints
     * the error, leaving the form open for another try.
     */
    @SuppressLint("CheckResult")
    private fun upload(data: HotlineReflectUploadBean) {
        com.pelnelix.ventures.tm_qing_news.network.Api.getInstance().service.uploadHotlineCompanyReflect(
            GsonUtils.toJson(data).toRequestBody("application/json; charset=utf-8".toMediaType())
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                mdProgressDialog?.dismiss()
                ToastUtils.showShort("反馈成功")
                mBinding.tvUpload.postDelayed({ finish() }, 500)
            }, {
                mdProgressDialog?.dismiss()
                it.printStackTrace()
            })
    }

    /**
     * 逐个上传图片和视频文件
     *
     * @param datas 待上传的文件
     * @param listener 全部上传成功后回调
     */
    fun uploadFiles(datas: List<MediaBean>, listener: () -> Unit) {
        // Files upload one at a time, in list order. The loop starts the next file only after the
        // previous callback sets isSuccess, and it calls listener once the index passes the end of
        // datas, unless an upload failed.
        Executors.newSingleThreadExecutor().execute {
            //判断索引是否正确 初始值为 -1 所以要在做一次判断
            var index = -1
            //上一个文件是否已处理完成
            val isSuccess = AtomicBoolean(true)
            //是否全部上传完成
            var isBreak = false
            //是否有文件上传失败
            var isFail = false
            //如果全部上传完成跳出循环
            while (!isBreak) {
                //判断当前的照上传结果
                if (isSuccess.get()) {
                    //已经上传过了，所以说需要更改状态
                    isSuccess.set(false)
                    //判断索引是否小于图片列表长度
                    if (++index < datas.size) {
                        // An entry without a local path, such as the add-button placeholder, only
                        // sets isSuccess so the loop moves to the next index.
                        if (!TextUtils.isEmpty(datas[index].filePath)) {
                            // The key is a type prefix plus portrait/<time>/<hash>.jpg or .mp4.
                            // For example, a video gives ez/video/portrait/<time>/<hash>.mp4,
                            // where the hash comes from the file's content.
                            val objectKey: String = if (datas[index].isVideo) {
                                "ez/video/" + getObjectPortraitKeyForVideo(
                                    filePath = datas[index].filePath!!
                                )
                            } else {
                                "ez/image/" + getObjectPortraitKey(
                                    filePath = datas[index].filePath!!
                                )
                            }
                            // The upload reports back through callbacks. The loop does not advance
                            // index until one of them sets isSuccess, so index inside a callback
                            // still points at the file being uploaded.
                            uploadUtils?.uploadFiles(objectKey,
                                datas[index].filePath, object : UploadListener {
                                    override fun updateProgress(progress: Int) {
                                    }

                                    override fun uploadComplete(url: String?) {
                                        Log.e("---------->", "uploadFiles  index == $index    $url")
                                        // The returned url is stored on the entry; assembleData
                                        // reads aliyunAddress from picAdapter.dataList and
                                        // videoMediaBean.
                                        datas[index].aliyunAddress = url
                                        isSuccess.set(true)
                                    }

                                    override fun uploadFail(info: String?) {
                                        //文件上传失败也继续上传下一个
                                        isFail = true
                                        // A failure still releases the loop to go on with the next
                                        // file; isFail alone decides at the end whether listener
                                        // runs.
                                        isSuccess.set(true)
                                        Log.e("---------->", "uploadPic Failed：$info}")
                                    }
                                })
                        } else {
                            //没有本地文件路径，直接跳过
                            isSuccess.set(true)
                        }
                    } else {
                        // After a failed upload nothing is submitted, and the form stays open so the
                        // user can submit again.
                        if (isFail) {
                            mdProgressDialog?.dismiss()
                            ToastUtils.showShort("上传失败")
                        } else {
                            // Runs once, only after every entry was uploaded or skipped without a
                            // failure.
                            listener()
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Builds the image key from the string HashUtil.getMD5String returns for the file and the
     * current time to the second.
     */
    private fun getObjectPortraitKey(filePath: String): String {
        val md5: String = HashUtil.getMD5String(File(filePath))
        val timeString = dateString
        return String.format("portrait/%s/%s.jpg", timeString, md5)
    }

    /**
     * Same as getObjectPortraitKey, except the key ends in .mp4.
     */
    private fun getObjectPortraitKeyForVideo(filePath: String): String {
        val md5: String = HashUtil.getMD5String(File(filePath))
        val timeString = dateString
        return String.format("portrait/%s/%s.mp4", timeString, md5)
    }

    /**
     * Computed on each access as yyyyMMdd_HHmmss, so two keys built in the same second share the
     * time part.
     */
    private val dateString: String
        get() = DateFormat.format("yyyyMMdd_HHmmss", Date()).toString()

    /**
     * 动态申请权限
     * @param isSelectVideo 是否点击的是选择视频
     */
    private fun requestPermission(isSelectVideo: Boolean = false) {
        // Asks for camera and audio, plus READ_MEDIA_IMAGES and READ_MEDIA_VIDEO on API 33 and
        // above, or external storage read/write below it. The result arrives through
        // onRequestPermissionsResult, which forwards to XPermission. Denial does nothing.
        XPermission.requestPermissions(this@AllPeopleHotLineCompanyReflectActivity,
            1005,
            mutableListOf<String>().apply {
                add(Manifest.permission.CAMERA)
                add(Manifest.permission.RECORD_AUDIO)
                if (Build.VERSION.SDK_INT >= 33) {
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                    add(Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray(),
            object : XPermission.OnPermissionListener {
                override fun onPermissionGranted() {
                    if (isSelectVideo) {
                        selectVideos()
                    } else {
                        selectPics()
                    }
                }

                override fun onPermissionDenied() {
                }
            })

    }

    /**
     * 选择视频
     */
    fun selectVideos() {
        // Opens the picker for one video with capture turned off. The result comes back as request
        // code 101 in onActivityResult, and the selection and check listeners only log.
        Matisse.from(this)
            .choose(
                MimeType.ofVideo(), false
            )
            .countable(false)
            .capture(false)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "${packageName}.ui.NewsFileProvider"
                )
            )
            .maxSelectable(1)
            .gridExpectedSize(
                resources
                    .getDimensionPixelSize(R.dimen.grid_expected_size)
            )

            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { uriList, pathList ->
                Log.e(
                    "onSelected",
                    "onSelected: pathList=$pathList"
                )
            }
            .showSingleMediaType(true)
            .setOnCheckedListener { isChecked ->
                Log.e(
                    "isChecked",
                    "onCheck: isChecked=$isChecked"
                )
            }
            .forResult(101)
    }

    /**
     * 选择图片
     */
    fun selectPics() {
        // Opens the picker for images with camera capture and original-size output. The result
        // comes back as request code 100.
        val builder = Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(true)
        // The limit counts the placeholder too. With only the placeholder, 6 - 1 = 5 images can be
        // picked. With the placeholder and two images, 3 can be picked.
        builder.maxSelectable(6 - picAdapter.getData().size)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "${packageName}.ui.NewsFileProvider"
                )
            )
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )

            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { uriList, pathList ->
                Log.e(
                    "onSelected",
                    "onSelected: pathList=$pathList"
                )
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                Log.e(
                    "isChecked",
                    "onCheck: isChecked=$isChecked"
                )
            }
            .forResult(100)

    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns another result code and leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The Uri list and the path list are paired by index: picUrl gets the Uri and
                // filePath gets the path of the same item.
                val mSelected = Matisse.obtainResult(data)
                val originalFileList = Matisse.obtainPathResult(data)
                val picList = mutableListOf<MediaBean>()
                val listSize = mSelected.size
                for (i in 0 until listSize) {
                    val mediaBean = MediaBean()
                    mediaBean.picUrl = mSelected[i]
                    mediaBean.addMediaButton = false
                    mediaBean.filePath = originalFileList[i]
                    picList.add(mediaBean)
                }
                //判断图片列表中是否存在 AddMediaButton，如果存在，就移除他
                val dataList = picAdapter.getData()
                // For example, two entries (placeholder plus one image) plus four new ones give 6,
                // so the placeholder is removed and five images remain. With fewer, the
                // placeholder stays where it was.
                if (dataList.size + picList.size >= 6) {
                    for (item in dataList) {
                        if (item.isAddMediaButton) {
                            picAdapter.remove(item)
                            break
                        }
                    }
                }
                picAdapter.addData(picList)
            } else if (requestCode == 101) {

                // The path is read from the result extras and used both for metadata and as the
                // file to upload.
                val videoPath = data?.extras?.get("extra_result_video_uri").toString()
                //通过videoPath获取视频时长
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(videoPath)
                val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // Missing duration metadata counts as 0 ms. For example, 3,725,000 ms gives 1
                // hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, formatted as "01:02:05".
                val timeInMilliseconds = time?.toLong() ?: 0
                val hours: Long = TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) % 60
                val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) % 60
                val videoDuration2String: String = String.format(
                    "%02d:%02d:%02d",
                    hours, minutes, seconds
                )
                val mediaBean = MediaBean()
                // picUrl gets a content Uri built by toUri so Glide can load the cover from it.
                mediaBean.picUrl = toUri(this, videoPath)
                mediaBean.addMediaButton = false
                mediaBean.filePath = videoPath
                mediaBean.isVideo = true
                mediaBean.videoDuration = timeInMilliseconds
                mediaBean.videoDuration2String = videoDuration2String
                videoMediaBean = mediaBean
                Glide
                    .with(this)
                    .load(videoMediaBean!!.picUrl)
                    .apply(
                        RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
                    )
                    .into(mBinding.ivVideoCover)
                // The add tile is hidden while a video is selected; the delete button brings it
                // back.
                mBinding.llAddMediaFile.visibility = View.GONE
                mBinding.ivDeleteVideo.visibility = View.VISIBLE
                mBinding.ivVideoCover.visibility = View.VISIBLE
            }
        }

    }

    //文件转换成uri
    fun toUri(context: Context, filePath: String?): Uri {
        // On API 24 and above, it returns a content Uri from the same FileProvider authority the
        // picker's capture strategy uses; below that, it returns a plain file Uri.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                "${packageName}.ui.NewsFileProvider",
                File(filePath)
            )
        } else {
            Uri.fromFile(File(filePath))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwarding lets the listener given in requestPermission receive the grant or denial.
        XPermission.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears disposables, which holds the loadData subscriptions and every geocoder lookup
        // started in startLocation.
        disposables.clear()
    }

}
