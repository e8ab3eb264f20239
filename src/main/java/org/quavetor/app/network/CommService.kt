/*
 * Declares the disclose server's HTTP calls for Retrofit: each method names a path, its query or
 * form fields, and the model the answer body is parsed into, returned as an Observable that runs
 * when subscribed. Reads use GET with query parameters, and writes post form fields, except
 * uploadFile (multipart) and editPoint (raw body with caller headers). Calls that only act return
 * Observable<Any>, so their body is not mapped to a model. Nullable fields and queries passed as
 * null are left out of the request rather than sent empty.
 */
package org.quavetor.app.network

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.quavetor.app.model.Category
import org.quavetor.app.model.Comment
import org.quavetor.app.model.Disclose
import org.quavetor.app.model.DiscloseConfig
import org.quavetor.app.model.Dynamic
import org.quavetor.app.model.PageData
import org.quavetor.app.model.SpecialColumn
import org.quavetor.app.model.UpploadResult
import org.quavetor.lib.constant.CommConstants
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The disclose server's interface.
 */
interface CommService {
    /**
     * Each part comes prebuilt with its own name and content; the answer is the stored file's id
     * and url.
     */
    @Multipart
    @POST("api/disclose/upload")
    fun uploadFile(@Part file: MultipartBody.Part, @Part type: MultipartBody.Part, @Part channel: MultipartBody.Part, @Part uid: MultipartBody.Part): Observable<UpploadResult>

    /**
     * Records a file already stored at url as an attachment of the given type, answering its id
     * and url without sending any bytes.
     */
    @FormUrlEncoded
    @POST("api/disclose/attachment")
    fun uploadFileNew(@Field("type") type: Int, @Field("url") url: String): Observable<UpploadResult>

    /**
     * Publishes into special_column_id; attchment_id and attchment_type describe the media, and
     * null fields such as address or cover_map are not sent.
     */
    @FormUrlEncoded
    @POST("api/disclose/create")
    fun createDisclose(@Field("photo") photo: String?, @Field("nickname") nickname: String?, @Field("mobile") mobile: String?,
                       @Field("burst_content") burst_content: String?, @Field("category_id") category_id: String?, @Field("type") type: Int?,
                       @Field("address") address: String?, @Field("attchment_id") attchment_id: String?, @Field("attchment_type") attchment_type: Int?,
                       @Field("cover_map") cover_map: String?, @Field("anonymous") anonymous: Int?, @Field("special_column_id") special_column_id: String?): Observable<Any>

    /**
     * Same fields as createDisclose but for the existing disclosure news_id, and without the
     * column, which is not sent.
     */
    @FormUrlEncoded
    @POST("api/disclose/modify")
    fun modifyDisclose(@Field("news_id") news_id: String, @Field("photo") photo: String?, @Field("nickname") nickname: String?, @Field("mobile") mobile: String?,
                       @Field("burst_content") burst_content: String?, @Field("category_id") category_id: String?, @Field("type") type: Int?,
                       @Field("address") address: String?, @Field("attchment_id") attchment_id: String?, @Field("attchment_type") attchment_type: Int?,
                       @Field("cover_map") cover_map: String?, @Field("anonymous") anonymous: Int?): Observable<Any>

    /**
     * Same path and fields as modifyDisclose, except that the media go as attchment_url instead of
     * attchment_id.
     */
    @FormUrlEncoded
    @POST("api/disclose/modify")
    fun modifyDiscloseByUrl(@Field("news_id") news_id: String, @Field("photo") photo: String?, @Field("nickname") nickname: String?, @Field("mobile") mobile: String?,
                        @Field("burst_content") burst_content: String?, @Field("category_id") category_id: String?, @Field("type") type: Int?,
                        @Field("address") address: String?, @Field("attchment_url") attchment_url: String?, @Field("attchment_type") attchment_type: Int?,
                        @Field("cover_map") cover_map: String?, @Field("anonymous") anonymous: Int?): Observable<Any>

    /**
     * No page parameter is sent, unlike getNewestDiscloses.
     */
    @GET("api/disclose/hot")
    fun getHotDiscloses(@Query("special_column_id") special_column_id: String): Observable<PageData<ArrayList<Disclose>>>

    @GET("api/disclose/newest")
    fun getNewestDiscloses(@Query("page") page: Int, @Query("special_column_id") special_column_id: String): Observable<PageData<ArrayList<Disclose>>>

    /**
     * A null special_column_id leaves the column filter out of the query.
     */
    @GET("api/disclose/mine")
    fun getMyDiscloses(@Query("page") page: Int, @Query("size") size: Int, @Query("special_column_id") special_column_id: String?): Observable<PageData<ArrayList<Disclose>>>

    @GET("api/disclose/categories")
    fun getDiscloseCategory(): Observable<List<Category>>

    @GET("api/disclose/column/categories")
    fun getColumCategory(@Query("special_column_id") columnId: String): Observable<List<Category>>

    @GET("api/disclose/columns")
    fun getSpecialColumns(): Observable<List<SpecialColumn>>

    @GET("api/disclose/column")
    fun getSpecialColumnsInfo(@Query("id") id: String): Observable<SpecialColumn>

    @GET("api/disclose/detail")
    fun getDiscloseDetail(@Query("news_id") newsId: String): Observable<Disclose>

    @GET("api/disclose/edit_detail")
    fun getDiscloseEditDetail(@Query("news_id") newsId: String): Observable<Disclose>

    /**
     * Also used for replies: to_uid, to_nickname and parent_id name the comment answered, and any
     * that are null are left out.
     */
    @FormUrlEncoded
    @POST("api/disclose/comment")
    fun addComment(@Field("news_id") news_id: String?, @Field("photo") photo: String?, @Field("nickname") nickname: String?, @Field("content") content: String?,
                   @Field("to_uid") to_uid: String?, @Field("to_nickname") to_nickname: String?, @Field("parent_id") parent_id: String?): Observable<Any>

    /** type 1 like, 2 dislike. */
    @FormUrlEncoded
    @POST("api/disclose/fabulous")
    fun addFabulous(@Field("type") type: Int, @Field("to_uid") to_uid: String, @Field("photo") photo: String?, @Field("nickname") nickname: String?,
                    @Field("news_id") news_id: String): Observable<Any>

    /**
     * Likes a comment by comment_id; unlike addFabulous it sends no type.
     */
    @FormUrlEncoded
    @POST("api/disclose/comment/fabulous")
    fun addFabulousComment(@Field("to_uid") to_uid: String, @Field("photo") photo: String?, @Field("nickname") nickname: String?,
                           @Field("comment_id") comment_id: String): Observable<Any>

    @FormUrlEncoded
    @POST("api/disclose/collect")
    fun collect(@Field("news_id") news_id: String): Observable<Any>

    @FormUrlEncoded
    @POST("api/disclose/collect/cancel")
    fun cancelCollect(@Field("news_id") news_id: String): Observable<Any>

    /**
     * size defaults to CommConstants.PAGE_SIZE; a null parent_id leaves that parameter out of the
     * query.
     */
    @GET("api/disclose/comments")
    fun getCommentOrReplyList(@Query("page") page: Int, @Query("news_id") news_id: String, @Query("parent_id") parent_id: String?,
                              @Query("size") size: Int = CommConstants.PAGE_SIZE): Observable<PageData<List<Comment>>>

    @GET("api/disclose/dynamic/latest")
    fun getNewOneDynamic(): Observable<Dynamic>

    @GET("api/disclose/dynamics")
    fun getDynamicList(@Query("page") page: Int): Observable<PageData<List<Dynamic>>>

    @GET("api/disclose/search")
    fun searchDisclose(@Query("key") key: String): Observable<PageData<ArrayList<Disclose>>>

    @GET("api/disclose/config")
    fun getConfig(): Observable<DiscloseConfig>

    @FormUrlEncoded
    @POST("api/disclose/delete")
    fun deleteDisclose(@Field("news_id") news_id: String): Observable<Any>

    /**
     * Headers come from the caller's map and the body is sent as given, with its own content type;
     * Retrofit rejects a header map with a null value.
     */
    @POST("api/disclose/points")
    fun editPoint(@HeaderMap headers: HashMap<String, Any?>, @Body body: RequestBody): Observable<Any>
}
