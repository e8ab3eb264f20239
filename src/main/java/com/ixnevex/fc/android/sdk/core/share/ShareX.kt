/*
 * Builds and runs a share flow. with wraps a context, and the onSucceed, onCancel and onError
 * setters store callbacks and return the same instance for chaining. shareWebPage finds an
 * activity, shows a bottom dialog listing platforms(), and calls share on a tap. share either
 * copies the link or prepares the thumbnail on a single background thread. Back on the main
 * thread, it then builds the platform's request through EasySocial and forwards the outcome to the
 * stored callbacks. The companion keeps a weak reference to the last activity given to init, for
 * use when the context is not an activity.
 */
package com.ixnevex.fc.android.sdk.core.share

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.android.easysocial.EasySocial
import com.ixnevex.android.easysocial.base.IPlatformParam
import com.ixnevex.android.easysocial.base.RequestShare
import com.ixnevex.android.easysocial.base.Scene
import com.ixnevex.android.easysocial.pojo.WebPageObject
import com.ixnevex.android.easysocial.qq.QQMediaMessage
import com.ixnevex.android.easysocial.qq.QQRequestShare
import com.ixnevex.android.easysocial.utils.EasyUtils
import com.ixnevex.android.easysocial.utils.ImageUtils
import com.ixnevex.android.easysocial.wechat.WxConfig
import com.ixnevex.android.easysocial.wechat.WxMediaMessage
import com.ixnevex.android.easysocial.wechat.WxRequestShare
import com.ixnevex.android.easysocial.weibo.WbMediaMessage
import com.ixnevex.android.easysocial.weibo.WbRequestShare
import com.ixnevex.fc.android.sdk.core.R
import com.ixnevex.fc.android.sdk.internal.FcServerConfig
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/**
 * Sharing: [shareWebPage] shows the share panel with the platforms the app has keys for
 * ([FcServerConfig]) and a copy-link entry, and shares to the one tapped through easysocial;
 * the callbacks hear how it ended. [goWXApp] opens a WeChat mini program.
 */
class ShareX private constructor(private val context: Context) {

    fun interface OnSucceed {
        fun onSucceed(scene: Scene)
    }

    fun interface OnCancel {
        fun onCancel(scene: Scene)
    }

    fun interface OnError {
        fun onError(scene: Scene, message: String?)
    }

    /**
     * Each is null until set; an outcome whose callback is null is dropped.
     */
    private var succeed: OnSucceed? = null
    private var cancel: OnCancel? = null
    private var error: OnError? = null

    fun onSucceed(listener: OnSucceed): ShareX = apply { succeed = listener }

    fun onCancel(listener: OnCancel): ShareX = apply { cancel = listener }

    fun onError(listener: OnError): ShareX = apply { error = listener }

    /**
     * scene and param are both null only for the copy-link entry, which share handles as copying
     * rather than sharing.
     */
    private class Platform(val name: String, val icon: Int, val scene: Scene?, val param: IPlatformParam?)

    /**
     * List order is grid order. Each group appears only when its FcServerConfig value is non-null,
     * and copy link always comes last. For example, with only WX_CONFIG and WEIBO_CONFIG set, the
     * grid has four entries.
     */
    private fun platforms(): List<Platform> {
        val list = ArrayList<Platform>()
        FcServerConfig.WX_CONFIG?.let {
            list.add(Platform("微信", R.mipmap.fc_share_1, Scene.WXSession, it))
            list.add(Platform("朋友圈", R.mipmap.fc_share_2, Scene.WXTimeline, it))
        }
        FcServerConfig.QQ_CONFIG?.let {
            list.add(Platform("QQ", R.mipmap.fc_share_3, Scene.QQ, it))
            list.add(Platform("QQ空间", R.mipmap.fc_share_4, Scene.Qzone, it))
        }
        FcServerConfig.WEIBO_CONFIG?.let {
            list.add(Platform("微博", R.mipmap.fc_share_5, Scene.WEIBO, it))
        }
        list.add(Platform("复制链接", R.mipmap.fc_share_6, null, null))
        return list
    }

    /**
     * Shows the share panel for [page].
     */
    fun shareWebPage(page: WebPageObject) {
        // Walks the wrapper chain for an activity and falls back to the one stored by init, since
        // the Dialog needs an activity window.
        val activity = activityOf(context) ?: lastActivity?.get()
        if (activity == null || activity.isFinishing) {
            // No platform has been chosen yet, so this failure is reported under WXSession.
            error?.onError(Scene.WXSession, "no screen to share from")
            return
        }
        val dialog = Dialog(activity)
        val root = LayoutInflater.from(activity).inflate(R.layout.fc_dialog_share, null)
        dialog.setContentView(root)
        // Anchors the panel to the bottom, full width, as tall as its content.
        dialog.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.FcShareDialogAnimation)
        }
        val recycler = root.findViewById<RecyclerView>(R.id.recycler_view)
        val items = platforms()
        // Four entries per row; with all six platforms present, two go to a second row.
        recycler.layoutManager = GridLayoutManager(activity, 4)
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = LayoutInflater.from(parent.context).inflate(R.layout.fc_item_share, parent, false)
                return object : RecyclerView.ViewHolder(item) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val platform = items[position]
                holder.itemView.findViewById<ImageView>(R.id.image).setImageResource(platform.icon)
                holder.itemView.findViewById<TextView>(R.id.text).text = platform.name
                holder.itemView.setOnClickListener {
                    // The panel closes on any tap, whether the entry copies or shares.
                    dialog.dismiss()
                    share(activity, platform, page)
                }
            }

            override fun getItemCount(): Int = items.size
        }
        root.findViewById<View>(R.id.tv_cancle).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun share(activity: Activity, platform: Platform, page: WebPageObject) {
        val scene = platform.scene
        val param = platform.param
        if (scene == null || param == null) {
            // For the copy-link entry, the url goes to the clipboard with the page title as its
            // label, and none of the callbacks fire.
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(page.title, page.url))
            Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show()
            return
        }
        // The background work gets only the application context, which it uses for cache and
        // download files.
        val appContext = activity.applicationContext
        val main = Handler(Looper.getMainLooper())
        // The thumbnail may have to be downloaded first, off the main thread.
        EXECUTOR.execute {
            val thumb = thumbnail(appContext, page)
            main.post {
                // The activity may have finished while the thumbnail was prepared; the share is
                // then dropped without any callback.
                if (activity.isFinishing) {
                    return@post
                }
                val request = EasySocial.with(activity, param).getShareRequest()
                // The request's concrete type picks the message format. The QQ message takes an
                // image path or URL instead of thumbnail bytes.
                val ready: RequestShare<*> = when (request) {
                    is WxRequestShare -> request.share(
                        scene, WxMediaMessage.webPage(page.url, page.title, page.description, thumb))
                    is WbRequestShare -> request.share(
                        scene, WbMediaMessage.webPage(page.url, page.title, page.description, thumb))
                    is QQRequestShare -> request.share(
                        scene, QQMediaMessage(page.title, page.description, page.url, qqImage(appContext, page, thumb)))
                    else -> {
                        error?.onError(scene, "unknown platform")
                        return@post
                    }
                }
                // The callbacks are read when the platform answers, so listeners set after
                // shareWebPage still hear the result.
                ready.onSucceed { succeed?.onSucceed(it) }
                    .onCancel { cancel?.onCancel(it) }
                    .onError { s, msg -> error?.onError(s, msg) }
                    .request(activity)
            }
        }
    }

    /**
     * The page's thumbnail as at most 32 KB of JPEG, or null.
     */
    private fun thumbnail(context: Context, page: WebPageObject): ByteArray? {
        // Inline bytes take precedence over thumbUrl. Bytes within WxMediaMessage.THUMB_LIMIT are
        // used as they are; larger ones are written to a cache file, compressed, and the file is
        // then deleted.
        page.thumbData?.let { data ->
            if (data.size <= WxMediaMessage.THUMB_LIMIT) {
                return data
            }
            val file = EasyUtils.createCacheFile(context, ByteArrayInputStream(data)) ?: return null
            return java.io.File(file).let { cache -> ImageUtils.compressThumbnail(cache).also { cache.delete() } }
        }
        val url = page.thumbUrl
        // Only addresses starting with http are downloaded; any other value gives no thumbnail.
        if (url.isNullOrEmpty() || !url.startsWith("http")) {
            return null
        }
        val file = ImageUtils.downloadImageFile(context, url) ?: return null
        return ImageUtils.compressThumbnail(file).also { file.delete() }
    }

    private fun qqImage(context: Context, page: WebPageObject, thumb: ByteArray?): String? {
        // A thumbUrl is passed on unchanged. Otherwise the prepared bytes are written to a cache
        // file and its path is used, and with no bytes the result is null.
        if (!page.thumbUrl.isNullOrEmpty()) {
            return page.thumbUrl
        }
        return thumb?.let { EasyUtils.createCacheFile(context, ByteArrayInputStream(it)) }
    }

    /**
     * Opens the WeChat mini program [userName] at [path]; [type] 0 release, 1 test, 2 preview.
     */
    fun goWXApp(userName: String, path: String?, type: Int) {
        // as? yields null both when no config is set and when it is not a WxConfig; both cases
        // show the same toast.
        val config = FcServerConfig.WX_CONFIG as? WxConfig
        if (config == null) {
            Toast.makeText(context, "未配置微信", Toast.LENGTH_SHORT).show()
            return
        }
        val api = WXAPIFactory.createWXAPI(context.applicationContext, config.appId)
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        // A null path is sent as an empty string.
        req.path = path ?: ""
        req.miniprogramType = type
        api.sendReq(req)
    }

    companion object {
        /**
         * A single worker runs thumbnail work for every ShareX, so concurrent shares wait their
         * turn.
         */
        private val EXECUTOR = Executors.newSingleThreadExecutor()
        /**
         * A weak reference, so a finished activity can still be garbage collected.
         */
        private var lastActivity: WeakReference<Activity>? = null

        /**
         * The screen that shares from contexts that are not activities.
         */
        @JvmStatic
        fun init(activity: Activity) {
            lastActivity = WeakReference(activity)
        }

        @JvmStatic
        fun with(context: Context): ShareX = ShareX(context)

        /**
         * Unwraps ContextWrapper layers, such as a ContextThemeWrapper around an activity, until
         * an Activity appears. The application context yields null.
         */
        private fun activityOf(context: Context): Activity? {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) {
                    return current
                }
                current = current.baseContext
            }
            return null
        }
    }
}
