/*
 * Filters app behaviour events down to a fixed set of member actions and posts each accepted event
 * as a form request to a configured endpoint. initPlat fills allow-lists of service signs
 * (operations) and content signs, plus two alias maps, and reads the URL, authorization token and
 * user id from params. onEvent depends on those lists, so initPlat has to run first.
 * checkReportContent normalises the event's module sign and op type through the alias maps and
 * writes service_sign, content_sign, content_id and title back into the same map. reportTrackEvent
 * then posts that map with headers that carry the latest token, which updateCommonParams can
 * replace.
 */
package com.zenbefen.android.statistics;

import android.text.TextUtils;

import com.zenbefen.android.statistics.util.RequestUtil;
import com.zenbefen.android.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsHGMemberBehaviorAccess extends StatisticsAccess {
//    本文件采集用户相关行为，只采集以下内容类型的行为(comment,member,contribute,video,gallery,article,harvest,special)
//    app启动
//    app关闭时长
//    登录
//    点击资讯详情
//    关注
//    点赞
//    收藏
//    分享
//    订阅

    private static final String TAG = "StatisticsHGMemberBehaviorAccess";

    private List<String> mServiceSigns;
    private List<String> mContentSigns;
    private Map<String, String> mSignMapping;
    private Map<String, String> mOpTypeMapping;

    //上报接口
    private String mRequestUrl = "";
    /**
     * True only when the configured URL starts with "http", which also covers "https"; while
     * false, reportTrackEvent sends nothing.
     */
    private boolean mIsValidUrl;

    private String mMemberUserAuthorization = "";
    private String mUserId = "";

    //请求头
    private static final String MEMBER_USER_AUTHORIZATION = "Member-User-Authorization";
    private Map<String, String> mHeaders;

    /**
     * Also sets isInit before reading params, so this platform counts as initialised even when no
     * valid URL is configured.
     */
    @Override
    protected void initPlat() {
        isInit = true;
        mServiceSigns = new ArrayList<>();
        mServiceSigns.add("sign_in");
        mServiceSigns.add("follow");
        mServiceSigns.add("collect");
        mServiceSigns.add("like");
        mServiceSigns.add("share");
        mServiceSigns.add("start_up");
        mServiceSigns.add("click");
        mServiceSigns.add("user_duration");
        mServiceSigns.add("subscribe");

        mContentSigns = new ArrayList<>();
        mContentSigns.add("comment");
        mContentSigns.add("member");
        mContentSigns.add("contribute");
        mContentSigns.add("video");
        mContentSigns.add("gallery");
        mContentSigns.add("article");
        mContentSigns.add("harvest");
        mContentSigns.add("special");

        mSignMapping = new HashMap<>();
        mSignMapping.put("news", "article");
        mSignMapping.put("newsdetail", "article");
        mSignMapping.put("vod", "video");
        mSignMapping.put("contribute1", "contribute");
        mSignMapping.put("ronghehao", "harvest");

        mOpTypeMapping = new HashMap<>();
        mOpTypeMapping.put("startUp", "start_up");
        mOpTypeMapping.put("app_terminate", "user_duration");
        mOpTypeMapping.put("detail_enter", "click");

        LogUtil.d(TAG, "initPlat: ");
        Object url = params.get("hgMemberBehaviorUrl");
        if (url instanceof String) {
            mRequestUrl = (String) url;
            mIsValidUrl = mRequestUrl.startsWith("http");
        }

        Object member = params.get(MEMBER_USER_AUTHORIZATION);
        if (member instanceof String) {
            mMemberUserAuthorization = (String) member;
        }

        Object userId = params.get("user_id");
        if (userId instanceof String) {
            mUserId = (String) userId;
        }
    }

    @Override
    protected boolean isOpenInstall(String thirdpartyParams) {
        return true;
    }

    @Override
    public void onModuleReset() {

    }


    @Override
    public void onEvent(HashMap<String, Object> obj) {
        if (checkReportContent(obj)) {
            reportTrackEvent(obj);
        }
    }

    /**
     * Only the authorization token is refreshed here; getRequestHeaders reads it again on every
     * request, so a new token applies to the next post.
     */
    @Override
    protected void updateCommonParams(Map<String, Object> commonParams) {
        if (commonParams == null) {
            return;
        }

        Object member = commonParams.get(MEMBER_USER_AUTHORIZATION);
        if (member instanceof String) {
            mMemberUserAuthorization = (String) member;
        }
    }

    /**
     * Both values must appear exactly, case-sensitively, in the allow-lists; a null sign gives
     * false.
     */
    private boolean isNeedToReport(String contentSign, String serviceSign) {
        return mContentSigns.contains(contentSign) && mServiceSigns.contains(serviceSign);
    }

    /**
     * Example: module sign "newsdetail" with module id "vod" maps to "video", op type
     * "detail_enter" maps to "click", and both are allowed. The method then returns true only if
     * data_title, data_content_id and the token are all non-empty. The four keys are written into
     * obj even when it returns false.
     */
    private boolean checkReportContent(Map<String, Object> obj) {
        String contentSign = getModuleSign(obj);
//        新闻详情特殊处理，优先使用moduleId映射内容类型。
        if ("newsdetail".equals(contentSign)) {
            String mId = getModuleId(obj);
            if (TextUtils.isEmpty(mId)) {
                contentSign = mappingContentSign(contentSign);
            } else {
                contentSign = mappingContentSign(mId);
            }
        } else {
            contentSign = mappingContentSign(contentSign);
        }

        String serviceSign = getOpType(obj);
        serviceSign = mappingServiceSign(serviceSign);

        if (isNeedToReport(contentSign, serviceSign)) {
            obj.put("service_sign", serviceSign);
            obj.put("content_sign", contentSign);
            // A value of another type here throws ClassCastException.
            String title = (String) obj.get("data_title");
            String contentId = (String) obj.get("data_content_id");
            obj.put("content_id", contentId);
            obj.put("title", title);
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(contentId)
                    && !TextUtils.isEmpty(mMemberUserAuthorization)) {
                return true;
            }
        }

//        登录行为不受上面的类型过滤
        if ("sign_in".equals(serviceSign)) {
            obj.put("service_sign", serviceSign);
            obj.put("content_sign", "member");
            // For sign-in, the member id is used as content_id and the phone number as title.
            obj.put("content_id", obj.get("member_id"));
            obj.put("title", obj.get("phone_num"));
            return true;
        }

        return false;
    }

    /**
     * Unmapped signs come back unchanged: "news" becomes "article", while "gallery" stays
     * "gallery"; a null sign returns null.
     */
    private String mappingContentSign(String contentSign) {
        String newContentSign = mSignMapping.get(contentSign);
        if (!TextUtils.isEmpty(newContentSign)) {
            contentSign = newContentSign;
        }
        return contentSign;
    }

    private String mappingServiceSign(String opType) {
        String serviceSign = mOpTypeMapping.get(opType);
        if (!TextUtils.isEmpty(serviceSign)) {
            opType = serviceSign;
        }
        return opType;
    }

    private void reportTrackEvent(HashMap<String, Object> data) {
        if (mIsValidUrl) {
            String contentSign = (String) data.get("content_sign");
            String serviceSign = (String) data.get("service_sign");
            LogUtil.d(TAG, "reportTrackEvent: " + serviceSign + " " + contentSign);
            // Posts the whole event map, including every original key along with the four added
            // ones.
            RequestUtil.postRequestWithParams(mContext, mRequestUrl, getRequestHeaders(), null, null, data);
        }
    }


    /**
     * The header map is created once and reused; its token entry is overwritten on each call, so
     * callers get the same mutable instance every time.
     */
    public Map<String, String> getRequestHeaders() {
        if (mHeaders == null) {
            mHeaders = new HashMap<>();
            mHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        }
        mHeaders.put(MEMBER_USER_AUTHORIZATION, mMemberUserAuthorization);
        return mHeaders;
    }

    @Override
    public void onAppStart(HashMap<String, Object> obj) {

    }

    @Override
    public String getPlatTag() {
        return null;
    }
}
