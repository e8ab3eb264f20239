/*
 * Declares the Retrofit endpoints of the discover module, each returning an RxJava Observable of
 * the decoded response. Methods with a fixed path resolve against the Retrofit base URL, while
 * getWeather, storeTips and tongji take the full address as an @Url argument on each call.
 * saveHomeServices, tongji and confirmAuthenticationServer are typed Observable<Object>, so their
 * responses are left untyped.
 */
package com.pelnelix.ventures.tm_discover.network;

import com.pelnelix.ventures.tm_discover.pojo.BaseResult;
import com.pelnelix.ventures.tm_discover.pojo.HomeServiceListBean;
import com.pelnelix.ventures.tm_discover.pojo.Plates;
import com.pelnelix.ventures.tm_discover.pojo.SaveHomeServiceBean;
import com.pelnelix.ventures.tm_discover.pojo.ServiceAuthenticationStateBean;
import com.pelnelix.ventures.tm_discover.pojo.StyleServicePojo;
import com.pelnelix.ventures.tm_discover.pojo.TMWeather;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 常用业务列表
     */
    @GET(value = "fcfind/Api/getIndexList")
    Observable<Plates> getIndex(@Query("plate_id") int plate_id);

    /**
     * 首页服务列表
     */
    @GET(value = "fcfind/appservice/recommendList")
    Observable<HomeServiceListBean> getHomeServiceList(@Query("plate_id") int plate_id, @Query("member_id") int member_id);

    /**
     * 保存首页服务设置
     */
    @POST(value = "fcfind/appservice/settingRecommend")
    Observable<Object> saveHomeServices(@Body SaveHomeServiceBean saveHomeServiceBean);

    /**
     * 获取服务列表
     */
    @GET(value = "fcfind/api/getStyleServiceList")
    Observable<StyleServicePojo> getStyleServiceList();

    /**
     * 获取天气
     *
     * @param area 地区
     */
    @GET
    Observable<TMWeather> getWeather(@Url String url, @Query("area") String area);

    /**
     * 获取服务认证状态
     */
    @GET("fcfind/api/getAuthorizeInfo")
    Observable<ServiceAuthenticationStateBean> getAuthenticationState(@Query("service_id") int service_id,
                                                                      @Query("member_id") int member_id);

    /**
     * 提示信息
     */
    @GET
    Observable<BaseResult> storeTips(@Url String url);

    /**
     * 统计
     */
    @FormUrlEncoded
    @POST
    Observable<Object> tongji(@Url String url, @Field("a") String a, @Field("b") String b, @Field("c") String c, @Field("d") String d, @Field("e") String e);

    /**
     * 确认服务认证
     */
    @FormUrlEncoded
    @POST("fcfind/api/updateAuthorizeStatus")
    Observable<Object> confirmAuthenticationServer(@Field("service_id") int service_id, @Field("member_id") int member_id);

}
