/*
 * Retrofit declarations of the backend endpoints. Each method returns an RxJava 2 Observable whose
 * request runs when it is subscribed, and the response body is converted into the named data
 * class. Form posts send their @Field values URL-encoded, and the comment post sends its PostComm
 * object as the request body. Methods with a @HeaderMap add the given map as headers on that one
 * request only. NetManager.createApi can turn this interface into a callable proxy.
 */
package com.ixnevex.tvlive2.network;

import com.ixnevex.tvlive2.data.AppConfig;
import com.ixnevex.tvlive2.data.BasePage;
import com.ixnevex.tvlive2.data.BaseResult;
import com.ixnevex.tvlive2.data.PostComm;
import com.ixnevex.tvlive2.data.RadioBsData;
import com.ixnevex.tvlive2.data.RadioProgram;
import com.ixnevex.tvlive2.data.TResult;
import com.ixnevex.tvlive2.data.TvBsData;
import com.ixnevex.tvlive2.data.TvCommData;
import com.ixnevex.tvlive2.data.TvProgramData;
import com.ixnevex.tvlive2.data.TvRadioConfig;
import com.ixnevex.tvlive2.data.TvShowResp;
import com.ixnevex.tvlive2.data.VideoAblum;
import com.ixnevex.tvlive2.data.VideoDetails;
import com.ixnevex.tvlive2.data.VideoItem;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Relative path with no leading slash, so Retrofit appends it to the full base URL, path
     * included. Primitive parameters such as page are always sent, so callers must pass real
     * values.
     */
    @GET("fcvideo/Theme_video/listsFront")
    Observable<BasePage<VideoItem>> listsFront(@Query("theme_id") long theme_id,
                                                        @Query("limt") int limit, @Query("page") int page);

    //获取app配置信息
    @GET("fcinformation/AppConfig/getConf")
    Observable<TResult<AppConfig>> getAppConfig(@Query("config_id") int configId);

    //电视播放量+1
    @FormUrlEncoded
    @POST("tvradio/tvfront/incnum")
    Observable<BaseResult> incTvNum(@Field("tv_id") int id);

    //收音机播放量+1
    @FormUrlEncoded
    @POST("tvradio/radiofront/incnum")
    Observable<BaseResult> incRadioNum(@Field("radio_id") int id);

    //电台节目列表
    @GET("/tvradio/Frontapi/radioProgramList")
    Observable<RadioProgram> radioProgramList(@HeaderMap Map<String, String> headers,
                             @Query("index") int index, @Query("radio_id") int radioId,
                             @Query("start_time") String startTime);

    //获取视频详情
    @GET("fcvideo/video/videoInfoFront")
    Observable<VideoDetails> getVideoDetail(@Query("video_id") long video_id);

    /**
     * Items are read from either the "data" or the "list" key of the page, following
     * BasePage.PageData.
     */
    @GET("fcvideo/video/videoList")
    Observable<BasePage<VideoAblum>> videoList(@Query("plate_id") long plateId);


    //电视节目单列表
    @GET("/tvradio/Frontapi/tvProgramList")
    Observable<TvProgramData> tvProgramList(@HeaderMap Map<String, String> headers,
                                                            @Query("index") int index,
                                                            @Query("tv_id") int tvId,
                                                            @Query("start_time") String startTime);

    //电视频道列表
    @GET("/tvradio/Frontapi/tvList")
    Observable<TvBsData> getTvList(@HeaderMap Map<String, String> headers,
                                   @Query("class_id") int classId,
                                   @Query("index") int index,
                                   @Query("status") int status);

    /**
     * Same path as the getTvList above but sends only index, leaving out class_id and status. The
     * leading slash makes Retrofit resolve the path from the host root, dropping any path in the
     * base URL.
     */
    @GET("/tvradio/Frontapi/tvList")
    Observable<TvBsData> getTvList(@HeaderMap Map<String, String> headers,
                                   @Query("index") int index);

    //收音机电台列表
    @GET("/tvradio/Frontapi/radioList")
    Observable<RadioBsData> radioList(@HeaderMap Map<String, String> headers,
                                     @Query("class_id") int classId,
                                     @Query("index") int index,
                                     @Query("status") int status);
    /**
     * Overload that pages by page_size instead of filtering by class_id and status;
     * RadioPlayFragment calls it with index 1 and page size 20.
     */
    @GET("/tvradio/Frontapi/radioList")
    Observable<RadioBsData> radioList(@HeaderMap Map<String, String> headers,
                                      @Query("index") int index,
                                      @Query("page_size") int pageSize);

    //获取电视电台直播配置
    @GET("tvradio/api/getLiveConfig")
    Observable<TResult<TvRadioConfig>> getTvRadioAppConfig();

    //栏目列表
    @GET("tvRadio/Api/getAlbum")
    Observable<TvShowResp> getAlbums(@Query("type") String type,
                                     @Query("type_id") int typeId,
                                     @Query("page") int page,
                                     @Query("pageSize") int pageSize);

    /**
     * 获取互动评论列表
     */
    @GET("/tvradio/Common/commonList")
    Observable<TvCommData> getCommList(@Query("tv_id") int tvId,
                                       @Query("create_time") String createTime);

    /**
     * 提交评论
     */
    @POST("/tvradio/Common/addCommon")
    Observable<BaseResult> AddCommon(@Body PostComm postComm);
}
