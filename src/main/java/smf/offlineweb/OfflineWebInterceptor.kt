/*
 * Serves WebView requests from local offline packages. interceptRequest decodes the URL, reads
 * business ids from its _bids or _bid query parameter, and passes both to interceptWithBids.
 * interceptWithBids holds the OfflineDataManager lock while it tries each id in order through
 * interceptWithBid. That method maps the URL to a relative path and finds the id's offline
 * directory and expiry. It then checks that the file exists inside that directory, picks a MIME
 * type from the path and wraps a stream over the file. Any failed step returns null, meaning the
 * request is not intercepted.
 */
package smf.offlineweb

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import com.ixnevex.smf.offlineweb.entry.SMFWebResourceResponse
import com.ixnevex.smf.offlineweb.internal.OfflineDataManager
import com.ixnevex.smf.platform.log.SMFLog
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * H5 离线包拦截器
 */
object OfflineWebInterceptor {

    /**
     * 通过url拦截请求，从离线包中获取资源，若拦截失败返回 null
     *
     * @param context
     * @param request  url请求
     * @return null-拦截失败
     */
    @JvmStatic
    fun interceptRequest(context: Context, request: Uri?): SMFWebResourceResponse? {
        // A null request returns null at once; the URL is decoded first, so the ids and the
        // relative path are both taken from the decoded text.
        val url = Uri.decode(request?.toString() ?: return null)
        return interceptWithBids(context, url, parseBusinessIds(url))
    }

    @JvmStatic
    fun getRelativePath(url: String): String? {
        if (url.isEmpty()) {
            return null
        }
        val path = url.substring(url.indexOf(":") + 3)
        var dir = path.split("\\?".toRegex()) //如果含有?，那么?号后面的是参数
        if (dir.isNotEmpty() && dir[0].contains("#".toRegex())) { //如果含有#号，那么#号后面的部分不属于路径
            dir = dir[0].split("#".toRegex())
        }
        // Continuing the example, the query and fragment are cut and the first remaining colon,
        // the port separator, becomes a dash: "a.com-8080/x/y.js".
        return dir[0].replaceFirst(":", "-")
    }

    /**
     * 从url中解析业务id，会尝试两种方式：1、解析_bids参数 2、解析_bid参数
     * @param url url链接
     * @return 业务id列表，可能返回一个空列表
     */
    @JvmStatic
    fun parseBusinessIds(url: String): List<String> {
        val bids: MutableList<String> = ArrayList()

        //先尝试取多业务配置 _bids=A B C ...  'A' 'B' 'C'分别代表多个业务id，以空格
        run {
            // _bids takes priority: when it has a value, _bid is never read.
            val strBids = Uri.parse(url).getQueryParameter("_bids")
            if (null != strBids && strBids.isNotEmpty()) {
                // Splits on single spaces, so repeated spaces leave empty pieces that the check
                // below skips; for example "A  B" yields [A, B].
                val businessIdARR = strBids.split(" ".toRegex()).toTypedArray()
                for (businessId in businessIdARR) {
                    if (businessId.isNotEmpty()) bids.add(businessId.trim())
                }
                return@run
            }

            //取单业务配置 _bid=
            val strBid = Uri.parse(url).getQueryParameter("_bid")
            if (null != strBid && strBid.isNotEmpty()) {
                bids.add(strBid)
            }
        }
        // Empty when neither parameter has a value, which makes interceptWithBids return null.
        return bids
    }

    /**
     * 根据业务id列表拦截
     *
     * 如果一个网页资源同时属于多个业务，将按照顺序进行配置查找，返回第一个命中的配置
     */
    @JvmStatic
    fun interceptWithBids(context: Context,
                          url: String, bidList: List<String>): SMFWebResourceResponse? {
        // Only URLs starting with "http" are handled, which includes https.
        if (url.isEmpty() || !url.startsWith("http") || bidList.isEmpty()) {
            return null
        }
        // The lock is taken before the loop and released in finally, so it is freed on an early
        // return with a hit as well as on an exception.
        OfflineDataManager.getLock().lock()
        try {
            // Ids are tried in list order and the first non-null response wins; later ids are not
            // looked up.
            for (bid in bidList) {
                val response =
                    interceptWithBid(context, url, bid)
                if (response != null) {
                    SMFLog.d(NAME, "使用离线资源businessId=$bid,url=$url")
                    return response
                }
            }
        } finally {
            OfflineDataManager.getLock().unlock()
        }
        return null
    }

    /**
     * 拦截具体业务id
     */
    @JvmStatic
    fun interceptWithBid(context: Context,
                         url: String, businessId: String): SMFWebResourceResponse? {
        if (url.isEmpty() || !url.startsWith("http") || businessId.isEmpty()) {
            return null
        }
        var mimeType: String
        val relativePath: String = getRelativePath(url)
            ?.takeIf { it.isNotEmpty() }
            ?: run {
                SMFLog.e(NAME, "shouldIntercept.获取相对路径失败businessId=$businessId,url=$url")
                return null
            }

        val dataManager = OfflineDataManager

        //拼接路径
        val offlineDirs = dataManager.getOfflineDir(context, businessId)
            ?.takeIf { it.isNotEmpty() }
            ?: run {
                SMFLog.e(NAME, "shouldIntercept.获取bid路径失败businessId=$businessId,url=$url")
                return null
            }

        //过期时间
        val expired = dataManager.getConfig(context, businessId)?.expired ?: 0L
        if (expired > 0) {
            if (System.currentTimeMillis() / 1000 > expired) {
                SMFLog.e(NAME, "shouldIntercept.离线包已过期，过期时间$expired")
                return null
            }
        }

        //获取文件，不存在则返回null
        val file = File("$offlineDirs${File.separator}$relativePath")
            .takeIf { it.exists() && isInsideDir("$offlineDirs", it) } ?: run {
            SMFLog.d(NAME, "shouldIntercept.离线目录不存在$offlineDirs${File.separator}$relativePath,url=$url")
            return null
        }

        // css, js and image types are matched with contains, so "a.json" is served as JavaScript
        // and "x.css.map" as CSS; the rest use endsWith, and anything unmatched is served as
        // text/html.
        if (relativePath.contains(".css")) {
            mimeType = "text/css"
        } else if (relativePath.contains(".js") || relativePath.contains(".js")) {
            mimeType = "application/x-javascript"
        } else if (relativePath.contains(".jpg") || relativePath.contains(".gif") ||
            relativePath.contains(".png") || relativePath.contains(".jpeg")
        ) {
            mimeType = "image/*"
        } else if (relativePath.endsWith(".pdf")) {
            mimeType = "application/pdf"
        } else if (relativePath.endsWith(".doc") || relativePath.endsWith(".docx")) {
            mimeType = "application/msword"
        } else if (relativePath.endsWith(".ppt")) {
            mimeType = "application/vnd.ms-powerpoint"
        } else if (relativePath.endsWith(".xlsx") || relativePath.endsWith(".xla") || relativePath.endsWith(".xlc") ||
            relativePath.endsWith(".xlm") || relativePath.endsWith(".xls") || relativePath.endsWith(".xlt") || relativePath.endsWith(
                ".xlw"
            )
        ) {
            mimeType = "application/vnd.ms-excel"
        } else {
            mimeType = "text/html"
        }
        // The stream is handed to the response and not closed here; a failure to open the file is
        // logged and returns null.
        return try {
            SMFWebResourceResponse(
                url, WebResourceResponse(
                    mimeType, "utf-8",
                    FileInputStream(file)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            SMFLog.e(NAME, "shouldIntercept.读取离线资源失败，" + e.message)
            null
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The base itself, or any path starting with
     * the base plus a separator, counts as inside, so a sibling such as "/data/app2" is not taken
     * to be inside "/data/app". An IOException counts as outside.
     */
    private fun isInsideDir(baseDir: String, file: File): Boolean {
        return try {
            val basePath = File(baseDir).canonicalPath
            val filePath = file.canonicalPath
            filePath == basePath || filePath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Log tag used by every log call in this object.
     */
    const val NAME = "offlineWeb.OfflineWeb"
}
