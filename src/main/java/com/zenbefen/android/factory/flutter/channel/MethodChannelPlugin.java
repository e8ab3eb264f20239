/*
 * Bridges a Flutter engine to the native Android app. Constructing the handler binds it to the
 * "flutter.io/native_channel_method" channel, tries to register generated Flutter plugins by
 * reflection, and makes sure the image directory exists. Every incoming call goes through one
 * switch in onMethodCall keyed on the method name. Each branch reads arguments, hands off to app
 * utilities for navigation, database, preferences, network, event bus or services, and usually
 * answers Dart through the Result, often as a JSON string. The view pager and scroll listener are
 * optional collaborators set after construction, and playAudio keeps the VodBean it builds for
 * later calls.
 */
package com.zenbefen.android.factory.flutter.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.BrowseHistoryBean;
import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.CustomAdBean;
import com.zenbefen.android.factory.bean.FavorBean;
import com.zenbefen.android.factory.bean.ItemBaseBean;
import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.comp.compgoogleadmodel.R;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.flutter.FlutterUtil;
import com.zenbefen.android.factory.flutter.utils.MethodChannelPluginUtil;
import com.zenbefen.android.factory.interfaces.DoNextListener;
import com.zenbefen.android.factory.listeners.IColumnScrollChangedListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.service.AudioService;
import com.zenbefen.android.factory.teenagermode.TeenagerModeUtils;
import com.zenbefen.android.factory.ui.theme.util.ListUtils;
import com.zenbefen.android.factory.ui.theme.util.MapUtils;
import com.zenbefen.android.factory.ui.views.viewpager.MyViewPager;
import com.zenbefen.android.factory.util.AppointmentUtil;
import com.zenbefen.android.factory.util.BrowseHistoryDBUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.NewsReadManager;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.permission.Permission;
import com.zenbefen.android.factory.util.praise.CommomLocalPraiseUtil;
import com.zenbefen.android.factory.util.statistics.NewsReportDataUtil;
import com.zenbefen.android.factory.util.ui.CustomAdUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.floatwindow.util.FloatViewUtil;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.statistics.HGLNewsReport;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.SharedPreferenceService;
import com.zenbefen.android.util.ThreadPoolUtil;
import com.zenbefen.android.util.rom.PermissionUtil;

import io.flutter.embedding.android.CareFlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.db.FinalDb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single handler for every method name Dart sends on the native channel; one instance is tied to
 * one engine and one host context.
 */
public class MethodChannelPlugin implements MethodChannel.MethodCallHandler {

    /**
     * Used both as a plain Context and, in backToApp, goListenNew and openWindowAD, cast to
     * Activity, so those branches expect the host to be an Activity.
     */
    private Context mContext;
    private String router;
    /**
     * Null until setViewPager is called; setViewPagerScroll only touches the pager when it has
     * been set.
     */
    private MyViewPager viewPager;
    /**
     * Created from FlutterUtil.APP_IMAGE_PATH in the constructor and handed to getNativeImage so
     * resolved images land in one folder.
     */
    private File imageDir;

    /**
     * The only way to obtain an instance, since the constructor is private; it always passes an
     * empty router. Keep the returned object to call the setters later.
     */
    public static MethodChannelPlugin register(Context context, FlutterEngine flutterEngine) {
        return new MethodChannelPlugin(context, "", flutterEngine);
    }

    /**
     * Order matters: the handler is attached to the channel before plugin registration, and the
     * image folder is prepared last, before any getNativeImage call can arrive.
     */
    private MethodChannelPlugin(Context context, String router, FlutterEngine flutterEngine) {
        this.mContext = context;
        this.router = router;
        // The channel name must match the one used on the Dart side exactly, or calls never reach
        // onMethodCall.
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), "flutter.io/native_channel_method");
        methodChannel.setMethodCallHandler(this);

        // The generated registrant class exists only when Flutter plugins are bundled. A missing
        // class, a missing method or a failing invocation are all swallowed, so the engine still
        // works without plugins.
        try {
            Class clazz = Class.forName("io.flutter.plugins.GeneratedPluginRegistrant");
            Method method = clazz.getMethod("registerWith", FlutterEngine.class);
            method.invoke(null, flutterEngine);
        } catch (Exception e) {
            //不存在flutter插件，不需要注册
        }
        // mkdirs creates any missing parent folders too; its boolean result is not checked.
        imageDir = new File(FlutterUtil.APP_IMAGE_PATH);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }

    /**
     * Lets the host hand over its pager so Dart can enable or disable swiping through
     * setViewPagerScroll.
     */
    public void setViewPager(MyViewPager pager) {
        this.viewPager = pager;
    }

    /**
     * Receives background alpha values from scrollOffsetWithAlpha; the call is skipped while this
     * is null.
     */
    protected IColumnScrollChangedListener columnScrollChangedListener;

    public void setColumnScrollChangedListener(IColumnScrollChangedListener columnScrollChangedListener) {
        this.columnScrollChangedListener = columnScrollChangedListener;
    }

    /**
     * 需要处理的方法跳转到这里统一处理
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Each case handles one method name; any name not listed falls to default and is answered
        // with notImplemented.
        switch (call.method) {
            // Saves the audio item to the music database, toggles the floating audio window, or
            // starts or controls playback in AudioService.
            case "playAudio"://播放语音文件 或 控制播放暂停
                String state = call.argument("state");
                String url = call.argument("url");

                String theme = call.argument("theme");
                String id = call.argument("id");
                String channelid = call.argument("channel_id");
                //封面地址
                String coverHost = call.argument("host");
                String coverDir = call.argument("dir");
                String coverFilepath = call.argument("filepath");
                String coverFilename = call.argument("filename");
                String cover = coverHost + coverDir + coverFilepath + coverFilename;
                // Only a call with a non-empty url replaces mVodBean and saves it. Otherwise the
                // bean from an earlier call is kept for the window toggle below.
                if (!TextUtils.isEmpty(url)) {
                    mVodBean = new VodBean();
                    mVodBean.setId(id);
                    mVodBean.setTitle(theme);
                    mVodBean.setIndexpic(cover);
                    FloatViewUtil.saveMusic2DBTask(mContext, mVodBean, null, null, true);

                }

                String isFull = call.argument("showAudioWindow");

                // Any non-empty showAudioWindow value only toggles the float view: "open" shows it
                // and every other value hides it. The method then returns before any service work.
                if (!TextUtils.isEmpty(isFull)) {
                    MethodChannelPluginUtil.setFloatViewView(mContext, TextUtils.equals(isFull, "open"), mVodBean);
                    return;
                }

                // Playback needs both a state and a url; if either is empty, nothing is sent to
                // the service.
                if (TextUtils.isEmpty(state) || TextUtils.isEmpty(url)) {
                    return;
                }

                Intent intent = new Intent(mContext, AudioService.class);
                // The static mode is set to "audio" on the class itself, and state and url travel
                // as intent extras.
                AudioService.MODE = "audio";
                intent.putExtra("state", state);
                intent.putExtra("url", url);
                mContext.startService(intent);

                break;
            case "mapNavigation"://地图导航
                // CoordainateX is passed in the latitude position and CoordainateY in the
                // longitude position.
                String lat = call.argument("CoordainateX");
                String address = call.argument("address");
                String lng = call.argument("CoordainateY");
                MethodChannelPluginUtil.showMapActionAlert(mContext, lat, lng, address);
                break;
            // Adds or cancels a calendar appointment. A logged-out user is sent to the login
            // screen and the method returns before asking for any permission.
            case "appCalendarWithInfo"://添加或取消日历预约
                if (!MemberManager.isUserLogin()) {
                    Go2Util.goLoginActivity(mContext, "");
                    return;
                }
                // Asks for the calendar permission group with request code 9. The reply to Dart is
                // sent later, from whichever callback fires.
                FlutterUtil.requestPermission(9, Permission.Group.CALENDAR, new PermissionUtil.IPermissionCallBack() {
                    @Override
                    public void permissionsGranted() {
                        // The flag defaults to false when absent. True means Dart shows the item
                        // as booked, so the branch below tries to cancel it; false means it tries
                        // to book it.
                        boolean result_order = false;
                        if (call.argument("flutter_is_order") != null) {
                            result_order = call.argument("flutter_is_order");
                        }
                        FavorBean bean = FlutterUtil.getAppointBean(call);
                        boolean isOrder = AppointmentUtil.isOrder(mContext, bean);
                        Map<String, Object> destData = FlutterUtil.getAppointData(call);
                        // getAppointData may give null. The empty-map fallback lets both reply
                        // keys still be added.
                        if (null == destData) {
                            destData = new HashMap<>();
                        }
                        // Four outcomes. If the flag is true and the item is booked, it cancels
                        // and reports the inverse of the cancel result. If the flag is true and it
                        // is not booked, it reports false. If the flag is false and it is booked,
                        // it reports true. Otherwise it books and reports the booking result.
                        if (result_order) {
                            if (isOrder) {
                                boolean result = AppointmentUtil.cancelOrder(mContext, bean.getModule_id(), bean);
                                destData.put("flutter_is_order", !result);
                                destData.put("flutter_order_message", result ? "取消成功" : "取消失败");
                            } else {
                                destData.put("flutter_is_order", false);
                                destData.put("flutter_order_message", "已取消");
                            }

                        } else {
                            if (isOrder) {
                                destData.put("flutter_is_order", true);
                                destData.put("flutter_order_message", "已预约");
                            } else {
                                boolean result = AppointmentUtil.setOrder(mContext, bean.getModule_id(), bean);
                                destData.put("flutter_is_order", result);
                                destData.put("flutter_order_message", result ? "预约成功" : "预约失败");
                            }

                        }
                        // The reply is a JSON string, not a Map, so Dart must decode it.
                        Gson gson = new Gson();
                        String json = gson.toJson(destData);
                        result.success(json);
                    }

                    @Override
                    public void permissionsDenied() {
                        // On denial the reply has the same two keys: flutter_is_order is false and
                        // the message asks the user to allow calendar access in settings.
                        Map<String, Object> destData = new HashMap<>();
                        destData.put("flutter_is_order", false);
                        destData.put("flutter_order_message", "不允许使用日历,请在设置中允许此App使用日历");
                        Gson gson = new Gson();
                        String json = gson.toJson(destData);
                        result.success(json);
                    }
                });

                break;
            // Both method names return the same base app info map, serialized to a JSON string.
            case "getBaseAppinfo":
            case "getXYToken":
                Map<String, Object> destData = MethodChannelPluginUtil.getBaseAppinfo();
                Gson gson = new Gson();
                String json = gson.toJson(destData);
                result.success(json);
                break;
            case "getCommentCount"://获取评论数据
                String id_c = call.argument("id");
                String moduleId = call.argument("moduleId");
                // Both id and moduleId must be non-empty; the utility then answers Dart through
                // the passed Result.
                if (!TextUtils.isEmpty(id_c) && !TextUtils.isEmpty(moduleId))
                    MethodChannelPluginUtil.getCommentCount(id_c, moduleId, result);
                break;
            case "scrollOffsetWithAlpha"://页面滑动时获取透明度数据
                // Alpha arrives as a string and is parsed to a float before it reaches the column
                // listener.
                String alpha = call.argument("alpha");
                if (null != columnScrollChangedListener) {
                    columnScrollChangedListener.setBackgroundAlpha(Float.parseFloat(alpha));
                }
                break;
            case "sendNewsReport"://发送原生app统计

                String methodName = call.argument("methodName");
                String page = call.argument("page");
                HashMap params = call.argument("params");
                // platTags is a JSON array string parsed with fastjson. A missing or empty list
                // leaves tags as the zero-length array, so the report utility receives an empty
                // array rather than null.
                List<String> platTags = JSON.parseArray((String) call.argument("platTags"), String.class);
                String[] tags = new String[0];
                if (!ListUtils.isEmpty(platTags)) {
                    tags = platTags.toArray(new String[platTags.size()]);
                }

                MethodChannelPluginUtil.sendNewsReport(mContext, methodName, page, params, tags);

                break;
            case "pictureShareTo"://跳转到海报分享
                String PosterUrl = call.argument("poster_img");
                // Opens the poster share page only when a poster image URL is given.
                if (!TextUtils.isEmpty(PosterUrl)) {
                    MethodChannelPluginUtil.goSharePic(mContext, PosterUrl);
                }
                break;
            case "addCollectionData"://添加收藏
                // The utility reads all fields straight from the call; nothing is answered here.
                MethodChannelPluginUtil.addCollectionData(call);
                break;
            case "cancelCollectionData"://取消收藏
                MethodChannelPluginUtil.cancelCollectionData(call);
                break;
            case "setViewPagerScroll"://设置ViewPager是否可滑动
                // ConvertUtils turns the state string into the swipe flag.
                String scroll_state = call.argument("state");
                if (null != viewPager) {
                    viewPager.setCanScroll(ConvertUtils.toBoolean(scroll_state));
                    // 20 ms later, on the context's handler, the pager re-selects its current page
                    // without animation. The pager field is read again at that moment.
                    Util.getHandler(mContext).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(viewPager.getCurrentItem(), false);
                        }
                    }, 20);
                }
                // Answers true whether or not a pager was attached.
                result.success(true);
                break;
            case "goLink"://跳转链接
                String link = call.argument("outlink");
                // The optional JSON in data is flattened into this bundle by parseExtraData before
                // navigating to outlink.
                Bundle bundle = new Bundle();
                parseExtraData(call, bundle);
                Go2Util.goTo(mContext, "", link, "", bundle);
                result.success(true);
                break;
            case "readCollectionList"://获取收藏列表
                MethodChannelPluginUtil.readCollectionList(call, result);
                break;
            case "readBrowsingHistory"://获取浏览记录
                // Builds a set-like map from content id to "1". Duplicate ids collapse to one key.
                // For example, ids "a", "a", "b" give {"a":"1","b":"1"}, and an empty or null
                // history gives "{}".
                List<BrowseHistoryBean> list = BrowseHistoryDBUtil.getList(Util.getFinalDb());
                Map<String, String> data = new HashMap<>();
                if (list != null && list.size() > 0) {
                    for (BrowseHistoryBean bean : list) {
                        data.put(bean.getContent_id(), "1");
                    }
                }
                Gson historyGson = new Gson();
                String dataJson = historyGson.toJson(data);
                result.success(dataJson);
                break;
            case "getRequestInfo"://获取http相关
                // Three types are handled. getHttpParams returns the request params,
                // getHttpHeaders the header map from Util, and getUserAgent the header map from
                // DataRequestUtil. Each is answered as JSON.
                String type = call.argument("type");
                if (TextUtils.equals(type, "getHttpParams")) {
                    Map<String, String> httpParams = DataRequestUtil.getInstance(BaseApplication.getInstance()).getHttpParams();
                    result.success(JsonUtil.map2json(httpParams));
                } else if (TextUtils.equals(type, "getHttpHeaders")) {
                    result.success(JsonUtil.map2json(Util.getRequestHeader(BaseApplication.getInstance())));
                } else if (TextUtils.equals(type, "getUserAgent")) {
                    result.success(JsonUtil.map2json(DataRequestUtil.getInstance(BaseApplication.getInstance()).getHttpHeaders()));
                }
                break;
            case "getConfigInfo"://获取App的配置
                String sign = call.argument("sign");
                // A sign of "main" returns the whole app config; any other sign returns that
                // module's data string.
                boolean isMain = TextUtils.equals("main", sign);
                String config = isMain ? ConfigureUtils.readConfig() : ConfigureUtils.getModuleDataString(sign);
                result.success(config);
                break;
            case "goToComment"://跳转评论页面
                // Maps Dart keys to the comment page's keys: id becomes cmid, bundle_id becomes
                // app_uniqueid, and module_id becomes mod_uniqueid. content_id and column_id keep
                // their names.
                Bundle commentBundle = new Bundle();
                commentBundle.putString("cmid", (String) call.argument("id"));
                commentBundle.putString("app_uniqueid", (String) call.argument("bundle_id"));
                commentBundle.putString("mod_uniqueid", (String) call.argument("module_id"));
                commentBundle.putString("content_id", (String) call.argument("content_id"));
                commentBundle.putString("column_id", (String) call.argument("column_id"));
                Go2Util.goToComment(mContext, (String) call.argument("module_sign"), false, commentBundle);
                break;
            case "goToObtainPraise"://获取本地点赞列表
                // Sends the local praise lookup result back to Dart as it is.
                result.success(CommomLocalPraiseUtil.checkPraise(Util.getFinalDb()));
                break;
            case "goToStorePraise"://本地点赞
                CloudStatisticsShareBean cloudStatisticsShareBean = new CloudStatisticsShareBean();
                // The casts throw if an argument is not a String. That case answers
                // storePraiseResult "0" and stores nothing; otherwise the praise is saved and "1"
                // is answered.
                try {
                    cloudStatisticsShareBean.setId((String) call.argument("content_id"));
                    cloudStatisticsShareBean.setModule_id((String) call.argument("module_id"));
                    cloudStatisticsShareBean.setPraise_num((String) call.argument("praise_num"));
                } catch (Exception e) {
                    e.printStackTrace();
                    result.success("{\"storePraiseResult\":\"0\"}");
                    return;
                }
                CommomLocalPraiseUtil.onPraiseAction(mContext, Util.getFinalDb(), cloudStatisticsShareBean);
                result.success("{\"storePraiseResult\":\"1\"}");
                break;
            case "cancelPraiseData"://取消本地点赞
                // Removes the locally stored praise for this content and module pair; no reply is
                // sent.
                CommomLocalPraiseUtil.canclePraiseAction(Util.getFinalDb(), (String) call.argument("content_id"), (String) call.argument("module_id"));
                break;
            case "getAppFactoryNetData"://获取App网络数据
                String params_method = call.argument("type");
                // The url argument is resolved through ConfigureUtils.getUrl before use. The type
                // argument chooses get, post or put, and any other type sends no request.
                String urlRequet = ConfigureUtils.getUrl((String) call.argument("url"));
                long startTime = System.currentTimeMillis();
                HashMap<String, String> headerMap = call.argument("headers");
                Map<String, String> requestHeader = Util.getRequestHeader(mContext);
                if (!MapUtils.isEmpty(headerMap)) {
                    // putAll runs after the defaults are built, so a Dart header with the same
                    // name replaces the native value.
                    requestHeader.putAll(headerMap);
                }
                if (TextUtils.equals("get", params_method)) {
                    DataRequestUtil.getInstance(mContext).request(urlRequet, 0, requestHeader, new HGLNet.SuccessResponseListener() {
                        @Override
                        public void successResponse(String s) {
                            result.success(s);
                        }
                    }, new HGLNet.ErrorResponseListener() {
                        @Override
                        public void errorResponse(String error) {
                            Map<String, Object> destData = new HashMap<>();
                            // Failures are still sent through success, as {"Error": ...}. When the
                            // device is offline and the error text is empty, a network-error
                            // message is used; otherwise the raw error is passed on.
                            destData.put("Error", !Util.isConnected() && Util.isEmpty(error) ? "网络异常" : error);
                            Gson gson = new Gson();
                            String json = gson.toJson(destData);
                            result.success(json);
                        }
                    });
                } else if (TextUtils.equals("post", params_method)) {
                    // Post and put send the Dart params map as the request body; get sends none.
                    HashMap<String, String> bodyParams = call.argument("params");
                    DataRequestUtil.getInstance(mContext).post(urlRequet, 0, requestHeader, new HGLNet.SuccessResponseListener() {
                        @Override
                        public void successResponse(String s) {
                            result.success(s);
                        }
                    }, new HGLNet.ErrorResponseListener() {
                        @Override
                        public void errorResponse(String error) {
                            Map<String, Object> destData = new HashMap<>();
                            destData.put("Error", !Util.isConnected() && Util.isEmpty(error) ? "网络异常" : error);
                            Gson gson = new Gson();
                            String json = gson.toJson(destData);
                            result.success(json);
                        }
                    }, bodyParams);
                } else if (TextUtils.equals("put", params_method)) {
                    HashMap<String, String> bodyParams = call.argument("params");
                    DataRequestUtil.getInstance(mContext).put(urlRequet, 0, requestHeader, new HGLNet.SuccessResponseListener() {
                        @Override
                        public void successResponse(String s) {
                            result.success(s);
                        }
                    }, new HGLNet.ErrorResponseListener() {
                        @Override
                        public void errorResponse(String error) {
                            Map<String, Object> destData = new HashMap<>();
                            destData.put("Error", !Util.isConnected() && Util.isEmpty(error) ? "网络异常" : error);
                            Gson gson = new Gson();
                            String json = gson.toJson(destData);
                            result.success(json);
                        }
                    }, bodyParams);
                }
                break;
            case "communitySubscribe"://社区订阅或取消
                // Nothing happens without a sign. isSubscribe is the current state, and its
                // inverse is passed as the action, so a subscribed item is unsubscribed and the
                // reverse.
                String community_sign = (String) call.argument("sign");
                if (!TextUtils.isEmpty(community_sign)) {
                    String subscribeId = (String) call.argument("subscribeId");
                    String isSubscribe = (String) call.argument("isSubscribe");
                    boolean alreadySubscribed = ConvertUtils.toBoolean(isSubscribe);
                    MethodChannelPluginUtil.communitySubscribe(mContext, community_sign, !alreadySubscribed, subscribeId);

                }
                break;
            case "updateNativeUi"://native页面ui更新
                String data_updateui = (String) call.argument("data");
                // Forwards the raw data string to native pages listening on the update-UI sign and
                // action.
                EventUtil.getInstance().post(Constants.SIGN_UPDATE_NATIVE_UI,
                        Constants.ACTION_UPDATE_NATIVE_UI,
                        data_updateui);
                break;
            case "eventbus2Native"://EventBus发送消息
                // Wraps the event name and objects.obj into a map tagged eventName
                // "eventbus2flutter" and posts it with an empty sign. When objects is absent,
                // there is no data key.
                HashMap map = call.argument("objects");
                Map<String, Object> sendData = new HashMap<>();
                sendData.put("eventName", "eventbus2flutter");
                sendData.put("event", call.argument("event"));
                if (null != map) {
                    Object objects = map.get("obj");
                    sendData.put("data", objects);
                }
                EventUtil.getInstance().post("", Constants.ACTION_EVENT_BUS_TO_FLUTTER,
                        sendData);

                break;
            case "getNativeImage"://获取原生图片资源
                String name = call.argument("name");
                // The path is resolved at once, but the reply is sent 150 ms later on the
                // application handler.
                final String path_image = MethodChannelPluginUtil.getNativeImage(imageDir, name);

                Util.getHandler(BaseApplication.getInstance()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        result.success(path_image);
                    }
                }, 150);

                break;
            case "setListVideoFullScreen"://视频全屏播放时隐藏主页tab并通知列表
                String isFullScreen = call.argument("state");
                String announcementSign = call.argument("sign_of_listcontainer");
                // Full screen posts the value 2 and leaving full screen posts 1. The same value
                // goes to both the main-tab sign and the list container named by
                // sign_of_listcontainer.
                boolean fullScreen = ConvertUtils.toBoolean(isFullScreen);
                if (fullScreen) {
                    EventUtil.getInstance().post("hide_main_tab_sign",
                            "hide_main_tab_action", 2);
                    EventUtil.getInstance().post(announcementSign,
                            "video_play_action", 2);

                } else {
                    EventUtil.getInstance().post("hide_main_tab_sign",
                            "hide_main_tab_action", 1);
                    EventUtil.getInstance().post(announcementSign, "video_play_action", 1);

                }

                break;
            case "goSubscribe"://跳转到订阅页面
                String jump_sign = call.argument("sign");
                String subscribe_id = call.argument("subscribeId");
                String name_sub = call.argument("subscribeName");
                String subscribeFlag = call.argument("isSubscribe");
                // Only the exact string "1" counts as subscribed here, unlike communitySubscribe,
                // which uses ConvertUtils.toBoolean.
                boolean subscribed = TextUtils.equals(subscribeFlag, "1");
                Bundle subscribeBundle = new Bundle();
                subscribeBundle.putString("sign", jump_sign);
                // The caller's class name travels with the bundle, and subscribeNeedSendEvent is
                // always set to true.
                subscribeBundle.putString("className", mContext.getClass().getName());
                subscribeBundle.putString("id", subscribe_id);
                subscribeBundle.putString("name", name_sub);
                subscribeBundle.putBoolean("isSubsbried", subscribed);
                subscribeBundle.putBoolean("subscribeNeedSendEvent", true);

                SubscribeActionUtil.goSubscribe(mContext, subscribeBundle, null);
                break;
            case "goImageViewer"://跳转到图片浏览器
                String urls = call.argument("urls");
                int position = call.argument("position");
                // urls is a JSON array string parsed with fastjson. If it yields no URLs, the
                // method returns without opening the viewer.
                List<String> jsonToList = JSON.parseArray(urls, String.class);
                String[] imgUrls = jsonToList.toArray(new String[jsonToList.size()]);
                if (imgUrls == null || imgUrls.length == 0) {
                    return;
                }
                Bundle data_bundle = new Bundle();
                data_bundle.putStringArray("urls", imgUrls);
                data_bundle.putInt("position", position);
                // noWifiShowPic is always true, so the viewer is asked to show pictures even off
                // Wi-Fi.
                data_bundle.putBoolean("noWifiShowPic", true);
                Go2Util.goTo(mContext, Go2Util.join("image", "ImageViewer", null), null, null, data_bundle);
                break;
            case "backToLockScreen"://跳转锁屏页面
                // Opens the lock screen through a route string that sets isLockScreenStatus to 1.
                Go2Util.goTo(mContext, "sign/LockScreen?isLockScreenStatus=1", "", "", null);
                break;
            case "shareTo"://跳转分享共享组件
                String title = call.argument("title");
                String brief = call.argument("brief");
                String contentUrl = call.argument("contentUrl");
                // An empty contentUrl falls back to Variable.SHARE_URL_DEFAULT.
                if (TextUtils.isEmpty(contentUrl)) {
                    contentUrl = Variable.SHARE_URL_DEFAULT;
                }
                String image = call.argument("imageLink");
                Bundle bundle_share = new Bundle();
                bundle_share.putString("title", title);
                bundle_share.putString("content", brief);
                bundle_share.putString("content_url", contentUrl);
                bundle_share.putString("pic_url", image);
                String poster_img = call.argument("poster_img");
                // A poster image also marks the share as share_from_news "1".
                if (!TextUtils.isEmpty(poster_img)) {
                    bundle_share.putString("share_from_news", "1");
                    bundle_share.putString("poster_img", poster_img);
                }
                String bundle_id = call.argument("bundle_id");
                String modle_id = call.argument("modle_id");
                String column_id = call.argument("column_id");
                String content_fromid = call.argument("content_fromid");

                String showCopyLink = call.argument("showCopyLink");
                bundle_share.putString("bundle_id", bundle_id);
                bundle_share.putString("modle_id", modle_id);
                bundle_share.putString("column_id", column_id);
                bundle_share.putString("content_fromid", content_fromid);
                // showCopyLink goes through ConvertUtils.toBoolean with true as the second
                // argument.
                bundle_share.putBoolean("showCopyLink", ConvertUtils.toBoolean(showCopyLink, true));
                Go2Util.goShareActivity(mContext, "", bundle_share, null);


                break;
            case "backToApp"://退出App或关闭当前页面
                // Inside a CareFlutterActivity this asks the application to exit the app with a
                // confirm-exit string; any other host activity is just finished. Both paths answer
                // true.
                if (mContext instanceof CareFlutterActivity) {
                    BaseApplication.getInstance().exitApp((Activity) mContext, mContext.getString(R.string.confirm_exit_system));
                } else {
                    ((Activity) mContext).finish();
                }
                result.success(true);
                break;
            case "backToRootApp"://返回原生首页
                // Starts the activity class that ConfigureUtils reports as the main one.
                Intent rootIntent = new Intent();
                rootIntent.setClass(mContext, ConfigureUtils.getMainActivity());
                mContext.startActivity(rootIntent);
                break;
            case "goListenNew"://新闻听读

                String listen_sign = call.argument("sign");
                String listen_state = call.argument("listen_state");//1开始 2暂停3退出关闭服务 0不改变
                // listen_state "0" means no change, so the method returns at once. "1" starts and
                // "2" pauses, and both re-init the read service. "3" closes the service.
                if (TextUtils.equals(listen_state, "0")) {
                    return;
                }
                if (TextUtils.equals(listen_state, "1") || TextUtils.equals(listen_state, "2")) {
                    // The read style and the content-only flag come from the app config, and each
                    // defaults to "0" when absent.
                    int readSetting = ConvertUtils.toInt(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/readNewsStyle", "0"));
                    boolean isOnlyReadContent = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/isOnlyReadContent", "0"));
                    NewsReadManager.initReadNewsService(mContext, listen_sign, readSetting, isOnlyReadContent);

                    // Runs 500 ms after the service is initialised, then switches to the UI thread
                    // because it creates views.
                    ThreadPoolUtil.executeScheduledThread(new Runnable() {
                        @Override
                        public void run() {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String id = call.argument("id");
                                    String column_id = call.argument("column_id");

                                    ItemBaseBean bean = new ItemBaseBean();
                                    bean.setId(id);
                                    bean.setColumn_id(column_id);
                                    // Throwaway TextView and ImageView are created only so
                                    // setReadContent has views to update. Their text is the listen
                                    // text for state "1" and the pause text for state "2".
                                    TextView mReadNewsText = new TextView(mContext);
                                    Util.setText(mReadNewsText, TextUtils.equals(listen_state, "1") ? NewsReadManager.getListenText() : NewsReadManager.getPauseText());
                                    ImageView ivReadIcon = new ImageView(mContext);
                                    NewsReadManager.setReadContent(mContext, listen_sign, bean, mReadNewsText, ivReadIcon);
                                }
                            });

                        }
                    }, 500);
                } else if (TextUtils.equals(listen_state, "3")) {
                    //退出关闭服务
                    NewsReadManager.closeService(mContext);
                }
                break;
            case "openWindowAD"://弹窗广告
                String sign_ad = call.argument("sign");
                // Without a sign, nothing is fetched. The module's api map supplies the "adc" URL,
                // and the ad is requested with type 2.
                if (!TextUtils.isEmpty(sign_ad)) {
                    Map<String, String> module_data = ConfigureUtils.getModuleData(sign_ad);
                    String adc = ConfigureUtils.getUrl(null != module_data ? ConfigureUtils.toMap(module_data.get("api")) : null, "adc");
                    CustomAdUtil.getAdBean(adc, 2, new DoNextListener() {
                        @Override
                        public void doNext(Object data) {
                            final CustomAdBean bean = (CustomAdBean) data;
                            // A popup is shown only for a non-null ad with a non-empty material
                            // image. Its style comes from the module's attrs/adPopupStyle and
                            // defaults to "1".
                            if (bean == null) {
                                return;
                            }
                            String imgUrl = bean.getAd_material();
                            if (!TextUtils.isEmpty(imgUrl)) {
                                String adPopupStyle = ConfigureUtils.getMultiValue(module_data, "attrs/adPopupStyle", "1");
                                CustomAdUtil.showPopupAd((Activity) mContext, adPopupStyle, imgUrl, bean.getAd_outlink(), bean.getCountdownDuration(),
                                        new OnClickEffectiveListener() {
                                            @Override
                                            public void onClickEffective(View view) {
                                                // A click on the popup sends an ad-action statistics
                                                // report with the ad title and outlink.
                                                HGLNewsReport.sendNewsReportWithDict(NewsReportDataUtil.getAdActionParams(mContext, "广告", bean.getAd_title(), bean.getAd_outlink()));

                                            }
                                        });
                            }
                        }
                    });

                }
                break;
            case "getAppResourcePath"://获取App自定义的资源图片
                File file_resource = new File(FlutterUtil.APP_RESOURCE_PATH);
                // Stays an empty string when the resource folder does not exist, so Dart gets ""
                // rather than a missing path.
                String path_res = "";//App自定义的资源文件夹路径

                if (file_resource.exists()) {
                    path_res = file_resource.getAbsolutePath();
                }
                result.success(path_res);
                break;
            case "addBrowsingHistory"://添加浏览记录
                String child_image;
                // With an indexpic map, the image URL is built from host, dir, filepath and
                // filename; otherwise the plain image argument is used. Any failure, such as a
                // non-String part, leaves the image empty.
                try {
                    HashMap indexpic = call.argument("indexpic");
                    if (null != indexpic) {
                        String host = (String) indexpic.get("host");
                        String dir = (String) indexpic.get("dir");
                        String filepath = (String) indexpic.get("filepath");
                        String filename = (String) indexpic.get("filename");

                        child_image = host + dir + filepath + filename;
                    } else {
                        child_image = call.argument("image");
                    }
                } catch (Exception e) {
                    LogUtil.e("hoge", e.toString());
                    e.printStackTrace();
                    child_image = "";
                }
                try {
                    // Concatenating with "" turns a missing argument into the text "null", which
                    // is why the check below also compares against "null".
                    String content_id = "" + call.argument("content_id");
                    String module_id = "" + call.argument("module_id");
                    FinalDb fb = Util.getFinalDb();
                    String history_id = call.hasArgument("id") ? "" + call.argument("id") : "";
                    // When content_id is missing, the id argument is used for both ids. For
                    // example, no content_id and id 42 give content_id "42" and history_id "42".
                    if (TextUtils.isEmpty(content_id) || TextUtils.equals("null", content_id)) {
                        history_id = call.hasArgument("id") ? "" + call.argument("id") : "";
                        content_id = history_id;
                    }
                    BrowseHistoryDBUtil.save(fb,
                            content_id,
                            history_id,
                            "" + call.argument("content_fromid"),
                            child_image,
                            TextUtils.isEmpty((CharSequence) call.argument("outlink")) ? (String) call.argument("link") : (String) call.argument("outlink"),
                            module_id,
                            "" + call.argument("title"),
                            "" + call.argument("publish_time"),
                            "" + call.argument("content_url"),
                            "" + call.argument("is_have_content_tuji"),
                            "" + call.argument("is_have_content_video"),
                            "" + call.argument("is_audio")
                    );
                } catch (Exception e) {
                    LogUtil.e("hoge", e.toString());
                    e.printStackTrace();
                }
                break;
            case "obtainUserActionData"://获取用户未读消息数
                JSONObject jsonObject = new JSONObject();
                String all_num = "0";//未读消息总数
                // The count is read from preferences under ALL_MESSAGE_COUNT plus the user id, and
                // stays "0" when no user id is set. A stored count of 3 gives
                // {"allNoticeCount":"3"}.
                if (!TextUtils.isEmpty(Variable.SETTING_USER_ID)) {
                    all_num = SharedPreferenceService.getInstance(BaseApplication.getInstance()).get(Constants.ALL_MESSAGE_COUNT + Variable.SETTING_USER_ID,
                            "0");
                }
                try {
                    jsonObject.put("allNoticeCount", all_num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.success(jsonObject.toString());
                break;
            case "openYoungsters"://青少年模式
                String isYoungstersOpen = call.argument("isOpen");
                // The isOpen string goes to the teenager mode utility as it is.
                TeenagerModeUtils.openYoungsters(mContext, isYoungstersOpen);
                break;
            case "storageUserActionData"://用户未读消息数存入缓存中
                String saveCountNum = call.argument("allNoticeCount");
                // Uses the same key scheme that obtainUserActionData reads; with an empty user id,
                // the key is the bare prefix.
                String localId = Constants.ALL_MESSAGE_COUNT + Variable.SETTING_USER_ID;
                SharedPreferenceService.getInstance(BaseApplication.getInstance()).put(localId, saveCountNum);
                break;
            default:
                // Tells Dart that this method name has no native handler.
                result.notImplemented();
                break;
        }

    }

    /**
     * Copies each top-level key of the data argument into the bundle as a string. This happens
     * only when data is non-empty and starts with "{". A malformed object throws in the JSONObject
     * constructor, so nothing is added. For example, {"a":"1","b":2} yields bundle entries a and
     * b.
     */
    private void parseExtraData(MethodCall call, Bundle bundle) {
        if (call.hasArgument("data") && !TextUtils.isEmpty((CharSequence) call.argument("data"))) {
            String data = call.argument("data");

            if (data.startsWith("{")) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Iterator<String> iterator = jsonObject.keys();

                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        bundle.putString(next, JsonUtil.parseJsonBykey(jsonObject, next));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared between playAudio calls: set when a call carries a url, and passed to
     * setFloatViewView when a later call toggles the audio window.
     */
    private VodBean mVodBean;

}
