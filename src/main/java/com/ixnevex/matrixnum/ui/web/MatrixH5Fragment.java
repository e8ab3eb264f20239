/*
 * Hosts a web page in an AgentWeb-managed WebView and links it to native features: login,
 * favourites, sharing, comments, likes, casting and a native video player. The start URL from the
 * arguments gets the signed-in user's token and id appended. A later login rewrites the current
 * page's URL, reloads it and clears the history on the next history update. Pages send item
 * details through the "tmObj" JavaScript object as JSInfo records, stored per URL in infoHashMap.
 * Back navigation, favourites, share counting and the reprint check all look up that map by the
 * WebView's current URL. Page fonts are swapped by injected CSS whose font request is served from
 * an app asset.
 */
package com.ixnevex.matrixnum.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.ChangeSize;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.BaseResult;
import com.ixnevex.matrixnum.bean.WebUser;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity;
import com.ixnevex.community.utils.AppConfiger;
import com.ixnevex.fc.android.sdk.core.util.DeviceIdUtils;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.GSEventManager;
import com.ixnevex.matrixnum.utils.JumpUtils;
import com.pelnelix.ventures.tm_qing_news.common.StatisticsManager;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.utils.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.OutLink;
import com.pelnelix.ventures.tm_qing_news.pojo.Star;
import com.ixnevex.matrixnum.view.H5VideoPlayer;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tmkit.dev.track2.TrackUtils;
import com.pelnelix.ventures.devkit.TmDevkit;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.devkit.web.AndroidBug5497Workaround;
import com.pelnelix.ventures.devkit.web.TmHttpsWebViewClient;
import com.xw.dlnaplayer.ui.SearchDialogActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import me.bravanex.android.devkit.utils.SPEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity's back handling goes through onKeyBack, whose result says whether the WebView
 * stepped back a page.
 */
public class MatrixH5Fragment extends Fragment implements OnFragmentBack {

    private static final String FONT_FAMILY = "fcFont";

    /**
     * Asset file streamed back for the font request. onViewCreated replaces this default with the
     * stored "fc_h5_font" preference when that is non-empty.
     */
    private String APP_FONT_PATH = "Songti.ttc";

    private int infoId;

    /**
     * Holds the favourite and share-count subscriptions, which are cleared in onDetach.
     */
    private Disposables disposables = new Disposables();

    // 标识是否需要清除历史
    private boolean needClearHistory;

    /**
     * Maps a page URL, as WebView.getUrl() reported it when the page's informationCallback was
     * handled, to that page's JSInfo. An entry is removed when the user backs off that page or
     * logs in while on it.
     */
    private HashMap<String, JSInfo> infoHashMap = new HashMap<>();

    private AgentWeb mAgentWeb;

    /**
     * Set only when the host activity implements H5Callback, so every use checks for null.
     */
    private H5Callback h5Callback;

    //随机阅读的id
    private String mUUID;

    // 当前显示页面的地址（UI线程记录，供JS接口判断页面来源）
    private volatile String pageUrl;

    /**
     * Reads the "load_url" string and the "info_id" int from the bundle in onViewCreated.
     */
    public static MatrixH5Fragment newInstance(Bundle bundle) {
        MatrixH5Fragment f = new MatrixH5Fragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must provide the "container" frame for the WebView and the "news_player"
        // video view, both looked up in onViewCreated.
        return inflater.inflate(R.layout.layout_matrix_h5, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String loadUrl = null;
        if (arguments != null) {
            // isAppPage reads this same argument again later to find the start host.
            loadUrl = arguments.getString("load_url");
            infoId = arguments.getInt("info_id", 0);
        }

        // Needed for changeSize to receive ChangeSize events; paired with the unregister call in
        // onDestroyView.
        EventBus.getDefault().register(this);

        // 将用户信息拼接到链接中
        String url = appendParameter(UserManager.getInstance().getUser(), loadUrl);

        // Reads the font asset name before any page loads, so onPageFinished and
        // shouldInterceptRequest already see the final APP_FONT_PATH.
        SPEditor spEditor = new SPEditor(view.getContext(), "fc_web");
        String fcH5Font = spEditor.getString("fc_h5_font");
        if (!TextUtils.isEmpty(fcH5Font)) {
            APP_FONT_PATH = fcH5Font;
        }

        FrameLayout webContainer = view.findViewById(R.id.container);
        newsPlayer = view.findViewById(R.id.news_player);
        // 设置播放器关闭事件
        newsPlayer.getImvClose().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // In fullscreen the close button only leaves fullscreen. Otherwise it releases every
            // video and hides the player.
            if (GSYVideoManager.isFullState(getActivity())) {
                newsPlayer.onBackFullscreen();
            } else {
                GSYVideoManager.releaseAllVideos();
                newsPlayer.setVisibility(View.GONE);
            }
        });

        // mWebViewClient is an instance field, so it is already built when this chain runs, even
        // though it is declared further down the class. go(url) starts loading the URL with the
        // user's parameters.
        mAgentWeb = AgentWeb.with(MatrixH5Fragment.this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);

        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        // The user agent is extended only when the devkit is initialised and supplies a non-empty
        // agent string.
        if (TmDevkit.isInit() && !TextUtils.isEmpty(TmDevkit.getInstance().getUserAgent())) {
            //重写UA
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " agentweb/4.0.2 " + " " + TmDevkit.getInstance().getUserAgent());
        }
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        // Pins page text at 100% so the system font scale does not enlarge it. Size changes reach
        // the page through changeSize instead.
        webSettings.setTextZoom(100);

        //TmObj  h5中直接 js调用
        mAgentWeb.getJsInterfaceHolder().addJavaObject("tmObj", new AndroidInterface(getContext()));

        // Removed again in onDetach, so logins while attached reload the page with the new user.
        UserManager.getInstance().addOnLoginListener(onLoginListener);

        // Adjusts the activity layout so the soft keyboard does not cover the page's inputs.
        AndroidBug5497Workaround.assistActivity(getActivity()); //修复调起键盘 输入框被遮挡问题
    }

    private OrientationUtils mOrientationUtils;

    private H5VideoPlayer newsPlayer;

    /**
     * 初始化播放器
     */
    private void initPlayer(String url) {
        // Built once and reused for every later video. Rotation stays disabled until the
        // fullscreen button enables it.
        if (mOrientationUtils == null) {
            mOrientationUtils = new OrientationUtils(CommonUtil.scanForActivity(getContext()), newsPlayer);
            // 不跟随系统的自动旋转设置
            mOrientationUtils.setRotateWithSystem(false);
            mOrientationUtils.setEnable(false);
        }

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Player width is the screen width minus 27dp. The height is that width divided by 1.77,
        // close to 16:9. For example, 1080px at density 3 gives 1080 − 81 = 999, and 999 / 1.77
        // gives a height of 564.
        width = width - UITools.dip2px(getContext(), 27.0F);
        ViewGroup.LayoutParams layoutParams = newsPlayer.getLayoutParams();
        layoutParams.height = (int) (width / 1.77);
        newsPlayer.setLayoutParams(layoutParams);

        // 设置全屏按键功能
        newsPlayer.getFullscreenButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Rotation is turned on only while fullscreen; onQuitFullscreen turns it off again.
            mOrientationUtils.setEnable(true);
            newsPlayer.startWindowFullscreen(getContext(), false, true);
            newsPlayer.showBackIcon();
        });

        newsPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Returns the activity to portrait before the player leaves fullscreen.
                mOrientationUtils.backToProtVideo();
                mOrientationUtils.setEnable(false);
                newsPlayer.showBackIcon();
                super.onQuitFullscreen(url, objects);
            }
        });

        // 播放地址、是否缓存本地
        newsPlayer.setUp(url, false, "");
        // The false in setUp above means the video is streamed without a local cache.
        newsPlayer.startPlayLogic();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An activity that does not implement H5Callback leaves the field null, and info updates
        // are then skipped.
        if (getActivity() instanceof H5Callback) {
            h5Callback = (H5Callback) getActivity();
        }
    }

    @Override
    public void onDetach() {
        UserManager.getInstance().removeOnLoginListener(onLoginListener);
        disposables.clear();
        super.onDetach();
    }

    @Override
    public void onPause() {
        // The WebView is paused first. The video is paused only when the player is showing, so a
        // hidden, released player is not touched.
        mAgentWeb.getWebLifeCycle().onPause();

        if (newsPlayer.getVisibility() == View.VISIBLE) {
            GSYVideoManager.onPause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        // Mirrors onPause: the WebView resumes, and the video resumes only if the player is
        // visible.
        mAgentWeb.getWebLifeCycle().onResume();
        if (newsPlayer.getVisibility() == View.VISIBLE) {
            GSYVideoManager.onResume(false);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the WebView is destroyed, so no ChangeSize event calls quickCallJs on
        // a destroyed page.
        EventBus.getDefault().unregister(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        // Releases any playing video along with the view, since the player belongs to this layout.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    /**
     * 登录后重新拼接链接并加载
     */
    private OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLogin(User user) {
            // The map key is the URL before rewriting, so it is removed even when the page is not
            // reloaded.
            String loadUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
            infoHashMap.remove(loadUrl);// 清空之前JS传来的值
            // Only non-empty URLs on app pages are rewritten and reloaded. Other pages keep their
            // URL but still lose their stored info.
            if (!TextUtils.isEmpty(loadUrl) && isAppPage()) {
                // handInnerLogin also sets needClearHistory, so the logged-out version of the page
                // drops out of the back stack.
                String newUrl = handInnerLogin(loadUrl);
                mAgentWeb.getUrlLoader().loadUrl(newUrl);
            }
        }
    };

    /**
     * 字体大小发生改变后需要通知H5
     *
     * @param size
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSize(ChangeSize size) {
        // Passes the new size as a string argument to the page's setInfoDetailFont function.
        mAgentWeb.getJsAccessEntrace().quickCallJs("setInfoDetailFont", String.valueOf(size.size));
    }

    // 重写WebViewClient
    private TmHttpsWebViewClient mWebViewClient = new TmHttpsWebViewClient() {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Records the URL before the history check, so isAppPage sees the page that was just
            // committed.
            super.doUpdateVisitedHistory(view, url, isReload);
            pageUrl = url;
            // The flag is one-shot: it clears history for the first update after a login reload,
            // then is reset.
            if (needClearHistory) {
                needClearHistory = false;
                view.clearHistory();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Runs after each page load. It adds a style whose @font-face source contains
            // "placeholder.ttc", and sets the body to that family. The request for that source is
            // what shouldInterceptRequest answers with the asset font.
            webView.loadUrl("javascript:!function(){" +
                    "s=document.createElement('style');" +
                    "s.innerHTML=\"" + String.format("@font-face{font-family:%1$s;src:url('****/fonts/placeholder.ttc');}", FONT_FAMILY) + "\";" +
                    "document.getElementsByTagName('head')[0].appendChild(s);" +
                    "document.getElementsByTagName('body')[0].style.fontFamily = \"" + FONT_FAMILY + "\";" +
                    "}()");
            super.onPageFinished(webView, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The parent's response is kept for every request except the font one.
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            String uri = request.getUrl().toString();
            if (uri != null && uri.contains("placeholder.ttc")) {
                try {
                    // Streams the chosen asset as the font. If the asset cannot be opened, the
                    // stack trace is printed and the parent's response is returned unchanged.
                    InputStream assetsIs = getActivity().getAssets().open(APP_FONT_PATH);
                    response = new WebResourceResponse("application/x-font-ttf", "UTF8", assetsIs);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            /* 有视频播放时，此时点击跳转其他链接，应停止全部视频播放 */
            if (newsPlayer.getVisibility() == View.VISIBLE) {
                // Following a link stops every video and hides the player, so nothing keeps
                // playing over the next page.
                GSYVideoManager.releaseAllVideos();
                newsPlayer.setVisibility(View.GONE);
            }
            // The decision on the link is left to the parent client.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * 返回键处理：WebView能后退时逐层后退
     * @return 是否已后退
     */
    @Override
    public boolean onKeyBack() {

        /* 按下返回键时，停止视频播放并隐藏播放器 */
        if (newsPlayer.getVisibility() == View.VISIBLE) {
            // Back always stops and hides the video, whether or not the WebView can go back.
            GSYVideoManager.releaseAllVideos();
            newsPlayer.setVisibility(View.GONE);
        }

        // Captured before back() changes the URL, so the info of the page being left can be found.
        String currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();

        // Returns true only if the WebView actually went back a page.
        boolean back = mAgentWeb.back();

        if (back) {
            // 处理JSInfo数据
            JSInfo remove = infoHashMap.remove(currentUrl);
            if (remove != null) {
                Track.disDetail(remove.informationId, mUUID);
            }

            if (h5Callback != null) {
                // Re-reads the URL after going back, so the callback gets the info of the
                // now-visible page, or null when it has none.
                currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
                JSInfo jsInfo = infoHashMap.get(currentUrl);
                h5Callback.updateJsInfo(jsInfo);
            }
        }
        return back;
    }

    /**
     * 收藏
     */
    public void handleStar() {
        // Does nothing when the current page sent no info or sent an informationId of 0.
        String currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        JSInfo jsInfo = infoHashMap.get(currentUrl);
        if (jsInfo == null || jsInfo.informationId == 0) {
            return;
        }

        // UITools.toLogin returns null when there is no user, and the favourite is then dropped.
        User user = UITools.toLogin(getContext());
        if (user == null) return;
        String memberId = user.getId();

        io.reactivex.Observable<BaseResult> observable = null;
        // A starId of 0 means not yet favourited, so the add endpoints are used; any other value
        // removes the favourite.
        if (jsInfo.starId == 0) {
            Star star = getStar();
            Gson gson = new Gson();
            String starString = gson.toJson(star);
            // Type 1 uses the star endpoints with statistics code 4. Every other type uses the
            // theme endpoints with code 1.
            if (jsInfo.type == 1) {
                observable = Api.getInstance().service.addStar(jsInfo.informationId, memberId, true, null, starString, 1);
                StatisticsManager.collect(user.getMobile(), String.valueOf(jsInfo.informationId), getWebTitle(), 4, true);
            } else {
                observable = Api.getInstance().service.addThemeStar(jsInfo.informationId, memberId, "true", null, starString, 1);
                StatisticsManager.collect(user.getMobile(), String.valueOf(jsInfo.informationId), getWebTitle(), 1, true);
            }

        } else {
            if (jsInfo.type == 1) {
                observable = Api.getInstance().service.deleteStar(jsInfo.informationId, memberId);
                StatisticsManager.collect(user.getMobile(), String.valueOf(jsInfo.informationId), getWebTitle(), 4, false);
            } else {
                observable = Api.getInstance().service.deleteThemeinStar(jsInfo.informationId, memberId);
                StatisticsManager.collect(user.getMobile(), String.valueOf(jsInfo.informationId), getWebTitle(), 1, false);
            }
        }

        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // toasts and jsInfo are updated.
        Disposable subscribe = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResult -> {
                    // Any code other than 200 counts as a failure and leaves starId as it was.
                    if (baseResult.code != 200) {
                        UITools.toastShowLong(getContext(), "网络错误");
                        return;
                    }

                    // starId is read again here, after the request, to choose between the add and
                    // remove handling. The add branch sets it to 1.
                    if (jsInfo.starId > 0) {
                        jsInfo.starId = 0;
                        Track.disCollect(jsInfo.informationId);
                        UITools.toastShowLong(getContext(), "取消收藏成功");
                        if (h5Callback != null) {
                            h5Callback.updateJsInfo(jsInfo); // 更新收藏状态
                        }
                    } else {
                        Track.collect(jsInfo.informationId);
                        if (!TextUtils.isEmpty(baseResult.showMsg)) {
                            UITools.toastShowLong(getActivity(), baseResult.showMsg); // 优先显示服务端返回的提示
                        } else {
                            UITools.toastShowLong(getContext(), "收藏成功");
                        }
                        jsInfo.starId = 1;
                        if (h5Callback != null) {
                            h5Callback.updateJsInfo(jsInfo); // 更新收藏状态
                        }
                    }
                }, throwable -> {
                    // The network error's message is shown only when NetDataUtil can produce a
                    // non-empty one.
                    throwable.printStackTrace();
                    if (!TextUtils.isEmpty(NetDataUtil.getMessage(throwable))) {
                        UITools.toastShowLong(getContext(), NetDataUtil.getMessage(throwable));
                    }
                    LogUtils.e("info", "点赞或取消操作失败");
                });

        // Tracked so the subscription is disposed in onDetach.
        disposables.add(subscribe);
    }


    /**
     * Builds the Star payload from the current URL with the user's query pairs removed. h5url is
     * set only when the stripped URL ends in "/undefined" or "/" plus the user id; otherwise it
     * stays unset.
     */
    private Star getStar() {
        String currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        Star star = new Star();
        if (!TextUtils.isEmpty(currentUrl)) {
            // 移除登录用户信息
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                currentUrl = removeParameter(user, currentUrl);
                String userId = user.getId();
                // With user 42, "/a/42?fc_token=T&user_id=42" is stripped to "/a/42", which ends
                // in "/42", so h5url becomes "/a".
                if (currentUrl.endsWith("/undefined")) {
                    String reUrl = replaceLast(currentUrl, "/undefined", "");
                    star.h5url = reUrl;
                } else if (currentUrl.endsWith("/" + userId)) {
                    String reUrl = replaceLast(currentUrl, "/" + userId, "");
                    star.h5url = reUrl;
                }
            }
        }

        return star;
    }

    /**
     * 添加转发推荐值
     */
    public void handleShareCallback() {
        // Logs and returns when the current page has no info or an informationId of 0, so no count
        // is sent.
        String currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        JSInfo jsInfo = infoHashMap.get(currentUrl);
        if (jsInfo == null || jsInfo.informationId == 0) {
            LogUtils.e("TAGTAG", "获取js信息失败");
            return;
        }
        // Increments the item's "forward_num" counter, passing the item type from the page and a
        // fixed 2.
        Disposable disposable = UIUtils.incNum(getActivity(), jsInfo.informationId, "forward_num", jsInfo.type, 2);
        disposables.add(disposable);
        Track.share(jsInfo.informationId);
    }

    /**
     * 能否转载
     *
     * @return true 可以
     */
    public boolean canReprint() {
        String currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        JSInfo jsInfo = infoHashMap.get(currentUrl);
        // Reprinting is allowed when the page sent no info, and blocked only when its isReprint is
        // 0.
        return jsInfo == null || jsInfo.isReprint != 0;
    }

    /**
     * Builds a URL that can be shared without the member's data. The user's query pairs are
     * stripped, and a trailing "/" plus the user id becomes "/undefined", the reverse of
     * handInnerLogin. For example, "/a/42?fc_token=T&user_id=42" becomes "/a/undefined".
     */
    public String getShareLoadUrl() {
        String currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            return currentUrl;
        }

        // 移除登录用户信息
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            currentUrl = removeParameter(user, currentUrl);

            if (!TextUtils.isEmpty(currentUrl)) {
                String userId = user.getId();
                if (currentUrl.endsWith("/" + userId)) {
                    currentUrl = replaceLast(currentUrl, "/" + userId, "/undefined");
                }
            }
        }
        return currentUrl;
    }

    /**
     * 处理APP内部登录的链接
     *
     * @param loadUrl
     * @return
     */
    private String handInnerLogin(String loadUrl) {
        // Makes the next doUpdateVisitedHistory clear the history, so back does not return to the
        // pre-login page.
        needClearHistory = true; // 加载后清除历史记录
        User user = UserManager.getInstance().getUser();
        // Expects a logged-in user, since user.getId() is called directly. Every "/undefined"
        // segment is replaced, not just the last.
        String newUrl = loadUrl.replace("/undefined", "/" + user.getId());

        return appendParameter(user, newUrl);
    }

    /**
     * 拼接用户
     *
     * @param url
     * @return
     */
    private String appendParameter(User user, String url) {
        // A null URL is passed through unchanged.
        if (url == null) {
            return null;
        }
        if (user != null) {
            // A placeholder "fc_token=null" is replaced in place. Otherwise the token is appended
            // unless the URL already carries this exact token, using "?" or "&" depending on
            // whether a query exists.
            if (url.contains("fc_token=null")) {
                url = url.replace("fc_token=null", "fc_token=" + user.getToken());
            } else if (!url.contains("fc_token=" + user.getToken())) {
                if (url.contains("?")) {
                    url = url + "&fc_token=" + user.getToken();
                } else {
                    url = url + "?fc_token=" + user.getToken();
                }
            }

            if (!TextUtils.isEmpty(user.getId())) {
                // By now each branch above has left an fc_token pair in the URL, so user_id is
                // joined with "&". It is skipped when the URL already names this id as member_id
                // or user_id. For example, "/p/undefined" with token T and id 42 becomes
                // "/p/undefined?fc_token=T&user_id=42".
                if (!url.contains("member_id=" + user.getId()) && !url.contains("user_id=" + user.getId())) {
                    url = url + "&user_id=" + user.getId();
                }
            }
        }
        return url;
    }

    /**
     * 删除用户
     *
     * @param url
     * @return
     */
    private String removeParameter(User user, String url) {
        if (user != null) {

            // For user_id, fc_token and member_id in turn, the last occurrence of the "?"-prefixed
            // pair is removed, or else the last "&"-prefixed one. Pairs with other values are left
            // in place.
            if (url.contains("?user_id=" + user.getId())) {
                url = replaceLast(url, "?user_id=" + user.getId(), "");
            } else if (url.contains("&user_id=" + user.getId())) {
                url = replaceLast(url, "&user_id=" + user.getId(), "");
            }

            if (url.contains("?fc_token=" + user.getToken())) {
                url = replaceLast(url, "?fc_token=" + user.getToken(), "");
            } else if (url.contains("&fc_token=" + user.getToken())) {
                url = replaceLast(url, "&fc_token=" + user.getToken(), "");
            }

            if (url.contains("?member_id=" + user.getId())) {
                url = replaceLast(url, "?member_id=" + user.getId(), "");
            } else if (url.contains("&member_id=" + user.getId())) {
                url = replaceLast(url, "&member_id=" + user.getId(), "");
            }
        }
        return url;
    }

    /**
     * @param text        要匹配的字符串
     * @param regex       要被替换的子串
     * @param replacement 要替换的字符串
     * @return
     */
    private static String replaceLast(String text, String regex, String replacement) {
        // Matches the text literally through lastIndexOf, not as a regex. For example,
        // replaceLast("/a/undefined/undefined", "/undefined", "") gives "/a/undefined". Text
        // without the substring is returned unchanged.
        int index = text.lastIndexOf(regex);
        return index > -1 ? text.substring(0, index) + replacement + text.substring(index + regex.length()) : text;
    }

    /**
     * Whether the page shown (the start page until the WebView reports another) is on the host of the start page or
     * of the app's server: only such pages get the member's data and open native screens through tmObj.
     */
    private boolean isAppPage() {
        String startUrl = getArguments() != null ? getArguments().getString("load_url") : null;
        // Before the first history update pageUrl is null, and the start URL is checked instead.
        // String.valueOf turns a missing URL into "null", which has no host, so the result is
        // false.
        String host = Uri.parse(String.valueOf(pageUrl != null ? pageUrl : startUrl)).getHost();
        // Hosts are compared case-insensitively against the start URL's host and the configured
        // base URL's host.
        return host != null && (host.equalsIgnoreCase(Uri.parse(String.valueOf(startUrl)).getHost())
                || host.equalsIgnoreCase(Uri.parse(Config.getInstance().getBaseUrl()).getHost()));
    }

    /**
     * Bound to the page as "tmObj". WebView calls these methods on its own background thread, so
     * any method that touches views or fragment state posts to the UI thread.
     */
    private class AndroidInterface {

        private Context context;

        AndroidInterface(Context context) {
            this.context = context;
        }


        /**
         * H5专题-跳转至矩阵
         *
         * @param matrixId      矩阵ID
         * @param areaStyleType 矩阵样式
         * @param className
         * @param json
         */
        @JavascriptInterface
        public void togoMatrix(int matrixId, int areaStyleType, String className, String json) {
            // Acts only on app pages and when a context was captured at creation.
            if (context != null && isAppPage()) {
                // Style 1 starts the activity named by className and passes json as
                // "json_parameter". A class that cannot be loaded or started is caught and only
                // printed.
                if (areaStyleType == 1) {
                    try {
                        Intent intent = new Intent(context, Class.forName(className));
                        intent.putExtra("json_parameter", json);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = null;
                    // The server config picks between the new and the old personal matrix screen;
                    // both receive "matrix_id".
                    if (ServerConfig.isNewHeadStyle()) {
                        intent = new Intent(context, PersonalMatrixNewActivity.class);
                    } else {
                        intent = new Intent(context, PersonalMatrixActivity.class);
                    }

                    intent.putExtra("matrix_id", matrixId);
                    context.startActivity(intent);
                }
            }
        }

        /**
         * H5详情页调用原生视频播放器
         */
        @JavascriptInterface
        public void playerVideo(String loadUrl) {
            // initPlayer changes layout params and listeners, so it must run on the UI thread
            // before the player is shown.
            getActivity().runOnUiThread(() -> {
                initPlayer(loadUrl);
                newsPlayer.setVisibility(View.VISIBLE);
            });
        }


        /**
         * 获取用户对象，以json数据传给H5页面
         *
         * @return
         */
        @JavascriptInterface
        public String getTMUser() {
            // Returns an empty string when there is no context, the page is not an app page, or no
            // user is logged in.
            if (context != null && isAppPage()) {
                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    WebUser webUser = new WebUser();
                    webUser.head_pic = user.getPortrait();
                    webUser.member_code = user.getCode();
                    webUser.member_id = user.getId();
                    webUser.member_name = user.getName();
                    webUser.member_nickname = user.getName();
                    webUser.member_real_name = user.getRealName();
                    webUser.mobile = user.getMobile();
                    webUser.token = user.getToken();
                    // The device code comes from the device, not the user, and is sent with the
                    // user's fields.
                    webUser.device_code = DeviceIdUtils.getDeviceId();

                    Gson gson = new Gson();
                    return gson.toJson(webUser);
                }
            }
            return "";
        }

        /**
         * 前往登陆页
         */
        @JavascriptInterface
        public void goToLogin() {
            if (context != null) {
                // Opens the login screen through an implicit action built from the app's package
                // name plus ".usercenter.login".
                String loginAction = context.getPackageName() + ".usercenter.login";
                Intent intent = new Intent(loginAction);
                context.startActivity(intent);
            }
        }

        /**
         * H5图集详情，原生返回图集可添加评论、评论列表页面
         *
         * @param picId
         * @param bizType
         */
        @JavascriptInterface
        public void imagesDetailCallback(int picId, int bizType) {
            // A picId of 0 is rejected with a toast before the context check.
            if (picId == 0) {
                Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                return;
            }
            if (context != null) {
                JumpUtils.navigate2Pic(context, picId, bizType);
            }
        }

        /**
         * H5视频详情，原生返回视频可添加评论、评论列表页面
         *
         * @param videoId
         */
        @JavascriptInterface
        public void videoDetailCallback(int videoId) {
            // A videoId of 0 is rejected with a toast, as in imagesDetailCallback.
            if (videoId == 0) {
                Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                return;
            }
            if (context != null) {
                JumpUtils.navigate2Video(context, videoId);
            }
        }


        /**
         * h5通知我们是 资讯、专题详情
         */
        @JavascriptInterface
        public void informationCallback(String data) {
            LogUtils.e("TAGTAG", data);
            if (getActivity() == null) {
                return;
            }

            // The JSON is parsed on the UI thread. A malformed payload is caught there, so it
            // cannot crash the bridge thread.
            getActivity().runOnUiThread(() -> {
                try {
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    Gson gson = new Gson();
                    JSInfo jsInfo = gson.fromJson(data, JSInfo.class);
                    // Without a host callback or parsed info, the favourite state, footprint and
                    // detail tracking are all skipped. The info is still stored below.
                    if (h5Callback != null && jsInfo != null) {
                        h5Callback.updateJsInfo(jsInfo);  // 收藏、点赞
                        Star star = getStar();
                        UIUtils.addNewsFootprint(star, jsInfo.type, getContext(), jsInfo.informationId, jsInfo.title, jsInfo.title);
                        // A new id for each report of a detail page. onKeyBack uses it to pair the
                        // leave event with this show event.
                        mUUID = TrackUtils.createUUID();
                        Track.showDetail(jsInfo.informationId, mUUID);
                    }
                    String loadUrl = webView.getUrl();
                    // Stored under the URL as the WebView reports it now; a null jsInfo is also
                    // stored when the key is new.
                    putInfo(loadUrl, jsInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }

        /**
         * h5通知我们，跳转第三方页面
         *
         * @param data
         */
        @JavascriptInterface
        public void outlinkCallback(String data) {
            LogUtils.e("TAGTAG", data);
            Gson gson = new Gson();

            // Parsed on the bridge thread. A footprint is recorded only when the payload parses to
            // an object.
            OutLink outLink = gson.fromJson(data, OutLink.class);
            if (outLink != null) {
                UIUtils.addExtUrlFootprint(context, outLink.informationId, outLink.appId, outLink.url);
            }
        }

        /**
         * h5通知我们是 直播详情
         */
        @JavascriptInterface
        public void livenewsCallback(String data) {
            // Only logs the payload; no native action is taken.
            LogUtils.e("TAGTAG", data);
        }

        /**
         * H5调起原生分享
         *
         * @param url
         */
        @JavascriptInterface
        public void tmShareCallBack(String title, String summary, String thumb, String url) {
            // Runs on the UI thread because it reads WebView state and opens the share UI.
            MatrixH5Fragment.this.getActivity().runOnUiThread(() -> {
                String mUrl = url;
                if (TextUtils.isEmpty(mUrl)) {
                    // An empty url from the page falls back to the current URL with the member's
                    // data stripped.
                    mUrl = getShareLoadUrl();
                }

                String imageUrl = null;
                if (!TextUtils.isEmpty(thumb)) {
                    // Only the first comma-separated entry is used; for example, "a.png,b.png"
                    // gives "a.png".
                    String[] split = thumb.split(",");
                    if (split.length >= 1) {
                        imageUrl = split[0];
                    }
                } else {
                    // With no thumb, the app config's shareLogo is used, else siteLogoDetail.
                    // Without a config the image stays null.
                    AppConfig.Config config = AppConfiger.getInstance().getConfig(getContext());
                    if (config != null) {
                        if (!TextUtils.isEmpty(config.shareLogo)) {
                            imageUrl = config.shareLogo;
                        } else {
                            imageUrl = config.siteLogoDetail;
                        }
                    }
                }

                WebPageObject webPageObject = WebPageObject.obtain(title, mUrl, imageUrl, summary);
                ShareX.with(getContext()).onSucceed(scene -> {
                    LogUtils.d("info", "===分享成功==");
                    // On success the forward count is raised for whichever page is current at that
                    // moment, looked up by its URL in handleShareCallback.
                    handleShareCallback();  // 分享回调成功

                }).shareWebPage(webPageObject);

            });
        }

        /**
         * 通知我们进行投屏播放
         */
        @JavascriptInterface
        public void miracast(String data) {
            Gson gson = new Gson();
            // Reuses JSInfo for its url field. Nothing is opened when the payload has no url.
            JSInfo jsInfo = gson.fromJson(data, JSInfo.class);
            if (jsInfo != null && !TextUtils.isEmpty(jsInfo.url)) {
                Intent intent = new Intent(getContext(), SearchDialogActivity.class);
                intent.putExtra("video_url", jsInfo.url);
                startActivity(intent);
            }
        }

        /**
         * 添加评论
         */
        @JavascriptInterface
        public void addComment(int informationId, String title, String loadUrl) {
            // A missing title falls back to the page title, and a missing URL to the stripped
            // share URL. The comment event then goes to GSEventManager.
            getActivity().runOnUiThread(() -> {
                String actionTitle = title;
                if (TextUtils.isEmpty(actionTitle)) {
                    actionTitle = getWebTitle();
                }
                String actionLoadUrl = loadUrl;
                if (TextUtils.isEmpty(actionLoadUrl)) {
                    actionLoadUrl = getShareLoadUrl();
                }

                GSEventManager.getInstance().addCommentEvent(informationId, actionTitle, actionLoadUrl);
            });
        }

        /**
         * 点赞
         */
        @JavascriptInterface
        public void starInfo(int informationId, String title, String loadUrl) {
            // Uses the same fallbacks as addComment, then sends a like event.
            getActivity().runOnUiThread(() -> {
                String actionTitle = title;
                if (TextUtils.isEmpty(actionTitle)) {
                    actionTitle = getWebTitle();
                }
                String actionLoadUrl = loadUrl;
                if (TextUtils.isEmpty(actionLoadUrl)) {
                    actionLoadUrl = getShareLoadUrl();
                }

                GSEventManager.getInstance().like(informationId, actionTitle, actionLoadUrl);
            });
        }

    }


    public String getWebTitle() {
        // Returns whatever title the WebView currently holds, which may still be empty during
        // loading.
        return mAgentWeb.getWebCreator().getWebView().getTitle();
    }

    private void putInfo(String url, JSInfo jsInfo) {

        // A URL with no entry, or with a stored null, takes the new value. An existing entry is
        // merged through update, and a null update is ignored.
        if (infoHashMap.get(url) == null) {
            infoHashMap.put(url, jsInfo);
        } else {
            if (jsInfo != null) {
                JSInfo oldInfo = infoHashMap.get(url);
                oldInfo.update(jsInfo);
            }
        }
    }

    /**
     * 分享访问统计
     */
    public void trackShareStatistics(int shareType, String title, String loadUrl) {
        String currentUrl = mAgentWeb.getWebCreator().getWebView().getUrl();
        JSInfo jsInfo = infoHashMap.get(currentUrl);
        // Nothing is sent for pages without info or with an informationId of 0.
        if (jsInfo == null || jsInfo.informationId == 0) {
            return;
        }

        // Type 1 items are reported with code 4 and all others with code 1, matching the codes
        // handleStar uses.
        if (jsInfo.type == 1) {
            StatisticsManager.shareInfo(ServerConfig.getUserMobile(), title, loadUrl, shareType, 4);
        } else {
            StatisticsManager.shareInfo(ServerConfig.getUserMobile(), title, loadUrl, shareType, 1);
        }
    }
}
