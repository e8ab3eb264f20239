/*
 * Describes every community server call for Retrofit; Api builds the implementation with a Gson
 * converter and RxJava2 call adapter. Each method returns an Observable that performs the request
 * when subscribed. Paths are relative to the base URL from Config. GET calls send query
 * parameters, the FormUrlEncoded POSTs send form fields, and the post and comment calls send a
 * RequestBody the caller builds. BaseData wraps one object, while the list and paged wrappers
 * carry collections.
 */
package com.ixnevex.community.network;

import com.ixnevex.community.bean.BaseListResp;
import com.ixnevex.community.bean.BasePerPageResp;
import com.ixnevex.community.bean.BaseResult;
import com.ixnevex.community.bean.VideoData;
import com.ixnevex.community.pojo.BannerPojo;
import com.ixnevex.community.pojo.BaseData;
import com.ixnevex.community.pojo.CommentPojo;
import com.ixnevex.community.pojo.CommunityConfig;
import com.ixnevex.community.pojo.GroupPojo;
import com.ixnevex.community.pojo.IdentityPojo;
import com.ixnevex.community.pojo.JoinPojo;
import com.ixnevex.community.pojo.JoinResult;
import com.ixnevex.community.pojo.MainPojo;
import com.ixnevex.community.pojo.MessagePojo;
import com.ixnevex.community.pojo.MicDetailsPojo;
import com.ixnevex.community.pojo.NavPojo;
import com.ixnevex.community.pojo.RecommendPojo;
import com.ixnevex.community.pojo.RemindPojo;
import com.ixnevex.community.pojo.TopicGroupDetails;
import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.pojo.VideoPojo;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The community server: posts, videos, comments, topics, circles and messages.
 */
public interface ApiService {

    //社区配置
    @GET("fccircle/api/getSetting")
    Observable<CommunityConfig> getCommunitySetting();

    /**
     * Takes no member id, so the request is the same for every member.
     */
    @GET("fccircle/api/getBanner")
    Observable<BaseListResp<BannerPojo>> getAppBanner();

    /**
     * Each tab's column value is the one getMainLists expects in its column parameter.
     */
    @GET("fccircle/api/getNavList")
    Observable<BaseListResp<NavPojo>> getNavList();

    /**
     * memberId is the value from ServerConfig.getUserId, which is "" when nobody is signed in;
     * page and per_page choose the slice.
     */
    @GET("fccircle/api/recommendTopic")
    Observable<BasePerPageResp<RecommendPojo>> recommendedList(@Query("member_id") String memberId, @Query("page") int page, @Query("per_page") int perPage);

    //当前用户绑定的媒体号
    @GET("fcmatrix/appmatrix/getIdentityMatrix")
    Observable<BaseData<IdentityPojo>> getIdentity(@Query("member_id") String memberId);

    //绑定媒体号
    @FormUrlEncoded
    @POST("fcmatrix/appmatrix/bindIdentityMatrix")
    Observable<BaseData<IdentityPojo>> bindIdentity(@Field("member_id") String memberId);

    //首页列表 column: new, selected, followed, group
    @GET("fccircle/api/getLists")
    Observable<BasePerPageResp<MainPojo>> getMainLists(@Query("member_id") String memberId, @Query("column") String column, @Query("page") int page);

    //话题/圈子/个人的内容 type: topic, group, matrix; sort: new, hot
    @GET("fccircle/api/getClassLists")
    Observable<BasePerPageResp<MainPojo>> getClassLists(@Query("member_id") String memberId, @Query("id") int id, @Query("type") String type, @Query("sort") String sort, @Query("page") int page);

    /**
     * Unlike joinGroupList, this takes per_page, so the caller picks the page size.
     */
    @GET("fccircle/api/joinTopicList")
    Observable<BasePerPageResp<JoinPojo>> joinTopicList(@Query("member_id") String memberId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Only page is sent; the page size is left to the server.
     */
    @GET("fccircle/api/joinGroupList")
    Observable<BasePerPageResp<JoinPojo>> joinGroupList(@Query("member_id") String memberId, @Query("page") int page);

    //话题广场 plate_type: hot, new
    @GET("fccircle/api/getTopics")
    Observable<BasePerPageResp<TopicPojo>> getTopics(@Query("member_id") String memberId, @Query("page") int page, @Query("plate_type") String plateType);

    //圈子列表 plate_type: all, joined
    @GET("fccircle/api/getGroups")
    Observable<BasePerPageResp<GroupPojo>> getGroups(@Query("member_id") String memberId, @Query("page") int page, @Query("plate_type") String plateType);

    /**
     * Topic and circle details share TopicGroupDetails; here id is a topic id.
     */
    @GET("fccircle/api/topicDetails")
    Observable<BaseData<TopicGroupDetails>> getTopicDetails(@Query("id") int id, @Query("member_id") String memberId);

    /**
     * Same response type as getTopicDetails, but id is a circle id.
     */
    @GET("fccircle/api/groupDetails")
    Observable<BaseData<TopicGroupDetails>> getGroupDetails(@Query("id") int id, @Query("member_id") String memberId);

    //官方短视频
    @GET("fccircle/video/videoList")
    Observable<BasePerPageResp<VideoData>> videoList(@Query("member_id") String memberId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Sends member_id with the video id, as getMicInfo does for image-text posts.
     */
    @GET("fccircle/video/videoInfo")
    Observable<BaseData<VideoPojo>> getVideoInfo(@Query("id") int id, @Query("member_id") String memberId);

    /**
     * pid is sent as given, alongside video_id and paging; it is the same field name that
     * CommentPojo and PutComment carry.
     */
    @GET("fccircle/video/commentList")
    Observable<BasePerPageResp<CommentPojo>> getVideoComment(@Query("member_id") String memberId, @Query("video_id") int videoId, @Query("pid") int pid, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * No FormUrlEncoded here: the caller-built RequestBody decides the encoding and content type.
     */
    @POST("fccircle/video/addComment")
    Observable<BaseResult> addVideoComment(@Body RequestBody body);

    /**
     * The body is built by the caller; PostVideo holds fields under the names such a body uses.
     */
    @POST("fccircle/video/postVideo")
    Observable<BaseResult> postVideo(@Body RequestBody body);

    //微图文
    @GET("fccircle/mic/micInfo")
    Observable<BaseData<MicDetailsPojo>> getMicInfo(@Query("id") int id, @Query("member_id") String memberId);

    /**
     * Mirrors getVideoComment, with micinfo_id in place of video_id.
     */
    @GET("fccircle/mic/commentList")
    Observable<BasePerPageResp<CommentPojo>> getMicComment(@Query("member_id") String memberId, @Query("micinfo_id") int micId, @Query("pid") int pid, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * As with addVideoComment, the caller builds the body; PutComment sets micinfo_id for this
     * endpoint.
     */
    @POST("fccircle/mic/addComment")
    Observable<BaseResult> addMicComment(@Body RequestBody body);

    /**
     * The body is built by the caller; MicPojo carries fields under matching names.
     */
    @POST("fccircle/mic/postMic")
    Observable<BaseResult> postMic(@Body RequestBody body);

    //可@的联系人
    @GET("fccircle/api/getReminds")
    Observable<BaseListResp<RemindPojo>> getReminds(@Query("member_id") String memberId, @Query("nickname") String nickname);

    //消息 type: remind, comment, like
    @GET("fccircle/api/getMessages")
    Observable<BasePerPageResp<MessagePojo>> getMessages(@Query("member_id") String memberId, @Query("type") String type, @Query("page") int page);

    //浏览、转发
    @FormUrlEncoded
    @POST("fccircle/video/scan")
    Observable<BaseResult> scanVideo(@Field("member_id") String memberId, @Field("id") int id);

    /**
     * Sends the same member_id and id form fields as scanVideo.
     */
    @FormUrlEncoded
    @POST("fccircle/video/forward")
    Observable<BaseResult> forwardVideo(@Field("member_id") String memberId, @Field("id") int id);

    /**
     * The image-text counterpart of scanVideo, with the post id as id.
     */
    @FormUrlEncoded
    @POST("fccircle/mic/scan")
    Observable<BaseResult> scanMic(@Field("member_id") String memberId, @Field("id") int id);

    /**
     * The image-text counterpart of forwardVideo.
     */
    @FormUrlEncoded
    @POST("fccircle/mic/forward")
    Observable<BaseResult> forwardMic(@Field("member_id") String memberId, @Field("id") int id);

    //点赞
    @FormUrlEncoded
    @POST("fccircle/video/like")
    Observable<BaseResult> likeVideo(@Field("member_id") String memberId, @Field("id") int id);

    /**
     * Takes the same fields as likeVideo to undo that like.
     */
    @FormUrlEncoded
    @POST("fccircle/video/deLike")
    Observable<BaseResult> deLikeVideo(@Field("member_id") String memberId, @Field("id") int id);

    /**
     * The image-text counterpart of likeVideo.
     */
    @FormUrlEncoded
    @POST("fccircle/mic/like")
    Observable<BaseResult> likeMic(@Field("member_id") String memberId, @Field("id") int id);

    /**
     * Takes the same fields as likeMic to undo it.
     */
    @FormUrlEncoded
    @POST("fccircle/mic/deLike")
    Observable<BaseResult> deLikeMic(@Field("member_id") String memberId, @Field("id") int id);

    //关注媒体号
    @FormUrlEncoded
    @POST("fccircle/api/followMatrix")
    Observable<BaseResult> followCommunity(@Field("member_id") String memberId, @Field("matrix_id") int matrixId);

    /**
     * Takes the same matrix_id as followCommunity to undo the follow.
     */
    @FormUrlEncoded
    @POST("fccircle/api/cancelFollowMatrix")
    Observable<BaseResult> deFollowCommunity(@Field("member_id") String memberId, @Field("matrix_id") int matrixId);

    //话题
    @FormUrlEncoded
    @POST("fccircle/api/joinTopic")
    Observable<BaseResult> joinTopic(@Field("member_id") String memberId, @Field("id") int id);

    /**
     * Sends the same fields as joinTopic to leave the topic.
     */
    @FormUrlEncoded
    @POST("fccircle/api/quitTopic")
    Observable<BaseResult> quitTopic(@Field("member_id") String memberId, @Field("id") int id);

    //圈子
    @FormUrlEncoded
    @POST("fccircle/api/joinGroup")
    Observable<BaseData<JoinResult>> joinGroup(@Field("member_id") String memberId, @Field("id") int id);

    /**
     * Returns only a BaseResult, while joinGroup returns a JoinResult because a join can end in
     * review instead of membership.
     */
    @FormUrlEncoded
    @POST("fccircle/api/quitGroup")
    Observable<BaseResult> quitGroup(@Field("member_id") String memberId, @Field("id") int id);
}
