package com.ixnevex.matrixnum.network;

import com.ixnevex.matrixnum.bean.AdvisoryPlat;
import com.ixnevex.matrixnum.bean.BasePerPageResp;
import com.ixnevex.matrixnum.bean.BaseResult;
import com.ixnevex.matrixnum.bean.BaseResutlList;
import com.ixnevex.matrixnum.bean.ExaminePost;
import com.ixnevex.matrixnum.bean.GoldRecord;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.bean.InformationResp;
import com.ixnevex.matrixnum.bean.InviteInfo;
import com.ixnevex.matrixnum.bean.ManusItems;
import com.ixnevex.matrixnum.bean.ManusVideoInfo;
import com.ixnevex.matrixnum.bean.MatrixContentBean;
import com.ixnevex.matrixnum.bean.MatrixDataResp;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.bean.NewPolitic;
import com.ixnevex.matrixnum.bean.PersonMatrixResp;
import com.ixnevex.matrixnum.bean.PoliticalConfig;
import com.ixnevex.matrixnum.bean.PoliticalRank;
import com.ixnevex.matrixnum.bean.PostImageData;
import com.ixnevex.matrixnum.bean.PushQa;
import com.ixnevex.matrixnum.bean.QuestionResp;
import com.ixnevex.matrixnum.bean.ShortListResp;
import com.ixnevex.matrixnum.bean.SuggestServiceBean;
import com.ixnevex.matrixnum.bean.TResult;
import com.ixnevex.matrixnum.bean.TopicResp;
import com.ixnevex.matrixnum.bean.UpPost;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Endpoints of the media-account server (manuscripts, accounts, questions, community).
 */
public interface ApiService {

    /**
     * 发布图集（JSON）
     */
    @POST("fcmatrix/appinfo/addArticle")
    Observable<BaseResult> addArticle(@Body RequestBody body);

    /**
     * 发布文章
     */
    @FormUrlEncoded
    @POST("fcmatrix/appinfo/addArticle")
    Observable<BaseResult> addArticle(@Field("member_id") String memberId, @Field("title") String title,
                                      @Field("content") String content, @Field("img") String img,
                                      @Field("is_check_comment") int isCheckComment, @Field("is_comment") int isComment,
                                      @Field("is_original") int isOriginal, @Field("is_reprint") int isReprint,
                                      @Field("plate_id") int plateId, @Field("type") int type,
                                      @Field("information_img") String informationImg, @Field("tag_ids") String tagIds,
                                      @Field("keywords") String keywords, @Field("intro") String intro,
                                      @Field("source") String source);

    /**
     * 发布外链稿件
     */
    @FormUrlEncoded
    @POST("fcmatrix/appinfo/addArticle")
    Observable<BaseResult> addLink(@Field("member_id") String memberId, @Field("title") String title,
                                   @Field("url") String url, @Field("img") String img,
                                   @Field("is_check_comment") int isCheckComment, @Field("is_comment") int isComment,
                                   @Field("is_original") int isOriginal, @Field("is_reprint") int isReprint,
                                   @Field("plate_id") int plateId, @Field("type") int type,
                                   @Field("information_img") String informationImg, @Field("tag_ids") String tagIds,
                                   @Field("keywords") String keywords, @Field("intro") String intro,
                                   @Field("source") String source);

    /**
     * 修改稿件（JSON）
     */
    @POST("fcmatrix/appinfo/updateInfo")
    Observable<BaseResult> updataManusInfo(@Body RequestBody body);

    /**
     * 稿件详情
     */
    @GET("fcmatrix/appinfo/getInfo")
    Observable<InformationResp> getManusInformation(@Query("content_id") int contentId);

    /**
     * 发布视频
     */
    @FormUrlEncoded
    @POST("fcmatrix/appvideo/addVideo")
    Observable<BaseResult> addVideo(@Field("member_id") String memberId, @Field("video_title") String title,
                                    @Field("video_img") String img, @Field("video_src") String video,
                                    @Field("video_intro") String intro, @Field("is_comment") int isComment,
                                    @Field("is_check_comment") int isCheckComment, @Field("is_original") int isOriginal,
                                    @Field("is_reprint") int isReprint, @Field("tag_ids") String tagIds,
                                    @Field("keywords") String keywords, @Field("intro") String infoIntro,
                                    @Field("source") String source);

    /**
     * 修改视频
     */
    @FormUrlEncoded
    @POST("fcmatrix/appvideo/updateVideo")
    Observable<BaseResult> updateManusVideo(@Field("video_id") int videoId, @Field("video_title") String title,
                                            @Field("video_src") String video, @Field("video_img") String img,
                                            @Field("video_intro") String intro, @Field("video_width") String width,
                                            @Field("video_height") String height, @Field("is_comment") int isComment,
                                            @Field("is_check_comment") int isCheckComment, @Field("is_original") int isOriginal,
                                            @Field("is_reprint") int isReprint, @Field("tag_ids") String tagIds,
                                            @Field("keywords") String keywords, @Field("intro") String infoIntro,
                                            @Field("source") String source);

    /**
     * 视频详情
     */
    @GET("fcmatrix/appvideo/getVideo")
    Observable<ManusVideoInfo> getManusVideo(@Query("video_id") int videoId);

    /**
     * 标签列表
     */
    @GET("fcmatrix/apptag/getTags")
    Observable<BaseResutlList<GroupResp>> getTags(@Query("type") int type);

    /**
     * 新建直播
     */
    @FormUrlEncoded
    @POST("fcmatrix/applive/addLive")
    Observable<BaseResult> addLive(@Field("matrix_id") int matrixId, @Field("member_id") String memberId,
                                   @Field("title") String title, @Field("img") String img);

    /**
     * 提问
     */
    @POST("fcmatrix/appqa/addQa")
    Observable<BaseResult> addQa(@Body PushQa pushQa);

    /**
     * 审核稿件
     */
    @POST("fcmatrix/appmanuscript/changeStatus")
    Observable<BaseResult> changeStatus(@Body ExaminePost post);

    /**
     * 上稿、下稿
     */
    @POST("fcmatrix/appmanuscript/changeState")
    Observable<BaseResult> changeState(@Body UpPost post);

    /**
     * 当前用户的稿件权限
     */
    @GET("fcmatrix/appmanuscript/getPrivileges")
    Observable<TResult<List<String>>> getPrivileges();

    /**
     * 账号详情
     */
    @GET("fcmatrix/appmatrix/getInfomation")
    Observable<PersonMatrixResp> getInfomation(@Query("matrix_id") int matrixId, @Query("member_id") String memberId);

    /**
     * 账号推荐服务
     */
    @GET("fcmatrix/appmatrix/getSuggestService")
    Observable<TResult<List<SuggestServiceBean>>> getSuggestService(@Query("matrix_id") int matrixId);

    /**
     * 邀请人数
     */
    @GET("fcmatrix/appmatrix/inviteInfo")
    Observable<TResult<InviteInfo>> inviteInfo(@Query("member_id") String memberId, @Query("matrix_id") int matrixId);

    /**
     * 修改账号头像
     */
    @POST("fcmatrix/appmatrix/updateLogo")
    Observable<BaseResult> updateLogo(@Body PostImageData data);

    /**
     * 账号列表：领域下的账号
     */
    @GET("fcmatrix/appmatrix/fieldMatrix")
    Observable<MatrixContentBean> getFieldMatrix(@Query("field_id") int fieldId, @Query("page") int page);

    /**
     * 热门领域
     */
    @GET("fcmatrix/appmatrix/hotField")
    Observable<MatrixContentBean> gethot(@Query("page") int page);

    /**
     * 搜索账号、文章、视频
     */
    @GET("fcmatrix/appmatrix/search")
    Observable<MatrixContentBean> searchMedia(@Query("keywords") String keywords, @Query("type") int type, @Query("page") int page);

    /**
     * 资讯板块
     */
    @GET("fcmatrix/appplate/getPlats")
    Observable<BaseResutlList<AdvisoryPlat>> getPlats();

    /**
     * 问政配置
     */
    @GET("fcmatrix/apppolitics/getConfig")
    Observable<TResult<List<PoliticalConfig>>> getPoliticalConfig();

    /**
     * 问政榜单
     */
    @GET("fcmatrix/apppolitics/bandList")
    Observable<TResult<List<PoliticalRank>>> getBandList();

    /**
     * 最新回复
     */
    @GET("fcmatrix/apppolitics/latestReply")
    Observable<BasePerPageResp<NewPolitic>> getLatestReplyNew(@Query("page") int page, @Query("limit") int limit,
                                                               @Query("is_reply") int isReply);

    /**
     * 搜索回复
     */
    @GET("fcmatrix/apppolitics/searchReply")
    Observable<BasePerPageResp<NewPolitic>> searchLatestReply(@Query("keyword") String keyword, @Query("page") int page,
                                                               @Query("limit") int limit);

    /**
     * 圈子列表
     */
    @GET("fcmatrix/appcommunity/getCircle")
    Observable<BasePerPageResp<GroupResp>> getCircle(@Query("page") int page);

    /**
     * 话题列表
     */
    @GET("fcmatrix/appcommunity/getTopic")
    Observable<BasePerPageResp<TopicResp>> getTopic(@Query("page") int page);

    /**
     * 短视频首页栏目
     */
    @GET("fcmatrix/appshort/getColumnPage")
    Observable<ShortListResp> getColumnPage(@Query("member_id") String memberId);

    /**
     * 账号发布状态：message 为空时可发布
     */
    @GET("fcmatrix/appshort/getMatrixStates")
    Observable<BaseResult> getMatrixStates(@Query("matrix_id") long matrixId);

    /**
     * 注册社区账号
     */
    @FormUrlEncoded
    @POST("fcmatrix/appshort/regCommunity")
    Observable<MatrixDataResp> regCommunity(@Field("member_id") String memberId);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("fcinformation/Informationstar/addStar")
    Observable<BaseResult> addStar(@Field("information_id") int informationId, @Field("member_id") String memberId,
                                   @Field("native") boolean isNative, @Field("src") String src,
                                   @Field("paramStr") String paramStr, @Field("type") int type);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("fcinformation/Informationstar/deleteStar")
    Observable<BaseResult> deleteStar(@Field("information_id") int informationId, @Field("member_id") String memberId);

    /**
     * 专题收藏
     */
    @FormUrlEncoded
    @POST("fcinformation/Themeinformationstar/addStar")
    Observable<BaseResult> addThemeStar(@Field("information_id") int informationId, @Field("member_id") String memberId,
                                        @Field("native") String isNative, @Field("src") String src,
                                        @Field("paramStr") String paramStr, @Field("type") int type);

    /**
     * 取消专题收藏
     */
    @FormUrlEncoded
    @POST("fcinformation/Themeinformationstar/deleteStar")
    Observable<BaseResult> deleteThemeinStar(@Field("information_id") int informationId, @Field("member_id") String memberId);

    /**
     * 关注账号（邀请人可空）
     */
    @GET("fcmatrix/api/followMatrix")
    Observable<TResult<Matrixlist>> followMatrix(@Query("matrix_id") int matrixId, @Query("member_id") String memberId,
                                                @Query("invitor_id") String invitorId);

    /**
     * 取消关注
     */
    @GET("fcmatrix/api/cancelFollowMatrix")
    Observable<BaseResult> cancelFollowMatrix(@Query("matrix_id") int matrixId, @Query("member_id") String memberId);

    /**
     * 我的稿件（status 状态，state 上稿与否，-1 不限）
     */
    @GET("fcmatrix/appmanuscript/getList")
    Observable<BasePerPageResp<ManusItems>> getManuscripts(@Query("status") int status, @Query("state") int state,
                                                          @Query("page") int page);

    /**
     * 删除稿件
     */
    @FormUrlEncoded
    @POST("fcmatrix/appmanuscript/delete")
    Observable<BaseResult> deleteManuscript(@Field("content_id") long contentId, @Field("type") int type);

    /**
     * 账号某一功能的内容（type 为 fuc_id：10 短视频，6 直播，12 社区……；topic_id 为话题，可空）
     */
    @GET("fcmatrix/appmatrix/getContent")
    Observable<MatrixContentBean> getMatrixContent(@Query("matrix_id") int matrixId, @Query("type") int type,
                                                   @Query("topic_id") Integer topicId, @Query("page") int page);

    /**
     * 推荐账号
     */
    @GET("fcmatrix/appmatrix/recommend")
    Observable<MatrixContentBean> getRecommendMatrix(@Query("page") int page);

    /**
     * 粉丝
     */
    @GET("fcmatrix/appmatrix/fans")
    Observable<MatrixContentBean> getFans(@Query("matrix_id") int matrixId, @Query("page") int page);

    /**
     * 金币记录（type 0 全部，1 提现，2 收益）
     */
    @GET("fcmatrix/appcoin/record")
    Observable<BasePerPageResp<GoldRecord>> getCoinRecord(@Query("matrix_id") int matrixId, @Query("type") int type,
                                                         @Query("page") int page);

    /**
     * 账号的问答
     */
    @GET("fcmatrix/appqa/getList")
    Observable<QuestionResp> getQaList(@Query("matrix_id") int matrixId, @Query("page") int page);

    /**
     * 我的提问
     */
    @GET("fcmatrix/appqa/myAsk")
    Observable<QuestionResp> getMyAsk(@Query("member_id") String memberId, @Query("page") int page);

    /**
     * 回复提问
     */
    @FormUrlEncoded
    @POST("fcmatrix/appqa/reply")
    Observable<BaseResult> replyQa(@Field("qa_id") long qaId, @Field("member_id") String memberId,
                                   @Field("answer") String answer);

    /**
     * 媒体号入驻申请
     */
    @FormUrlEncoded
    @POST("fcmatrix/appmatrix/apply")
    Observable<BaseResult> applyMatrix(@Field("member_id") String memberId, @Field("name") String name,
                                       @Field("intro") String intro, @Field("logo") String logo,
                                       @Field("phone") String phone, @Field("code") String code,
                                       @Field("password") String password, @Field("mechanism_name") String mechanismName,
                                       @Field("mechanism_number") String mechanismNumber, @Field("operator") String operator,
                                       @Field("id_card") String idCard, @Field("email") String email,
                                       @Field("mobile") String mobile, @Field("business_license") String businessLicense);

    /**
     * 问政频道的列表（频道配置的 api_url）
     */
    @GET
    Observable<BasePerPageResp<NewPolitic>> getPoliticList(@Url String url, @Query("page") int page,
                                                           @Query("limit") int limit);
}
