/*
 * Turns app statistics events into reports for an interfaces statistics library that is reached
 * only by reflection. initPlat loads that library and calls its static init, then reads
 * interfaces_api from the CompInterfacesStatistics object inside the thirdpartyParams JSON.
 * onEvent classifies each event by operate type and content type into short content and operate
 * strings and decides whether it counts. Events that don't count are still reported, but with an
 * empty operate type; only a few cases return without sending. trackInterfaceParams builds the
 * JSON payload, and trackEvent invokes the library's static onEvent with the context,
 * interfaces_api and that payload.
 */
package com.zenbefen.android.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.statistics.bean.StatsActionType;
import com.zenbefen.android.statistics.bean.StatsContentType;
import com.zenbefen.android.statistics.bean.StatsEventType;
import com.zenbefen.android.statistics.bean.StatsPageType;
import com.zenbefen.android.statistics.util.EventPageActionUtil;
import com.zenbefen.android.statistics.util.NewsReportUtil;
import com.zenbefen.android.statistics.util.StatsJsonUtil;
import com.zenbefen.android.statistics.util.StatsReflectUtil;
import com.zenbefen.android.util.LogUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsInterfaceAccess extends StatisticsAccess {
    /**
     * Fully qualified name looked up with Class.forName; init and onEvent are both called as
     * static methods on it.
     */
    private static final String platClass = "com.zenbefen.android.library.mxuinterfaces.InterfacesStatisticsUtil";
    /**
     * interfaces_api stays null unless initPlat finds it in thirdpartyParams; account_id is
     * overwritten with user_id on every event that passes the isInit check.
     */
    String interfaces_api, account_id = "";

    @Override
    protected void initPlat() {
        // isInit becomes false if the class is missing or init throws, and onEvent then drops
        // every event.
        isInit = initInterface(mContext);
        if (params != null) {
            // A malformed JSON string is only printed, which leaves interfaces_api null.
            String thirpartParams = params.getString("thirdpartyParams");

            if (!TextUtils.isEmpty(thirpartParams)) {
                try {
                    JSONObject object = StatsJsonUtil.getObjByKey(new JSONObject(thirpartParams), "CompInterfacesStatistics");
                    if (object != null) {
                        interfaces_api = StatsJsonUtil.parseJsonBykey(object, "interfaces_api");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onEvent(HashMap<String, Object> data) {
        // Logs before the isInit check, so data must be non-null even when the platform is not
        // initialised.
        LogUtil.i(platTag, "onEvent" + data.toString());

        if (!isInit) {
            return;
        }

        account_id = (String) data.get("user_id");

        String mxu_content_type = "";
        String mxu_operate_type = "";
        String event_type = (String) data.get("event_type");
        String tab_name = (String) data.get("data_tab_name");
        String column_name = (String) data.get("data_column_name");
        String data_title = (String) data.get("data_title");
        JSONObject dynamicParamsObject = new JSONObject();
        try {
            // String concatenation turns missing values into the text "null"; for example, tab
            // "Home", no column and title "X" give "HomenullX".
            dynamicParamsObject.put("source", tab_name + column_name + data_title);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 只带 Tab 名称的菜单点击按 Tab 上报
        if (TextUtils.equals(event_type, String.valueOf(StatsActionType.menu_click))) {
            // A menu click carrying only a tab name is sent as tab/click right away, skipping all
            // rules below.
            if (!TextUtils.isEmpty(tab_name) && TextUtils.isEmpty(column_name) && TextUtils.isEmpty(data_title)) {
                mxu_content_type = "tab";
                mxu_operate_type = "click";
                trackInterfaceParams(mxu_content_type, mxu_operate_type, data, dynamicParamsObject);
                return;
            }
        }

        boolean isSendData = true;

        // Uses the base-class op type first and falls back to the operate_type value converted by
        // NewsReportUtil.
        String operateType = getOpType(data);
        if (TextUtils.isEmpty(operateType)) {
            operateType = NewsReportUtil.getOpType(data.get("operate_type"));
        }

        if (TextUtils.equals(operateType, String.valueOf(StatsEventType.click))) {
            mxu_operate_type = "click";
            String content_type = (String) data.get("content_type");
            if (TextUtils.equals(content_type, String.valueOf(StatsContentType.search))) {
                isSendData = true;
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.column))) {
                // 统计里首页不算频道
                if (TextUtils.equals((String) data.get("is_home_page"), "0")) {
                    isSendData = false;
                } else {
                    mxu_content_type = "column";
                }
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.content))
                    || TextUtils.equals(content_type, String.valueOf(StatsContentType.live))) {
                String currentPageType = EventPageActionUtil.getPageType(data);
                // Content clicks on a news detail page opened from a push are not counted.
                if (TextUtils.equals(currentPageType, String.valueOf(StatsPageType.news_detail_from_push))) {
                    isSendData = false;
                } else {
                    String data_content_id = (String) data.get("data_content_id");
                    if (!TextUtils.isEmpty(data_content_id)) {
                        mxu_content_type = getContentTypeString(data, mxu_content_type);
                    } else {
                        // A content click with no data_content_id is not sent at all, unlike
                        // isSendData = false, which still sends with an empty operate type.
                        return;
                    }
                }
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.push))) {
                isSendData = true;
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.menu))) {
                // Menu clicks count only on the apps or user centre page types; their content type
                // stays empty even when counted.
                String menuPageType = EventPageActionUtil.getPageType(data);
                if (TextUtils.equals(menuPageType, String.valueOf(StatsPageType.apps))
                        || TextUtils.equals(menuPageType, String.valueOf(StatsPageType.user_center))) {
                    isSendData = true;
                } else {
                    isSendData = false;
                }
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.webpage))) {
                mxu_content_type = "link";
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.integral_good))) {
                mxu_content_type = "integral_good";
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.kuhu))) {
                mxu_content_type = "kuhu";
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.good))) {
                mxu_content_type = "good";
            } else if (TextUtils.equals(content_type, String.valueOf(StatsContentType.kuhu))) {
                mxu_content_type = "kuhu";
            } else {
                isSendData = false;
            }
        } else if (TextUtils.equals(operateType, String.valueOf(StatsEventType.comment))) {
            String commentContent = (String) data.get("data_comment_content");
            String commentPageType = EventPageActionUtil.getPageType(data);
            // A comment counts only when its text is non-empty and it was made on a news detail
            // page, whether or not that page was opened from a push.
            if (!TextUtils.isEmpty(commentContent)
                    && (TextUtils.equals(commentPageType, String.valueOf(StatsPageType.news_detail))
                    || TextUtils.equals(commentPageType, String.valueOf(StatsPageType.news_detail_from_push)))) {
                isSendData = true;
            } else {
                isSendData = false;
            }
        } else if (TextUtils.equals(operateType, String.valueOf(StatsEventType.like)) ||
                TextUtils.equals(operateType, String.valueOf(StatsEventType.collect)) ||
                TextUtils.equals(operateType, String.valueOf(StatsEventType.collect_cancel))) {
            // The operate type is the event type itself. The content type comes from module_id.
            isSendData = true;
            // For like, collect and collect_cancel, the operate string sent is the op type string
            // itself.
            mxu_operate_type = operateType;
            mxu_content_type = getContentTypeString(data, mxu_content_type);
        } else if (TextUtils.equals(operateType, String.valueOf(StatsEventType.share))) {
            String shareType = (String) data.get("share_type");
            if (TextUtils.isEmpty(shareType)) {
                // A share without share_type is dropped entirely.
                return;
            } else {
                isSendData = true;
                mxu_operate_type = "share";
                mxu_content_type = getContentTypeString(data, mxu_content_type);
            }
        } else if (TextUtils.equals(operateType, String.valueOf(StatsEventType.page_start)) ||
                TextUtils.equals(operateType, String.valueOf(StatsEventType.page_end))) {
            // The page start/end helper is given no-op callbacks; the event is then sent with
            // empty content and operate types.
            EventPageActionUtil.dealPageStartEnd(operateType, data, new EventPageActionUtil.OnPageAction() {
                @Override
                public void onPageStart(String pageType, HashMap<String, Object> data) {
                }

                @Override
                public void onPageEnd(String backPageType, HashMap<String, Object> endData) {
                }
            });
            isSendData = true;
        } else {
            isSendData = false;
        }

        // 评论页或新闻详情页缺少页面名称时强制上报
        if (extraDatas != null && extraDatas.size() > 0) {
            LogUtil.i(platTag, "onEvent:extraDatas:>>>>>>>>>>>>>>>" + extraDatas.toString());
            String _pageType = (String) extraDatas.get("se_pageType");
            String _pate_name = (String) extraDatas.get("se_name");
            // Because an empty page type can't equal either label, this holds only when se_name is
            // empty and se_pageType is one of the two labels.
            if ((TextUtils.isEmpty(_pageType) || TextUtils.isEmpty(_pate_name))
                    && (TextUtils.equals(_pageType, "评论页") || TextUtils.equals(_pageType, "新闻详情页"))) {
                isSendData = true;
            }
        }

        // 未命中上报规则时以空的操作类型上报
        if (!isSendData) {
            mxu_operate_type = "";
        }
        trackInterfaceParams(mxu_content_type, mxu_operate_type, data, dynamicParamsObject);
    }

    /**
     * Maps module_id to a content type, for example "tuji" to "gallery" and "special" to "topic";
     * an unknown or missing id returns the passed-in value unchanged.
     */
    private String getContentTypeString(HashMap<String, Object> data, String mxu_content_type) {
        String module_id = (String) data.get("module_id");
        if (TextUtils.equals(module_id, "news")) {
            mxu_content_type = "article";
        } else if (TextUtils.equals(module_id, "tuji")) {
            mxu_content_type = "gallery";
        } else if (TextUtils.equals(module_id, "vod")) {
            mxu_content_type = "video";
        } else if (TextUtils.equals(module_id, "special")) {
            mxu_content_type = "topic";
        } else if (TextUtils.equals(module_id, "contribute")) {
            mxu_content_type = "contribute";
        } else if (TextUtils.equals(module_id, "link")) {
            mxu_content_type = "link";
        }
        return mxu_content_type;
    }

    /**
     * Returns true only if the class loads and its static init(Context) runs without throwing; any
     * exception is logged and yields false.
     */
    private boolean initInterface(Context context) {
        boolean result = false;
        Method method = null;
        try {
            Class<?> remoteClass = Class.forName(platClass);
            method = remoteClass.getMethod("init", new Class[]{Context.class});
            method.invoke(null, new Object[]{context});
            result = true;
        } catch (Exception e) {
            LogUtil.e(platTag, "initInterface:" + e.getMessage());
        }
        return result;
    }

    /**
     * 组装接口统计参数并上报
     *
     * @param content_type   内容类型
     * @param operate_type   操作类型
     * @param params         事件数据
     * @param dynamicParams  附加参数，为空时新建
     */
    private void trackInterfaceParams(String content_type, String operate_type, Map<String, Object> params, JSONObject dynamicParams) {
        LogUtil.e("jerry mxu_content_type = " + content_type + " mxu_operate_type = " + operate_type);
        try {
            if (null == dynamicParams) {
                dynamicParams = new JSONObject();
            }
            dynamicParams.put("content_type", content_type);
            dynamicParams.put("operate_type", operate_type);
            dynamicParams.put("member_id", params.get("member_id"));
            dynamicParams.put("member_name", params.get("user_name"));
            // Values prefixed with data_ take precedence; content_id, content_title and url are
            // fallbacks only when those are empty or missing.
            String data_content_id = (String) params.get("data_content_id");
            dynamicParams.put("content_id", TextUtils.isEmpty(data_content_id) ? params.get("content_id") : data_content_id);
            String data_title = (String) params.get("data_title");
            dynamicParams.put("content_title", TextUtils.isEmpty(data_title) ? params.get("content_title") : data_title);

            String share_url = (String) params.get("share_url");
            dynamicParams.put("url", TextUtils.isEmpty(share_url) ? params.get("url") : share_url);

            dynamicParams.put("button_name", "");
            dynamicParams.put("first_install", "");
            dynamicParams.put("first_start", "");
            dynamicParams.put("province", params.get("province"));
            dynamicParams.put("city", params.get("city"));
            dynamicParams.put("area", params.get("area"));
            dynamicParams.put("Ip", "");
            dynamicParams.put("client_type", "client_type");
            dynamicParams.put("phone_models", params.get("types"));
            dynamicParams.put("version", params.get("program_version"));
            dynamicParams.put("device_token", "");
            // Seconds since the epoch, as a string; 12345678 ms becomes "12345".
            dynamicParams.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            // The id "20002" only appears in trackEvent's log line; the library call receives
            // interfaces_api and the payload.
            trackEvent("20002", dynamicParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPlatTag() {
        return "InterfacesStatistics";
    }

    /**
     * Maps share channel aliases to an event name and action. For example, "qq" or "QQ" gives
     * "分享到QQ成功" with action "QQ", and copy-link keeps the default name but switches the code to
     * A0030 with no EventAction. An unknown channel empties the name and nothing is sent, and a
     * null shareType throws in the switch.
     */
    private void trackNewsShare(String shareType, Map<String, Object> params, JSONObject dynamicParamsObject) {
        String eventCode = "A0022";
        String eventName = "复制链接";
        String eventAction = "朋友圈";
        switch (shareType) {
            case "weiXinTimeline":
            case "微信朋友圈":
            case "朋友圈":
                eventName = "分享到朋友圈成功";
                break;
            case "weiXinFriend":
            case "微信好友":
                eventName = "分享到微信成功";
                eventAction = "微信";
                break;
            case "qq":
            case "QQ":
                eventName = "分享到QQ成功";
                eventAction = "QQ";
                break;
            case "sina":
            case "微博":
            case "新浪微博":
                eventName = "分享到微博成功";
                eventAction = "微博";
                break;
            case "qqZone":
            case "QQ空间":
                eventName = "分享到QQ空间成功";
                eventAction = "QQ空间";
                break;
            case "copylink":
            case "复制链接":
                eventCode = "A0030";
                eventAction = "";
                break;
            case "dingtalk":
            case "钉钉分享":
            case "钉钉":
                eventName = "分享到钉钉成功";
                eventAction = "钉钉";
                break;
            default:
                eventName = "";
                eventAction = "";
                break;
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventCode", eventCode);
            jsonObject.put("EventName", eventName);
            if (!TextUtils.isEmpty(eventAction)) {
                jsonObject.put("EventAction", eventAction);
            }
            jsonObject.put("PageType", "新闻详情页");
            jsonObject.put("SelfObjectId", params.get("data_content_id"));
            jsonObject.put("EventChannelClassId", params.get("data_column_id"));
            jsonObject.put("EventChannelClassName", params.get("data_column_name"));
            jsonObject.put("EventObjectName", params.get("data_title"));
            jsonObject.put("EventLinkUrl", params.get("share_url"));
            jsonObject.put("EventObjectType", "C01");
            trackEvent(eventCode, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppStart(HashMap<String, Object> data) {
    }

    private void trackEvent(final String eventId, final JSONObject params) {
        // Looks up onEvent by the (Context, String, JSONObject) signature and passes the arguments
        // in that order.
        StatsReflectUtil.invokeByStaticMethod(platClass, "onEvent",
                new Class[]{Context.class, String.class, JSONObject.class},
                new Object[]{mContext, interfaces_api, params});
        LogUtil.i(platTag, "trackEvent：eventId:" + eventId + "--params:" + params.toString());
    }

    @Override
    public void onModuleReset() {

    }
}
