/*
 * Declares the content server's endpoints for Retrofit. Each path is relative and resolves against
 * the base URL of the Retrofit that creates the interface, which Api builds on Config's base URL.
 * Every method returns an RxJava2 Observable, so nothing is sent until it is subscribed. GET
 * methods send their arguments as query parameters, methods marked FormUrlEncoded send them as
 * form fields, and the two comment lists post a Map as the body through the Gson converter.
 * Retrofit leaves a null String query or field value out of the request. Paging names differ by
 * endpoint: index with page_size, page with limit, or page with per_page.
 */
package com.pelbelio.news.mobile.live_xm.network;

import com.pelbelio.news.mobile.base.rep.VideoCommentResult;
import com.pelbelio.news.mobile.live_xm.pojo.AlbumRes;
import com.pelbelio.news.mobile.live_xm.pojo.LiveDetailsRes;
import com.pelbelio.news.mobile.live_xm.pojo.LiveSearchRes;
import com.pelbelio.news.mobile.live_xm.pojo.BaseResult;
import com.pelbelio.news.mobile.live_xm.pojo.MatrixIdRes;
import com.pelbelio.news.mobile.live_xm.pojo.ShortVideoRes;
import com.pelbelio.news.mobile.live_xm.pojo.ThemeInfoRes;
import com.pelbelio.news.mobile.live_xm.pojo.ThemeVideoRes;
import com.pelbelio.news.mobile.live_xm.pojo.VideoCommentsRes;
import com.pelbelio.news.mobile.live_xm.pojo.VideoDetailRes;
import com.pelbelio.news.mobile.live_xm.pojo.VideoListRes;
import com.pelbelio.news.mobile.live_xm.pojo.VideoPlateResult;
import com.pelbelio.news.mobile.live_xm.video.pojo.CreateVipOrderBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The video module's requests to the content server. member_id is the signed-in member (absent
 * when nobody is), area_code the located district ("0" when unknown).
 */
public interface ApiService {

    /**
     * A plate's first page: its sub-plates with their items.
     */
    @GET("fcvideo/Plate/plateVideoList")
    Observable<VideoPlateResult> getVideoFirstList(@Query("plate_id") int plateId, @Query("member_id") String memberId,
                                                   @Query("status") int status, @Query("area_code") String areaCode);

    /**
     * Later pages of a plate: index is the page number and page_size the items on a page.
     * member_id, status and area_code go as in getVideoFirstList.
     */
    @GET("fcvideo/Plate/videoList")
    Observable<VideoListRes> getVideoMoreList(@Query("plate_id") int plateId, @Query("index") int page,
                                              @Query("page_size") int pageSize, @Query("member_id") String memberId,
                                              @Query("status") int status, @Query("area_code") String areaCode);

    /**
     * Short videos of one plate.
     */
    @GET("fcvideo/Plate/dyVideoList")
    Observable<VideoListRes> getVideoDyMoreList(@Query("plate_id") int plateId, @Query("index") int page,
                                                @Query("page_size") int pageSize, @Query("member_id") String memberId,
                                                @Query("status") int status, @Query("type") int type);

    /**
     * Short videos of several plates ("12,13,14").
     */
    @GET("fcvideo/Plate/dyVideoList")
    Observable<VideoListRes> getVideoDyMoreList(@Query("plate_ids") String plateIds, @Query("index") int page,
                                                @Query("page_size") int pageSize, @Query("member_id") String memberId,
                                                @Query("status") int status, @Query("type") int type);

    /**
     * Short videos of the media accounts, starting at video_id.
     */
    @GET("fcmatrix/appinfo/shortVideoList")
    Observable<ShortVideoRes> getShortVideoItems(@Query("cls") int cls, @Query("type") int type,
                                                 @Query("matrix_id") int matrixId, @Query("member_id") String memberId,
                                                 @Query("video_id") int videoId, @Query("index") int page,
                                                 @Query("page_size") int pageSize);

    /**
     * One video's details by video_id; member_id and area_code follow the interface's rule, and
     * matrix_id is sent as given.
     */
    @GET("fcvideo/video/videoInfoFront")
    Observable<VideoDetailRes> getVideoDetail(@Query("video_id") int videoId, @Query("member_id") String memberId,
                                              @Query("area_code") String areaCode, @Query("matrix_id") int matrixId);

    /**
     * An album's videos.
     */
    @GET("fcvideo/Theme_video/listsFront")
    Observable<ThemeVideoRes> listsFront(@Query("theme_id") int themeId, @Query("limit") int limit, @Query("page") int page);

    /**
     * An album's own details by theme_id; the album's videos come from listsFront, page by page.
     */
    @GET("fcvideo/Theme/themeInfoFront")
    Observable<ThemeInfoRes> themeInfoFront(@Query("theme_id") int themeId);

    /**
     * First-level comments: index, page_size, video_id, status, login_member_id (a JSON body).
     */
    @POST("fcvideo/Comment/commentList")
    Observable<VideoCommentResult> getFirstVideoComment(@Body Map params);

    /**
     * Replies to comment_id (a JSON body).
     */
    @POST("fcvideo/Comment/secondCommentList")
    Observable<VideoCommentResult> getSecondVideoComment(@Body Map params);

    /**
     * Comments of a media account's short video.
     */
    @GET("fcmatrix/appinfo/videoCommentList")
    Observable<VideoCommentsRes> getVideoComments(@Query("video_id") int videoId, @Query("pid") int pid,
                                                  @Query("member_id") String memberId, @Query("index") int page,
                                                  @Query("page_size") int pageSize);

    /**
     * A comment, or with parent_id a reply.
     */
    @FormUrlEncoded
    @POST("fcvideo/Comment/addComment")
    Observable<BaseResult> addVideoComment(@Field("video_id") int videoId, @Field("member_id") String memberId,
                                           @Field("parent_id") String parentId, @Field("content") String content);

    /**
     * Deletes by comment_id alone; no member id is sent with this GET.
     */
    @GET("fcmatrix/appinfo/deleteComment")
    Observable<BaseResult> deleteComment(@Query("comment_id") int commentId);

    /**
     * Reports a comment. The reporter (member_id, member_name) and the reported comment with its
     * author go as form fields, with components and report_content as the caller passes them.
     */
    @FormUrlEncoded
    @POST("fcpublic/report/save")
    Observable<BaseResult> report(@Field("member_id") String memberId, @Field("member_name") String memberName,
                                  @Field("comment_id") int commentId, @Field("comment_content") String commentContent,
                                  @Field("comment_member_id") String commentMemberId, @Field("comment_member_name") String commentMemberName,
                                  @Field("components") String components, @Field("report_content") String reportContent);

    /**
     * Follows a media account for the member; cancelFollowMatrix below undoes it with the same two
     * parameters.
     */
    @GET("fcmatrix/api/followMatrix")
    Observable<BaseResult> followMatrix(@Query("matrix_id") int matrixId, @Query("member_id") String memberId);

    /**
     * Undoes followMatrix for the same matrix_id and member_id.
     */
    @GET("fcmatrix/api/cancelFollowMatrix")
    Observable<BaseResult> cancelFollowMatrix(@Query("matrix_id") int matrixId, @Query("member_id") String memberId);

    /**
     * Asks which media account is tied to the member.
     */
    @GET("fcmatrix/appmatrix/getIdentityMatrix")
    Observable<MatrixIdRes> getMatrixId(@Query("member_id") String memberId);

    /**
     * A media account's short video was watched.
     */
    @FormUrlEncoded
    @POST("fcmatrix/appinfo/scanShortVideo")
    Observable<BaseResult> scanShortVideo(@Field("video_id") int videoId, @Field("member_id") String memberId);

    /**
     * Album search, with the same shape as Api2's searchlive (header map, key, page, per_page),
     * but sent to this interface's server.
     */
    @GET("fcpublic/search/albumList")
    Observable<AlbumRes> searchAlbum(@HeaderMap Map<String, String> header, @Query("key") String keywords,
                                     @Query("page") int page, @Query("per_page") int perPage);

    /**
     * The order for a paid video, at the shop's order address.
     */
    @FormUrlEncoded
    @POST
    Observable<CreateVipOrderBean> sendVideoVipOrder(@Url String url, @Field("video_id") int videoId);

    /**
     * A counter of the video ("scan_num": one more view).
     */
    @FormUrlEncoded
    @POST("fcvideo/Video/incNum")
    Observable<BaseResult> incVideoNum(@Field("member_id") String memberId, @Field("video_id") int videoId,
                                       @Field("words") String words);

    /**
     * A watched video in the member's browsing history.
     */
    @FormUrlEncoded
    @POST("fcpublic/Memberfootprint/addfootprint")
    Observable<BaseResult> addFootprint(@Field("article_id") int articleId, @Field("member_id") String memberId,
                                        @Field("title") String title, @Field("intro") String intro,
                                        @Field("pic") String pic, @Field("app_id") String appId,
                                        @Field("native") int isNative, @Field("paramStr") String paramStr);

    /**
     * Adds the video to the member's collection; deleteStar, below, takes it out with the same two
     * fields.
     */
    @FormUrlEncoded
    @POST("fcvideo/Videostar/addStar")
    Observable<BaseResult> addStar(@Field("member_id") String memberId, @Field("video_id") int videoId);

    /**
     * Undoes addStar for the same member_id and video_id.
     */
    @FormUrlEncoded
    @POST("fcvideo/Videostar/deleteStar")
    Observable<BaseResult> deleteStar(@Field("member_id") String memberId, @Field("video_id") int videoId);

    /**
     * Likes a plate video; deleteLike, below, undoes it. Media accounts' short videos use
     * addShortLike and deleteShortLike instead.
     */
    @FormUrlEncoded
    @POST("fcvideo/Videolike/addLike")
    Observable<BaseResult> addLike(@Field("member_id") String memberId, @Field("video_id") int videoId);

    /**
     * Undoes addLike for the same member_id and video_id.
     */
    @FormUrlEncoded
    @POST("fcvideo/Videolike/deleteLike")
    Observable<BaseResult> deleteLike(@Field("member_id") String memberId, @Field("video_id") int videoId);

    /**
     * Likes of a media account's short video.
     */
    @FormUrlEncoded
    @POST("fcmatrix/appinfo/addShortLike")
    Observable<BaseResult> addShortLike(@Field("member_id") String memberId, @Field("video_id") int videoId);

    /**
     * Undoes addShortLike for a media account's short video, with the same two fields.
     */
    @FormUrlEncoded
    @POST("fcmatrix/appinfo/deleteShortLike")
    Observable<BaseResult> deleteShortLike(@Field("member_id") String memberId, @Field("video_id") int videoId);

    /**
     * The live broadcasts of a plate.
     */
    @GET("fclive/Live/liveList")
    Observable<LiveSearchRes> getLiveList(@Query("plate_id") int plateId, @Query("index") int page,
                                          @Query("page_size") int pageSize);

    /**
     * A live broadcast's details.
     */
    @GET("fclive/Live/liveInfo")
    Observable<LiveDetailsRes> getLiveDetails(@Query("live_id") long liveId);

    /**
     * A picture-and-text entry of a graphic live.
     */
    @FormUrlEncoded
    @POST("fclive/Livegraphic/addGraphic")
    Observable<BaseResult> addGraphic(@Field("live_id") long liveId, @Field("member_id") String memberId,
                                      @Field("content") String content);

    /**
     * A new title for a live.
     */
    @FormUrlEncoded
    @POST("fclive/Live/editLive")
    Observable<BaseResult> editLive(@Field("live_id") long liveId, @Field("member_id") String memberId,
                                    @Field("title") String title);
}
