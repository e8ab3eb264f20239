/*
 * Shows the app's H5 news pages in an AgentWeb WebView and connects them to native features. The
 * start URL from the arguments is rewritten with the user's token, ID, area code and font level. A
 * custom WebViewClient then decides how each navigation is handled, records finished URLs for back
 * navigation, and injects an app font. Pages call native code through the "tmObj" JavaScript
 * object, and results go back through quickCallJs or activity results. Per-page JSInfo is cached
 * by URL in infoHashMap and read by the star, share and back handlers. The login listener,
 * EventBus, Rx disposables and WebView are set up in onViewCreated and released in onDetach and
 * onDestroyView.
 */
package com.pelnelix.ventures.tm_qing_news.web;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.fc.android.sdk.core.ChangeSize;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.usercenter.web.JSInfo;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.internal.entity.CaptureStrategy;
import com.ixnevex.tmkit.dev.track2.TrackUtils;
import com.pelnelix.ventures.devkit.TmDevkit;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.devkit.web.AndroidBug5497Workaround;
import com.pelnelix.ventures.devkit.web.TmHttpsWebViewClient;
import com.pelnelix.ventures.qrcode.QRActivity;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.DeviceIdUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.FileUtils;
import com.pelnelix.ventures.tm_qing_news.common.FootprintUtils;
import com.pelnelix.ventures.tm_qing_news.common.GSEventManager;
import com.pelnelix.ventures.tm_qing_news.common.JsonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.NewsGlide4Engine;
import com.pelnelix.ventures.tm_qing_news.common.ShareH5Utils;
import com.pelnelix.ventures.tm_qing_news.common.StatisticsManager;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.lbs.LbsHelper;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.network.NetDataUtil;
import com.pelnelix.ventures.tm_qing_news.pojo.BaseResult;
import com.pelnelix.ventures.tm_qing_news.pojo.NativeData;
import com.pelnelix.ventures.tm_qing_news.pojo.OutLink;
import com.pelnelix.ventures.tm_qing_news.pojo.RecordJson;
import com.pelnelix.ventures.tm_qing_news.pojo.ShapeJs;
import com.pelnelix.ventures.tm_qing_news.pojo.Star;
import com.pelnelix.ventures.tm_qing_news.pojo.WebUser;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsNavigateActivity;
import com.pelnelix.ventures.tm_qing_news.widget.NewsItemPlayer;
import com.xw.dlnaplayer.ui.SearchDialogActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import me.bravanex.android.devkit.utils.SPEditor;
import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most overrides below work on "the current page" by taking the WebView's getUrl() and looking it
 * up in infoHashMap. They only see data once informationCallback has stored an entry under that
 * exact URL string.
 */
public class H5Fragment extends BaseH5Fragment {
    private static final String FONT_FAMILY = "fcFont";
    /**
     * Asset path of the font returned for the placeholder font request in shouldInterceptRequest.
     * onViewCreated replaces it with the "fc_h5_font" preference when that value is non-empty.
     */
    private String APP_FONT_PATH = "fcFont.ttf";
    /**
     * Request code given to Matisse.forResult and matched in onActivityResult to deliver the
     * picked files to the WebView's file chooser callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10100;
    private AgentWeb mAgentWeb;
    private H5Callback h5Callback;
    private Disposables disposables = new Disposables();
    /**
     * Maps a WebView URL string to the JSInfo the page reported through informationCallback.
     * Entries are removed on back navigation and on login, because the URL changes in both cases.
     */
    private HashMap<String, JSInfo> infoHashMap = new HashMap<>();
    public static final String EXTERNAL = "EXTERNAL";
    public static final String IS_RECOMMEND = "is_recommend";
    /**
     * Message "what" that handler turns into a "saved to album" toast after fcJsSaveBitMap
     * succeeds.
     */
    public static final int SUCCESS_GET_CONTACT = 10011;
    private boolean isExternal;
    private boolean isRecommend;
    private boolean isGoToLogined;           // 是否已跳转登录
    private boolean needClearHistory;        // 是否需要清除历史记录
    private int plateId;                     // 栏目ID
    private String originalLoadUrl;          // 原始web地址
    private String mUUID;                    // 供后台发送统计信息用
    private NewsItemPlayer newsPlayer;
    private String hxFuncationName;         // H5二维码扫描回调的方法名
    private OrientationUtils mOrientationUtils;
    /**
     * Font level read from the "fc_font" preference, set to 2 when below 1, appended as "level" to
     * in-app URLs and stripped again by removeParameter. It stays 0 when the start URL is null or
     * contains "noparams".
     */
    private int fontMultiple;

    /**
     * Runs when UserManager reports a login. If ServerConfig now has a user ID, it drops the
     * cached JSInfo for the shown URL and, for app pages only, reloads that URL rewritten for the
     * logged-in user.
     */
    private OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLogin(@Nullable User user) {
            String userId = ServerConfig.getUserId(getActivity());
            if (!TextUtils.isEmpty(userId)) {
                // The URL is taken before reloading so the stale cache entry is removed under the
                // key it was stored with.
                String removeUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
                infoHashMap.remove(removeUrl);
                if (!TextUtils.isEmpty(removeUrl) && isAppPage()) {
                    String loadUrl = handInnerLogin(removeUrl);
                    mAgentWeb.getUrlLoader().loadUrl(loadUrl);
                }
            }
        }
    };
    private List<String> webUrlList = new ArrayList<>();// 已加载的h5地址，用于回退
    private String lastLoadUrl = "";            // 上一次在shouldOverrideUrlLoading中加载的地址
    private volatile String pageUrl;            // 当前显示页面的地址（UI线程记录，供JS接口判断页面来源）
    /**
     * Client shared by every load in this fragment. It keeps pageUrl current for isAppPage, clears
     * history after a login reload, and chooses in-place loading, external apps or blocking for
     * each navigation.
     */
    private TmHttpsWebViewClient mWebViewClient = new TmHttpsWebViewClient() {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            pageUrl = url;
            // needClearHistory is set by handInnerLogin just before the login reload. Clearing
            // here, once the new URL is in history, drops the pre-login entries so back cannot
            // return to the logged-out page.
            if (needClearHistory) {
                needClearHistory = false;
                // 清除历史
                view.clearHistory();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A substring match on a particular e-wallet page fires storeTips. The same check
            // appears in the request overload and in onPageFinished, so more than one call can
            // happen for a single visit.
            if (url.contains("https://ebiz.icbc.com.cn/icbc/ewallet/eaccount/main/eaccount_main.flowc")) {
                storeTips();
            }
            // URLs containing "/web/fsad/h5.html" open in AdvertiseH5Activity instead of this
            // WebView. Every other URL is loaded in place, and true tells the WebView not to load
            // it itself.
            if (url.contains("/web/fsad/h5.html")) {
                Intent intent = new Intent(getActivity(), AdvertiseH5Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Any inline video opened by playerVideo is stopped and hidden before the page
            // changes, so it does not keep playing over a new page.
            if (newsPlayer.getVisibility() == View.VISIBLE) {
                GSYVideoManager.releaseAllVideos();
                newsPlayer.setVisibility(View.GONE);
            }
            String mUrl = request.getUrl().toString();
            // Web URLs are loaded in this WebView through loadUrl, and lastLoadUrl remembers the
            // last one. When the same URL comes back, it is passed to the superclass instead of
            // being issued with loadUrl a second time.
            if (mUrl.startsWith("http") || mUrl.startsWith("https")) {
                if (mUrl.equals(lastLoadUrl)) {
                    return super.shouldOverrideUrlLoading(webView, request);
                }
                if (mUrl.contains("https://ebiz.icbc.com.cn/icbc/ewallet/eaccount/main/eaccount_main.flowc")) {
                    storeTips();
                }
                webView.loadUrl(mUrl);
                lastLoadUrl = mUrl;
                return true;
            } else if (mUrl.startsWith("alipays://")
                    || mUrl.startsWith("weixin://")
                    || mUrl.startsWith("amap://")
                    || mUrl.startsWith("amapuri://")
                    || mUrl.startsWith("bdapp://map")
                    || mUrl.startsWith("qqmap://map")) {
                // App schemes are handed to whichever installed app resolves ACTION_VIEW for them.
                // If no app does, a centered toast asks the user to install one. True is returned
                // either way so the WebView never tries to load the scheme itself.
                try {
                    // 本地未安装对应app时无法跳转
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException ex) {
                    Toast toast = Toast.makeText(getContext(), "请先下载对应的app", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    ex.printStackTrace();
                }
                return true;
            } else if (mUrl.startsWith("tel:")) {
                // Phone links open the dialer with the number filled in and do not place the call.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(mUrl));
                startActivity(intent);
                return true;
            } else if (mUrl.startsWith("https://apis.map.qq.com") || mUrl.contains("map.baidu.com")) {
                // Map-service web pages are swallowed: returning true without loading keeps the
                // current page on screen.
                return true;
            }
            // Any other scheme or URL falls through to the superclass client's handling.
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!webUrlList.contains(url)) {
                boolean has = false;
                for (String l : webUrlList) {
                    if (url.contains(l)) {
                        has = true;
                    }
                }
                if (!has) {
                    webUrlList.add(url);
                }
            }
            // Reports the list size after every finished page, including pages that were not
            // added.
            h5Callback.getCacheUrlSize(webUrlList.size());

            // Injects a style that declares the fcFont family with a placeholder font URL and sets
            // it on the body. The font bytes themselves are served by shouldInterceptRequest below
            // when the page requests that URL.
            view.loadUrl("javascript:!function(){" +
                    "s=document.createElement('style');" +
                    "s.innerHTML=\"@font-face{font-family:" + FONT_FAMILY + ";src:url('****/fonts/placeholder.ttc');}\";" +
                    "document.getElementsByTagName('head')[0].appendChild(s);" +
                    "document.getElementsByTagName('body')[0].style.fontFamily = \"" + FONT_FAMILY + "\";}()");

            if (url.contains("https://ebiz.icbc.com.cn/icbc/ewallet/eaccount/main/eaccount_main.flowc")) {
                storeTips();
            }

            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The superclass response is the default, so any request other than the placeholder
            // font, or a font whose asset cannot be opened, is handled as usual.
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, request);

            String url = request.getUrl().toString();
            // Any URL containing "placeholder.ttc" is answered with the app's font asset instead
            // of a network request. If the asset cannot be opened, the IOException is printed and
            // the superclass response is returned.
            if (url != null && url.contains("placeholder.ttc")) {
                try {
                    webResourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", getActivity().getAssets().open(APP_FONT_PATH));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            return webResourceResponse;
        }
    };

    // 打开工行电子钱包页面时调用storeTips接口
    private void storeTips() {
        // Fire-and-forget request on the IO scheduler. The result is ignored and errors are only
        // printed. The disposable is kept in disposables so onDetach cancels a request still in
        // flight.
        Disposable disposable = Api.getInstance().service
                .storeTips("https://shop.example/addons/icbcpay/ewallet/status")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Reading progress reported by getPercent. percent only rises while the user scrolls, and
     * lastPercent holds the highest value reached so far.
     */
    private float percent = 0;
    private float lastPercent = 0;
    private float h5TotalHeight;    // web内容区域高度
    /**
     * Both heights are filled in by the picture listener in onViewCreated. They stay 0 until the
     * WebView first draws content.
     */
    private int screenHeight;       // WebView高度
    /**
     * Becomes true on the first scroll after content height is known. From then on getPercent
     * returns the scroll-based value instead of guessing from page size.
     */
    private boolean isScrollByUser = false;

    /**
     * Before any user scroll, the page counts as fully read (1) when its content height minus a
     * 10px tolerance fits in the WebView height, and as unread (0) otherwise. For example, content
     * 805 and view 800 gives 795 <= 800, so the result is 1.
     */
    @Override
    public float getPercent() {
        if (!isScrollByUser) {
            if (h5TotalHeight - 10 <= screenHeight) {
                percent = 1;
            } else {
                percent = 0;
            }
        }
        return percent;
    }

    /**
     * Shared by fcJsStartRecord and fcJsStopRecord so that only one recording runs at a time and
     * stop only returns data after a start.
     */
    private boolean isRecordStart = false;

    /**
     * Statistics are sent only when the current page has reported a non-zero informationId. A
     * JSInfo type of 1 uses code 4 and any other type uses code 1, the same mapping handleStar
     * uses for collect events.
     */
    @Override
    public void trackShareStatistics(int channelId, String infoId, String title) {
        String removeUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        JSInfo info = infoHashMap.get(removeUrl);
        if (info != null && info.informationId != 0) {
            if (info.type == 1) {
                StatisticsManager.shareInfo(ServerConfig.getUserMobile(), infoId, title, channelId, 4);
            } else {
                StatisticsManager.shareInfo(ServerConfig.getUserMobile(), infoId, title, channelId, 1);
            }
        }

    }

    /**
     * Navigates back through webUrlList instead of WebView history. It drops the last entry and
     * loads the one before it, and returns false when one or no URL is left. The reloaded URL is
     * already in the list, so onPageFinished does not add it again.
     */
    @Override
    public boolean webCanBack() {
        if (newsPlayer.getVisibility() == View.VISIBLE) {
            GSYVideoManager.releaseAllVideos();
            newsPlayer.setVisibility(View.GONE);
        }
        if (webUrlList.size() > 1) {
            webUrlList.remove(webUrlList.size() - 1);
            mAgentWeb.getUrlLoader().loadUrl(webUrlList.get(webUrlList.size() - 1));
            return true;
        }
        return false;
    }

    /**
     * A load_url containing "application/tvradio/h5" gets a TVH5Fragment built from the URL alone.
     * Any other URL, or a missing one, gets an H5Fragment carrying the full argument bundle.
     */
    public static BaseH5Fragment newInstance(Bundle args) {
        String url = args.getString("load_url");
        if (url != null && url.contains("application/tvradio/h5")) {
            return TVH5Fragment.newInstance(url);
        }
        H5Fragment h5Fragment = new H5Fragment();
        h5Fragment.setArguments(args);
        return h5Fragment;
    }

    private String appendParameter(User user, String url) {
        if (url == null) {
            return null;
        }
        if (user != null) {
            if (url.contains("fc_token=null")) {
                url = url.replace("fc_token=null", "fc_token=" + user.getToken());
            } else if (url.contains("?")) {
                url = url + "&fc_token=" + user.getToken();
            } else {
                url = url + "?fc_token=" + user.getToken();
            }

            // user_id is added after the token step, so the URL already has a query and "&" is the
            // right separator here.
            if (!TextUtils.isEmpty(user.getId())) {
                url = url + "&user_id=" + user.getId();
            }
        }

        // The area code is added only to ArticleDetail URLs that don't already carry area_code. It
        // runs even without a user, in which case it is appended with "&".
        if (!TextUtils.isEmpty(ServerConfig.areaCode) && url.contains("ArticleDetail") && !url.contains("area_code")) {
            url = url + "&area_code=" + ServerConfig.areaCode;
        }
        return url;
    }

    /**
     * Reverses the parameters added by appendParameter and the level parameter from onViewCreated,
     * each through replaceLast on its "?" or "&" form. It only changes the URL when a user is
     * given. The order matters: removing a "&" form first can leave a "?" form at the end for the
     * next step.
     */
    private String removeParameter(User user, String url) {
        if (user != null) {
            if (url.contains("?user_id=" + user.getId())) {
                url = replaceLast(url, "?user_id=" + user.getId(), "");
            } else if (url.contains("&user_id=" + user.getId())) {
                url = replaceLast(url, "&user_id=" + user.getId(), "");
            }

            if (url.contains("?area_code=" + ServerConfig.areaCode)) {
                url = replaceLast(url, "?area_code=" + ServerConfig.areaCode, "");
            } else if (url.contains("&area_code=" + ServerConfig.areaCode)) {
                url = replaceLast(url, "&area_code=" + ServerConfig.areaCode, "");
            }

            if (url.contains("?fc_token=" + user.getToken())) {
                url = replaceLast(url, "?fc_token=" + user.getToken(), "");
            } else if (url.contains("&fc_token=" + user.getToken())) {
                url = replaceLast(url, "&fc_token=" + user.getToken(), "");
            }

            // Uses the current fontMultiple, so a level added before the preference changed is not
            // matched and stays in the URL.
            if (url.contains("?level=" + fontMultiple)) {
                url = replaceLast(url, "?level=" + fontMultiple, "");
            } else if (url.contains("&level=" + fontMultiple)) {
                url = replaceLast(url, "&level=" + fontMultiple, "");
            }
        }
        return url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tm_qing_news_fragment_h5, container, false);
    }

    /**
     * Builds the start URL and the AgentWeb instance, then attaches scroll tracking, long-press,
     * download and JavaScript bridge handlers to the WebView. Everything the other methods use
     * through mAgentWeb exists only after this runs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so changeSize events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);

        String loadUrl = null;
        Bundle args = getArguments();
        if (args != null) {
            loadUrl = args.getString("load_url");
            isExternal = args.getBoolean(EXTERNAL, false);
            isRecommend = args.getBoolean(IS_RECOMMEND, false);
            plateId = args.getInt("plate_id");
            originalLoadUrl = loadUrl;
        }
        FrameLayout container = view.findViewById(R.id.container);

        newsPlayer = view.findViewById(R.id.news_player);

        // The close button first leaves fullscreen if the player is in it. Only a second press
        // releases the video and hides the player.
        newsPlayer.getImvClose().setOnClickListener(v -> {
            if (GSYVideoManager.isFullState(getActivity())) {
                newsPlayer.onBackFullscreen();
            } else {
                GSYVideoManager.releaseAllVideos();
                newsPlayer.setVisibility(View.GONE);
            }
        });
        SPEditor spEditor = new SPEditor(view.getContext(), "fc_web");
        String mFont = spEditor.getString("fc_h5_font");
        if (!TextUtils.isEmpty(mFont)) {
            APP_FONT_PATH = mFont;
        }

        User user = UserManager.getInstance().getUser();
        // URLs containing "noparams" are loaded exactly as given. Otherwise recommend links,
        // in-app links and external links each get their own rewrite before the level is added.
        if (loadUrl != null && !loadUrl.contains("noparams")) {
            if (isRecommend) {
                loadUrl = handRecommend(loadUrl, user);
            } else {
                if (!isExternal) {
                    loadUrl = handInner(loadUrl, user);
                } else {
                    loadUrl = appendParameter(user, loadUrl);
                }
            }

            SPEditor editor = new SPEditor(getContext(), "fc_web");
            fontMultiple = editor.getInt("fc_font");
            if (fontMultiple < 1) {
                fontMultiple = 2;
            }
            if (!isExternal) {
                if (loadUrl.contains("?")) {
                    loadUrl = loadUrl + "&level=" + fontMultiple;
                } else {
                    loadUrl = loadUrl + "?level=" + fontMultiple;
                }
            }
        }


        // Both AgentWeb cache directories are emptied before the WebView is built, and the
        // settings below also turn off the HTTP cache, so every page is fetched fresh.
        String cacheExternalPath = AgentWebConfig.getExternalCachePath(view.getContext());
        String cachePath = AgentWebConfig.getCachePath(view.getContext());
        FileUtils.clearWebCache(new File(cacheExternalPath));
        FileUtils.clearWebCache(new File(cachePath));
        // The custom settings object forces LOAD_NO_CACHE as soon as AgentWeb applies settings. It
        // also overrides bindAgentWebSupport with an empty body, so AgentWeb's own support binding
        // is not performed.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .closeIndicator()
                .setWebViewClient(mWebViewClient) //设置WebViewClient
                .setWebChromeClient(getWebChromeClient)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings mAgentWebSettings = super.toSetting(webView);
                        mAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        return mAgentWebSettings;
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(loadUrl);
        // These settings are applied after go(loadUrl), and setCacheMode repeats the no-cache mode
        // chosen in toSetting.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        if (TmDevkit.isInit()) {
            if (!TextUtils.isEmpty(TmDevkit.getInstance().getUserAgent())) {
                // The devkit user-agent suffix is appended only when the devkit is initialised and
                // provides a non-empty value. The WebView's default agent string is kept at the
                // front.
                webSettings.setUserAgentString(webSettings.getUserAgentString().concat(" agentweb/4.0.2 ").concat(" ").concat(TmDevkit.getInstance().getUserAgent()));
            }
        }
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 以下三个方法用于设置WebView的缩放功能。
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        //不随系统字体大小缩放文字
        webSettings.setTextZoom(100);

        // 映射给 js 调用的对象名为 tmObj
        mAgentWeb.getJsInterfaceHolder()
                .addJavaObject("tmObj",
                        new AndroidInterface(getContext()));
        // Paired with removeOnLoginListener in onDetach. Without that removal, UserManager would
        // keep calling a detached fragment.
        UserManager.getInstance().addOnLoginListener(loginListener);

        AndroidBug5497Workaround.assistActivity(getActivity());

        WebView mWebView = mAgentWeb.getWebCreator().getWebView();

        mWebView.getContentHeight();
        // Progress is the bottom edge of the visible area divided by content height. For example,
        // sy 1500, view 800 and content 2400 give 0.958. At sy 1580 the value 0.992 is above 0.98
        // and is rounded to 1. percent only moves forward, so scrolling back up does not lower it.
        mWebView.setOnScrollChangeListener((v, sx, sy, oldScrollX, oldScrollY) -> {
            if (h5TotalHeight > 0) {
                // 用户浏览
                float p = (float) (sy + screenHeight) / h5TotalHeight;
                if (p > 0.98) {// 误差范围内视为浏览完毕
                    p = 1;
                }
                if (p > lastPercent) {
                    percent = p;
                    lastPercent = p;
                }
                isScrollByUser = true;
            }
        });

        // Records the content height in screen pixels (content height times scale) and the WebView
        // height each time a new picture is drawn. getPercent and the scroll listener both use
        // these values.
        mWebView.setPictureListener((v, pic) -> {
            // 获取web内容区域高度
            h5TotalHeight = v.getContentHeight() * v.getScale();
            screenHeight = v.getHeight();
        });

        mWebView.setLongClickable(true);
        // Only image, linked-image and phone hit types are handled. Any other long press returns
        // false, so the WebView's default behaviour still applies.
        mWebView.setOnLongClickListener(v -> {
            WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ||
                    hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE ||
                    hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                // 长按弹出操作框
                List<String> permissions = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                PermissionX.with(this)
                        .permissions(permissions)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(getContext(), getResources().getString(R.string.tm_qing_news_permission1), getResources().getString(R.string.tm_qing_news_permission2)))
                        .setAskInterval(172800000)
                        .request((granted, grantedList, deniedList) -> {
                            if (granted) {
                                String imgUrl = hitTestResult.getExtra();
                                // getExtra() holds the image URL or phone number from the hit
                                // test. The popup receives handler, which shows the saved-picture
                                // toast.
                                PopupWindowUtils.getInstance().show(view, imgUrl, handler);

                            } else {
                                Toast.makeText(getContext(), getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                            }
                        });

                return true;
            }
            return false;
        });

        // Downloads are passed to an app that can view the URL. If no activity resolves the
        // intent, nothing happens.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            if (getActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                startActivity(intent);
            }
        });
    }

    /**
     * Sizes and starts the inline player for a video URL sent by the page. The OrientationUtils is
     * created once and starts disabled, so the screen only rotates while the player is fullscreen.
     */
    private void initPlayer(String videoSrc) {

        if (mOrientationUtils == null) {
            //外部辅助的旋转，帮助全屏
            mOrientationUtils = new OrientationUtils(CommonUtil.scanForActivity(getContext()), newsPlayer);
            //初始化不打开外部的旋转
            mOrientationUtils.setRotateWithSystem(false);
            mOrientationUtils.setEnable(false);
        }

        //获取屏幕的宽度
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The player width is the display width minus 27dp, and its height uses a 1.77
        // width-to-height ratio. For example, a 1080px display at density 3 gives 1080 - 81 = 999
        // wide and 999 / 1.77 = 564 high.
        int width = wm.getDefaultDisplay().getWidth() - UIUtils.dip2px(getContext(), 27.0F);
        ViewGroup.LayoutParams layoutParams = newsPlayer.getLayoutParams();
        layoutParams.height = (int) ((double) width / 1.77);
        newsPlayer.setLayoutParams(layoutParams);

        //设置旋转
        newsPlayer.getFullscreenButton().setOnClickListener(v -> {
            // Rotation is turned on only while entering fullscreen, and onQuitFullscreen turns it
            // off again.
            mOrientationUtils.setEnable(true);
            //直接横屏
            newsPlayer.startWindowFullscreen(getContext(), false, true);
            //显示返回按钮
            newsPlayer.showBackIcon();
        });

        //退出全屏时的处理
        newsPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Returns to portrait before turning rotation off. This undoes the landscape mode
                // entered from the fullscreen button.
                mOrientationUtils.backToProtVideo();
                mOrientationUtils.setEnable(false);
                newsPlayer.showBackIcon();
                super.onQuitFullscreen(url, objects);
            }
        });

        // setUp replaces any previous source, so repeated playerVideo calls reuse the same player
        // view.
        newsPlayer.setUp(videoSrc, false, "");
        newsPlayer.startPlayLogic();
    }

    /**
     * 处理内部链接,用于第一次进入
     */
    private String handInner(String loadUrl, User user) {
        // A guest (no user or empty ID) gets "/undefined" as the last path segment unless it is
        // already there. ArticleDetail URLs then get area_code added with "?". A logged-in user
        // goes through appendParameter instead.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            if (!loadUrl.endsWith("/" + "undefined")) {
                loadUrl = loadUrl + "/undefined";
            }
            if (!TextUtils.isEmpty(ServerConfig.areaCode) && loadUrl.contains("ArticleDetail")) {
                loadUrl = loadUrl + "?area_code=" + ServerConfig.areaCode;
            }

        } else {
            loadUrl = appendParameter(user, loadUrl);
        }
        return loadUrl;
    }

    /**
     * 处理推荐链接，根据用户ID进行替换
     */
    private String handRecommend(String loadUrl, User user) {
        // Only a logged-in user changes the URL: a trailing "/undefined" becomes "/<id>" and then
        // login parameters are added. Guest URLs are returned unchanged, with no "/undefined"
        // appended, which differs from handInner.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            if (loadUrl.endsWith("/undefined")) {
                loadUrl = replaceLast(loadUrl, "/undefined", "/" + user.getId());
            }
            loadUrl = appendParameter(user, loadUrl);
        }
        return loadUrl;
    }

    /**
     * Rewrites the shown URL after login and sets needClearHistory so the next history update
     * clears the logged-out entries. Every "/undefined" is replaced by the user's ID, which
     * assumes UserManager already holds the user.
     */
    private String handInnerLogin(String removeUrl) {
        needClearHistory = true;
        User user = UserManager.getInstance().getUser();
        removeUrl = removeUrl.replace("/undefined", "/" + user.getId());
        return appendParameter(user, removeUrl);
    }

    /**
     * Recommend pages are rewritten after login in the same way as inner pages.
     */
    private String handRecommendLogin(String removeUrl) {
        return handInnerLogin(removeUrl);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // h5Callback stays null when the host activity does not implement H5Callback. onKeyBack,
        // informationCallback and handleStar's result handler check for that before using it.
        if (getActivity() instanceof H5Callback) {
            this.h5Callback = (H5Callback) getActivity();
        }
    }

    @Override
    public void onDetach() {
        // Undoes the login listener registration and cancels pending storeTips, star and share
        // requests, so their callbacks don't run after the fragment is detached.
        UserManager.getInstance().removeOnLoginListener(loginListener);
        disposables.clear();
        super.onDetach();
    }

    @Override
    public void onPause() {
        // WebView and video pause are forwarded only while the inline player is visible, so a
        // hidden player is not touched.
        mAgentWeb.getWebLifeCycle().onPause();
        if (newsPlayer.getVisibility() == View.VISIBLE) {
            GSYVideoManager.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        // Returning to this screen, for example from the login page, clears the flag so goToLogin
        // can open the login screen again.
        isGoToLogined = false;
        if (newsPlayer.getVisibility() == View.VISIBLE) {
            GSYVideoManager.onResume(false);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Web cache and history are cleared before AgentWeb destroys the WebView, then all videos
        // are released.
        mAgentWeb.getWebCreator().getWebView().clearCache(true);
        mAgentWeb.getWebCreator().getWebView().clearHistory();
        mAgentWeb.getWebLifeCycle().onDestroy();
        GSYVideoManager.releaseAllVideos();

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called on the main thread by EventBus. It passes the new size to the page's
     * setInfoDetailFont function as a string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSize(ChangeSize changeSize) {
        mAgentWeb.getJsAccessEntrace().quickCallJs("setInfoDetailFont", String.valueOf(changeSize.size));
    }

    @Override
    public boolean onKeyBack() {
        if (newsPlayer.getVisibility() == View.VISIBLE) {
            GSYVideoManager.releaseAllVideos();
            newsPlayer.setVisibility(View.GONE);
        }
        // The URL is read before back() because the WebView reports the previous page's URL
        // afterwards, and the cache entry and statistics belong to the page being left.
        String removeUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        boolean back = mAgentWeb.back();
        // 内容返回上一页成功，更新当前内容JS
        if (back) {
            // 用户从详情页面回退需要补发统计
            JSInfo removeInfo = infoHashMap.remove(removeUrl);
            // A detail page that reported info gets a leave event under the UUID created in
            // informationCallback when it was shown.
            if (removeInfo != null) {
                Track.disDetail(removeInfo.informationId, mUUID);
            }
            if (h5Callback != null) {
                // The host is updated with the info cached for the page now shown, which is null
                // if that page never reported any.
                String currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
                JSInfo cacheInfo = infoHashMap.get(currentUrl);
                h5Callback.updateJsInfo(cacheInfo);
            }
        }
        // Videos are released whether or not the WebView could go back.
        GSYVideoManager.releaseAllVideos();
        return back;
    }

    /**
     * The first report for a URL is stored as given, even when it is null. Later non-null reports
     * are merged into the cached object with update(), so holders of that object, such as
     * handleStar's callback, see the new fields.
     */
    private void putInfo(String url, JSInfo newJSInfo) {
        if (!infoHashMap.containsKey(url)) {
            infoHashMap.put(url, newJSInfo);
        } else if (newJSInfo != null) {
            JSInfo cacheInfo = infoHashMap.get(url);
            cacheInfo.update(newJSInfo);
        }
    }

    /**
     * Toggles the favourite for the current page, but only if it reported a non-zero
     * informationId. starId 0 means not starred, so this adds. Type 1 uses the star endpoints and
     * statistics code 4, and other types use the theme-star endpoints and code 1.
     */
    @Override
    public void handleStar() {
        String loadUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        JSInfo cacheInfo = infoHashMap.get(loadUrl);

        if (cacheInfo != null && cacheInfo.informationId != 0) {
            // When toLogin returns null, reportTrack is called and no request is sent.
            User user = CommonUtils.toLogin(getContext());
            if (user == null) {
                h5Callback.reportTrack();
                return;
            }
            String loginUserId = user.getId();
            final Observable<BaseResult> observable;
            if (cacheInfo.starId == 0) {//收藏
                Star star = getStar();
                if (cacheInfo.type == 1) {
                    observable = Api.getInstance().service.addStar(cacheInfo.informationId,
                            loginUserId, true, null,
                            JsonUtils.toJson(star), 1);
                    StatisticsManager.collect(user.getMobile(), String.valueOf(plateId), getWebTitle(), 4, true);
                } else {
                    observable = Api.getInstance().service.addThemeStar(cacheInfo.informationId,
                            loginUserId, "true",
                            null, JsonUtils.toJson(star),
                            1);
                    StatisticsManager.collect(user.getMobile(), String.valueOf(plateId), getWebTitle(), 1, true);
                }
            } else {//取消收藏
                if (cacheInfo.type == 1) {
                    observable = Api.getInstance().service.deleteStar(cacheInfo.informationId, loginUserId);
                    StatisticsManager.collect(user.getMobile(), String.valueOf(plateId), getWebTitle(), 4, false);
                } else {
                    observable = Api.getInstance().service.deleteThemeinStar(cacheInfo.informationId, loginUserId);
                    StatisticsManager.collect(user.getMobile(), String.valueOf(plateId), getWebTitle(), 1, false);
                }
            }

            // The callback decides between "removed" and "added" from starId at the time the
            // response arrives, not from the branch chosen above. On code 200 it flips starId
            // between 0 and 1 and pushes the updated info to the host.
            Disposable disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            if (cacheInfo.starId > 0) {
                                cacheInfo.starId = 0;
                                Track.disCollect(cacheInfo.informationId);
                                ToastUtils.showToast(getContext(), "取消收藏成功");
                                GSEventManager.getInstance(getContext())
                                        .collectionEvent(plateId, getWebTitle(), originalLoadUrl, false);

                                if (h5Callback != null) {
                                    h5Callback.updateJsInfo(cacheInfo);
                                }
                            } else {
                                Track.collect(cacheInfo.informationId);
                                if (!TextUtils.isEmpty(result.showMsg)) {
                                    ToastUtils.showToast(getContext(), result.showMsg);
                                } else {
                                    ToastUtils.showToast(getContext(), "收藏成功");
                                }

                                GSEventManager.getInstance(getContext())
                                        .collectionEvent(plateId, getWebTitle(), originalLoadUrl, true);
                                cacheInfo.starId = 1;
                                if (h5Callback != null) {
                                    h5Callback.updateJsInfo(cacheInfo);
                                }
                            }
                        } else {
                            // A non-200 code only shows the server message, and starId is left
                            // unchanged.
                            ToastUtils.showToast(getContext(), result.message);
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        if (!TextUtils.isEmpty(NetDataUtil.getMessage(throwable))) {
                            ToastUtils.showToast(getContext(), NetDataUtil.getMessage(throwable));
                        }
                        LogUtils.e("info", "点赞或取消操作失败");
                    });
            disposables.add(disposable);
        }
    }

    private Star getStar() {
        String loadUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        Star star = new Star();
        if (!TextUtils.isEmpty(loadUrl)) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                String clearUrl = removeParameter(user, loadUrl);
                String userId = user.getId();
                if (clearUrl.endsWith("/undefined")) {
                    String starUrl = replaceLast(clearUrl, "/undefined", "");
                    star.h5url = starUrl;
                } else if (clearUrl.endsWith("/" + userId)) {
                    clearUrl = replaceLast(clearUrl, "/" + userId, "");
                    star.h5url = clearUrl;
                }
            }
        }
        return star;
    }

    /**
     * Pages without cached info can be reprinted. Otherwise the page's isReprint flag decides, and
     * any non-zero value allows it.
     */
    @Override
    public boolean canReprint() {
        String loadUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        JSInfo cacheInfo = infoHashMap.get(loadUrl);
        if (cacheInfo == null) {
            return true;
        }
        return cacheInfo.isReprint != 0;
    }

    /**
     * After a share completes, it increments the page's forward_num counter on the server and
     * records a share event, but only for pages that reported a non-zero informationId. Otherwise
     * it only logs.
     */
    @Override
    public void handleShareCallback() {
        String loadUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        JSInfo cacheInfo = infoHashMap.get(loadUrl);
        if (cacheInfo != null && cacheInfo.informationId != 0) {
            Disposable disposable = UIUtils.incNum(getActivity(), cacheInfo.informationId, "forward_num",
                    cacheInfo.type, 2);
            disposables.add(disposable);
            Track.share(cacheInfo.informationId);
        } else {
            LogUtils.e("TAGTAG", "获取js信息失败");
        }
    }

    @Override
    public String getShareLoadUrl() {
        String loadUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        if (!TextUtils.isEmpty(loadUrl)) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                String removeUrl = removeParameter(user, loadUrl);
                if (!TextUtils.isEmpty(removeUrl) && removeUrl.endsWith("/" + user.getId())) {
                    return replaceLast(removeUrl, "/" + user.getId(), "/undefined");
                }
                return removeUrl;
            }

        }
        return loadUrl;
    }

    /**
     * Replaces only the last occurrence of a literal substring, not a regular expression despite
     * the parameter name, so earlier matches stay. For example,
     * replaceLast("a/undefined/b/undefined", "/undefined", "/7") returns "a/undefined/b/7". Text
     * without a match is returned unchanged.
     */
    private static String replaceLast(String text, String regex, String replacement) {
        int i = -1;
        if ((i = text.lastIndexOf(regex)) > -1) {
            return text.substring(0, i) + replacement + text.substring(i + regex.length());
        }
        return text;
    }

    public String getWebTitle() {
        return mAgentWeb.getWebCreator().getWebView().getTitle();
    }

    /**
     * Whether the page shown (the start page until the WebView reports another) is on the host of the start page or
     * of the app's server: only such pages get the member's data and open native screens through tmObj.
     */
    private boolean isAppPage() {
        // String.valueOf turns a null URL into "null", which parses with no host. So with neither
        // pageUrl nor originalLoadUrl set, the result is false and tmObj refuses the protected
        // calls.
        String host = Uri.parse(String.valueOf(pageUrl != null ? pageUrl : originalLoadUrl)).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(String.valueOf(originalLoadUrl)).getHost())
                || host.equalsIgnoreCase(Uri.parse(Config.getInstance().getBaseUrl()).getHost()));
    }

    // ----------- 通用接口 -----------------
    private class AndroidInterface {
        /**
         * Context captured when the bridge is created in onViewCreated. Methods below check it for
         * null before starting activities.
         */
        private Context context;

        AndroidInterface(Context context) {
            this.context = context;
        }

        //-------------------------------通用接口定义---------------------------------
        @JavascriptInterface
        public String getTMUser() {
            // JavaScript bridge methods run off the UI thread. This call only reads UserManager,
            // so it returns directly. An app page gets a JSON user object, and other pages or no
            // login get an empty string.
            if (context != null && isAppPage()) {
                //通过UserManager获取当前登录人信息
                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    WebUser obj = new WebUser();
                    obj.head_pic = user.getPortrait();
                    obj.member_code = user.getCode();
                    obj.member_id = user.getId();
                    obj.member_name = user.getName();
                    obj.member_nickname = user.getName();
                    obj.member_real_name = user.getRealName();
                    obj.mobile = user.getMobile();
                    obj.token = user.getToken();
                    obj.device_code = DeviceIdUtils.getDeviceId();
                    return new Gson().toJson(obj);
                }
            }
            return "";
        }

        @JavascriptInterface
        public void goToLogin() {
            // isGoToLogined stops repeated calls from stacking login screens until onResume resets
            // it. The login screen is reached through an implicit action built from the package
            // name.
            if (context != null && !isGoToLogined) {
                isGoToLogined = true;
                String packageName = context.getPackageName();
                Intent intent = new Intent(packageName + ".usercenter.login");
                context.startActivity(intent);
                h5Callback.reportTrack();
            }
        }

        @JavascriptInterface
        public void imagesDetailCallback(int informationId, int img_type) {
            // An ID of 0 is treated as a bad page argument and only shows an error toast.
            if (informationId == 0) {
                Toast.makeText(context, getResources().getString(R.string.tm_qing_news_params_error), Toast.LENGTH_SHORT).show();
                return;
            }
            if (context != null) {
                NavigateUtils.navigate2Pic(context, informationId, img_type, "");
            }
        }

        @JavascriptInterface
        public void videoDetailCallback(int informationId) {
            if (informationId == 0) {
                Toast.makeText(context, getResources().getString(R.string.tm_qing_news_params_error), Toast.LENGTH_SHORT).show();
                return;
            }
            if (context != null) {
                NavigateUtils.navigate2Video(context, informationId);
            }
        }

        @JavascriptInterface
        public void informationCallback(String data) {
            LogUtils.e("TAGTAG", data);
            // The rest of the work touches views and mAgentWeb, so it runs on the UI thread.
            // Nothing happens once the fragment has no activity.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                try {
                    WebView mWebView = mAgentWeb.getWebCreator().getWebView();
                    JSInfo info = JsonUtils.fromJson(data, JSInfo.class);
                    if (h5Callback != null && info != null) {
                        h5Callback.updateJsInfo(info);
                        // 添加浏览足迹
                        FootprintUtils.addNewsFootprint(getStar(), info.type, getContext(),
                                info.informationId, info.title, info.title);
                        // 统计浏览记录
                        mUUID = TrackUtils.createUUID();
                        // A fresh UUID is created for each shown detail. onKeyBack reuses it to
                        // pair the leave event with this show event.
                        Track.showDetail(info.informationId, mUUID);
                    }
                    // The info is cached under the WebView URL at the time this runs on the UI
                    // thread. That is the key the other handlers later look up.
                    String loadUrl = mWebView.getUrl();
                    putInfo(loadUrl, info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void outlinkCallback(String data) {
            LogUtils.e("TAGTAG", data);
            // The footprint is recorded only when the JSON parses into an OutLink.
            OutLink outLink = JsonUtils.fromJson(data, OutLink.class);
            if (outLink != null) {
                FootprintUtils.addExtUrlFootprint(context, outLink.informationId, outLink.appId, outLink.url);
            }
        }

        @JavascriptInterface
        public void livenewsCallback(String data) {
            // Only logs the payload and performs no other action.
            LogUtils.e("TAGTAG", data);
        }

        //------------------------------------项目定制化接口定义阶段---------------------------
        @JavascriptInterface
        public void togoMatrix(int matrixId, int is_jump, String android_address, String android_params) {
            // Only app pages can open native screens. is_jump 1 starts the activity class named by
            // android_address with the params string. Anything else calls startPersonMatrix
            // through reflection. Any failure, including an unknown class, shows a failure toast.
            if (context != null && isAppPage()) {
                try {
                    if (is_jump == 1) {// 跳转到android_address指定的页面
                        Intent intent = new Intent(context, Class.forName(android_address));
                        intent.putExtra("json_parameter", android_params);
                        context.startActivity(intent);
                    } else {// 通过反射打开矩阵号主页
                        Class cls = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
                        Method method = cls.getMethod("startPersonMatrix", Context.class, int.class);
                        method.invoke(method, context, matrixId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(context, context.getResources().getString(R.string.tm_qing_news_turn_fail));
                }
            }
        }

        @JavascriptInterface//定义android方法，给H5调用分享功能
        public void tmShareCallBack(String title, String shareUrl, String shareIcon, String shareDesc) {
            // The share UI is started through handler instead of directly on the JavaScript bridge
            // thread.
            handler.post(() -> ShareH5Utils.share(H5Fragment.this, title, shareUrl, shareIcon, shareDesc));
        }

        @JavascriptInterface
        public void miracast(String data) {
            //投屏操作
            JSInfo info = JsonUtils.fromJson(data, JSInfo.class);
            // Opens the cast device search for the page's video URL. It does nothing when the JSON
            // doesn't parse or has no url.
            if (info != null) {
                if (!TextUtils.isEmpty(info.url)) {
                    Intent intent = new Intent(getContext(), SearchDialogActivity.class);
                    intent.putExtra("video_url", info.url);
                    startActivity(intent);
                }
            }
        }


        @JavascriptInterface()
        public void fcJsStartRecord() {
            List<String> permission = new ArrayList<String>();
            permission.add(Manifest.permission.RECORD_AUDIO);
            PermissionX.with(H5Fragment.this)
                    .permissions(permission)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(context,
                            getResources().getString(R.string.tm_qing_news_permission10),
                            getResources().getString(R.string.tm_qing_news_permission11)))
                    .setAskInterval(172800000)
                    .request((granted, grantedList, deniedList) -> {
                        if (granted) {
                            // After permission is granted, a second start while recording only
                            // shows a "recording" toast and does not restart the recorder.
                            if (isRecordStart == false) {
                                isRecordStart = true;
                                ToastUtils.showToast(getActivity(), getResources().getString(R.string.tm_qing_news_start_record_audio));
                                RecordUtils.getInstance().startRecording();
                            } else {//正在录音
                                ToastUtils.showToast(getActivity(), getResources().getString(R.string.tm_qing_news_record_audio_ing));
                            }
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                        }
                    });

        }

        @JavascriptInterface()
        public String fcJsStopRecord() throws Exception {
            // Returns synchronously to JavaScript a JSON object with the file path and the audio
            // as a base64 data URI. The result is null when no recording was started or the
            // recorder returns no path. The flag is cleared before stopping, so a failed stop
            // still ends the recording state.
            if (isRecordStart == true) {
                isRecordStart = false;
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.tm_qing_news_stop_record_audio));
                RecordJson result = new RecordJson();
                String path = RecordUtils.getInstance().stopRecording();
                if (path == null) {
                    return null;
                }
                result.path = path;
                String sendPath = RecordUtils.encodeBase64File(path);
                result.data = "data:audio/mpeg;base64," + sendPath;

                return new Gson().toJson(result);
            }
            return null;
        }

        @JavascriptInterface
        public void fcJsDeleteRecord(String path) {
            // 删除录音文件
            RecordUtils.getInstance().deldeRecord(path);
        }

        @JavascriptInterface
        public void fcJsSaveBitMap(final String filePath) {
            // Media-image permission is requested on Android 13 and above, and the storage pair on
            // older versions, the same split used by the long-press and chooser flows.
            List<String> permission = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission.add(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            PermissionX.with(H5Fragment.this)
                    .permissions(permission)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(getContext(), getResources().getString(R.string.tm_qing_news_permission1), getResources().getString(R.string.tm_qing_news_permission2)))
                    .request((granted, grantedList, deniedList) -> {
                        if (granted) {
                            // The page's saveBitmapCallback always receives "1" on success or "0"
                            // on failure. Only success also triggers the album toast through
                            // handler.
                            UIUtils.saveBitMape(getActivity(), filePath, isSuccess -> {
                                int result = 0;
                                if (isSuccess) {
                                    result = 1;
                                    handler.sendEmptyMessage(SUCCESS_GET_CONTACT);
                                }
                                mAgentWeb.getJsAccessEntrace().quickCallJs("saveBitmapCallback", String.valueOf(result));
                            });
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        @JavascriptInterface
        public void starInfo(int categoryId, String title, String url) {
            //调用点赞接口，给后台服数据
            String fianlTitle = title;
            String finalUrl = url;
            // Empty title or URL from the page fall back to the WebView title and the share link
            // from getShareLoadUrl.
            if (TextUtils.isEmpty(title)) {
                fianlTitle = getWebTitle();
            }
            if (TextUtils.isEmpty(url)) {
                finalUrl = getShareLoadUrl();
            }
            GSEventManager.getInstance(getContext()).like(categoryId, fianlTitle, finalUrl);
        }

        @JavascriptInterface
        public void fcJsQRCodeSearch(String data) {
            List<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission.add(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            PermissionX.with(H5Fragment.this)
                    .permissions(permission)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(context,
                            getResources().getString(R.string.tm_qing_news_permission7),
                            getResources().getString(R.string.tm_qing_news_permission8)))
                    .setAskInterval(172800000)
                    .request((granted, grantedList, deniedList) -> {
                        if (granted) {
                            try {
                                Gson gson = new Gson();
                                ShapeJs qrJs = gson.fromJson(data, ShapeJs.class);
                                // The page's callback name is kept so onActivityResult can pass
                                // the scan result for request 10001 to it. The isCallback flag
                                // goes to the scanner as "shape_hex".
                                hxFuncationName = qrJs.functionName;
                                Intent intent = new Intent(context, Class.forName("com.pelnelix.ventures.qrcode.QRActivity"));
                                intent.putExtra("shape_hex", qrJs.isCallback);
                                startActivityForResult(intent, 10001);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                        }
                    });
        }


        @JavascriptInterface
        public void playerVideo(String videoScr) {
            // View work is moved to the UI thread. The player is set up first, then shown.
            getActivity().runOnUiThread(() -> {
                initPlayer(videoScr);
                newsPlayer.setVisibility(View.VISIBLE);
            });
        }

        @JavascriptInterface
        public void fcCloseWebView() {
            getActivity().runOnUiThread(() -> {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
            });
        }

        @JavascriptInterface
        public void fcJsOpenNativeView(String data) {
            // Only app pages with a non-empty payload can open native screens.
            if (TextUtils.isEmpty(data) || !isAppPage()) return;
            getActivity().runOnUiThread(() -> {
                NativeData result = new Gson().fromJson(data, NativeData.class);
                if (result != null) {
                    // jumpType 2 opens another H5Activity on h5Url. Otherwise target must be
                    // non-empty: names containing "Activity" are started as classes, and anything
                    // else is passed to TMNewsNavigateActivity as a fragment target.
                    if (result.jumpType == 2) {
                        Intent intent = new Intent(context, H5Activity.class);
                        intent.putExtra("LOAD_URL", result.h5Url);
                        startActivity(intent);
                        return;
                    }
                    if (result.target == null || TextUtils.isEmpty(result.target)) {
                        return;
                    }
                    if (result.target.contains("Activity")) {
                        try {
                            Intent intent = new Intent(context, Class.forName(result.target));
                            if (result.androidArg != null && !result.androidArg.isEmpty()) {
                                // androidArg entries are flattened into one JSON object, with
                                // later duplicate keys overwriting earlier ones. The object is
                                // sent under both "paramStr" and "json_parameter".
                                JsonObject params = new JsonObject();
                                for (NativeData.Pa pa : result.androidArg) {
                                    params.addProperty(pa.key, pa.value);
                                }
                                intent.putExtra("paramStr", params.toString());
                                intent.putExtra("json_parameter", params.toString());
                            }
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Fragment targets receive the arguments as string extras in a Bundle,
                        // which may be empty.
                        Bundle ex = new Bundle();
                        if (result.androidArg != null) {
                            for (NativeData.Pa pa : result.androidArg) {
                                ex.putString(pa.key, pa.value);
                            }
                        }
                        TMNewsNavigateActivity.navigate2Fragment(context, result.target, "", ex);
                    }
                }
            });
        }

        @JavascriptInterface
        public void fcGetLocation() {
            // isLocation keeps only one location request in flight. It is cleared by the result
            // callback, a denied permission, or the return from settings.
            if (isLocation) {
                return;
            }
            isLocation = true;
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With GPS off, the user is sent to location settings. onActivityResult for request
            // 10012 then reloads the page so it can ask again.
            if (!enable) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 10012);
            } else {
                getActivity().runOnUiThread(() -> {
                    PermissionX.with(H5Fragment.this)
                            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                            .setReasonDialog(new CustomPXDialog(context,
                                    getResources().getString(R.string.tm_qing_news_permission13),
                                    getResources().getString(R.string.tm_qing_news_permission4)))
                            .request((granted, grantedList, deniedList) -> {
                                if (granted) {
                                    startLocation();
                                } else {
                                    isLocation = false;
                                }
                            });
                });
            }
        }

        @JavascriptInterface
        public void download(String json) {
            Gson gson = new Gson();
            // The payload must be a JSON object. Only its "url" field is used, and it is opened in
            // a browser rather than downloaded here.
            JsonObject data = gson.fromJson(json, JsonObject.class);
            if (data.has("url")) {
                String downloadUrl = data.get("url").getAsString();
                NavigateUtils.openBrowser(context, downloadUrl);

            }

        }
    }

    /**
     * Runs on the looper of the thread that creates the fragment. It handles the saved-picture
     * toast and the runnables posted by tmShareCallBack.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SUCCESS_GET_CONTACT) {
                ToastUtils.showToast(mAgentWeb.getWebCreator().getWebView().getContext(),
                        getResources().getString(R.string.tm_qing_news_pic_saved_to_album));
            }
        }
    };

    /**
     * Pending chooser callback from the older openFileChooser overloads, which take a single Uri.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. It must receive a value, even null, before the
     * WebView will open another chooser.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Accept type that decides between video and image picking. The legacy overloads do not reset
     * it, so they reuse the last type set by onShowFileChooser.
     */
    private String h5ChooseMediaType = "image";

    /**
     * Sends every page file-chooser request, old or new, to the same Matisse picker through
     * openImageChooserActivity.
     */
    private WebChromeClient getWebChromeClient = new WebChromeClient() {
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            openImageChooserActivity();
        }

        // The accept type passed to this overload is ignored.
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            // Only the first accept type is used. Returning true tells the WebView that this
            // client will deliver the result through the callback.
            if (fileChooserParams.getAcceptTypes().length > 0) {
                h5ChooseMediaType = fileChooserParams.getAcceptTypes()[0];
                openImageChooserActivity();
            } else {
                openImageChooserActivity();
            }
            return true;
        }
    };

    /**
     * Guard flag shared by fcGetLocation, startLocation and onActivityResult.
     */
    private boolean isLocation = false;

    private void openImageChooserActivity() {
        // Any type containing "video" selects videos, and everything else selects images.
        Set<MimeType> mimeTypes = h5ChooseMediaType.contains("video") ? MimeType.ofVideo() : MimeType.ofImage();
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (h5ChooseMediaType.contains("video")) {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        PermissionX.with(this)
                .permissions(permissions)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(getContext(), getResources().getString(R.string.tm_qing_news_permission12), getResources().getString(R.string.tm_qing_news_permission2)))
                .setAskInterval(172800000)
                .request((gred, grantedList, deniedList) -> {
                    if (gred) {
                        // Up to 9 images, or a single video, can be picked. Capture is on and
                        // saves through the app's NewsFileProvider authority.
                        int maxSelectable = 9;
                        if (h5ChooseMediaType.contains("video")) {
                            maxSelectable = 1;
                        }
                        Matisse.from(this)
                                .choose(mimeTypes)
                                .countable(false)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, getActivity().getPackageName() + ".ui.NewsFileProvider"))
                                .maxSelectable(maxSelectable)
                                .showSingleMediaType(true)
                                .imageEngine(new NewsGlide4Engine())
                                .forResult(FILE_CHOOSER_RESULT_CODE);
                    } else {
                        // On denial both pending callbacks receive null and are cleared. Without
                        // this the page's file input would stay waiting.
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        Toast.makeText(getContext(), getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Return from location settings: the page is reloaded and the guard cleared only when the
        // WebView has a URL. Otherwise isLocation stays set.
        if (requestCode == 10012) {
            String url = mAgentWeb.getWebCreator().getWebView().getUrl();
            if (!TextUtils.isEmpty(url)) {
                isLocation = false;
                mAgentWeb.getUrlLoader().loadUrl(url);
            }
            return;
        }

        // A cancelled picker (no data) completes the newer callback with null. A legacy callback
        // is left pending.
        if (intent == null) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            return;
        }

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // The newer Uri[] callback takes priority. The legacy one only gets the first picked
            // Uri, or nothing if none was picked, and is cleared afterwards.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else {
                List<Uri> result = Matisse.obtainResult(intent);
                if (result.size() > 0) {
                    Uri uri = result.get(0);
                    mUploadMessage.onReceiveValue(uri);
                }
                mUploadMessage = null;
            }
        } else if (requestCode == 10001 && (resultCode == QRActivity.QR_IMAGE_RESULT_CODE || resultCode == Activity.RESULT_OK)) {
            // The scanner returns its text under "qr_image_result" for an image scan and under
            // "SCAN_RESULT" for RESULT_OK. The text goes to the JavaScript function saved by
            // fcJsQRCodeSearch.
            String dataString = resultCode == QRActivity.QR_IMAGE_RESULT_CODE ? intent.getStringExtra("qr_image_result") : intent.getStringExtra("SCAN_RESULT");
            mAgentWeb.getJsAccessEntrace().quickCallJs(hxFuncationName, dataString);
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Only file-chooser results with a pending Uri[] callback are handled.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) {
            return;
        }
        boolean isVideo = h5ChooseMediaType.contains("video");
        Uri[] results = null;
        if (isVideo) {
            results = new Uri[1];
            // A video comes back as a path extra and is converted to a media URI. If that
            // conversion fails, the page receives null instead of an empty array.
            String videoPath = intent.getStringExtra("extra_result_video_uri");
            Uri mediaUriFromPath = UIUtils.getMediaUriFromPath(getContext(), videoPath);
            if (mediaUriFromPath != null) {
                results[0] = mediaUriFromPath;
            } else {
                results = null;
            }
        } else {
            List<Uri> result = Matisse.obtainResult(intent);
            // Images become an array in the order Matisse returns them. An empty selection
            // produces an empty array, not null.
            results = new Uri[result.size()];
            for (int i = 0; i < result.size(); i++) {
                results[i] = result.get(i);
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    private void startLocation() {
        // Each fix is sent to the page's getLocationResult function as JSON. Status 0 with zero
        // coordinates and empty names means no usable fix, which includes any non-positive
        // latitude or longitude. The guard is cleared afterwards.
        AMapLocationListener listener = location -> {
            JsonObject locationResult = new JsonObject();
            if (location == null || location.getLatitude() <= 0
                    || location.getLongitude() <= 0) {
                locationResult.addProperty("status", 0);
                locationResult.addProperty("latitude", 0);
                locationResult.addProperty("longitude", 0);
                locationResult.addProperty("province", "");
                locationResult.addProperty("city", "");
                locationResult.addProperty("address", "");
            } else {
                locationResult.addProperty("status", 1);
                locationResult.addProperty("latitude", location.getLatitude());
                locationResult.addProperty("longitude", location.getLongitude());
                locationResult.addProperty("province", location.getProvince());
                locationResult.addProperty("city", location.getCity());
                locationResult.addProperty("address", location.getAddress());
            }
            mAgentWeb.getJsAccessEntrace().quickCallJs("getLocationResult", locationResult.toString());
            isLocation = false;
        };
        LbsHelper.getInstance().location(getContext(), listener);

    }

    /**
     * Nothing to do on restart.
     */
    @Override
    public void onReStart() {
    }
}
