/*
 * Builds requests on the service from getMService() for uploads, creating and editing disclosures,
 * lists, comments, likes, favorites and config. Uploads wrap files in progress-reporting bodies
 * and send them as multipart form parts. Create and edit spread a Disclose into separate
 * arguments. List calls map each response to its data field. UserManager supplies the user id,
 * photo, nickname and channel id where a call needs them, and these are read each time a request
 * is built rather than stored here.
 */
@file:Suppress("DEPRECATION_ERROR")

package org.quavetor.app.network

import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.quavetor.app.context.UserManager
import org.quavetor.app.model.Category
import org.quavetor.app.model.Comment
import org.quavetor.app.model.Disclose
import org.quavetor.app.model.Image
import org.quavetor.app.model.SpecialColumn
import org.quavetor.app.model.UpploadResult
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.BaseApi
import org.quavetor.lib.utils.extends_.logd
import retrofit2.http.Field

/**
 * 模块接口
 */
object CommApi : BaseApi<CommService>() {

    /**
     * 上传图片
     */
    fun uploadImage(image: Image, progressListener: ProgressListener): Observable<UpploadResult> {
        // image.path is used in two ways: as a File in the default branch and as the raw path
        // given to VideoImageProgressRequestBody for type 2. name starts as the file's own name.
        val surl = image.path
        val file = File(surl)
        var uploadFile: RequestBody? = null
        var name: String? = file.name
        // Type 2 sends a body built by VideoImageProgressRequestBody from the path and renames the
        // part to the current millisecond count plus ".jpg", e.g. "1234.jpg". Any other type sends
        // the file as multipart/form-data, wrapped in FileProgressRequestBody with
        // progressListener.
        when(image.type) {
            2 -> {
                uploadFile = VideoImageProgressRequestBody(surl, progressListener)
                name = System.currentTimeMillis().toString() + ".jpg"
            }
            else -> uploadFile = FileProgressRequestBody(RequestBody.create(MediaType.parse("multipart/form-data"), file), progressListener)
        }
        // The request has four form parts: file, type, channel_id and uid. uploadImage sends type
        // "1" and uploadVideo sends "2", and both go to uploadFile.
        val body = MultipartBody.Part.createFormData("file", name, uploadFile)
        val type = MultipartBody.Part.createFormData("type", "1")
        val channel = MultipartBody.Part.createFormData("channel_id", "sadfasdfdfasdf341")
        // uid is read from UserManager when the request is built.
        val uid = MultipartBody.Part.createFormData("uid", UserManager.getUserId())
        return getMService().uploadFile(body, type, channel, uid)
    }

    /**
     * 上传视频
     */
    fun uploadVideo(image: Image, progressListener: ProgressListener): Observable<UpploadResult> {
        // Unlike uploadImage, every video sends the file itself, keeps its original name and takes
        // channel_id from UserManager.
        val file = File(image.path)
        val fbody = FileProgressRequestBody(RequestBody.create(MediaType.parse("multipart/form-data"), file), progressListener)
        val body = MultipartBody.Part.createFormData("file", file.name, fbody)

        val type = MultipartBody.Part.createFormData("type", "2")
        val channel = MultipartBody.Part.createFormData("channel_id", UserManager.getChannelId())
        val uid = MultipartBody.Part.createFormData("uid", UserManager.getUserId())
        return getMService().uploadFile(body, type, channel, uid)
    }

    /**
     * 上传附件到文件服务器
     */
    fun uploadAtt(type: Int, url: String): Observable<UpploadResult>
            = getMService().uploadFileNew(type, url)

    /**
     * 创建爆料
     */
    fun createDisclose(disclose: Disclose): Observable<Any> {
        // Attachment ids are joined with commas, e.g. ids 3 and 7 give "3,7". A null attachment
        // list gives null, and an empty list gives an empty string.
        val attId = disclose.attchment?.joinToString(",") { it.id.toString() }
        logd("attid: $attId")
        // disclose.type fills two argument positions. Of create and edit, only this call sends
        // special_column_id.
        return getMService().createDisclose(disclose.photo, disclose.nickname, disclose.mobile, disclose.burst_content,
                    disclose.category_id, disclose.type, disclose.address, attId
                , disclose.type, disclose.cover_map ,disclose.anonymous, special_column_id = disclose.special_column_id)
    }

    /**
     * 修改爆料
     */
    fun modifyDisclose(disclose: Disclose): Observable<Any> =  if (disclose.type == Disclose.TYPE_IMAGE){
        // Type 1 sends the comma-joined attachment ids. Every other type goes to modifyDiscloseByUrl
        // with the URL of the first attachment only.
        val attId = disclose.attchment?.joinToString(",") { it.id.toString() }
        logd("attid: $attId")
        // news_id!! throws NullPointerException when the Disclose has no id, so an edit needs a
        // Disclose that carries its id.
        getMService().modifyDisclose(disclose.news_id!!, disclose.photo, disclose.nickname, disclose.mobile, disclose.burst_content,
            disclose.category_id, disclose.type, disclose.address, attId,disclose.type, disclose.cover_map ,disclose.anonymous )
    }else{
        // attchment!![0] throws if the list is null or empty, so an edit of any type other than
        // image needs at least one attachment. Only that attachment's url is sent.
        getMService().modifyDiscloseByUrl(disclose.news_id!!, disclose.photo, disclose.nickname, disclose.mobile, disclose.burst_content,
            disclose.category_id, disclose.type, disclose.address, disclose.attchment!![0].url,disclose.type, disclose.cover_map ,disclose.anonymous )
    }


    /**
     * 获取最热爆料
     */
    fun getHotDiscloses(special_column_id: String)
            = getMService().getHotDiscloses(special_column_id = special_column_id).map{it.data}

    /**
     * 获取最新爆料
     */
    fun getNewestDiscloses(pageIndex: Int, special_column_id: String)
            = getMService().getNewestDiscloses(pageIndex, special_column_id = special_column_id).map{it.data}

    /**
     * 获取我的爆料
     */
    fun getMyDiscloses(pageIndex: Int = CommConstants.PAGE_START,@Field("special_column_id") special_column_id: String?)
            = getMService().getMyDiscloses(pageIndex, CommConstants.PAGE_SIZE, special_column_id).map{it.data}

    /**
     * 获得爆料分类
     */
    fun getDiscloseCategory(): Observable<List<Category>> = getMService().getDiscloseCategory()
    /**
     * 获取专栏分类
     */
    fun getColumCategory(columnId :String): Observable<List<Category>> = getMService().getColumCategory(columnId)



    /**
     * 获取专栏信息列表
     */
    fun getSpecialColumns(): Observable<List<SpecialColumn>> = getMService().getSpecialColumns()
    /**
     * 获取专栏详情
     */
    fun getSpecialConfig(id :String): Observable<SpecialColumn> = getMService().getSpecialColumnsInfo(id)

    /**
     * 获取爆料详情
     */
    fun getDiscloseDetail(newsId: String) = getMService().getDiscloseDetail(newsId)

    /**
     * 获取编辑用的爆料详情
     */
    fun getDiscloseEditDetail(newsId: String) = getMService().getDiscloseEditDetail(newsId)


    /**
     * 评论
     */
    fun addComment(comment: Comment) = getMService().addComment(comment.news_id, UserManager.getPhoto(), UserManager.getNickname(), comment.content, comment.to_uid, comment.to_nickname, comment.parent_id)

    /**
     * 赞
     */
    fun likeOrDislike(type: Int, newsId: String, toUid: String) =
            getMService().addFabulous(type, toUid, UserManager.getPhoto(), UserManager.getNickname(), newsId)

    /**
     * 赞评论
     */
    fun likeComment(commentId: String, toUid: String) =
            getMService().addFabulousComment(toUid, UserManager.getPhoto(), UserManager.getNickname(), commentId)

    /**
     * 收藏
     */
    fun collect(newsId: String) =
            getMService().collect(newsId)

    /**
     * 取消收藏
     */
    fun cancelCollect(newsId: String) =
            getMService().cancelCollect(newsId)

    /**
     * 获取评论
     */
    fun getComments(pageIndex: Int, newsId: String, parentId: String? = null) = getMService()
            .getCommentOrReplyList(pageIndex, newsId, parentId).map { it.data }

    /**
     * 获取所有评论
     */
    fun getAllComments(newsId: String, parentId: String? = null) = getMService()
        .getCommentOrReplyList(1, newsId, parentId, Int.MAX_VALUE).map { it.data }

    /**
     * 获取最新一条动态
     */
    fun getNewOneDynamic() = getMService().getNewOneDynamic()

    /**
     * Like the other list calls, the Observable emits only the response's data field, and anything
     * outside data is dropped.
     */
    fun getDynamicList(pageIndex: Int) = getMService().getDynamicList(pageIndex).map { it.data }

    /**
     * 搜索爆料
     */
    fun searchDisclose(key: String) = getMService().searchDisclose(key).map { it.data }

    /**
     * 获得前端配置
     */
    fun getConfig() = getMService().getConfig()

    /**
     * 删除爆料
     */
    fun deleteDisclose(newsId:String) = getMService().deleteDisclose(newsId)

    /**
     * 以 JSON 请求体调用 editPoint 接口
     */
    fun editPoint( headers :HashMap<String,Any?>,paramJson:String) = getMService().editPoint(headers,(RequestBody.create(MediaType.parse("application/json; charset=utf8"), paramJson)))
}
