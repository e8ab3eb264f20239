/*
 * Declares the app's HTTP endpoints as a Retrofit interface, each returning an RxJava 2 Observable
 * that sends its request only when subscribed. NetManager.createApi turns it into a working client
 * whose base URL comes from Config, so the relative paths here resolve against that base, while
 * methods taking an @Url argument call the caller's full address instead. Responses are parsed by
 * the converter factory NetManager installs, and failures reach the subscriber's onError, where
 * NetDataUtil turns them into a message and a code. Paging names differ by group (index/page_size,
 * page/per_page, page/pageSize), so each call must use its own.
 */
package com.pelnelix.ventures.tm_qing_news.network;

import com.pelnelix.ventures.tm_qing_news.pojo.AddCommentRes;
import com.pelnelix.ventures.tm_qing_news.pojo.AddHotCommentRes;
import com.pelnelix.ventures.tm_qing_news.pojo.AddHotLikeRes;
import com.pelnelix.ventures.tm_qing_news.pojo.AllPeopleHotlineCategoryBean;
import com.pelnelix.ventures.tm_qing_news.pojo.AllPeopleHotlineDealListBean;
import com.pelnelix.ventures.tm_qing_news.pojo.AllPeopleHotlineHomeListBean;
import com.pelnelix.ventures.tm_qing_news.pojo.AreaPlate;
import com.pelnelix.ventures.tm_qing_news.pojo.AreaResp;
import com.pelnelix.ventures.tm_qing_news.pojo.AttenReturnBean;
import com.pelnelix.ventures.tm_qing_news.pojo.BasePage;
import com.pelnelix.ventures.tm_qing_news.pojo.BaseResult;
import com.pelnelix.ventures.tm_qing_news.pojo.CommentRes;
import com.pelnelix.ventures.tm_qing_news.pojo.CommentStateBean;
import com.pelnelix.ventures.tm_qing_news.pojo.DepartMent;
import com.pelnelix.ventures.tm_qing_news.pojo.GoodsInfo;
import com.pelnelix.ventures.tm_qing_news.pojo.HomeServiceListBean;
import com.pelnelix.ventures.tm_qing_news.pojo.HotCommentPage;
import com.pelnelix.ventures.tm_qing_news.pojo.HotLineAgreement;
import com.pelnelix.ventures.tm_qing_news.pojo.HotLineConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.HotlineCommentListBean;
import com.pelnelix.ventures.tm_qing_news.pojo.HotlineHeaderBean;
import com.pelnelix.ventures.tm_qing_news.pojo.HotlineSearchBean;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.InformationDetailsRes;
import com.pelnelix.ventures.tm_qing_news.pojo.InformationRes;
import com.pelnelix.ventures.tm_qing_news.pojo.MatrixConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.MatrixResp;
import com.pelnelix.ventures.tm_qing_news.pojo.Menu;
import com.pelnelix.ventures.tm_qing_news.pojo.MultipleAppData;
import com.pelnelix.ventures.tm_qing_news.pojo.NewAllPeopleHomeClassifyBean;
import com.pelnelix.ventures.tm_qing_news.pojo.NewAllPeopleHomeListBean;
import com.pelnelix.ventures.tm_qing_news.pojo.NewHomeDataBean;
import com.pelnelix.ventures.tm_qing_news.pojo.NewHotlineDealProgressBean;
import com.pelnelix.ventures.tm_qing_news.pojo.NewHotlineDetailBean;
import com.pelnelix.ventures.tm_qing_news.pojo.NewsTag;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;
import com.pelnelix.ventures.tm_qing_news.pojo.PersonalityBean;
import com.pelnelix.ventures.tm_qing_news.pojo.PersonalityPostBean;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;
import com.pelnelix.ventures.tm_qing_news.pojo.RecommendResp;
import com.pelnelix.ventures.tm_qing_news.pojo.SearchItems;
import com.pelnelix.ventures.tm_qing_news.pojo.ServiceAuthenticationStateBean;
import com.pelnelix.ventures.tm_qing_news.pojo.ServiceInfo;
import com.pelnelix.ventures.tm_qing_news.pojo.TMWeather;
import com.pelnelix.ventures.tm_qing_news.pojo.TResult;
import com.pelnelix.ventures.tm_qing_news.pojo.Theme;
import com.pelnelix.ventures.tm_qing_news.pojo.ThemeResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * No parameters and no paging, so one subscription fetches the whole list wrapped in TResult.
     */
    @GET("fcinformation/api/information/hotSearchList")
    Observable<TResult<List<Information>>> getHotSearch();

    @GET("fcinformation/infoclass/classListFront")
    Observable<TResult<List<NewsTag>>> getNewsTagList();

    @GET
    Observable<TMWeather> getWeather(@Url String url, @Query("area") String area);

    /**
     * 获取专题列表
     */
    @GET("fcinformation/Themeinformation/informationList")
    Observable<TResult<Theme>> queryThemeList(@Query("theme_id") int themeId, @Query("index") int index,
                                              @Query("page_size") int pageSize, @Query("status") int status);

    /**
     * 新增访问量
     */
    @FormUrlEncoded
    @POST("fcinformation/Information/incNum")
    Observable<BaseResult> incInformationNum(@Field("member_id") String member_id, @Field("information_id") int information_id,
                                             @Field("words") String words);

    /**
     * 专题 + 访问量
     */
    @FormUrlEncoded
    @POST("fcinformation/Themeinformation/incNum")
    Observable<BaseResult> incThemeInInformationNum(@Field("member_id") String member_id, @Field("information_id") int information_id,
                                                    @Field("words") String words);

    /**
     * 获取专题评论列表
     */
    @GET("fcinformation/Themecomment/commentList")
    Observable<CommentRes> getThemeCommentList(@Query("information_id") int information_id, @Query("login_member_id") String login_member_id,
                                               @Query("index") int index, @Query("page_size") int page_size, @Query("status") int status);

    /**
     * 专题下 评论更多 请求评论二级页面接口
     */
    @GET("fcinformation/Themecomment/commentDetail")
    Observable<CommentRes> getThemeSubCommentList(@Query("comment_id") long comment_id, @Query("login_member_id") String login_member_id,
                                                  @Query("index") int index, @Query("page_size") int page_size,
                                                  @Query("status") int status);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("fcinformation/Informationstar/addStar")
    Observable<BaseResult> addStar(@Field("information_id") int information_id, @Field("member_id") String member_id,
                                   @Field("native") boolean is_native, @Field("src") String src,
                                   @Field("paramStr") String paramStr, @Field("type") int type);

    /**
     * Goes to the fcpublic path rather than fcinformation; all four values are sent as form
     * fields, and Retrofit leaves a null member_id or from_component out of the body.
     */
    @FormUrlEncoded
    @POST("fcpublic/Memberpoint/addPoint")
    Observable<BaseResult> addPoint(@Field("member_id") String member_id, @Field("article") int article,
                                    @Field("from_component") String from_component, @Field("type") int type);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("fcinformation/Informationstar/deleteStar")
    Observable<BaseResult> deleteStar(@Field("information_id") int information_id, @Field("member_id") String member_id);

    /**
     * Theme counterpart of addStar, posting to the Themeinformationstar path; here native is a
     * String sent as given, whereas addStar sends a boolean as its text true or false.
     */
    @FormUrlEncoded
    @POST("fcinformation/Themeinformationstar/addStar")
    Observable<BaseResult> addThemeStar(@Field("information_id") int information_id, @Field("member_id") String member_id,
                                        @Field("native") String is_native, @Field("src") String src,
                                        @Field("paramStr") String paramStr, @Field("type") int type);

    /**
     * Removes a favourite made with addThemeStar; a plain article favourite is removed with
     * deleteStar instead, because each kind has its own path.
     */
    @FormUrlEncoded
    @POST("fcinformation/Themeinformationstar/deleteStar")
    Observable<BaseResult> deleteThemeinStar(@Field("information_id") int information_id, @Field("member_id") String member_id);

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("fcinformation/Comment/addLike")
    Observable<BaseResult> addLike(@Field("comment_id") long comment_id, @Field("member_id") String member_id);

    /**
     * Likes the article itself, keyed by an int information_id; addLike above likes a comment,
     * keyed by a long comment_id, so the two must not be swapped.
     */
    @FormUrlEncoded
    @POST("fcinformation/Informationlike/addLike")
    Observable<BaseResult> addInformationLike(@Field("information_id") int information_id, @Field("member_id") String member_id);

    /**
     * Undoes addInformationLike with the same two form fields.
     */
    @FormUrlEncoded
    @POST("fcinformation/Informationlike/deleteLike")
    Observable<BaseResult> deleteInformationLike(@Field("information_id") int information_id, @Field("member_id") String member_id);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("fcinformation/Comment/deleteLike")
    Observable<BaseResult> deleteLike(@Field("comment_id") long comment_id, @Field("member_id") String member_id);

    /**
     * This and deleteThemeInformationLike mirror the Informationlike pair but post to the
     * Themeinformationlike paths.
     */
    @FormUrlEncoded
    @POST("fcinformation/Themeinformationlike/addLike")
    Observable<BaseResult> addThemeInformationLike(@Field("information_id") int information_id, @Field("member_id") String member_id);

    @FormUrlEncoded
    @POST("fcinformation/Themeinformationlike/deleteLike")
    Observable<BaseResult> deleteThemeInformationLike(@Field("information_id") int information_id, @Field("member_id") String member_id);

    /**
     * Comment likes under a theme, paired with deleteThemeLike, just as addLike and deleteLike
     * handle comments on ordinary articles.
     */
    @FormUrlEncoded
    @POST("fcinformation/Themecomment/addLike")
    Observable<BaseResult> addThemeLike(@Field("comment_id") long comment_id, @Field("member_id") String member_id);

    @FormUrlEncoded
    @POST("fcinformation/Themecomment/deleteLike")
    Observable<BaseResult> deleteThemeLike(@Field("comment_id") long comment_id, @Field("member_id") String member_id);

    /**
     * Full URL comes from the caller; index is the only paging value, and Retrofit drops any null
     * String argument from the query string.
     */
    @GET
    Observable<RecommendResp> recommendList(@Url String url
            , @Query("app_id") String app_id
            , @Query("type") String type
            , @Query("device_uuid") String device_uuid
            , @Query("user_code") String user_code, @Query("index") int index);

    /**
     * POST to a caller-supplied URL that carries its ids in the query string and the
     * PersonalityPostBean as the body, serialized by the installed converter; the reply is read as
     * a bare list with no TResult wrapper.
     */
    @POST
    Observable<List<PersonalityBean>> getPersonality(@Url String url
            , @Query("requestID") String requestID
            , @Query("sceneID") String sceneID
            , @Query("userID") String userID
            , @Body PersonalityPostBean personalityPostBean);


    /**
     * The path already fixes status=1 and Retrofit appends the other values after it; build_type
     * is an Integer so passing null omits it. Example: member "m1" and build_type null gives
     * v2plateList?status=1&member_id=m1.
     */
    @GET("fcinformation/Plate/v2plateList?status=1")
    Observable<PCategory> getCategory(@Query("member_id") String member,
                                      @Query("build_type") Integer build_type);

    /**
     * Same endpoint as getCategory narrowed by plate_id, which is a primitive int and so is always
     * sent.
     */
    @GET("fcinformation/Plate/v2plateList?status=1")
    Observable<PCategory> getCategoryByPlateId(@Query("member_id") String member,
                                               @Query("plate_id") int plate_id,
                                               @Query("build_type") Integer build_type);

    /**
     * 检验邀请码
     */
    @FormUrlEncoded
    @POST("fcinformation/Api/checkAuthorizeCode")
    Observable<BaseResult> checkAuthorizeCode(@Field("plate_id") int plate_id, @Field("authorize_code") String authorize_code);

    /**
     * 提交浏览足迹
     */
    @FormUrlEncoded
    @POST("fcpublic/Memberfootprint/addfootprint")
    Observable<BaseResult> addFootprint(@Field("article_id") int article_id,
                                        @Field("member_id") String member_id,
                                        @Field("title") String title,
                                        @Field("intro") String intro,
                                        @Field("pic") String pic,
                                        @Field("app_id") String app_id,
                                        @Field("native") int is_native,
                                        @Field("paramStr") String paramStr,
                                        @Field("article_type") int article_type);

    /**
     * 获取栏目下文章列表
     */
    @GET("fcinformation/Information/informationListFront")
    Observable<InformationRes> getInformationList(@Query("plate_id") Integer plate_id
            , @Query("index") int index
            , @Query("member_id") String member_id
            , @Query("page_size") int page_size
            , @Query("state") int state
            , @Query("key") String key
            , @Query("area_code") String region_code
            , @Query("page_ids") String page_ids
            , @HeaderMap Map<String, String> headerMap);

    /**
     * 按分类获取文章列表
     */
    @FormUrlEncoded
    @POST("fcinformation/Information/informationListFront")
    Observable<InformationRes> getInformationListByClass(@Field("class_id") Long class_id
            , @Field("index") int index
            , @Field("member_id") String member_id
            , @Field("page_size") int page_size
            , @Field("state") int state
            , @Field("key") String key
            , @Field("area_code") String region_code);

    /**
     * 获取资讯评论列表
     */
    @GET("fcinformation/Comment/commentList")
    Observable<CommentRes> getCommentList(@Query("information_id") int information_id, @Query("login_member_id") String login_member_id,
                                          @Query("index") int index, @Query("page_size") int page_size, @Query("status") int status);

    /**
     * 获取二级评论列表
     */
    @GET("fcinformation/Comment/commentDetail")
    Observable<CommentRes> getSubCommentList(@Query("comment_id") long comment_id,
                                             @Query("login_member_id") String login_member_id,
                                             @Query("index") int p, @Query("page_size") int per_page,
                                             @Query("status") int status);

    /**
     * 获取热门评论
     */
    @GET("fcinformation/commentApi/hot")
    Observable<TResult<HotCommentPage>> queryHotComment(@Query("day") String day,
                                                        @Query("page") int p,
                                                        @Query("per_page") int per_page);

    /**
     * 获取文章详情
     */
    @GET("fcinformation/Information/informationInfoFront")
    Observable<InformationDetailsRes> getInfoDetails(@Query("information_id") int information_id,
                                                     @Query("member_id") String login_member_id,
                                                     @Query("matrix_id") int matrixId);

    /**
     * Theme article detail; unlike getInfoDetails it takes no matrix_id.
     */
    @GET("fcinformation/Themeinformation/informationInfo")
    Observable<InformationDetailsRes> getThemeInfoDetails(@Query("information_id") int information_id,
                                                          @Query("member_id") String login_member_id);


    /**
     * 评论提交
     */
    @FormUrlEncoded
    @POST("fcinformation/Comment/addComment")
    Observable<AddCommentRes> sendComment(@Field("information_id") int information_id, @Field("member_id") String member_id,
                                          @Field("comment_content") String comment_content, @Field("pid") Long pid);


    /**
     * Theme version of sendComment with the same fields; pid is a Long, so a null pid is left out
     * of the form body.
     */
    @FormUrlEncoded
    @POST("fcinformation/Themecomment/addComment")
    Observable<AddCommentRes> sendThemeComment(@Field("information_id") int information_id, @Field("member_id") String member_id,
                                               @Field("comment_content") String comment_content, @Field("pid") Long pid);

    /*
    查询服务详情
     */
    @GET("fcfind/Service/serviceInfo")
    Observable<TResult<ServiceInfo>> serviceInfo(@Query("service_id") int service_id);

    /**
     * 获取地区列表
     */
    @GET("fcinformation/area/index")
    Observable<TResult<List<AreaResp>>> getAreaCode(@Query("pid") int pid);

    /**
     * The fcmatrix reads below fetch the settings, the member's matrix id and the publish menu,
     * each into its own bean rather than a TResult.
     */
    @GET("fcmatrix/appmatrix/getSetting")
    public Observable<MatrixConfig> getSetting();

    @GET("fcmatrix/appmatrix/getIdentityMatrix")
    public Observable<MatrixResp> getMatrixId(@Query("member_id") String member_id);

    @GET("fcmatrix/client/getPublishMenu")
    public Observable<Menu> getPublishMenu(@Query("member_id") String member_id);


    /**
     * followMatrix and cancelFollowMatrix change state through GET requests with the same two
     * query values; only the follow call returns a dedicated AttenReturnBean.
     */
    @GET("fcmatrix/api/followMatrix")
    public Observable<AttenReturnBean> followMatrix(@Query("matrix_id") int matrix_id, @Query("member_id") String member_id);

    @GET("fcmatrix/api/cancelFollowMatrix")
    public Observable<BaseResult> cancelFollowMatrix(@Query("matrix_id") int matrix_id, @Query("member_id") String member_id);


    /**
     * Eight form fields describe the reporting member and the reported comment; components and
     * report_content are passed through as the caller's text.
     */
    @FormUrlEncoded
    @POST("fcpublic/report/save")
    Observable<BaseResult> report(@Field("member_id") String member_id, @Field("member_name") String member_name,
                                  @Field("comment_id") long comment_id, @Field("comment_content") String comment_content,
                                  @Field("comment_member_id") String comment_member_id, @Field("comment_member_name") String comment_member_name,
                                  @Field("components") String components, @Field("report_content") String report_content);

    /**
     * Deletes by comment_id alone through a GET on the fcmatrix path, so no member id is sent with
     * it.
     */
    @GET("fcmatrix/appinfo/deleteComment")
    public Observable<BaseResult> deleteComment(@Query("comment_id") long comment_id);

    /**
     * Here and in getHomeServiceList member_id is an int, while most other endpoints take it as a
     * String, so callers must convert the id.
     */
    @GET("fcfind/api/getAuthorizeInfo")
    public Observable<ServiceAuthenticationStateBean> getAuthenticationState(@Query("service_id") int service_id, @Query("member_id") int member_id);


    @GET("fcfind/appservice/recommendList")
    public Observable<HomeServiceListBean> getHomeServiceList(@Query("plate_id") int plate_id, @Query("member_id") int member_id);


    @FormUrlEncoded
    @POST()
    public Observable<Object> tongji(@Url String url, @Field("a") String a, @Field("b") String b, @Field("c") String c, @Field("d") String d, @Field("e") String e);


    /**
     * The bursta endpoints page with category_id and page; both are Integer, so null leaves them
     * out of the query.
     */
    @GET("bursta/api/burstList")
    public Observable<AllPeopleHotlineHomeListBean> getAllPeopleHotlineHomeList(@Query("category_id") Integer category_id, @Query("page") Integer page);

    /**
     * GET to a caller-supplied URL whose reply is read only as a BaseResult.
     */
    @GET()
    Observable<BaseResult> storeTips(@Url String url);

    @GET("site/api/site/index")
    Observable<MultipleAppData> getMultiples();

    @GET("system/homeconfigapi/getConfig")
    Observable<NewHomeDataBean> getHomeData();


    /**
     * Video listing pages with index plus a key, and reuses InformationRes for the result.
     */
    @GET("fcvideo/video/videoListFront")
    Observable<InformationRes> videoListFront(@Query("index") int index
            , @Query("key") String key);

    /**
     * Video counterpart of incInformationNum, keyed by video_id instead of information_id.
     */
    @FormUrlEncoded
    @POST("fcvideo/Video/incNum")
    public Observable<BaseResult> incVideoNum(@Field("member_id") String member_id
            , @Field("video_id") int video_id,
                                              @Field("words") String words);

    /**
     * The search endpoints send a caller-built header map with each request; goods and services
     * page with page and per_page and come back in BasePage.
     */
    @GET("fcpublic/search/goodsList")
    Observable<BasePage<List<GoodsInfo>>> searchGoods(@HeaderMap Map<String, String> headerMap, @Query("key") String key,
                                                      @Query("page") int page, @Query("per_page") int per_page);

    @GET("fcpublic/search/searchConfig")
    Observable<TResult<List<SearchItems>>> getSearchConfig(@HeaderMap Map<String, String> headerMap);

    @GET("fcpublic/search/serviceList")
    Observable<BasePage<List<ServiceInfo>>> searchService(
                                                           @HeaderMap Map<String, String> headerMap
            , @Query("key") String key
            , @Query("page") int page
            , @Query("per_page") int per_page);

    /**
     * Lists information for an area code sent as text, with index paging the list.
     */
    @GET("fcinformation/area/informationList")
    public Observable<AreaPlate> getInformations(
            @Query("code") String code
            , @Query("index") int index
    );


    /**
     * Theme search sends the search word under the query name keyword, not key as in searchGoods.
     */
    @GET("fcpublic/search/infoTheme")
    public Observable<TResult<ThemeResp>> searchTheme(@HeaderMap Map<String, String> headerMap
            , @Query("keyword") String key
            , @Query("page") int page
            , @Query("per_page") int per_page);


    /**
     * searchInfo and searchActive hit the same path and both return InformationRes; searchActive
     * only adds plate_id to the query.
     */
    @GET("fcpublic/search/information")
    public Observable<InformationRes> searchInfo(@HeaderMap Map<String, String> headerMap, @Query("keyword") String key
            , @Query("page") int page
            , @Query("per_page") int per_page);


    @GET("fcpublic/search/information")
    public Observable<InformationRes> searchActive(@HeaderMap Map<String, String> headerMap
            , @Query("keyword") String key
            , @Query("plate_id") int plate_id
            , @Query("page") int page
            , @Query("per_page") int per_page);

    /**
     * 按名称搜索地区: format=0
     */
    @GET("fcinformation/area/index?format=0")
    Observable<TResult<List<AreaResp>>> searchAreaCode(@Query("name") String name);

    /**
     * pageSize here is camelCase, unlike page_size in getInformationList, and area_code takes the
     * region_code argument.
     */
    @GET("fcinformation/Api/getIndexList")
    public Observable<Plates> getIndexList(@Query("plate_id") int plate_id, @Query("member_id") String member_id,
                                           @Query("area_code") String region_code, @Query("pageSize") int pageSize);


    /**
     * Takes only plate_id, without the member, area and page size that getIndexList sends.
     */
    @GET("fcinformation/api/getIndexListV2")
    public Observable<Plates> getIndexListV2(@Query("plate_id") int plate_id);

    //获取分类
    @GET("bursta/api/getCategory")
    public Observable<AllPeopleHotlineCategoryBean> getAllPeopleHotlineHomeCategory();

    //搜索热线
    @GET("bursta/appnews/searchList")
    public Observable<HotlineSearchBean> getHotlineSearchList(@Query("keyword") String keyword);

    /**
     * fetchCommentState and getHotlineConfig request the same hotline config path and parse the
     * same reply into two different beans, CommentStateBean and HotLineConfig.
     */
    @GET("hotline/appsetting/getConfig")
    public Observable<CommentStateBean> fetchCommentState();

    @GET("hotline/appsetting/getConfig")
    public Observable<HotLineConfig> getHotlineConfig();

    /**
     * The hotline endpoints page with page and pageSize.
     */
    @GET("hotline/appcolumn/index")
    public Observable<NewAllPeopleHomeClassifyBean> fetchAllPeopleHotlineClassify();

    /**
     * Same path as fetchHotlineSearchList: this one filters by column_id, the other by keyword,
     * and each Integer left null is omitted.
     */
    @GET("hotline/appcontent/index")
    public Observable<NewAllPeopleHomeListBean> fetchAllPeopleHotlineHomeList(@Query("column_id") Integer column_id, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @GET("hotline/appcontent/index")
    public Observable<NewAllPeopleHomeListBean> fetchHotlineSearchList(@Query("keyword") String keyword, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @GET("hotline/appagreement/read")
    public Observable<HotLineAgreement> getHotlineAgreement();

    @POST("hotline/appcontent/addUserFeedback")
    public Observable<Object> uploadHotlineReflect(@Body RequestBody body);

    @POST("hotline/appcontent/addBusinessFeedback")
    public Observable<Object> uploadHotlineCompanyReflect(@Body RequestBody body);


    /**
     * status and page are Integers, so null omits them from the query.
     */
    @GET("hotline/appcontent/ownerList")
    public Observable<NewHotlineDealProgressBean> getHotlineDealProgress(@Query("status") Integer status, @Query("page") Integer page);

    @GET("hotline/appcontent/read")
    public Observable<NewHotlineDetailBean> getHotlineDealDetailData(@Query("id") Integer id);

    @GET("hotline/appdepartment/index")
    public Observable<DepartMent> getAppDepartment();

    /**
     * Records a like with a GET carrying only content_id; no member id is passed in the request
     * parameters.
     */
    @GET("hotline/appinteract/addLike")
    public Observable<Object> hotlineClickZan(@Query("content_id") Integer content_id);

    /**
     * Form post of a hotline comment; content_Id is a primitive int and so is always sent.
     */
    @FormUrlEncoded
    @POST("hotline/appinteract/addComment")
    public Observable<Object> sendHotlineComment(@Field("content_id") int content_Id
            , @Field("content") String content_str);

    /**
     * GET that records a forward for the given content_id, with no other parameters.
     */
    @GET("hotline/appinteract/addForward")
    public Observable<Object> shareSuccessRecord(@Query("content_id") Integer content_id);

    @GET("hotline/apphomesetting/getConfig")
    public Observable<HotlineHeaderBean> getHotlineHeaderlist();

    /**
     * Comments on one hotline content item, paged with page and pageSize like the other hotline
     * lists.
     */
    @GET("hotline/appinteract/commentList")
    public Observable<HotlineCommentListBean> getHotlineCommentList(@Query("content_id") Integer content_id, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @GET("bursta/apprank/hostList")
    public Observable<AllPeopleHotlineDealListBean> getAllPeopleHotlineDealList(@Query("category_id") Integer category_id, @Query("page") Integer page);


    /**
     * Same path as addLike, but the reply is read as TResult<AddHotLikeRes>; form fields are
     * matched by name, so the swapped argument order only changes field order in the body.
     */
    @FormUrlEncoded
    @POST("fcinformation/Comment/addLike")
    public Observable<TResult<AddHotLikeRes>> addHotLike(
            @Field("member_id") String member_id
            , @Field("comment_id") long comment_id);

    /**
     * Same path and fields as deleteLike, with member_id given first.
     */
    @FormUrlEncoded
    @POST("fcinformation/Comment/deleteLike")
    public Observable<BaseResult> deleteHotLike(
            @Field("member_id") String member_id
            , @Field("comment_id") long comment_id);

    /**
     * Same path as sendComment, but information_id and pid are primitive longs, so pid is always
     * sent, whereas sendComment leaves it out when null.
     */
    @FormUrlEncoded
    @POST("fcinformation/Comment/addComment")
    public Observable<TResult<AddHotCommentRes>> addHotComment(
            @Field("information_id") long information_id
            , @Field("member_id") String member_id
            , @Field("pid") long pid
            , @Field("comment_content") String comment_content);

}
