/*
 * Declares the user center's backend endpoints as one Retrofit interface and builds a single
 * shared implementation of it on first use. Every call runs through the same OkHttp client:
 * TokenInterceptor adds the user's credentials, then EncryptInterceptor sees the request, and Gson
 * turns replies into entity types, mostly inside the TResp envelope. Endpoints with a fixed path
 * resolve against the configured base URL. Those taking a @Url argument get their address from the
 * caller, and some also take per-call headers. Every method is a suspend function, so it must be
 * called from a coroutine.
 */
package com.ixnevex.fc.usercenter.network

import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.network.buildWrap
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.usercenter.entity.AddOrder
import com.ixnevex.fc.usercenter.entity.Address
import com.ixnevex.fc.usercenter.entity.AddressData
import com.ixnevex.fc.usercenter.entity.CollectionData
import com.ixnevex.fc.usercenter.entity.Configs
import com.ixnevex.fc.usercenter.entity.Goods
import com.ixnevex.fc.usercenter.entity.HistoryData
import com.ixnevex.fc.usercenter.entity.KVParam
import com.ixnevex.fc.usercenter.entity.MenuResp
import com.ixnevex.fc.usercenter.entity.MsgItem
import com.ixnevex.fc.usercenter.entity.NoReadData
import com.ixnevex.fc.usercenter.entity.OtherBindPhone
import com.ixnevex.fc.usercenter.entity.PageData
import com.ixnevex.fc.usercenter.entity.PageData2
import com.ixnevex.fc.usercenter.entity.PageRes
import com.ixnevex.fc.usercenter.entity.PointData
import com.ixnevex.fc.usercenter.entity.PointList
import com.ixnevex.fc.usercenter.entity.RepCheckUpdate
import com.ixnevex.fc.usercenter.entity.SynLogInfo
import com.ixnevex.fc.usercenter.entity.UserData
import com.ixnevex.fc.usercenter.entity.UserDynamicInfo
import com.ixnevex.fc.usercenter.entity.UserOtherInfo
import com.ixnevex.fc.usercenter.entity.VipEquity
import com.ixnevex.fc.usercenter.entity.VipGoods
import com.ixnevex.fc.usercenter.entity.WebData
import com.ixnevex.fc.usercenter.network.encrypt.EncryptInterceptor

import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

object Api {

    /**
     * Built once on first use, so Config.getInstance().baseUrl is read only then and later changes to
     * it never reach this service. Retrofit requires that base URL to end in "/", and the relative
     * paths below resolve against it.
     */
    val service: ApiService by lazy {
        // OkHttp runs application interceptors in the order they are added, so the token headers
        // are already on the request when EncryptInterceptor handles it; swapping these two lines
        // changes what EncryptInterceptor sees.
        Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(TokenInterceptor())
                    .addInterceptor(EncryptInterceptor())
                    .buildWrap()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(Config.getInstance().baseUrl)
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Return types are response bodies rather than Response wrappers, so Retrofit throws
     * HttpException for a non-2xx status and an IOException for a failed connection; callers must
     * catch both.
     */
    interface ApiService {


        /**
         * 注销账号
         */
        @GET("member/login/memberCancel")
        suspend fun cancleMember(): TResp<Any>

        /**
         * 解除第三方绑定
         */
        @POST("Member/Login/cancelBindInfo")
        suspend fun cancelBindInfo(
            @Query("type") type: Int
        ): TResp<Any>

        /**
         * An absolute url replaces the base URL entirely and a relative one resolves against it;
         * page is appended as a query parameter, so url "goods/list" with page 2 requests the base
         * URL plus goods/list?page=2.
         */
        @GET
        suspend fun getGoodsList(@Url url: String, @Query("page") page: Int): TResp<PageData<Goods>>

        /**
         * 获取会员权限列表
         */
        @GET
        suspend fun getVipEquity(
            @Url url: String
        ): TResp<List<VipEquity>>

        /**
         * 获取会员商品列表
         */
        @GET
        suspend fun getVipList(
            @Url url: String,
            @Query("page") page: Int,
            @Query("per_page") per_page: Int,
        ): TResp<List<VipGoods>>

        /**
         * Same request shape as getVipList: page and per_page are appended to whatever address the
         * caller passes, and the reply data is read as a plain list.
         */
        @GET
        suspend fun getPayContentList(
            @Url url: String,
            @Query("page") page: Int,
            @Query("per_page") per_page: Int
        ): TResp<List<VipGoods>>

        /**
         * 意见反馈
         */
        @POST("member/Memberopinion/addOpinionInfo")
        suspend fun addOpinionInfo(@Query("message") message: String): TResp<Any>

        /**
         * The body is sent unchanged, so its content type and encoding are whatever the caller
         * built into the RequestBody; this call carries no Encrypt-Interceptor header.
         */
        @POST
        suspend fun createOrder(
            @Url url: String,
            @Body body: RequestBody
        ): TResp<AddOrder>

        /**
         * Each map entry becomes a header on this request only; TokenInterceptor later uses
         * addHeader, so a "token" entry here would leave two token headers on the request.
         */
        @GET
        suspend fun oneTaskList(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
        ): TResp<PointList>

        @GET("api/Memberpage/getMemberpageOne")
        suspend fun getMemberPageOne(): TResp<PageRes>

        /**
         * The data part is typed Any, so Gson leaves it as generic maps, lists and primitives that
         * callers must inspect themselves.
         */
        @GET
        suspend fun storeTips(
            @Url url: String
        ): TResp<Any>

        /**
         * 验证码登录
         */
        @Headers("Encrypt-Interceptor: true")
        @POST("member/login/memberLogin")
        suspend fun login(
            @Body body: RequestBody
        ): TResp<UserData>

        /**
         * 第三方登录
         */
        @Headers("Encrypt-Interceptor: true")
        @POST("member/oauth2/login")
        suspend fun thirdLogin(@Body body: RequestBody): TResp<UserData>

        /**
         * Like thirdLogin this posts a raw body with the Encrypt-Interceptor header, but the reply
         * data is read as PointData rather than UserData.
         */
        @Headers("Encrypt-Interceptor: true")
        @POST("member/oauth2/bind")
        suspend fun bindThird(@Body body: RequestBody): TResp<PointData>

        /**
         * Combines the header map, which applies to this request only, with page and per_page
         * query parameters appended to the caller's address.
         */
        @GET
        suspend fun getPushMessageList(
            @Url url: String,
            @HeaderMap headers: Map<String, String>,
            @Query("page") page: Int,
            @Query("per_page") per_page: Int,
        ): TResp<PageData<MsgItem>>

        @POST("member/Msgcenter/setStyle")
        suspend fun updateMsgStyle(@Query("key") key: Int, @Query("value") value: Int): TResp<Any>

        /**
         * Returns Any instead of TResp, so the whole reply is parsed without the envelope and any
         * status code inside the body is left for the caller to read.
         */
        @POST
        suspend fun readAllMessage(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
        ): Any

        @Headers("Encrypt-Interceptor: true")
        @GET("Member/Article/getReliefArticle")
        suspend fun getReliefArticle(): TResp<WebData>

        @GET("member/Member/getMemberInfo")
        suspend fun getMemberInfo(
            @Query("member_code") memberCode: String,
        ): TResp<UserData.MemberInfo>

        /**
         * 查询地址列表
         */
        @GET("member/member/getShippingaddresslist")
        suspend fun getShippingaddresslist(
            @Query("member_id") member_id: String,
            @Query("page") page: Int,
            @Query("page_size") pageSze: Int,
        ): TResp<PageData2<Address>>

        /**
         * Gson serializes the Address object into the JSON body; the overload below posts a
         * prebuilt body to the same path instead, and Kotlin picks one by argument type.
         */
        @Headers("Encrypt-Interceptor: true")
        @POST("member/member/addEditaddress")
        suspend fun addShipAddress(@Body address: Address): TResp<Any>

        @Headers("Encrypt-Interceptor: true")
        @POST("member/member/addEditaddress")
        suspend fun addShipAddress(@Body body: RequestBody): TResp<Any>

        /**
         * Both id and status go in the query string of a GET request, with no body.
         */
        @GET("member/member/addressStatus")
        suspend fun deleteAddress(
            @Query("id") id: Int,
            @Query("status") status: Int
        ): TResp<Any>

        @GET("api/Configs/getConfigs")
        suspend fun getAppConfigs(): TResp<Configs>

        /**
         * 发送验证码
         */
        @Headers("Encrypt-Interceptor: true")
        @POST("member/member/sendMsg")
        suspend fun getValidateCode(@Body body: RequestBody): TResp<Any>

        /**
         * 忘记密码 重置密码
         */
        @Headers("Encrypt-Interceptor: true")
        @POST("member/member/updatePass")
        suspend fun updatePass(@Body body: RequestBody): TResp<Any>

        /**
         * 隐私政策
         */
        @Headers("Encrypt-Interceptor: true")
        @GET("Member/Article/getPrivacyArticle")
        suspend fun getPrivacyArticle(): TResp<WebData>

        /**
         * 绑定手机号
         */
        @Headers("Encrypt-Interceptor: true")
        @POST("member/member/bindMobile")
        suspend fun bindMibile(@Body body: RequestBody): TResp<Any>

        /**
         * 关于我们
         */
        @Headers("Encrypt-Interceptor: true")
        @GET("Member/Article/getAboutUsArticle")
        suspend fun getAboutUsArticle(): TResp<WebData>

        /**
         * Address and headers come from the caller; the headers apply to this request only,
         * alongside the token headers TokenInterceptor adds.
         */
        @GET
        suspend fun getNoreadCount(
            @Url url: String, @HeaderMap headers: Map<String, String>
        ): TResp<NoReadData>

        /***
         * 获取地址
         */
        @GET("public/jsonData/region.json")
        suspend fun getAddress(): List<AddressData>

        /**获取用户动态信息 */
        @GET
        suspend fun dynamicInfo(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
        ): TResp<UserDynamicInfo>

        @GET("member/Member/getOtherMemberInfo")
        suspend fun getOtherMemberInfo(@Query("member_id") memberId: String): TResp<UserOtherInfo>

        /**
         * 修改会员资料: the fields to change as one JSON object.
         */
        @POST("member/Member/updateMember")
        suspend fun updateMember(@Body body: RequestBody): TResp<Any>

        /**
         * Unlike updateMsgStyle, this read carries the Encrypt-Interceptor header.
         */
        @Headers("Encrypt-Interceptor: true")
        @GET("member/Msgcenter/getStyle")
        suspend fun getMsgStyle(): TResp<List<KVParam>>

        @FormUrlEncoded
        @POST("api/system/checkUpdateClient")
        suspend fun checkUpdate(
            @Field("version") version: String, @Field("client_type") clientType: String
        ): TResp<RepCheckUpdate>

        /**
         * The path starts with a different top-level segment but still resolves against the same
         * base URL as every other fixed path.
         */
        @GET("fcmatrix/client/getPublishMenu")
        suspend fun getPublishMenu(@Query("member_id") memberId: String): TResp<MenuResp>

        /**
         * Query keys differ between endpoints: here the page size goes under page_size, while the
         * push-message and VIP lists use per_page.
         */
        @Headers("Encrypt-Interceptor: true")
        @GET("member/Membermessagepush/GetNoticeList")
        suspend fun getNoticeList(
            @Query("member_id") memberId: String,
            @Query("page") pageNo: Int,
            @Query("page_size") pageSize: Int
        ): TResp<PageData<MsgItem>>

        //清空消息请求未读：
        @Headers("Encrypt-Interceptor: true")
        @GET("member/Membermessagepush/readNoticeList")
        suspend fun readNoticeList(): TResp<Any>

        @Headers("Encrypt-Interceptor: true")
        @POST("Member/login/anotherLoginV2")
        suspend fun bingMobileAfterLogin(@Body body: OtherBindPhone): TResp<Any>

        //浏览记录
        @GET("Member/Memberfootprint/getFootprintList")
        suspend fun getFootprintList(
            @Query("member_code") memberCode: String,
            @Query("index") pageNo: Int,
            @Query("page_size") pageSize: Int,
            @Query("get_time_list") getTimeList: Int,
            @Query("returnType") returnType: Int,
        ): TResp<PageData2<HistoryData>>

        //清空浏览记录
        @POST("member/Memberfootprint/clearFootprint")
        suspend fun clearHistory(@Query("member_code") memberCode: String): TResp<Any>

        /**
         * All footprint ids go into the single footprint_id query value exactly as the caller
         * formats them.
         */
        @POST("member/Memberfootprint/deleteFootprint")
        suspend fun deleteHistory(@Query("footprint_id") ids: String): TResp<Any>

        //获取我的收藏列表
        @GET("member/Memberstar/getStarList")
        suspend fun getStarList(
            @Query("member_code") memberCode: String,
            @Query("type") type: Int,
            @Query("index") pageNo: Int,
            @Query("page_size") pageSize: Int,
        ): TResp<PageData2<CollectionData>>

        @POST("member/Memberstar/clearStar")
        suspend fun clearCollection(
            @Query("member_code") memberCode: String,
            @Query("type") type: Int,
        ): TResp<Any>

        /**
         * Like deleteHistory, this takes the ids as one string in the query.
         */
        @POST("member/Memberstar/deleteStar")
        suspend fun deleteStarList(
            @Query("star_id") starId: String,
        ): TResp<Any>

        @GET
        suspend fun getAliUserToken(
            @Url url: String,
        ): TResp<SynLogInfo>

        /**
         * Combines a caller-supplied address with a URL-encoded form body holding spToken, and
         * also carries the Encrypt-Interceptor header.
         */
        @FormUrlEncoded
        @Headers("Encrypt-Interceptor: true")
        @POST
        suspend fun loginByAli(
            @Url url: String, @Field("spToken") token: String
        ): TResp<UserData>
    }
}
