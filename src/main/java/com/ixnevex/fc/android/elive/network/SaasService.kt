/*
 * Declares the live room's Retrofit calls on the SaaS server. Each returns an RxJava observable of
 * the server's SaasResp wrapper, except getSocketUrl. Paths are relative to the base address set
 * in SaasApi, and a request is sent only when its observable is subscribed.
 */
package com.ixnevex.fc.android.elive.network

import com.ixnevex.fc.android.elive.pojo.Comment
import com.ixnevex.fc.android.elive.pojo.Gift
import com.ixnevex.fc.android.elive.pojo.GiftWrap
import com.ixnevex.fc.android.elive.pojo.LineUser
import com.ixnevex.fc.android.elive.pojo.LineUserWrap
import com.ixnevex.fc.android.elive.pojo.LiveGoods
import com.ixnevex.fc.android.elive.pojo.LiveRoom
import com.ixnevex.fc.android.elive.pojo.LiverInfo
import com.ixnevex.fc.android.elive.pojo.MyInfo
import com.ixnevex.fc.android.elive.pojo.Page
import com.ixnevex.fc.android.elive.pojo.RequestId
import com.ixnevex.fc.android.elive.pojo.RoomDetails
import com.ixnevex.fc.android.elive.pojo.SaasResp
import com.ixnevex.fc.android.elive.pojo.SocketUrl
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The live room's calls on the SaaS server.
 */
interface SaasService {
    /**
     * The room is looked up by its own id together with the plate and plate-live ids.
     */
    @GET("fclive/live/details")
    fun getRoomDetails(@Query("id") liveId: Long, @Query("plate_id") plateId: Long,
                       @Query("plate_live_id") plateLiveId: Long): Observable<SaasResp<RoomDetails>>

    @GET("fclive/live/plateLives")
    fun getPlateLives(@Query("plate_id") plateId: Long): Observable<SaasResp<List<LiveRoom>>>

    @GET("fcpublic/forward/add")
    fun forward(@Query("type") type: String, @Query("id") id: Long): Observable<SaasResp<Any>>

    /**
     * Pages through the room's goods; the Page wrapper also carries the total count.
     */
    @GET("fclive/goods/liveGoods")
    fun getLiveGoods(@Query("live_id") liveId: Long, @Query("page") page: Int,
                     @Query("per_page") perPage: Int): Observable<SaasResp<Page<List<LiveGoods>>>>

    @GET("fclive/rtc/roomToken")
    fun getQnRoomToken(@Query("live_id") liveId: Long): Observable<SaasResp<String>>

    /**
     * Takes a full address instead of a path, and its answer is a bare SocketUrl, not wrapped in
     * SaasResp.
     */
    @GET
    fun getSocketUrl(@Url url: String): Observable<SocketUrl>

    /**
     * Takes per_page before page, the reverse of getLiveGoods and getComment, so check the
     * argument order when calling it.
     */
    @GET("fclive/online/userList")
    fun getLineUser(@Query("live_id") liveId: Long, @Query("per_page") perPage: Int,
                    @Query("page") page: Int): Observable<SaasResp<LineUserWrap>>

    /**
     * The requestId in its answer is the value onlineHeart sends as request_id.
     */
    @GET("fclive/online/requestId")
    fun getRequestId(@Query("uuid") uuid: String, @Query("live_id") liveId: Long): Observable<SaasResp<RequestId>>

    /**
     * Retrofit leaves out a query whose value is null, so a null requestId sends no request_id
     * parameter at all.
     */
    @GET("fclive/online/heart")
    fun onlineHeart(@Query("live_id") liveId: Long, @Query("request_id") requestId: String?,
                    @Query("uuid") uuid: String, @Query("gxd") gxd: Int): Observable<SaasResp<Any>>

    @GET("fclive/user/myInfo")
    fun getMyInfo(): Observable<SaasResp<MyInfo>>

    @GET("fclive/comment/list")
    fun getComment(@Query("live_id") liveId: Long, @Query("order") order: String, @Query("page") page: Int,
                   @Query("per_page") perPage: Int): Observable<SaasResp<Page<List<Comment>>>>

    /**
     * Sent as a form body; Retrofit requires FormUrlEncoded for Field parameters.
     */
    @FormUrlEncoded
    @POST("fclive/comment/add")
    fun addComment(@Field("live_id") liveId: Long, @Field("content") content: String): Observable<SaasResp<Comment>>

    /**
     * The body is sent unchanged, so the caller chooses both its content and its media type.
     */
    @POST("fclive/live/like")
    fun addLike(@Body body: RequestBody): Observable<SaasResp<Any>>

    @GET("fclive/liver/info")
    fun getLiverInfo(@Query("matrix_id") matrixId: Long): Observable<SaasResp<LiverInfo>>

    /**
     * Answers with the same LiverInfo card as getLiverInfo, but keyed by user id instead of matrix
     * id.
     */
    @GET("fclive/user/info")
    fun getUserInfo(@Query("user_id") userId: Long): Observable<SaasResp<LiverInfo>>

    @GET("fclive/liver/follow")
    fun follow(@Query("matrix_id") matrixId: Long): Observable<SaasResp<Any>>

    @GET("fclive/gift/list")
    fun getGifts(@Query("live_id") liveId: Long): Observable<SaasResp<List<Gift>>>

    /**
     * num is how many of the gift are sent; the answer's addGxd is the contribution they added.
     */
    @FormUrlEncoded
    @POST("fclive/gift/send")
    fun sendGift(@Field("live_id") liveId: Long, @Field("gift_id") giftId: Long,
                 @Field("num") num: Int): Observable<SaasResp<GiftWrap.SendGift>>

    @GET("fclive/gift/contribution")
    fun getContribution(@Query("live_id") liveId: Long): Observable<SaasResp<List<LineUser>>>
}
