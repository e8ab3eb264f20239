/*
 * Runs a rich-text article editor: a title field, an HTML editor view with formatting buttons,
 * tag, cover-image and option controls, and a publish or update call. On view creation it reads an
 * optional info id and content id from the arguments, loads an existing entry when either is set,
 * and wires every listener. Images and videos picked with Matisse are uploaded through the view
 * model and inserted into the editor once the upload callbacks report success. Cover images live
 * in coverList: postNews uploads the local ones first, then sendMediaMsg posts the article, using
 * addArticle when contentId is 0 and updataManusInfo otherwise. A global layout listener lifts the
 * bottom menu by the amount the visible window shrinks, and onDestroyView clears the Rx
 * subscriptions and removes that listener.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.ixnevex.matrixnum.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.CustomPXDialog
import com.ixnevex.fc.android.sdk.core.base.BaseFragment
import com.ixnevex.matrixnum.R
import com.ixnevex.matrixnum.bean.GroupResp
import com.ixnevex.matrixnum.bean.InformationResp
import com.ixnevex.matrixnum.binder.adapter.TagItemAdapter
import com.ixnevex.matrixnum.callback.OnUploadCallback
import com.ixnevex.matrixnum.config.ServerConfig
import com.ixnevex.matrixnum.databinding.HomeFragmentHtmlEditorLayoutBinding
import com.ixnevex.matrixnum.event.EventManusRefresh
import com.ixnevex.matrixnum.network.Api
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity
import com.ixnevex.matrixnum.utils.Disposables
import com.ixnevex.matrixnum.utils.GlideEngine
import com.ixnevex.matrixnum.utils.GlideUtils
import com.ixnevex.matrixnum.utils.UITools
import com.ixnevex.matrixnum.view.MDProgressDialog
import com.ixnevex.matrixnum.vm.HtmlEditorViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import me.bravanex.android.permission.PermissionX
import me.bravanex.android.permission.strategy.ReasonStrategy
import me.bravanex.android.router.Router
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * postNews, getTitle and getContent are public entry points for the host, and editImg is exposed
 * to page script under the name tmObj.
 */
class HtmlEditorFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeFragmentHtmlEditorLayoutBinding
    /**
     * Created lazily through a ViewModelProvider scoped to this fragment. It holds the upload
     * state (imgMaps, coverMaps) that the upload callbacks read.
     */
    private val mViewModel: HtmlEditorViewModel by lazy {
        ViewModelProvider(this)[HtmlEditorViewModel::class.java]
    }
    private var mContext: Context? = null
    private var mdProgressDialog: MDProgressDialog? = null
    /**
     * Starts with CAMERA only; onViewCreated appends media or storage permissions that depend on
     * the API level.
     */
    private val permissions = arrayListOf<String>(
        android.Manifest.permission.CAMERA
    )
    /**
     * Starting editor font size. Each heading button moves it by 2, so one tap on actionAddHeading
     * gives 20 and one on actionReductHeading gives 16.
     */
    private var editorFontSize = 18
    /**
     * Cached by the editor's text-change listener. getContent falls back to the editor html when
     * this is empty.
     */
    private var content: String? = null
    private val disposables = Disposables()
    /**
     * Article returned by loadArtical. sendMediaMsg copies its informationId and imageArrs into
     * the update request.
     */
    private var information: InformationResp.Information = InformationResp.Information()
    private var itemAdapter: TagItemAdapter? = null
    /**
     * Selected tags. TagItemAdapter is built on this same list, so clearing it, refilling it and
     * calling notifyDataSetChanged updates the chips.
     */
    private val respList = arrayListOf<GroupResp>()
    /**
     * Cover images in slot order. Each entry is a local path or an http URL, and postNews swaps
     * the local paths for uploaded URLs before publishing.
     */
    private val coverList = arrayListOf<String>()
    private var coverNum = 0 //封面图数量
    var uploadImageIndex = 0//记录正在上传的封面图
    var imageAllLenght = 0 //封面图总数
    /**
     * Flags are 0 or 1, mirror their switches and are sent as they stand in both the create and
     * the update request.
     */
    private var isComment = 0
    private var isCheckComm = 0
    private var isOriginal = 0
    private var isReprint = 0
    /**
     * Passed unchanged to addArticle.
     */
    private var plateId = 0

    companion object {
        /**
         * Request codes that onActivityResult uses to tell the three Matisse pickers apart.
         * REQUEST_COVER is passed in through checkPermission.
         */
        val REQUEST_PICTURE = 1005
        val REQUEST_VIDEO = 1006
        val REQUEST_COVER = 1007

        fun newInstance(): HtmlEditorFragment {
            return HtmlEditorFragment()
        }

        /**
         * A contentId above 0 makes onViewCreated load the article, and a non-empty infoId makes
         * it load the info entry. Both can be set at once.
         */
        fun newInstance(infoId: String?, contentId: Int): HtmlEditorFragment {
            val args = Bundle()
            args.putString("info_id", infoId)
            args.putInt("content_id", contentId)
            val fragment = HtmlEditorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = HomeFragmentHtmlEditorLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var infoId: String? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configures the editor before any loader can set its html. binding already exists here
        // because onCreateView ran first.
        innitEditor()
        mContext = view.context
        // Shown by postMedia and postNews and dismissed from their callbacks.
        mdProgressDialog = MDProgressDialog(mContext)
        arguments?.apply {
            infoId = getString("info_id")
            contentId = getInt("content_id")
        }
        // getInt returns 0 when the key is absent, so a fragment from the no-argument newInstance
        // loads nothing.
        if (contentId > 0) {
            loadArtical()
        }
        if (!TextUtils.isEmpty(infoId)) {
            loadInfo()
        }
        //动态权限拼接
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            permissions.add(android.Manifest.permission.READ_MEDIA_VIDEO)
            permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Horizontal layout so the selected tags show as a single row of chips.
        val manager = LinearLayoutManager(view.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.includeLayout.recyclerType.layoutManager = manager
        itemAdapter = TagItemAdapter(respList)
        binding.includeLayout.recyclerType.adapter = itemAdapter
        setListener()
        // Called here, before any button can start an upload.
        mViewModel.initUploadConfig()
        // Registered on the activity's decor view, not on this fragment's view. onDestroyView
        // removes this same instance.
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            mGlobalLayoutListener
        )
    }

    private fun loadInfo() {
        // Called only after infoId has passed the non-empty check. Each emission fills the title
        // and the editor html, and errors are only printed.
        mViewModel.getInfomatDetails(infoId!!)
            .onEach {
                binding.editTitle.setText(it.title)
                binding.editorContent.html = it.content
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(lifecycleScope)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setListener() {
        // Each switch maps its state to a 0 or 1 field. setView setting isChecked also fires these
        // listeners with the loaded value.
        binding.allowComm.setOnCheckedChangeListener { _, isChecked ->
            isComment = if (isChecked) {
                1
            } else {
                0
            }
        }
        binding.commNeedCheck.setOnCheckedChangeListener { _, isChecked ->
            isCheckComm = if (isChecked) {
                1
            } else {
                0
            }
        }
        binding.original.setOnCheckedChangeListener { _, isChecked ->
            isOriginal = if (isChecked) {
                1
            } else {
                0
            }
        }
        binding.reprint.setOnCheckedChangeListener { _, isChecked ->
            isReprint = if (isChecked) {
                1
            } else {
                0
            }
        }
        // Opens the tag picker with the current tags and type 1. The result comes back through
        // selectTagLauncher.
        binding.includeLayout.lineatTag.setOnClickListener {
            val intentSelect = Intent(activity, MatrixTagActivity::class.java)
            intentSelect.putParcelableArrayListExtra("datas", respList)
            intentSelect.putExtra("type", 1)
            selectTagLauncher.launch(intentSelect)
        }
        // Tapping any tag chip reopens the picker in the same way as the tag row.
        itemAdapter!!.setOnItemClickListener { binding.includeLayout.lineatTag.performClick() }

        binding.actionUndo.setOnClickListener { binding.editorContent.undo() }

        binding.actionRedo.setOnClickListener { binding.editorContent.redo() }

        // Opens Matisse for up to 9 images with camera capture. Captured files use the authority
        // built from the package name plus ".MatrixFileProvider". The result arrives in
        // onActivityResult under REQUEST_PICTURE.
        binding.actionInsertImage.setOnClickListener {
            PermissionX.with(this).permissions(permissions).request { _, _, _ ->
                Matisse.from(this).choose(MimeType.ofImage())
                    .showSingleMediaType(true)
                    .countable(false)
                    .capture(true)
                    .captureStrategy(
                        CaptureStrategy(
                            true,
                            activity?.packageName + ".MatrixFileProvider"
                        )
                    )
                    .maxSelectable(9)
                    .imageEngine(GlideEngine())
                    .forResult(REQUEST_PICTURE)
            }
        }

        // One video, camera capture off. The result arrives in onActivityResult under
        // REQUEST_VIDEO.
        binding.actionInsertVideo.setOnClickListener {
            PermissionX.with(this).permissions(permissions).request { _, _, _ ->
                Matisse.from(this).choose(MimeType.ofVideo())
                    .showSingleMediaType(true)
                    .countable(false)
                    .capture(false)
                    .captureStrategy(
                        CaptureStrategy(
                            true,
                            activity?.packageName + ".FcFileProvider"
                        )
                    )
                    .maxSelectable(1)
                    .imageEngine(GlideEngine())
                    .forResult(REQUEST_VIDEO)
            }
        }

        binding.actionAlignLeft.setOnClickListener { binding.editorContent.setAlignLeft() }

        binding.actionAlignCenter.setOnClickListener { binding.editorContent.setAlignCenter() }

        binding.actionAlignRight.setOnClickListener { binding.editorContent.setAlignRight() }

        binding.actionBold.setOnClickListener { binding.editorContent.setBold() }

        binding.actionItalic.setOnClickListener { binding.editorContent.setItalic() }

        binding.actionUnderline.setOnClickListener { binding.editorContent.setUnderline() }

        // Each colour swatch applies its colour resource to the current selection in the editor.
        binding.viewRed.setOnClickListener { binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_red)) }

        binding.viewBlue.setOnClickListener { binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_blue)) }

        binding.viewGreen.setOnClickListener { binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_green)) }

        binding.viewYellow.setOnClickListener { binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_yellow)) }

        binding.viewOrange.setOnClickListener { binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_orange)) }

        binding.viewPurple.setOnClickListener { binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_purple)) }

        binding.viewPink.setOnClickListener { binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_pink)) }

        binding.viewGray.setOnClickListener { binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_gray)) }

        binding.actionAddHeading.setOnClickListener {
            // Increments the size and reapplies it to the whole editor, e.g. 18 becomes 20.
            editorFontSize += 2
            binding.editorContent.setEditorFontSize(editorFontSize)
        }
        binding.actionReductHeading.setOnClickListener {
            editorFontSize -= 2
            binding.editorContent.setEditorFontSize(editorFontSize)
        }
        binding.editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val title = s.toString()
                // The counter is display only. The accepted length is checked in postNews.
                binding.tvTitleLength.text = "${title.length}/350"
            }
        })
        // Chooses the cover mode: none (0), single (1) or three (3). coverNum caps how many covers
        // checkPermission lets the user pick.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_no_img) {
                // The no-image mode drops every chosen cover and hides the cover row.
                coverNum = 0
                coverList.clear()
                binding.linearCover.visibility = View.GONE
            } else if (checkedId == R.id.radio_single_img) {
                coverNum = 1
                binding.linearCover.visibility = View.VISIBLE
                binding.frameCover2.visibility = View.INVISIBLE
                binding.frameCover3.visibility = View.INVISIBLE
                // Removes every element except index 0, walking from the end so the remaining
                // indices stay valid. With size 3 it removes index 2, then index 1, and stops at
                // 0.
                var i = coverList.size - 1
                if (i >= 0) {
                    while (true) {
                        if (i > 0) {
                            coverList.removeAt(i)
                        }
                        if (i-- == 0) break
                    }
                }
                setCover()
            } else {
                // The three-image mode keeps the existing covers and shows all three slots.
                coverNum = 3
                binding.linearCover.visibility = View.VISIBLE
                binding.frameCover2.visibility = View.VISIBLE
                binding.frameCover3.visibility = View.VISIBLE
            }
        }
        // All three slots use the same request code. Picked images are appended to coverList, so
        // the slot that was tapped does not set their position.
        binding.imageCover1.setOnClickListener { checkPermission(REQUEST_COVER) }
        binding.imageCover2.setOnClickListener { checkPermission(REQUEST_COVER) }
        binding.imageCover3.setOnClickListener { checkPermission(REQUEST_COVER) }
        // Removing a cover shifts the later ones left, and setCover redraws all three slots from
        // the list.
        binding.imageDelet1.setOnClickListener {
            if (coverList.isNotEmpty()) {
                coverList.removeAt(0)
                setCover()
            }
        }
        binding.imageDelet2.setOnClickListener {
            if (coverList.size > 1) {
                coverList.removeAt(1)
                setCover()
            }
        }
        binding.imageDelet3.setOnClickListener {
            if (coverList.size > 2) {
                coverList.removeAt(2)
                setCover()
            }
        }
    }

    /**
     * Clears all three slots, then loads the first one, two or three entries of coverList. Entries
     * past the third are not shown.
     */
    private fun setCover() {
        binding.imageCover1.setImageBitmap(null)
        binding.imageCover2.setImageBitmap(null)
        binding.imageCover3.setImageBitmap(null)
        if (coverList.size < 1) return
        if (coverList.size == 1) {
            GlideUtils.nornalImage(activity, coverList[0], binding.imageCover1)
        } else if (coverList.size == 2) {
            GlideUtils.nornalImage(activity, coverList[0], binding.imageCover1)
            GlideUtils.nornalImage(activity, coverList[1], binding.imageCover2)
        } else {
            GlideUtils.nornalImage(activity, coverList[0], binding.imageCover1)
            GlideUtils.nornalImage(activity, coverList[1], binding.imageCover2)
            GlideUtils.nornalImage(activity, coverList[2], binding.imageCover3)
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is created,
     * as the Activity Result API requires. A missing "datas" extra throws before respList is
     * cleared, and the catch leaves the tags unchanged.
     */
    private val selectTagLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            try {
                val datas = it.data?.getParcelableArrayListExtra<GroupResp>("datas")
                    ?: throw NullPointerException("null cannot be cast to non-null type java.util.ArrayList<com.ixnevex.matrixnum.bean.GroupResp>{ kotlin.collections.TypeAliasesKt.ArrayList<com.ixnevex.matrixnum.bean.GroupResp> }")
                respList.clear()
                // The searchType placeholder shows only when no tag is selected.
                if (datas.isNotEmpty()) {
                    respList.addAll(datas)
                    binding.includeLayout.searchType.visibility = View.GONE
                } else {
                    binding.includeLayout.searchType.visibility = View.VISIBLE
                }
                itemAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * A cancelled picker delivers null data, and nothing changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == REQUEST_PICTURE) {
            val result = Matisse.obtainPathResult(data)
            if (result.isNotEmpty()) {
                // Clearing imgMaps first means the completion check in postMedia counts only this
                // batch.
                mViewModel.imgMaps.clear()
                for (file in result) {
                    postMedia(1, file)
                }
            }
        } else if (requestCode == REQUEST_VIDEO) {
            val result = Matisse.obtainPathResult(data)
            if (result.isNotEmpty()) {
                // Only the first path is used; the picker allows one video.
                postMedia(2, result[0])
            }
        } else if (requestCode == REQUEST_COVER) {
            val results = Matisse.obtainPathResult(data)
            if (results.isNotEmpty()) {
                // Appended after the existing covers. checkPermission's maxSelectable keeps the
                // total within coverNum.
                coverList.addAll(results)
                setCover()
            }
        }
    }

    /**
     * type 1 uploads an image and type 2 a video. The position passed to the callback picks the
     * insert branch, and each callback dismisses the progress dialog.
     */
    private fun postMedia(type: Int, fileStr: String) {
        mdProgressDialog?.show()
        mViewModel.uploadImg(fileStr, type, object : OnUploadCallback {
            override fun onSuccess(imgUrl: String?, position: Int) {
                // Images are inserted only once every entry in imgMaps holds an http URL. A
                // callback that still finds a pending entry inserts nothing.
                when (position) {
                    1 -> {
                        val imgUrls = ArrayList<String>()
                        for (entry in mViewModel.imgMaps) {
                            if (entry.value.startsWith("http")) {
                                imgUrls.add(entry.value)
                            }
                        }
                        if (imgUrls.size == mViewModel.imgMaps.size) {
                            for (url in imgUrls) {
                                // Each image is inserted 500 ms later with the label "插入图片" and
                                // 320 as the size argument.
                                binding.editorContent.postDelayed({
                                    binding.editorContent.insertImage(
                                        url,
                                        "插入图片",
                                        320
                                    )
                                }, 500)
                            }
                        }
                    }
                    2 -> {
                        // The video is posted to the editor's message queue and inserted with 360
                        // as the size argument.
                        binding.editorContent.post {
                            binding.editorContent.insertVideo(
                                imgUrl,
                                360
                            )
                        }
                    }
                }
                mdProgressDialog?.dismiss()
            }

            override fun onFailer(error: String?, position: Int) {
                mdProgressDialog?.dismiss()
            }
        })
    }

    /**
     * 初始化配置富文本编辑器
     */
    private fun innitEditor() {
        // Applies the starting font size, black text, 12 px padding and a placeholder, and turns
        // input on.
        binding.editorContent.setEditorFontSize(editorFontSize)
        binding.editorContent.setEditorFontColor(Color.BLACK)
        binding.editorContent.setPadding(12, 12, 12, 12)
        binding.editorContent.setPlaceholder("输入正文内容")
        binding.editorContent.setInputEnabled(true)
        // Caches the editor text in content each time it changes, for getContent.
        binding.editorContent.setOnTextChangeListener { text ->
            content = text
        }
        binding.editorContent.setOnInitialLoadListener { isReady -> }
        // Exposes this fragment to page script as tmObj. editImg is the only method here marked
        // @JavascriptInterface, so it is the only one the script can call.
        binding.editorContent.addJavascriptInterface(this, "tmObj") //增加JS调用java的接口
    }

    /**
     * 获取编辑标题
     */
    fun getTitle(): String {
        // Leading and trailing whitespace is trimmed.
        return binding.editTitle.text.toString().trim()
    }

    /**
     * 获取编辑后富文本正文内容
     */
    fun getContent(): String {
        // Uses the cached text when present and otherwise reads html. The result is never null; it
        // is an empty string at worst.
        if (TextUtils.isEmpty(content)) {
            content = binding.editorContent.html
        }
        return if (content == null) "" else content!!
    }

    override fun onPause() {
        super.onPause()
        // Logs the editor's identity hash and current html each time the fragment pauses.
        Log.d(
            "editorlog",
            "a = " + binding.editorContent.hashCode() + ", b = " + binding.editorContent.html
        )
    }

    @JavascriptInterface
    fun editImg(src: String) {
        Router.build("/home/activity/edit_img").putString("img_url", src)
            .setActivityResultCallback { result: ActivityResult ->
                if (result.resultCode == 100012) {
                    val loadJs = "javascript:RE.deleteImg();"
                    binding.editorContent.evaluateJavascript(loadJs, null)
                } else {
                    val data = result.data
                    var data_base64: String? = ""
                    if (data != null) {
                        data_base64 = data.getStringExtra("content")
                    }
                    // Nothing is inserted when the route returns no data or an empty "content"
                    // extra.
                    if (!TextUtils.isEmpty(data_base64)) {
                        val loadJs = "javascript:RE.insertAfterImg('$data_base64');"
                        binding.editorContent.evaluateJavascript(loadJs, null)
                    }
                }
            }.start(this)
    }

    /**
     * Cover key to local path for one postNews run, rebuilt on each call.
     */
    private val map: HashMap<String, String> = HashMap()
    /**
     * Cover key to a dated remote name of the form yyyy/MM/dd/key_millis.
     */
    private val fileMap: HashMap<String, String> = HashMap()

    /**
     * 发布文章
     */
    fun sendMediaMsg(title: String, content: String) {
        // Reads the extra fields, then joins the tag ids and cover entries into comma lists, each
        // ending with a comma.
        val keywords = binding.etKey.text.toString().trim()
        val source = binding.etResource.text.toString().trim()
        val intro = binding.etIntro.text.toString().trim()
        var tag_ids = ""
        for (resp in respList) {
            // Tags with ids 3 and 7 give "3,7,".
            tag_ids = if (TextUtils.isEmpty(tag_ids)) {
                resp.id.toString() + ","
            } else {
                tag_ids + resp.id + ","
            }
        }
        var covers: String? = ""
        var i = 0
        // Covers a and b give "a,b,", and an empty coverList leaves covers as "".
        for (cover in coverList) {
            if (i == 0) {
                covers = "$cover,"
            } else {
                covers += "$cover,"
            }
            i++
        }
        // contentId 0 creates a new article from form parameters with type 1. Any other value
        // updates the loaded one through a JSON body.
        if (contentId == 0) {
            val disposable = Api.getInstance().service.addArticle(
                ServerConfig.getUserId(activity), title,
                content, covers, isCheckComm, isComment, isOriginal, isReprint, plateId, 1,
                null, tag_ids, keywords, intro, source
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mdProgressDialog?.dismiss()
                    // Shows showMsg when present, otherwise message, then closes the host
                    // activity.
                    if (!TextUtils.isEmpty(it.showMsg)) {
                        UITools.toastShowLong(mContext, it.showMsg)
                    } else {
                        UITools.toastShowLong(mContext, it.message)
                    }
                    //发布文章成功
                    requireActivity().finish()
                }, {
                    mdProgressDialog?.dismiss()
                    UITools.toastShowLong(activity, it.message)
                    it.printStackTrace()
                })
            disposables.add(disposable)
        } else {
            // A new Information object carries the loaded id and imageArrs, while every other
            // field comes from the current form.
            val information = InformationResp.Information()
            information.informationId = this.information.informationId
            information.title = title
            information.content = content
            information.img = covers
            information.imageArrs = this.information.imageArrs
            information.is_comment = isComment
            information.is_check_comment = isCheckComm
            information.is_original = isOriginal
            information.is_reprint = isReprint
            information.type = 1
            information.tagIds = tag_ids
            information.keywords = keywords
            information.intro = intro
            information.source = source
            val gson = Gson()
            // Gson serialises the object, and the JSON is sent with a UTF-8 application/json media
            // type.
            val json = gson.toJson(information)
            val jsonType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = RequestBody.create(jsonType, json)
            val disposable = Api.getInstance().service.updataManusInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    UITools.toastShowLong(activity, it.message)
                    mdProgressDialog?.dismiss()
                    // Posts EventManusRefresh on the default bus before closing the host activity.
                    EventBus.getDefault().post(EventManusRefresh())
                    requireActivity().finish()
                }, {
                    it.printStackTrace()
                    UITools.toastShowLong(activity, it.message)
                    mdProgressDialog?.dismiss()
                })
            disposables.add(disposable)
        }
    }


    /**
     * The first callback records the visible height as a baseline. Later callbacks set the menu's
     * bottom margin to the baseline minus the current height. With a baseline of 2000 and a
     * keyboard that leaves 1200 visible, the margin is 800; back at 2000 it is 0.
     */
    private val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        val decorView = activity?.window?.decorView
        decorView?.getWindowVisibleDisplayFrame(r)
        val windowsVisibleDisplayFrameH = r.height()

        // 判断前后两次窗口可见区域高度差
        if (mWindowHeight == 0) {
            //记录之前可见区域高度值，用于下一次比较
            mWindowHeight = windowsVisibleDisplayFrameH
        } else {
            //比较前后两次可见区域高度差
            val layoutParams: LinearLayout.LayoutParams =
                binding.bottomMenu.layoutParams as LinearLayout.LayoutParams
            val bottomMargin = if (mWindowHeight != windowsVisibleDisplayFrameH) {
                mWindowHeight - windowsVisibleDisplayFrameH
            } else {
                0
            }
            // Set only on a change: new layout params lay the window out again, which calls
            // this listener again.
            if (layoutParams.bottomMargin != bottomMargin) {
                layoutParams.bottomMargin = bottomMargin
                binding.bottomMenu.layoutParams = layoutParams
            }
        }
    }
    /**
     * The baseline visible height. It is set once, on the first callback, and then only read.
     */
    private var mWindowHeight = 0

    /**
     * Accepts a trimmed title of 5 to 20 characters and non-empty html. It uploads the local
     * covers, then calls sendMediaMsg.
     */
    fun postNews() {
        val title = binding.editTitle.text.toString().trim()
        val content = binding.editorContent.html ?: ""
        if (title.length < 5 || title.length > 20) {
            UITools.toastShowLong(activity, "标题长度为5-20个字")
        } else if (TextUtils.isEmpty(content)) {
            UITools.toastShowLong(activity, "文章内容不能为空")
        } else {
            //先上传封面图，再发布文章
            imageAllLenght = 0
            map.clear()
            for (i in coverList.indices) {
                // Entries that are already http URLs were uploaded before and are skipped.
                // imageAllLenght counts only the local ones.
                if (!coverList[i].startsWith("http")) {
                    val imgUrl = File(coverList[i])
                    // The key is the file name up to its first dot plus the cover index, so
                    // "IMG_01.jpg" at index 0 becomes "IMG_01_0".
                    val fileName = imgUrl.name.split(".").toTypedArray()[0]
                    map["${fileName}_$i"] = coverList[i]
                    imageAllLenght++
                }
            }
            mdProgressDialog?.show()
            // With no local covers, publishing starts at once.
            if (imageAllLenght == 0) {
                sendMediaMsg(title, content)
            } else {
                uploadImageIndex = 0
                val sdf = SimpleDateFormat("yyyy/MM/dd")
                val nowDay = sdf.format(Date())
                for ((key, value) in map) {
                    if (!TextUtils.isEmpty(key)) {
                        // Builds the dated remote name, e.g. key IMG_01_0 becomes
                        // yyyy/MM/dd/IMG_01_0_ followed by the current milliseconds.
                        val s_file = "$nowDay/" + key + "_" + System.currentTimeMillis()
                        fileMap[key] = s_file
                        // Uploads each cover as type 3. Every success checks whether coverMaps
                        // holds as many entries as there are local covers, and only then
                        // publishes.
                        mViewModel.uploadImg(value, 3, object : OnUploadCallback {
                            override fun onSuccess(imgUrl: String?, position: Int) {
                                if (mViewModel.coverMaps.size == imageAllLenght) {
                                    val imgUrls = ArrayList<String>()
                                    for (entry in mViewModel.coverMaps) {
                                        if (entry.value
                                                .startsWith("http")
                                        ) {
                                            imgUrls.add(entry.value)
                                        }
                                    }
                                    coverList.removeAll { !it.startsWith("http") }
                                    coverList.addAll(imgUrls)
                                    sendMediaMsg(title, content)
                                }
                            }

                            override fun onFailer(error: String?, position: Int) {
                                // A failed cover upload closes the dialog and the article is not
                                // sent.
                                mdProgressDialog?.dismiss()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Set from the arguments. 0 means a new article, and any other value selects the update path
     * in sendMediaMsg.
     */
    private var contentId = 0
    private fun loadArtical() {
        // Fetches the article on the io scheduler and fills the form on the main thread. A null
        // information leaves the form unchanged, and errors are only printed.
        val disposable = Api.getInstance().service.getManusInformation(contentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.information != null) {
                    information = it.information
                    setView()
                }
            }, {
                it.printStackTrace()
            })
        disposables.add(disposable)
    }

    /**
     * Copies the loaded article into the form: title, html, flags with their switches, text
     * fields, tags marked as checked, and covers.
     */
    private fun setView() {
        binding.editTitle.setText(information.title)
        binding.editorContent.html = information.content
        isComment = information.is_comment
        isCheckComm = information.is_check_comment
        isOriginal = information.is_original
        isReprint = information.is_reprint
        binding.allowComm.isChecked = isComment == 1
        binding.commNeedCheck.isChecked = isCheckComm == 1
        binding.original.isChecked = isOriginal == 1
        binding.reprint.isChecked = isReprint == 1
        binding.etKey.setText(information.keywords)
        binding.etResource.setText(information.source)
        binding.etIntro.setText(information.intro)
        if (information.tagList != null) {
            if (information.tagList.isNotEmpty()) {
                respList.clear()
                respList.addAll(information.tagList)
                for (resp in respList) {
                    resp.isChecked = true
                }
                itemAdapter?.notifyDataSetChanged()
                binding.includeLayout.searchType.visibility = View.GONE
            }
        }
        if (!TextUtils.isEmpty(information.img)) {
            // Empty pieces are dropped, so "a,b," gives [a, b]. They are appended to any covers
            // already in the list.
            for (img in information.img.split(",").filter { it.isNotEmpty() }) {
                coverList.add(img)
            }
            // Two or more covers select the three-image mode and one cover the single mode.
            // Checking the radio button also runs the group listener, and the field is then set
            // from the local value.
            var coverNum = 1
            if (coverList.size > 1) {
                binding.radioThreeImg.isChecked = true
                coverNum = 3
            } else {
                binding.radioSingleImg.isChecked = true
            }
            this.coverNum = coverNum
            setCover()
            binding.linearCover.visibility = View.VISIBLE
        } else {
            coverNum = 0
            // Checking the no-image button runs the group listener, which also clears coverList
            // and hides the cover row.
            binding.radioNoImg.isChecked = true
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        // Removes the same listener instance that onViewCreated added to the decor view.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            mGlobalLayoutListener
        )
        super.onDestroyView()
    }

    /**
     * Opens the cover picker only while coverList holds fewer covers than the chosen mode allows.
     */
    private fun checkPermission(requestCode: Int) {
        // With every cover of the chosen mode already picked, tapping a cover slot does nothing.
        if (coverList.size < coverNum) {
            val permission = arrayListOf<String>()
            permission.add(android.Manifest.permission.CAMERA)
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                permission.add(android.Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permission.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // Shows the reason dialog before the request. The ask interval is 1000 × 60 × 60 × 48
            // ms, which is 48 hours.
            PermissionX.with(this)
                .permissions(permission)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(
                    CustomPXDialog(
                        requireContext(),
                        "申请获取相机,存储权限,用于完整使用图集发布相关的功能",
                        "相机,存储"
                    )
                )
                .setAskInterval(1000L * 60 * 60 * 48)
                .request { allGranted, grantedList, _ ->
                    if (allGranted && grantedList.size == permission.size) {
                        com.ixnevex.matisse.Matisse.from(this)
                            .choose(com.ixnevex.matisse.MimeType.ofImage())
                            .theme(R.style.Matisse_Dracula_ixnevex)
                            .showSingleMediaType(true)
                            .capture(true)
                            .countable(false)
                            .maxSelectable(coverNum - coverList.size)
                            .captureStrategy(
                                com.ixnevex.matisse.internal.entity.CaptureStrategy(
                                    true,
                                    requireActivity().packageName + ".MatrixFileProvider"
                                )
                            )
                            .imageEngine(com.ixnevex.matisse.engine.impl.GlideEngine())
                            .forResult(requestCode)
                    } else {
                        UITools.toastShowLong(context, "需要获取相关权限")
                    }
                }
        }
    }


}
