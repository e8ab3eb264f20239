/*
 * Builds the screen for creating or editing a disclosure: text, phone, special column, category,
 * address, an anonymous flag and a media grid holding up to nine images or one video. The grid
 * adapter's list always ends with a type 103 cell, and each picked item is inserted just before
 * it. Images upload as soon as they are picked, while a picked video and its cover upload only
 * when the toolbar action runs. publish() then validates the form, checks that every media cell
 * has upload results, and sends either a create or a modify request. Edit mode starts when a
 * newsId argument is present; a specID argument loads the column, its config and its categories in
 * parallel requests.
 */
package org.quavetor.app.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.CustomPXDialog
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.matisse.Matisse
import com.ixnevex.matisse.MimeType
import com.ixnevex.matisse.internal.entity.CaptureStrategy
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.devkit.common.UploadListener
import com.pelnelix.ventures.devkit.utils.UploadUtils
import com.yalantis.ucrop.UCrop

import io.reactivex.Observable

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import me.bravanex.android.permission.PermissionX
import me.bravanex.android.permission.strategy.ReasonStrategy

import org.greenrobot.eventbus.EventBus
import org.quavetor.app.R
import org.quavetor.app.context.AppCookie
import org.quavetor.app.db.SharedPreferencesUtils
import org.quavetor.app.event.EditDynamicSuccessEvent
import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Category
import org.quavetor.app.model.Disclose
import org.quavetor.app.model.Image
import org.quavetor.app.model.Poi
import org.quavetor.app.model.SpecialColumn
import org.quavetor.app.network.CommApi
import org.quavetor.app.util.BitmapUtil
import org.quavetor.app.util.FileUtils
import org.quavetor.app.util.Glide4Engine
import org.quavetor.app.util.SyncLocationManager
import org.quavetor.app.util.ToolUtil
import org.quavetor.app.widget.ChooseItemBottom
import org.quavetor.app.widget.SelectPhotoBottom
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseFragment
import org.quavetor.lib.ui.LoadingDialogFragment
import org.quavetor.lib.ui.SingleFmActivity
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.hideLoading
import org.quavetor.lib.utils.extends_.logd
import org.quavetor.lib.utils.extends_.showLoading

class CreateDiscloseFragment : BaseFragment() {

    /**
     * Bottom sheet that offers picking photos, picking a video or shooting; specialConfig() passes
     * it the column's data_type.
     */
    lateinit var selectPhotoBottom: SelectPhotoBottom

    companion object {
        /**
         * Request codes that onActivityResult() matches to route results from POI search, the
         * gallery pickers, the capture screen and the cropper.
         */
        const val REQUEST_POI: Int = 1001
        const val REQUEST_IMAGE: Int = 1002
        const val REQUEST_VIDEO: Int = 1003
        const val REQUEST_TAKE_IMAGE_VIDEO: Int = 1004
        const val REQUEST_CROP_PIC = 1005

        /**
         * Arguments for this fragment; initViews() reads both keys back, and either may be null.
         */
        fun getBundle(newsId: String?, specID: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("newsId", newsId)
            bundle.putString("specID", specID)
            return bundle
        }
    }
    /**
     * A non-empty newsId switches the screen to edit mode; a non-empty specID fixes the column and
     * enables category loading.
     */
    private var newsId: String? = null
    private var specID: String? = null

    /**
     * Detail of the disclosure being edited; publish() falls back to its column and category
     * fields when nothing newer was chosen.
     */
    var originDisclose: Disclose? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_create_disclose
    }

    /**
     * Grid adapter whose data is the working list of media cells; publish() and getType() read
     * their state from it.
     */
    lateinit var imageAdapter: BaseQuickAdapter<Image, BaseViewHolder>

    /**
     * Calls run in order: arguments are read before the specID and newsId branches at the end use
     * them, and the adapter is created before any request callback can touch imageAdapter.
     */
    override fun initViews() {
        super.initViews()

        setTitle(resources.getString(R.string.disclose_pro_create))
        ToolUtil.setTitleColor(view!!.findViewById(R.id.toolbarTitle));
        ToolUtil.setTitleColor(view!!.findViewById(R.id.toolbarRightTextView));
        ToolUtil.changeDrawableColor(view!!.findViewById<Toolbar>(R.id.toolbar).navigationIcon);
        ToolUtil.reSetToolBarBg(view!!.findViewById<Toolbar>(R.id.toolbar));

        if (arguments != null) {
            newsId = arguments?.getString("newsId")
            specID = arguments?.getString("specID")
        }
        SyncLocationManager.getInstance().requestOnceLocation(null)

        ToolUtil.editTextSlide(view!!.findViewById<EditText>(R.id.et_content))

        val user = UserManager.getInstance().user
        if (user != null && !TextUtils.isEmpty(user.mobile)) {
            view!!.findViewById<EditText>(R.id.edit_phone).setText(user.mobile)
        }

        LoadingDialogFragment.newInstance().let {

            // The toolbar action checks uploads before publishing; a data size of 2 means one
            // media cell plus the trailing type 103 cell.
            view!!.findViewById<TextView>(R.id.toolbarRightTextView).setOnClickListener { it ->
                AutoTrackerAgent.onViewClick(it);

                showLoading()

                // One video whose path and cover both already contain "http" (for example a video
                // loaded unchanged in edit mode) needs no upload and goes straight to publish.
                if(imageAdapter.data.isNotEmpty() && imageAdapter.data.size == 2
                    && imageAdapter.data[0].type == 2 && imageAdapter.data[0].path!!.contains("http") && imageAdapter.data[0].thumbPath!!.contains("http") == true) {

                    //视频和封面图都已上传成功；
                    publish()
                }
                else if(imageAdapter.data.isNotEmpty() && imageAdapter.data.size == 2
                    && imageAdapter.data[0].type == 2 && imageAdapter.data[0].path!!.contains("http") && imageAdapter.data[0].thumbPath!!.contains("http") == false) {
                    //视频已上传成功，只是封面图没上传成功，封面图重新上传；
                    val image = imageAdapter.data[0]
                    // The video URL is already remote but the cover is still local. The remote
                    // values are kept, and only the cover is uploaded again, from the local
                    // mVideoThumb. When mVideoThumb is empty no upload starts and the kept cover is published.
                    imgUploadSucess = image.thumbPath
                    videoUploadSucess = image.path
                    if (!TextUtils.isEmpty(mVideoThumb)) {
                        image.path = videoUploadSucess
                        image.thumbPath = mVideoThumb
                        uploadImage(image)
                    } else {
                        // No local cover exists to upload, so the remote video and cover already
                        // on the cell are published as they are.
                        publish()
                    }
                }
                else if (imageAdapter.data.isNotEmpty() && imageAdapter.data.size == 2 && imageAdapter.data[0].type != 2) {
                    // A single image is uploaded when picked, so publish() only has to verify its
                    // upload result.
                    publish()
                }
                else if(imageAdapter.data.isNotEmpty() && imageAdapter.data.size == 2 && imageAdapter.data[0].type == 2) {
                    //视频封面图和视频都需要上传；
                    val image = imageAdapter.data[0]
                    // The video is still local, so the cell gets the stored local video and cover
                    // paths again and both remembered URLs are cleared before two new uploads
                    // start.
                    image.path = mVideoPath
                    image.thumbPath = mVideoThumb
                    videoUploadSucess = null
                    imgUploadSucess = null
                    // Both uploads start at once; this handler does not call publish() after
                    // starting them.
                    uploadImage(image)
                    uploadVideo(image)
                }
                else {
                    // Covers an empty grid and grids with several images; images upload when
                    // picked, so publish() only checks their results.
                    publish()
                }

            }
        }

        // Limit in megabytes used by overSize(); a stored value of zero or less falls back to 50.
        videoSizeLimit = AppCookie.getVideoSize()
        if (videoSizeLimit <= 0) {
            videoSizeLimit = 50
        }


        selectPhotoBottom = SelectPhotoBottom(requireActivity())
        selectPhotoBottom.setOnSelectListener(object : SelectPhotoBottom.OnSelectedListener {
            override fun onPickPhoto() {
                this@CreateDiscloseFragment.pickPhoto()
            }

            override fun onPickVideo() {
                this@CreateDiscloseFragment.pickVideo()
            }

            override fun onTakePhoto() {
                startActivityForResult(
                    Intent(requireContext(), TakeVideoActivity::class.java),
                    REQUEST_TAKE_IMAGE_VIDEO
                )
            }

        })

        view!!.findViewById<TextView>(R.id.tv_category).setOnClickListener {
            AutoTrackerAgent.onViewClick(it);
            chooseCategory()
        }

        view!!.findViewById<TextView>(R.id.tv_address).setOnClickListener {
            AutoTrackerAgent.onViewClick(it);
            // Both outcomes of the permission request open SearchPoiFragment for REQUEST_POI, and
            // the chosen place comes back in onActivityResult(). The ask interval is 172,800,000
            // ms, which is 48 hours.
            PermissionX.with(this)
                .permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(
                    CustomPXDialog(
                        requireContext(), resources.getString(R.string.disclose_pro_permission3), resources.getString(
                            R.string.disclose_pro_permission4))
                )
                .setAskInterval(60 * 60 * 24 * 1000*2L)
                .request { allGranted: Boolean, _: List<String>, _: List<String> ->
                    if (allGranted) {
                        SingleFmActivity.startActivityForResult(REQUEST_POI, this, SearchPoiFragment::class.java)
                    }
                    else {
                        SingleFmActivity.startActivityForResult(REQUEST_POI, this, SearchPoiFragment::class.java)
                    }
                }

        }

        // A three-column grid; the single type 103 cell put in here is the one every later insert
        // keeps at the end.
        view!!.findViewById<RecyclerView>(R.id.rv_pics).layoutManager = GridLayoutManager(requireActivity(), 3)
        imageAdapter = view!!.findViewById<RecyclerView>(R.id.rv_pics).createPicAdapter(this, R.layout.item_pic_create)!!
        view!!.findViewById<RecyclerView>(R.id.rv_pics).adapter = imageAdapter
        imageAdapter.replaceData(arrayListOf(Image(type = 103)))

        // Edit mode is flagged before loadDisclose() answers, so publish() sends a modify request
        // even if the detail has not yet arrived.
        if (!newsId.isNullOrEmpty()) {
            isEdit = true

            setTitle(resources.getString(R.string.disclose_pro_edit_txt))
            loadDisclose(newsId!!)

        }

        // These three requests run in parallel and can answer in any order; clsConfig() only sets
        // a default category when none has been chosen yet.
        if (!specID.isNullOrEmpty()) {
            loadSpecialColumns(specID!!)
            specialConfig()
            clsConfig()
        }

    }

    /**
     * The first category returned becomes the default selection, unless the disclosure being
     * edited already gave its own (its detail may answer first).
     */
    private fun clsConfig() {
        CommApi.getColumCategory(specID ?: "").request(childFragmentManager, success = {
            if (it.isNullOrEmpty().not()) {
                categories = it
                // In edit mode, loadDisclose() may already have set selectedCategory, and that
                // value is kept.
                if (categories.isNullOrEmpty().not() && selectedCategory == null) {
                    selectedCategory = categories!![0]
                    view!!.findViewById<TextView>(R.id.tv_category).text = selectedCategory?.name
                }

            } else {
                ToastUtil.showToast(resources.getString(R.string.disclose_pro_not_have_cls))
            }

        }, failure = {
            ToastUtil.showToast(it.message)
        })
    }


    /**
     * Applies the column config: it saves the config as JSON under "config_key", shows a notice,
     * stores data_type in dateType and shapes the upload area. When the config is null or the
     * request fails, the notice falls back to AppCookie's text if there is any.
     */
    private fun specialConfig() {

        CommApi.getSpecialConfig(specID ?: "").request(childFragmentManager, success = {
            if (it != null) {
                //存储到临时缓存；
                val json = Gson().toJson(it)
                SharedPreferencesUtils(context).saveString("config_key", json)

                if (!it.desc.isNullOrEmpty()) {
                    view!!.findViewById<TextView>(R.id.tv_notice).text = it.desc
                } else {
                    if (!AppCookie.getNoticeText().isNullOrEmpty()) {
                        view!!.findViewById<TextView>(R.id.tv_notice).text = AppCookie.getNoticeText()
                    }
                }

                // Stored before the adapter redraws below.
                dateType = it.data_type

                imageAdapter.notifyDataSetChanged()
                view!!.findViewById<TextView>(R.id.tv_special_columns).text = it?.short_title
                // data_type 3 hides the whole upload area, 2 means video only, 1 means images
                // only, and any other value allows both and makes sure the area is visible.
                if (it.data_type == 3) {
                    view!!.findViewById<LinearLayout>(R.id.linear_upload).visibility = View.GONE
                    view!!.findViewById<RecyclerView>(R.id.rv_pics).visibility = View.GONE
                } else if (it.data_type == 2) {
                    view!!.findViewById<TextView>(R.id.tv_upload_title).text =
                        resources.getString(R.string.disclose_pro_only_select_one_video2)
                } else if (it.data_type == 1) {
                    view!!.findViewById<TextView>(R.id.tv_upload_title).text =
                        resources.getString(R.string.disclose_pro_most_nine_img_select2)
                } else {
                    view!!.findViewById<TextView>(R.id.tv_upload_title).text =
                        resources.getString(R.string.disclose_pro_select_img_or_video_tips)
                    view!!.findViewById<LinearLayout>(R.id.linear_upload).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.rv_pics).visibility = View.VISIBLE
                }
                selectPhotoBottom.setDateType(it.data_type)
            } else {
                if (!AppCookie.getNoticeText().isNullOrEmpty()) {
                    view!!.findViewById<TextView>(R.id.tv_notice).text = AppCookie.getNoticeText()
                }
            }

        }, failure = {
            if (!AppCookie.getNoticeText().isNullOrEmpty()) {
                view!!.findViewById<TextView>(R.id.tv_notice).text = AppCookie.getNoticeText()
            }
            it.printStackTrace()
        })
    }

    var isEdit: Boolean = false
    private var selectedCategory: Category? = null

    private fun loadDisclose(newsId: String) {
        // Fills the form from the disclosure detail. A null result or a failed request shows a
        // toast and closes the host activity, because no edit form can be built.
        CommApi.getDiscloseEditDetail(newsId).request(childFragmentManager, success = {
            if (it != null) {
                originDisclose = it
                view!!.findViewById<EditText>(R.id.et_content).setText(it.burst_content)

                val category = Category()
                category.id = it?.category_id!!
                category.name = it?.categoryName!!
                view!!.findViewById<TextView>(R.id.tv_category).text = category.name
                selectedCategory = category

                var poi = Poi()
                poi.address = it.address
                selectedPoi = poi

                // The anonymous box is checked only when the stored flag converts to the integer
                // 1.
                view!!.findViewById<CheckBox>(R.id.cb_anonymous).isChecked = it.anonymous?.toInt() == 1
                if (it.address.isNullOrEmpty().not()) {
                    poi = Poi()
                    poi.address = it.address
                    selectedPoi = poi
                }

                // selectedPoi is always non-null at this point, but its address may be null when
                // the detail has no address.
                view!!.findViewById<TextView>(R.id.tv_address).text = selectedPoi!!.address
                if (it.attchment.isNullOrEmpty().not()) {
                    // Every attachment becomes a grid cell with the disclosure's type and progress
                    // 100, so restored cells show as finished uploads.
                    var mapCovers = it.attchment!!.map { att ->
                        val image = Image(it.type!!)
                        image.path = att.url

                        when (it.type) {
                            Disclose.TYPE_IMAGE -> image.attchment = att
                            // For a video, the URL becomes the cell path, cover_map becomes its
                            // cover, and the original attachment moves to videoAttchment behind an
                            // empty Attchment. publish() requires both fields to be set for
                            // non-image cells.
                            Disclose.TYPE_VIDEO -> {
                                val at = Attchment()

                                image.thumbPath = it.cover_map!!
                                image.attchment = at
                                image.videoAttchment = att
                            }
                        }
                        image.progress = 100

                        image
                    }.toMutableList()
                    // The type 103 cell is appended again, because replaceData() drops the one
                    // added in initViews().
                    mapCovers.add(Image(103))
                    imageAdapter.replaceData(mapCovers)
                }
            } else {
                ToastUtil.showToast(resources.getString(R.string.disclose_pro_get_details_faild))
                activity?.finish()
            }

        }, failure = {
            ToastUtil.showToast(it.message)
            activity?.finish()
        })
    }

    private var categories: List<Category>? = null
    private var specialColumns: List<SpecialColumn>? = null

    /**
     * Uses the cached list if there is one. Otherwise it fetches the columns: with a specID the
     * matching column is selected silently by comparing ids as strings, and with no specID the
     * chooser opens. An empty result reuses the "no category" toast.
     */
    private fun loadSpecialColumns(specID: String = "") {

        if (specialColumns.isNullOrEmpty().not()) {
            showSpecialColumns()
        } else {
            CommApi.getSpecialColumns().request(childFragmentManager, success = {
                if (it.isNullOrEmpty().not()) {
                    specialColumns = it
                    if (specID.isNotEmpty()) {
                        for (special in it!!) {

                            // When no id matches, selectedSpecialColumn stays null, and publish()
                            // then needs originDisclose's column title to pass.
                            if (special.id.toString() == specID) {
                                selectedSpecialColumn = special
                                view!!.findViewById<TextView>(R.id.tv_special_columns).text = special.short_title

                            }

                        }
                    } else {
                        showSpecialColumns()
                    }
                } else {
                    ToastUtil.showToast(resources.getString(R.string.disclose_pro_not_have_cls))
                }

            }, failure = {
                ToastUtil.showToast(it.message)

            })
        }


    }

    private var selectedSpecialColumn: SpecialColumn? = null

    private fun chooseCategory() {
        // Categories belong to a column, so without a specID the tap does nothing.
        if (specID.isNullOrEmpty()) return

        if (categories.isNullOrEmpty().not()) {
            showCategory()
        } else {
            CommApi.getColumCategory(specID!!).request(childFragmentManager, success = {
                if (it.isNullOrEmpty().not()) {
                    categories = it
                    showCategory()
                } else {
                    ToastUtil.showToast(resources.getString(R.string.disclose_pro_not_have_cls))
                }

            }, failure = {
                ToastUtil.showToast(it.message)

            })
        }


    }

    private fun showCategory() {
        // The sheet lists category names in list order, so the selected index maps straight back
        // into categories.
        ChooseItemBottom(requireActivity(), categories!!.map { it -> it.name }, object : ChooseItemBottom.OnSelectedListener {

            override fun onSelected(index: Int) {
                selectedCategory = categories!![index]
                view!!.findViewById<TextView>(R.id.tv_category).text = selectedCategory!!.name
            }
        }).show()
    }

    /**
     * Same index mapping as showCategory(), over specialColumns and their short titles.
     */
    private fun showSpecialColumns() {
        ChooseItemBottom(requireActivity(), specialColumns!!.map { it -> it.short_title }, object :
            ChooseItemBottom.OnSelectedListener {

            override fun onSelected(index: Int) {
                selectedSpecialColumn = specialColumns!![index]
                view!!.findViewById<TextView>(R.id.tv_special_columns).text = selectedSpecialColumn!!.short_title
            }
        }).show()
    }


    /**
     * The chosen place; only its address is read by publish(), and null sends the default address
     * string.
     */
    private var selectedPoi: Poi? = null

    fun pickVideo() {

        val permissionsList: MutableList<String> = ArrayList()
        // Android 13 (API 33) and later uses the per-media read permission; older versions ask for
        // external storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        PermissionX.with(this)
            .permissions(
                permissionsList
            )
            .setReasonStrategy(ReasonStrategy.BeforeRequest)
            .setReasonDialog(
                CustomPXDialog(
                    requireContext(), resources.getString(R.string.disclose_pro_permission5), resources.getString(
                        R.string.disclose_pro_permission6))
            )
            .setAskInterval(60 * 60 * 24 * 1000*2L)
            .request { allGranted: Boolean, _: List<String>, _: List<String> ->
                if (allGranted) {

                    // At most one video can be picked; the result arrives as REQUEST_VIDEO.
                    Matisse.from(this).choose(MimeType.ofVideo()).maxSelectable(1)
                        // for glide-V4
                        .imageEngine(Glide4Engine()).showSingleMediaType(true)
                        .forResult(REQUEST_VIDEO)
                } else {
                    ToastUtil.showToast(resources.getString(R.string.disclose_pro_permission_tips))
                }
            }
    }

    fun pickPhoto() {
        val permissionsList: MutableList<String> = ArrayList()
        // Camera is requested with the gallery permission because the picker below offers
        // in-picker capture through the package's DiscloseFileProvider authority.
        permissionsList.add(Manifest.permission.CAMERA)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        PermissionX.with(this)
            .permissions(
                permissionsList
            )
            .setReasonStrategy(ReasonStrategy.BeforeRequest)
            .setReasonDialog(
                CustomPXDialog(
                    requireContext(), resources.getString(R.string.disclose_pro_permission7), resources.getString(
                        R.string.disclose_pro_permission8))
            )
            .setAskInterval(60 * 60 * 24 * 1000*2L)
            .request { allGranted: Boolean, _: List<String>, _: List<String> ->
                if (allGranted) {
                    // The maximum counts the trailing type 103 cell: with three images the list
                    // size is 4, so 9 - 4 + 1 = 6 more may be picked, for nine images in total.
                    Matisse.from(this).choose(MimeType.ofImage()).countable(true)
                        .capture(true)
                        .captureStrategy(
                            CaptureStrategy(
                                true,
                                "${activity?.packageName}.ui.DiscloseFileProvider"
                            )
                        )
                        .maxSelectable(9 - imageAdapter.data.size + 1).showSingleMediaType(true)// 最多选择
                        // for glide-V4
                        .imageEngine(Glide4Engine()).forResult(REQUEST_IMAGE)
                } else {
                    ToastUtil.showToast(resources.getString(R.string.disclose_pro_permission_tips))
                }
            }
    }


    /**
     * Latest column data_type from specialConfig(); null or 0 until the config arrives.
     */
    var dateType: Int? = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled; a cancelled picker leaves all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_POI -> {
                    // A successful return without a "poi" extra clears the place and shows the
                    // default address text.
                    if (data?.hasExtra("poi") == true) {
                        selectedPoi = data.getParcelableExtra("poi")
                        view!!.findViewById<TextView>(R.id.tv_address).text = selectedPoi!!.address
                    } else {
                        selectedPoi = null
                        view!!.findViewById<TextView>(R.id.tv_address).text =
                            resources.getString(R.string.disclose_pro_address)
                    }
                }

                REQUEST_IMAGE -> {
                    val obtainPathResult = Matisse.obtainPathResult(data)
                    if (obtainPathResult.isNullOrEmpty().not()) {
                        // Each picked image starts uploading right away, and the batch is then
                        // inserted in front of the type 103 cell.
                        obtainPathResult.map { path ->
                            Image(type = 1, path = path)
                        }.toMutableList().run {
                            for (image in this) {
                                uploadImage(image)
                            }
                            imageAdapter.data.addAll(imageAdapter.data.size - 1, this)
                            imageAdapter.notifyDataSetChanged()
                        }
                    } else {
                        ToastUtil.showToast(resources.getString(R.string.disclose_pro_video_select_faild))
                    }
                }

                REQUEST_VIDEO -> {
                    val videoUri = data?.getStringExtra("extra_result_video_uri")

                    if (videoUri.isNullOrEmpty()) {
                        ToastUtil.showToast(resources.getString(R.string.disclose_pro_video_faild_re_select))
                        return
                    }

                    // Oversized videos are refused before a cover is made, so nothing is added to
                    // the grid.
                    if (overSize(videoUri)) {
                        ToastUtil.showToast(
                            String.format(
                                resources.getString(R.string.disclose_pro_video_upload_faild_size),
                                videoSizeLimit
                            )
                        )
                        return
                    }

                    // A frame taken from the video is saved as a PNG in the cache directory, named
                    // by the current milliseconds, and becomes the local cover.
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(videoUri)
                    val bitmap = retriever.frameAtTime
                    retriever.release()
                    val thumbnailName: String = System.currentTimeMillis().toString() + ".png"

                    val thumbPath = BitmapUtil.saveBitmap(
                        bitmap,
                        requireContext().cacheDir.absolutePath,
                        thumbnailName
                    )
                    // When the cover cannot be saved, the video is dropped without a message.
                    if (thumbPath.isNullOrEmpty()) return

                    mVideoPath = videoUri
                    mVideoThumb = thumbPath

                    val image = Image(type = 2, path = videoUri, thumbPath = thumbPath)
                    // Progress -1 marks a video that is not yet uploaded; its upload starts from
                    // the toolbar action.
                    image.progress = -1
                    imageAdapter.data.add(imageAdapter.data.size - 1, image)
                    imageAdapter.notifyDataSetChanged()
                }

                REQUEST_TAKE_IMAGE_VIDEO -> {
                    // A missing file path ends handling. A picture uploads at once like a gallery
                    // image, while a video is deferred just like a picked one.
                    val filePath = TakeVideoActivity.obtain(data) ?: return
                    if (TakeVideoActivity.isPicture(filePath)) {
                        val image = Image(type = 1, path = filePath)
                        uploadImage(image)
                        imageAdapter.data.add(imageAdapter.data.size - 1, image)
                    } else {
                        val thumbPath = TakeVideoActivity.obtainThumbnail(data)
                        val image = Image(type = 2, path = filePath, thumbPath = thumbPath)
                        image.progress = -1
                        mVideoPath = filePath
                        mVideoThumb = thumbPath
                        // mVideoPath and mVideoThumb are already assigned when this size check
                        // refuses the video.
                        if (overSize(filePath)) {
                            ToastUtil.showToast(
                                String.format(
                                    resources.getString(R.string.disclose_pro_video_upload_faild_size),
                                    videoSizeLimit
                                )
                            )
                            return
                        }
                        imageAdapter.data.add(imageAdapter.data.size - 1, image)
                    }
                    imageAdapter.notifyDataSetChanged()

                }

                REQUEST_CROP_PIC -> {
                    // The cropped image replaces the stored cover and, when the first cell is a
                    // video, that cell's thumbPath, so the next toolbar action uploads the new
                    // cover.
                    val uri = if (data != null) UCrop.getOutput(data) else null
                    if (uri != null) {
                        val path = FileUtils.getPath(requireContext(), uri)
                        mVideoThumb = path
                        var imgVideoItem = Image(type = 2, path = mVideoPath, thumbPath = path)
                        if (imageAdapter.data.isNotEmpty() && imageAdapter.data[0] is Image && imageAdapter.data[0].type == 2) {
                            imgVideoItem = imageAdapter.data[0]
                            imgVideoItem.thumbPath = path
                            imageAdapter.notifyItemChanged(0, imgVideoItem)
                        }
                    }
                }
            }
        }
    }

    //裁剪
    fun startUCrop(imgPath: String?) {
        // Crops the given image to 16:9 and writes the result as a PNG in the cache directory
        // under a millisecond name; the output returns through REQUEST_CROP_PIC. Nothing starts
        // for an empty path or a detached fragment.
        val imageUri = File(imgPath)

        if (!TextUtils.isEmpty(imgPath)) {
            //裁剪后保存到文件中
            val destinationUri = File(
                context?.cacheDir,
                "${System.currentTimeMillis()}.png"
            )

            // JPEG-style quality 80, bottom controls hidden, and the toolbar and status bar tinted
            // with the fixed colour.
            val options = UCrop.Options()
            options.setCompressionQuality(80)
            options.setHideBottomControls(true)
            options.setToolbarColor(Color.parseColor("#2994FF"))
            options.setStatusBarColor(Color.parseColor("#2994FF"))
            options.setToolbarWidgetColor(Color.WHITE)
            val sourceUri = Uri.fromFile(imageUri)
            val ctx = context
            if (ctx != null) {
                UCrop.of(sourceUri, Uri.fromFile(destinationUri))
                    .withOptions(options)
                    .withAspectRatio(16F, 9F)
                    .start(ctx, this, REQUEST_CROP_PIC)
            }
        }

    }

    /**
     * Remote cover and video URLs, set by the toolbar action: kept from the cell when only the
     * cover is re-uploaded, and reset to null before a full upload.
     */
    var imgUploadSucess: String? = null
    var videoUploadSucess: String? = null

    /**
     * The date is formatted once, when the fragment is created, and used as the folder prefix of
     * every upload key, so uploads made after midnight still use the earlier day.
     */
    var dateFormat = SimpleDateFormat("yyyy/MM/dd")
    var folderName = dateFormat.format(Date())

    /**
     * File size in bytes is divided by 1,048,576 to get megabytes. A 52,428,800-byte file is
     * exactly 50.0, which passes a limit of 50, while 60 MB is refused. A missing file has length
     * 0 and always passes.
     */
    private fun overSize(path: String): Boolean {
        var flag = false
        val lenght: Long = File(path).length()
        val size = (lenght / 1048576.0)
        if (size > videoSizeLimit) {
            flag = true
        }
        return flag

    }

    /**
     * Uploads one image, or the cover of a video cell. Once the file is stored, the returned URL
     * is registered through CommApi.uploadAtt(1, url), whose result is handled by
     * uploadImageCompleteSuccess and uploadImageCompleteFailure.
     */
    fun uploadImage(image: Image) {
        image.uploadFail = false
        imageAdapter.notifyItemChanged(imageAdapter.data.indexOf(image))
        // A video cell uploads its cover file, never the video itself; uploadVideo() handles the
        // video.
        val path = if (image.type == 2) image.thumbPath else image.path
        // A cover's key uses the last path segment, so "/cache/abc.png" uploads as the folder name
        // followed by "/abc.png".
        var fileName = if (image.type == 2) image.thumbPath?.substring(image.thumbPath!!.lastIndexOf("/") + 1) else image.fileName
        UploadUtils(context).uploadFiles(
            "$folderName/$fileName", path, object : UploadListener {

                override fun uploadFail(info: String?) {
                    "上传失败image：${info}".logd()
                    // Hides the loading shown by the toolbar action, so one failed file ends the
                    // wait even while other uploads continue.
                    hideLoading()
                    if (image.type != 2) {
                        image.progress = 100
                    }

                    image.uploadFail = true
                    // A failed cell still gets an attchment, but uploadFail = true makes publish()
                    // block it until it is uploaded again.
                    image.attchment = Attchment(
                        "0",
                        image.type,
                        resources.getString(R.string.disclose_pro_upload_faild)
                    )

                    // View changes are posted to the UI thread; for a video cell the progress bar
                    // is left as it is.
                    activity?.runOnUiThread {
                        image.progressBar?.let {
                            if (image.type == 2) return@let
                            it.visibility = View.GONE
                        }
                        imageAdapter.notifyItemChanged(imageAdapter.data.indexOf(image))
                    }
                }

                override fun updateProgress(progress: Int) {
                    // Progress is shown only for image cells; the cover of a video reports none.
                    if (image.type != 2) {
                        image.progress = progress
                        activity?.runOnUiThread {
                            image.progressBar?.let {
                                it.visibility = View.VISIBLE
                            }
                            image.progressBar?.setProgress(image.progress)
                        }
                    }


                }

                override fun uploadComplete(url: String?) {
                    Log.d("info", "====上传成功====" + url)

                    url?.let {
                        // A null URL registers nothing, so the cell stays without an attchment and
                        // publish() treats it as unfinished.
                        CommApi.uploadAtt(1, it).request(uploadImageCompleteSuccess(
                            image,
                            this@CreateDiscloseFragment
                        ), uploadImageCompleteFailure(image, this@CreateDiscloseFragment))
                    }

                }

            })
    }

    /**
     * Clears the fail flag and uploads the video file under the date folder and the cell's
     * fileName; uploadVideoListener(image, this) handles progress and the result.
     */
    private fun uploadVideo(image: Image) {
        image.uploadFail = false
        imageAdapter.notifyItemChanged(imageAdapter.data.indexOf(image))
        UploadUtils(context).uploadFiles(
            "$folderName/${image.fileName}", image.path, uploadVideoListener(image, this))

    }

    /**
     * Local video and cover paths from the last pick, capture or crop; the toolbar action copies
     * them back into the video cell before uploading.
     */
    var mVideoPath: String? = null
    var mVideoThumb: String? = null

    /**
     * Megabyte limit checked by overSize(), set in initViews().
     */
    private var videoSizeLimit: Int = 0

    /**
     * Checks are made in this order: content, column, category, phone present, phone length. The
     * first failure shows a toast and hides loading, and the request is built only when all of
     * them pass.
     */
    fun publish() {
        var et_content = view!!.findViewById<EditText>(R.id.et_content).text.toString().trim()
        val phone = view!!.findViewById<EditText>(R.id.edit_phone).text.toString().trim()
        if (et_content.isEmpty()) {
            ToastUtil.showToast(resources.getString(R.string.disclose_pro_enter_content))
            hideLoading()
            return
        }
        // In edit mode, the original disclosure's column title or category name satisfies the
        // check even when nothing new was chosen.
        if (selectedSpecialColumn == null && originDisclose?.special_column_title.isNullOrEmpty()) {
            ToastUtil.showToast(resources.getString(R.string.disclose_pro_select_column_type))
            hideLoading()
            return
        }
        if (selectedCategory == null && originDisclose?.categoryName.isNullOrEmpty()) {
            ToastUtil.showToast(resources.getString(R.string.disclose_pro_select_type))
            hideLoading()
            return
        }
        if (phone.isEmpty()) {
            ToastUtil.showToast(resources.getString(R.string.disclose_pro_emter_mobile))
            hideLoading()
            return
        }
        // Only the length is checked here: any 11 characters pass.
        if (phone.length != 11) {
            ToastUtil.showToast(resources.getString(R.string.disclose_pro_mobile_format_error))
            hideLoading()
            return
        }
        val bean = Disclose()
        if (isEdit) {
            bean.news_id = originDisclose?.news_id
        }
        bean.photo = org.quavetor.app.context.UserManager.getPhoto()
        bean.nickname = org.quavetor.app.context.UserManager.getNickname()
        bean.mobile = phone
        bean.burst_content = et_content
        // With no new category, the value sent comes from originDisclose.categoryName.
        bean.category_id = if (selectedCategory != null) selectedCategory!!.id else originDisclose?.categoryName

        bean.special_column_id = if (selectedSpecialColumn != null) selectedSpecialColumn!!.id.toString() else originDisclose?.special_column_id
        bean.type = getType() ?: Disclose.TYPE_IMAGE
        // Without a chosen place, the default address string resource is sent.
        bean.address = selectedPoi?.address ?: resources.getString(R.string.disclose_pro_address)
        bean.anonymous = if (view!!.findViewById<CheckBox>(R.id.cb_anonymous).isChecked) 1 else 0
        // A size above 1 means at least one media cell exists besides the trailing type 103 cell.
        if (imageAdapter.data.size > 1) {

            //判断是否已经上传完毕；
            val touplist = imageAdapter.data.filter {
                it.type != 103
            }

            // Image cells need an attchment; every other cell also needs a videoAttchment, and no
            // cell may be flagged failed. For example, with two images where one failed to upload,
            // all() is false, so uploadFail is true and publishing stops.
            var uploadFail = touplist.all {
                if (it.type == 1) {
                    it.attchment != null && it.uploadFail == false
                } else {
                    it.attchment != null && it.videoAttchment != null && it.uploadFail == false
                }

            }.not()

            // When all cells pass, the first cell's registered URL becomes the cover, falling back
            // to its thumbPath, and attachments are collected from the cells accepted by
            // isMediaCell.
            if (uploadFail) {
                ToastUtil.showToast(resources.getString(R.string.disclose_pro_not_complete_upload))
                hideLoading()
                return
            }

            //获取第一个作为封面
            bean.cover_map = imageAdapter.data[0].attchment!!.url ?: imageAdapter.data[0].thumbPath
            bean.attchment =

                imageAdapter.data.asSequence()
                    .filter(isMediaCell)
                    .map(cellAttachment)
                    .toList()
        }
        // isEdit picks the modify request and otherwise the create request; bean.news_id is filled
        // only in edit mode.
        val call: Observable<Any> = if (isEdit) {
            CommApi.modifyDisclose(bean)
        } else {
            CommApi.createDisclose(bean)
        }
        call.request(childFragmentManager, success = {
            if (isEdit) {
                // An edit posts EditDynamicSuccessEvent with the news id before the activity
                // closes; both outcomes show their own toast.
                val event = EditDynamicSuccessEvent(bean.news_id!!)
                EventBus.getDefault().post(event)
                ToastUtil.showToast(resources.getString(R.string.disclose_pro_edit_success))
                hideLoading()
            } else {
                ToastUtil.showToast(resources.getString(R.string.disclose_pro_push_success))
                hideLoading()
            }

            activity?.finish()

        }, failure = {
            ToastUtil.showToast(it.message)
            hideLoading()
        })

    }

    //1=图片，2=视频
    fun getType(): Int? {
        // The first cell of type 1 or 2 decides the result, skipping the type 103 cell; with no
        // media it returns null, and publish() then sends TYPE_IMAGE.
        var type: Int? = null
        for (image in imageAdapter.data) {
            when (image.type) {
                1 -> {
                    type = Disclose.TYPE_IMAGE
                    break
                }
                2 -> {
                    type = Disclose.TYPE_VIDEO
                    break
                }
            }
        }
        return type

    }
}
