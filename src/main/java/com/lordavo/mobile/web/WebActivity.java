/*
 * Hosts one web page in an AgentWeb-managed WebView and wraps it with a top bar, sharing,
 * downloads, a full-size image viewer and privacy-agreement buttons. Launch options come from
 * intent extras on first creation or from the saved bundle after recreation, go into public fields
 * through restoreArgs, and are written back under the same keys in onSaveInstanceState. initData
 * then builds the WebView settings, clients, permission interceptor and two JavaScript bridges,
 * and loads webUrl. Page scripts reach native code through the bridges, and navigation is routed
 * through RouteHelper and UrlHandler. Sharing goes through WebShareDialog, then the Umeng share
 * SDK, then ShareCallback.
 */
package com.lordavo.mobile.web;

import com.lordavo.mobile.R2;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.services.life.IModuleLifecycleService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.BundleUtils;
import com.lordavo.mobile.utils.CacheDirUtils;
import com.lordavo.mobile.utils.EditTextUtils;
import com.lordavo.mobile.utils.IntentUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.NetworkUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.web.widget.WebBTopBar;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.dialog.WebShareDialog;
import com.lordavo.mobile.widget.view.BTopBar;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.LogUtils;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.download.AgentWebDownloader;
import com.just.agentweb.download.DefaultDownloadImpl;
import com.just.agentweb.download.DownloadListenerAdapter;
import com.just.agentweb.download.DownloadingService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import event.LoginEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.net.IDN;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import toast.ToastUtils;

import permission.PermissionHelper;

import image.ImageLoader;

import app.image2.GlideTarget;

import app.image.transform.CircleCropTransform;

import webutil.ShareUtils;

import app.image.ImageLongPressListener;
import app.loading.LoadingViewFactory;
import app.scheme.RouteHelper;

import logging.Logger2;

import app.session2.UserManager;

/**
 * The ARouter path opens this screen; its extras are read by restoreArgs and getLayoutId using the
 * keys listed there.
 */
@Route(path = "/web/commonPage")
public class WebActivity extends BaseActivity {

    /**
     * Page to load and default share link; it is also the fallback URL when a script shares
     * without a url.
     */
    public String webUrl;
    /**
     * Initial top-bar title and fallback share title; scripts can later change only the displayed
     * title, not this field.
     */
    public String titleName;
    /**
     * Filled by onLoadResource with the first image-looking resource URL the page loads, and kept
     * after that.
     */
    public String shareImageUrl = null;

    public ImageWatcher imageWatcher; // 查看大图
    /**
     * Invisible 2x2 anchor views made by createPlaceholderView, created together with
     * imageWatcher.
     */
    public ImageView watcherImageView;
    public ImageView watcherImageViewSecond;

    /**
     * Null until initData finishes and again after onDestroy, which is why the lifecycle and back
     * handlers check it first.
     */
    public AgentWeb agentWeb;

    @BindView(R2.id.view_webview_container)
    public FrameLayout mWebContainer;

    /**
     * When true, the cache mode is LOAD_NO_CACHE whether or not a network is available.
     */
    public boolean noCache = false;
    /**
     * Hides the right-hand share button; it also wins over callJsShare when the main frame is
     * shown.
     */
    public boolean hideShare = false;
    /**
     * Description used by the share dialog opened from the top bar; null becomes an empty string
     * in shareWebPage.
     */
    public String shareDesc = null;
    /**
     * Created lazily by getUrlHandler for the first WebView that needs it and reused after that.
     */
    public UrlHandler urlHandler;

    @BindView(R2.id.llayout_face_privacy_content)
    public LinearLayout mFacePrivacyContent;
    @BindView(R2.id.tv_face_privacy_agree)
    public TextView mFacePrivacyAgree;
    @BindView(R2.id.tv_face_privacy_disagree)
    public TextView mFacePrivacyDisagree;
    @BindView(R2.id.llayout_privacy_revocation_content)
    public LinearLayout mPrivacyRevocationContent;
    @BindView(R2.id.tv_privacy_revocation_button)
    public TextView mPrivacyRevocationButton;

    // 全屏模式
    public boolean fullScreen = false;
    // 设置标题栏颜色是否透明 默认全屏是透明
    public boolean titleTransparent = true;
    //是否需要调用js分享 默认false
    public boolean callJsShare = false;

    //页面恢复时是否发送事件 默认false
    public boolean packUpEnabled = false;

    // 是否展示 “撤销协议” 提示
    public boolean showRevocation = false;

    // 是否展示 “人脸识别协议” 提示
    public boolean showFacePrivacy = false;
    // Umeng事件参数
    public String umengEventName = "";

    /**
     * Download callbacks used both as the progress listener and the extra-configuring listener of
     * the default downloader built in setDownloader.
     */
    public DownloadListenerAdapter downloadListener = new DownloadListenerAdapter() {
        @Override
        public void onBindService(String url, DownloadingService downloadingService) {
            super.onBindService(url, downloadingService);
            LogUtils.i(TAG, "onBindService:" + url + "  DownloadingService:" + downloadingService);
        }

        @Override
        public void onUnbindService(String url, DownloadingService downloadingService) {
            super.onUnbindService(url, downloadingService);
            LogUtils.i(TAG, "onUnbindService:" + url);
        }

        @Override
        public void onProgress(String url, long loaded, long length, long usedTime) {
            // Percentage of bytes received, used only for logging, e.g. 512 of 2048 bytes gives
            // 0.25 * 100 = 25.
            int mProgress = (int) ((loaded) / Float.valueOf((length)) * 100);
            LogUtils.i(TAG, "onProgress:" + mProgress);
            super.onProgress(url, loaded, length, usedTime);
        }

        @Override
        public boolean onResult(String path, String url, Throwable throwable) {
            return false;
        }

        @Override
        public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, AgentWebDownloader.Extra extra) {
            LogUtils.i(TAG, "onStart:" + url);
            // Download options: no resume from break points, 6000 ms connect timeout, 600000 ms
            // block limit, no overall timeout, one download at a time, a progress indicator,
            // auto-open when done and forced download.
            extra.setOpenBreakPointDownload(false)
                    .setIcon(R.drawable.ic_file_download)
                    .setConnectTimeOut(6000)//连接超时时间
                    .setBlockMaxTime(10 * 60 * 1000)
                    .setDownloadTimeOut(Long.MAX_VALUE)
                    .setParallelDownload(false)
                    .setEnableIndicator(true)
                    .addHeader("Cookie", "xx")
                    .setAutoOpen(true)//下载完成自动打开
                    .setForceDownload(true);
            return false;
        }
    };

    /**
     * Holds a back-reference to this activity that onDestroy clears, so share results that arrive
     * late do nothing.
     */
    public ShareCallback shareCallback = new ShareCallback(this);

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // The full-screen flag is read straight from the intent or saved bundle, not from the
        // fullScreen field, because it selects the layout that the bound views belong to.
        boolean isFullScreen = IntentUtils.getBooleanExtraOrDefault(getIntent(), "key_full_screen", false)
                || (savedInstanceState != null && savedInstanceState.getBoolean("key_full_screen"));
        return isFullScreen ? R.layout.activity_web_page_full_screen : R.layout.activity_web_page;
    }

    /**
     * Adds a centered, fully transparent 2x2 ImageView to the parent and returns it;
     * getImageWatcher uses two of these as anchor views.
     */
    public final ImageView createPlaceholderView(ViewGroup parent) {
        ImageView imageView = new ImageView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(2, 2);
        lp.gravity = Gravity.CENTER;
        parent.addView(imageView, lp);
        imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageView.setAlpha(0F);
        return imageView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A saved bundle, when present, replaces the intent extras, so state saved in
        // onSaveInstanceState takes priority over the original launch arguments.
        if (null != savedInstanceState) {
            restoreArgs(savedInstanceState);
        } else {
            Bundle bundle = getIntent().getExtras();
            restoreArgs(bundle);
        }
        topBar.setTitle(titleName);

        // Resets the stored face-privacy consent on every setup, so only a new tap on the agree
        // button stores true.
        KeyValueStore.getInstance().putBoolean("is_agree_face_privacy", false);

        if (showRevocation) {
            mPrivacyRevocationContent.setVisibility(View.VISIBLE);
        }

        if (showFacePrivacy) {
            mFacePrivacyContent.setVisibility(View.VISIBLE);
        }


        ((WebBTopBar) topBar).applyWhiteTheme(fullScreen, titleTransparent);

        readUmengParams();

        // Share button rules: hideShare removes it; otherwise the icon is set, but with
        // callJsShare it stays hidden until uiController shows it once the main frame loads.
        if (hideShare) {
            topBar.getRightTextView().setVisibility(View.GONE);
        } else {
            setupShareIcon();
            if (callJsShare) {
                topBar.getRightTextView().setVisibility(View.GONE);
            }
        }
        setupCloseButton();

        AgentWeb.CommonBuilder commonBuilder = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mWebContainer, new FrameLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator(getResources().getColor(R.color.main_color_blue), 2)//使用默认进度条
                .setAgentWebWebSettings(new AbsAgentWebSettings() { //替换默认的 IAgentWebSettings

                    // Bound by AgentWeb through bindAgentWebSupport; setDownloader reads its
                    // permission interceptor, so it must already be bound at that point.
                    public AgentWeb mAgentWeb;

                    @Override
                    public void bindAgentWebSupport(AgentWeb agentWeb) {
                        this.mAgentWeb = agentWeb;
                    }

                    @Override
                    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                        // 用校验下载地址的监听包装默认下载器
                        return super.setDownloader(webView, new SafeDownloadListener(DefaultDownloadImpl.create(
                                (Activity) webView.getContext(), webView, WebActivity.this.downloadListener,
                                WebActivity.this.downloadListener, mAgentWeb.getPermissionInterceptor())));
                    }

                    /**
                     * AgentWebView 初始化设置
                     * @param webView
                     * @return IAgentWebSettings
                     */
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        // The base settings are applied first, and the changes below then override
                        // them on the same WebSettings object.
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);

                        // 在User-Agent中加入辨识标记
                        WebSettings settings = webView.getSettings();
                        String userAgent = settings.getUserAgentString();
                        // The contains check appends the marker only once, even if settings are
                        // applied again to the same WebView.
                        if (!userAgent.contains("Acmehome-app")) {
                            userAgent += " Acmehome-app";
                            settings.setUserAgentString(userAgent);
                        }

                        settings.setJavaScriptEnabled(true);//设置支持Javascript
                        settings.setAllowFileAccess(true);//设置允许访问文件数据
                        webView.requestFocusFromTouch();//设置首次获取焦点

                        // 支持缩放
                        settings.setSupportZoom(true);
                        //使用内置的缩放机制
                        settings.setBuiltInZoomControls(true);
                        settings.setDisplayZoomControls(false);  //隐藏缩放按钮
                        settings.setSavePassword(false); //不保存密码
                        //设置页面优先级
                        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                        // Cache choice: online uses LOAD_DEFAULT, offline uses
                        // LOAD_CACHE_ELSE_NETWORK so cached pages still open, and noCache forces
                        // LOAD_NO_CACHE in both cases.
                        if (NetworkUtils.isNetworkAvailable(WebActivity.this.getApplication())) {
                            settings.setCacheMode(noCache ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
                        } else {
                            settings.setCacheMode(noCache ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_CACHE_ELSE_NETWORK);//没网，则优先从本地获取
                        }
                        settings.setDomStorageEnabled(true);
                        settings.setDatabaseEnabled(true);
                        // DOM storage and the database path both point at the app's web cache
                        // directory returned by ShareUtils.
                        File cacheDirPath = ShareUtils.getWebCacheDir(getApplicationContext());
                        settings.setDatabasePath(cacheDirPath.getAbsolutePath()); //设置数据库路径

                        settings.setUseWideViewPort(true);
                        // 5.0以上混合内容采用兼容模式加载
                        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        }
                        // WebView geolocation is turned off here; chromeClient still answers any
                        // prompt that arrives.
                        settings.setGeolocationEnabled(false); //关闭地理定位

                        // Hardware layers from API 19 up, software layers below that.
                        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                            // 5.0以上混合内容采用兼容模式加载
                            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        } else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        } else {
                            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }

                        // Fixes text scaling at 100 percent so system font size settings do not
                        // resize page text.
                        settings.setTextZoom(100);
                        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
                        //不支持多窗口
                        settings.setSupportMultipleWindows(false);
                        settings.setBlockNetworkImage(false); //开启加载图片
                        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口

                        // SINGLE_COLUMN layout from API 19 up, NORMAL below.
                        if (currentapiVersion < Build.VERSION_CODES.KITKAT) {
                            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                        } else {
                            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        }
                        //适应屏幕，内容将自动缩放
                        settings.setLoadWithOverviewMode(true);
                        settings.setNeedInitialFocus(true);

                        //设置webview加载的页面的编码是utf-8的
                        settings.setDefaultTextEncodingName("utf-8");

                        settings.setDefaultFontSize(16);
                        settings.setMinimumFontSize(12);
                        return iAgentWebSettings;
                    }
                })
                .setWebViewClient(pageWebClient)
                .setWebChromeClient(chromeClient)
                .setPermissionInterceptor(permissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setAgentWebUIController(uiController)
                .setMainFrameErrorView(R.layout.custom_error_view, R.id.tv_title)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .addJavascriptInterface("android", new LaiKeAndroidInjectInterface(this)); //添加JavascriptInterface交互
        String jsInterfaceName = "bsh";
        commonBuilder.addJavascriptInterface(jsInterfaceName, new BSHAndroidInjectInterface(this));
        // Builds the WebView, attaches it to mWebContainer and starts loading webUrl; agentWeb
        // stays null until this returns.
        agentWeb = commonBuilder
                .createAgentWeb()
                .ready()
                .go(webUrl);
        AppUtils.checkNetworkEnabled(this);
    }

    public BTopBar getTopBar() {
        return topBar;
    }

    /**
     * Builds the analytics page suffix from the intent, e.g. name "home" with id "3" gives
     * "home3", and a missing id gives "home"; for name "sale" the push name goes between them.
     * With no name the suffix stays empty.
     */
    public final void readUmengParams() {
        String eventName = getIntent().getStringExtra("umeng_name");
        String eventId = getIntent().getStringExtra("umeng_id");
        if (!TextUtils.isEmpty(eventName)) {
            eventId = TextUtils.isEmpty(eventId) ? "" : eventId;
            if (eventName.equals("sale")) {
                String pushName = getIntent().getStringExtra("umeng_push_name");
                eventName += pushName + eventId;
                umengEventName = eventName;
            } else {
                umengEventName = eventName + eventId;
            }
        }
    }

    /**
     * Lazily creates one UrlHandler and reuses it; later calls with a different WebView still get
     * the first handler.
     */
    public UrlHandler getUrlHandler(WebView webView) {
        if (urlHandler == null) {
            urlHandler = new UrlHandler(this, webView);
        }
        return urlHandler;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * A null bundle leaves every field at its default, so a launch with no extras loads a null URL
     * with the default flags.
     */
    public final void restoreArgs(Bundle bundle) {
        if (null == bundle) {
            return;
        }

        // These keys must match the ones written in onSaveInstanceState, or values will be lost
        // when the activity is recreated.
        webUrl = bundle.getString("web_url");

        Log.d(TAG, "webUrl: " + webUrl);

        titleName = bundle.getString("title_name");
        noCache = BundleUtils.getBoolean(bundle, "no_cache", false);
        shareDesc = bundle.getString("share_desc");
        hideShare = BundleUtils.getBoolean(bundle, "isnot_share", false);
        fullScreen = BundleUtils.getBoolean(bundle, "key_full_screen", false);
        titleTransparent = BundleUtils.getBoolean(bundle, "key_title_tran_with_full_screen", true);
        callJsShare = BundleUtils.getBoolean(bundle, "key_call_js_share", false);
        packUpEnabled = BundleUtils.getBoolean(bundle, "isPackUpEvent", false);
        showRevocation = BundleUtils.getBoolean(bundle, "is_show_revocation", false);
        showFacePrivacy = BundleUtils.getBoolean(bundle, "is_show_face_privacy", false);
    }

    /**
     * The close button finishes the whole activity instead of going back one page; it starts
     * hidden and doUpdateVisitedHistory shows it once there is history to go back to.
     */
    public final void setupCloseButton() {
        ((WebBTopBar) topBar).getCloseTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.this.finish();
            }
        });
        setCloseButtonVisibility(View.GONE);
    }

    /**
     * Picks the full-screen or normal share icon and sets its bounds to the bitmap size before
     * handing it to the top bar.
     */
    public final void setupShareIcon() {
        Bitmap shareBitmap = BitmapFactory.decodeResource(getResources(),
                fullScreen ? R.drawable.ic_share_full_screen : R.drawable.ic_share);
        Drawable shareDrawable = new BitmapDrawable(getResources(), shareBitmap);
        shareDrawable.setBounds(0, 0, shareBitmap.getWidth(), shareBitmap.getHeight());
        topBar.setRightIcon(shareDrawable);
    }

    @Override
    public void onBackPressed() {
        // Back order: close an open image viewer, skip duplicate history entries, step the WebView
        // back, and only finish when the page has no history left.
        if (((imageWatcher != null) && imageWatcher.handleBackPressed()))
            return;
        goBackInHistory();
        if ((agentWeb != null) && agentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {

        // Views are detached from the container before super.onDestroy, and the WebView is
        // destroyed after it.
        if(null != mWebContainer) mWebContainer.removeAllViews();
        super.onDestroy();
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onDestroy();
        // Cuts the link from pending share callbacks so they do not touch a destroyed activity.
        shareCallback.activityRef = null;
        agentWeb = null;
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume to the WebView so page timers and media follow the activity.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        // Posts a LoginEvent on every resume when the launch asked for it; posting to the default
        // bus works even though this activity does not register with it.
        if (packUpEnabled) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent());
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);

        // With callJsShare the page supplies its own share data: the script function
        // bshAppApplyShareData is called with an empty argument. Otherwise the native dialog opens
        // only when a network is available.
        if (callJsShare) {
            agentWeb.getJsAccessEntrace().quickCallJs("bshAppApplyShareData", "");
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showShareDialog();
            } else {
                ToastUtils.showToast(this, R.string.no_net_conn_hint);
            }
        }
    }

    /**
     * Page name is the class name plus the analytics suffix, e.g. "WebActivityhome3"; start and
     * end use the same name because the suffix is fixed in initData.
     */
    public void onPageVisibilityChanged(boolean visibility) {
        if (visibility) {
            MobclickAgent.onPageStart(getClass().getSimpleName() + StringUtils.toSafeString(umengEventName));
            MobclickAgent.onResume(this);
        } else {
            MobclickAgent.onPageEnd(getClass().getSimpleName() + StringUtils.toSafeString(umengEventName));
            MobclickAgent.onPause(this);
        }
    }

    public void onTopBarHeightChanged(int topBarHeight) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores all launch options under the same keys restoreArgs reads; a new option needs an
        // entry in both methods.
        super.onSaveInstanceState(outState);
        outState.putString("web_url", webUrl);
        outState.putString("title_name", titleName);
        outState.putString("share_desc", shareDesc);
        outState.putBoolean("no_cache", noCache);
        outState.putBoolean("isnot_share", hideShare);
        outState.putBoolean("key_full_screen", fullScreen);
        outState.putBoolean("key_title_tran_with_full_screen", titleTransparent);
        outState.putBoolean("key_call_js_share", callJsShare);
        outState.putBoolean("isPackUpEvent", packUpEnabled);
        outState.putBoolean("is_show_revocation", showRevocation);
        outState.putBoolean("is_show_face_privacy", showFacePrivacy);
    }

    @OnClick({R2.id.tv_face_privacy_agree, R2.id.tv_face_privacy_disagree, R2.id.tv_privacy_revocation_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Agreeing stores consent and closes after a 300 ms delay; disagreeing stores false and
        // closes at once.
        if (id == R.id.tv_face_privacy_agree) {
            KeyValueStore.getInstance().putBoolean("is_agree_face_privacy", true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebActivity.this.finish();
                }
            }, 300L);
        } else if (id == R.id.tv_face_privacy_disagree) {
            KeyValueStore.getInstance().putBoolean("is_agree_face_privacy", false);
            finish();
        } else if (id == R.id.tv_privacy_revocation_button) {
            PromptDialog2 dialog = new PromptDialog2(this);
            dialog.setTitle("\u786e\u5b9a\u64a4\u56de\u534f\u8bae");
            dialog.setContent("\u64a4\u56de\u540c\u610f\u534f\u8bae\u5c06\u81ea\u52a8\u9000\u51fa\u793a\u4f8bAPP\uff0c\u662f\u5426\u786e\u5b9a\u6267\u884c\u64a4\u56de\u64cd\u4f5c\uff1f");
            dialog.setLeftButton("\u53d6\u6d88", null);
            // Only the right-hand button has a listener; the left one passes null and just closes
            // the dialog.
            dialog.setRightButton("\u786e\u5b9a", new ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog confirmDialog, View v) {
                    // 撤回协议：清除同意记录与用户数据，稍后回到登录页
                    KeyValueStore.getInstance().putInt("accept_agreement_version", 0);
                    UserManager.getInstance().logout();
                    showLoading(getString(R.string.mine_out_logining));
                    ARouter.getInstance().navigation(IModuleLifecycleService.class).notifyUserLogout();
                    // After 2000 ms on the main thread: hide loading, finish every activity, start
                    // the login route as a new cleared task, then reset app state.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            WebActivity.this.hideLoading();
                            BaseApplication.getInstance().finishAllActivities();
                            ARouter.getInstance().build("/login/loginact")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .navigation();
                            BaseApplication.getInstance().resetAppState();
                        }
                    }, 2000L, TimeUnit.MILLISECONDS);
                }
            });
            dialog.show();
        }
    }

    /**
     * Used as the error path of the storage permission request in shareToPlatform; it only hides
     * the loading view.
     */
    private void onShareError(Throwable throwable) {
        hideLoading();
    }

    /**
     * Walks back through a snapshot of the history while neighbouring entries have the same URL,
     * calling goBack once per duplicate. For example, at index 2 of [A, B, B] it goes back once
     * and stops at the A/B pair. The index is moved locally because the snapshot does not change.
     */
    public final void goBackInHistory() {
        if (agentWeb == null) return;
        WebView webView = agentWeb.getWebCreator().getWebView();
        WebBackForwardList history = webView.copyBackForwardList();
        int currIndex = history.getCurrentIndex();
        // 跳过与当前页地址相同的历史记录
        while (currIndex > 0) {
            String currUrl = history.getItemAtIndex(currIndex).getUrl();
            currIndex--;
            String prevUrl = history.getItemAtIndex(currIndex).getUrl();

            // A null current URL ends the loop, the same as a URL that differs from the previous
            // entry.
            if (currUrl != null && currUrl.equals(prevUrl)) {
                webView.goBack();
            } else {
                break;
            }
        }
    }

    /**
     * Treats only null and "" as empty; whitespace counts as a value.
     */
    public final boolean isNonEmpty(String value) {
        return value != null && !value.equals("");
    }

    /**
     * Manages the close button, records a share image and sends each navigation through the app's
     * routers before the WebView loads it.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Shows the close button whenever the WebView has a back entry, so it appears after
            // the first in-page navigation.
            if (view.canGoBack()) {
                setCloseButtonVisibility(View.VISIBLE);
            } else {
                setCloseButtonVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            if (shareImageUrl == null && !TextUtils.isEmpty(url)) {
                // Matches any URL containing ".png" or ".jpg", including in the query string, and
                // only while no image has been recorded yet.
                if (url.contains(".png") || url.contains(".jpg")) {
                    shareImageUrl = url;
                }
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger2.tag(TAG).error("onReceivedError: errorCode[%d] des[%s] failUrl[%s]", errorCode,
                    description, failingUrl);
            if (description.contains("ERR_UNKNOWN_URL_SCHEME")) {
            }
            AppUtils.checkNetworkEnabled(WebActivity.this);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger2.tag(TAG).error("onReceivedSslError: " + error.toString());
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Order: RouteHelper may hand the URL to another app, then may route it inside the app,
         * and only then does UrlHandler decide; returning true stops the WebView loading it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.tag(TAG).debug("shouldOverrideUrlLoading: " + url);
            boolean routed;
            try {
                if (RouteHelper.openExternalUrl(WebActivity.this.getApplication(), url)) {
                    return true;
                }
                routed = RouteHelper.routeUrl(WebActivity.this, url, true);
            } catch (Exception e) {
                // If routing throws, false lets the WebView load the URL itself.
                return false;
            }
            if (routed) {
                return true;
            }
            return getUrlHandler(view).handleUrl(view, url);
        }

        /**
         * Same routing order as the string variant, using the request's Uri, but without the
         * exception fallback.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            if (RouteHelper.openExternalUri(WebActivity.this.getApplication(), uri)) {
                return true;
            }
            if (RouteHelper.routeUrl(WebActivity.this, uri.toString(), true)) {
                return true;
            }
            return getUrlHandler(view).handleRequest(view, request);
        }
    }

    /**
     * Returns null for null, empty or malformed JSON text, so callers must handle a null object.
     */
    public static JSONObject parseJson(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null object or key, or an absent key; any other value becomes its text
     * form, e.g. {"title":5} gives "5".
     */
    public static String safeJsonGet(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) return null;
        try {
            return String.valueOf(jsonObject.get(key));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bridge exposed to page scripts as window.android; it holds the activity only until the
     * activity is destroyed.
     */
    public static class LaiKeAndroidInjectInterface implements LifecycleObserver {

        public WebActivity activity;

        public LaiKeAndroidInjectInterface(WebActivity activity) {
            this.activity = activity;
            // Registers for lifecycle events at construction so onHostDestroy can clear the
            // activity reference.
            activity.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onHostDestroy() {
            activity = null;
        }

        /**
         * JavaScript bridge calls arrive off the main thread, so the title change is posted to the
         * main thread after a first check that the activity is still alive.
         */
        @JavascriptInterface
        public void setTitle(final String tit) {
            Log.e("WebActivity", "setTitle: " + tit + ", " + (activity != null));
            if (activity == null || activity.isFinishing()) {
                return;
            }
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                setPageTitleLater(tit);
            });
        }

        private void setPageTitleLater(String json) {
            setPageTitle(json);
        }

        /**
         * Expects JSON such as {"title":"Orders"}; a missing, empty or unparsable title leaves the
         * current title in place, and the activity is checked again because it may have been
         * destroyed after the post.
         */
        public void setPageTitle(String json) {
            WebActivity activity = this.activity;
            if (activity == null || activity.isFinishing()) return;
            if (activity.topBar == null) return;
            final String title = safeJsonGet(parseJson(json), "title");
            if (!TextUtils.isEmpty(title)) {
                activity.topBar.setTitle(title);
            }
        }

        /**
         * Reads img, title, content and url from the script's JSON, filling in a missing url or
         * title from the activity's webUrl and titleName, then opens the share dialog on the UI
         * thread.
         */
        @JavascriptInterface
        public void nativeShare(String json) {
            final WebActivity activity = this.activity;
            Log.i("WebActivity", "nativeShare: " + json);
            if (activity == null) return;
            JSONObject jsonObject = parseJson(json);

            String img = safeJsonGet(jsonObject, "img");
            String title = safeJsonGet(jsonObject, "title");
            String content = safeJsonGet(jsonObject, "content");
            String url = safeJsonGet(jsonObject, "url");

            // A protocol-relative image such as "//host/a.png" gets the "http:" prefix; a null
            // image is left as null.
            if (img != null && !(img.startsWith("http://") || img.startsWith("https://"))) {
                img = "http:" + img;
            }
            String shareUrl;
            String shareImage = img;
            if (TextUtils.isEmpty(url)) {
                shareUrl = activity.webUrl;
            } else {
                shareUrl = url;
            }
            String shareTitle;
            if (TextUtils.isEmpty(title)) {
                shareTitle = activity.titleName;
            } else {
                shareTitle = title;
            }
            activity.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the field again inside the runnable because onHostDestroy may have
                    // cleared it between posting and running.
                    WebActivity current = LaiKeAndroidInjectInterface.this.activity;
                    if (current != null && !current.isFinishing()) {
                        current.showShareDialogWith(shareUrl, shareTitle, content, shareImage,
                                "webShare", null, null);
                    }
                }
            });
        }
    }

    /**
     * Returns true, meaning the request is intercepted, only when PermissionUtils reports the
     * permissions missing and PermissionHelper reports they have not been requested before.
     */
    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            return !PermissionUtils.hasPermissions(WebActivity.this, permissions) &&
                    !PermissionHelper.hasRequestedPermissions(WebActivity.this, permissions);
        }
    };
    public WebViewClient pageWebClient = new PageWebViewClient();

    /**
     * With callJsShare, the share button is hidden when the main frame fails and shown when it
     * displays, unless hideShare is set.
     */
    public AgentWebUIControllerImplBase uiController = new AgentWebUIControllerImplBase() {
        @Override
        public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
            super.onMainFrameError(view, errorCode, description, failingUrl);
            if (callJsShare) {
                topBar.getRightTextView().setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowMainFrame() {
            super.onShowMainFrame();
            if (callJsShare && !hideShare) {
                topBar.getRightTextView().setVisibility(View.VISIBLE);
            }
        }
    };

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // If fine location is already granted the origin is allowed for this request without
            // being remembered; otherwise the permission is requested and this request is denied.
            if (ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        // Logs the chooser parameters, refuses when the activity is finishing, and otherwise opens
        // FileChooserHelper with this activity's permission interceptor.
        public final boolean openFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            LogUtils.i(TAG, "fileChooserParams:" + fileChooserParams.getAcceptTypes() +
                    "  getTitle:" + fileChooserParams.getTitle() +
                    " accept:" + Arrays.toString(fileChooserParams.getAcceptTypes()) +
                    " length:" + fileChooserParams.getAcceptTypes().length +
                    "  :" + fileChooserParams.isCaptureEnabled() + "  "
                    + fileChooserParams.getFilenameHint() + "  intent:"
                    + fileChooserParams.createIntent().toString() + "   mode:"
                    + fileChooserParams.getMode());
            if (isFinishing())
                return false;
            return launchFileChooser(WebActivity.this, webView, valueCallback, fileChooserParams, permissionInterceptor, null, null,
                    null);
        }


        // Builds a FileChooserHelper from whichever callbacks and options are non-null and shows
        // it, returning true. If building or showing fails, it returns false when a Uri[] callback
        // was given, passes null to a legacy upload callback, and otherwise returns true.
        public boolean launchFileChooser(Activity activity,
                                         WebView mWebWebView,
                                         final ValueCallback<Uri[]> valueCallback,
                                         final WebChromeClient.FileChooserParams fileChooserParams,
                                         final PermissionInterceptor mPermissionInterceptor,
                                         final ValueCallback uploadFile,
                                         final String acceptType,
                                         final Handler.Callback callback) {

            try {


                FileChooserHelper.FileChooserBuilder mBuilder = FileChooserHelper.create(activity, mWebWebView);

                if (valueCallback != null)
                    mBuilder.setValueCallback(valueCallback);

                if (fileChooserParams != null)
                    mBuilder.setFileChooserParams(fileChooserParams);

                if (uploadFile != null)
                    mBuilder.setUploadCallback(uploadFile);

                if (!TextUtils.isEmpty(acceptType))
                    mBuilder.setAcceptType(acceptType);

                if (callback != null)
                    mBuilder.setHandlerCallback(callback);

                mBuilder.setPermissionInterceptor(mPermissionInterceptor);

                mBuilder.build().show();

                return true;
            } catch (Throwable ignore) {

                if (LogUtils.isDebug())
                    ignore.printStackTrace();

                if (valueCallback != null) {
                    LogUtils.i(TAG, "onReceiveValue empty");
                    return false;
                }

                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                }
            }
            return true;
        }

        // Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            return openFileChooser(webView, valueCallback, fileChooserParams);
        }
    };

    /**
     * Only SHARE_MEDIA.QQ is handled, and only after storage permission is granted; other media
     * values return without sharing.
     */
    public final void shareToPlatform(String url, String title, String desc, SHARE_MEDIA media, String imageUrl) {
        if (media.equals(SHARE_MEDIA.QQ)) {
            PermissionUtils.requestStorage(this)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            shareWebPage(url, title, desc, media, imageUrl);
                        } else {
                            // Denial hides the loading view and explains that write permission is
                            // needed.
                            hideLoading();//授权失败 隐藏loading
                            ToastUtils.showToast(WebActivity.this, R.string.about_write_permission_hint);
                        }
                    }, this::onShareError);
        }
    }

    public void setTopBarTitle(String title) {
        if (topBar != null) {
            topBar.setTitle(title);
        }
    }

    /**
     * Builds a Umeng web card with a title, the description or "" when it is null, and a remote
     * thumbnail, or the bundled drawable when imageUrl is empty; the result goes to shareCallback.
     */
    public void shareWebPage(String url, String title, String desc, SHARE_MEDIA media, String imageUrl) {

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc == null ? "" : desc);//描述

        if (TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(this, R.drawable.lgsxcx));
        } else {
            web.setThumb(new UMImage(this, imageUrl));
        }
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(shareCallback)
                .share();
    }


    /**
     * Top-bar share uses the page URL, title and shareDesc with no image and no analytics fields.
     */
    public final void showShareDialog() {
        showShareDialogWith(webUrl, titleName, shareDesc, null, null, null, null);
    }

    public void showShareDialogWith(final String url, final String title, final String desc, final String imageUrl, String umengId, String umengName, String umengType) {
        WebShareDialog shareDialog = new WebShareDialog(this);
        shareDialog.setListener(new WebShareDialog.ShareItemListener() {
            @Override
            public void onShareSelected(Dialog dialog, int action) {
                // 1 微信 2 朋友圈 3 QQ 4 复制
                if (NetworkUtils.isNetworkAvailable(WebActivity.this)) {

                    if (isNonEmpty(url)) {

                        switch (action) {
                            case 1:
                                shareWebPage(url, title, desc, SHARE_MEDIA.WEIXIN, imageUrl);
                                ShareUtils.share(getApplication(), umengId, SHARE_MEDIA.WEIXIN, umengName, umengType);
                                break;
                            case 2:
                                shareWebPage(url, title, desc, SHARE_MEDIA.WEIXIN_CIRCLE, imageUrl);
                                ShareUtils.share(getApplication(), umengId, SHARE_MEDIA.WEIXIN_CIRCLE, umengName, umengType);
                                break;
                            case 3:
                                shareToPlatform(url, title, desc, SHARE_MEDIA.QQ, imageUrl);
                                ShareUtils.share(getApplication(), umengId, SHARE_MEDIA.WEIXIN_CIRCLE, umengName, umengType);
                                break;
                            case 4:
                                // Copying needs no share SDK; it puts the URL on the clipboard and
                                // shows a confirmation toast.
                                copyTextToClipboard(WebActivity.this, url);
                                ToastUtils.showToastWarning(WebActivity.this, R.string.copy_success);
                                break;
                        }
                    } else {
                        ToastUtils.showToast(WebActivity.this, R.string.get_share_message_wrong);
                    }
                } else {
                    ToastUtils.showToast(WebActivity.this, R.string.no_net_conn_hint);
                }

                dialog.dismiss();
            }
        });
        shareDialog.show();
    }

    /**
     * Replaces the primary clip with the text under a null label.
     */
    public final void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(mClipData);


    }

    public final void setCloseButtonVisibility(int visibility) {
        ((WebBTopBar) topBar).getCloseTextView().setVisibility(visibility);
    }

    /**
     * Umeng share listener that keeps a plain reference to the activity; WebActivity.onDestroy
     * sets it to null, and every callback checks that first.
     */
    public static class ShareCallback implements UMShareListener {

        public WebActivity activityRef;

        public ShareCallback(WebActivity activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Activity activityRef = this.activityRef;
            if (activityRef == null || activityRef.isFinishing()) {
                return;
            }
            ToastUtils.showToastInfo(activityRef, activityRef.getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (throwable != null) {
                Activity activityRef = this.activityRef;
                if (activityRef == null || activityRef.isFinishing()) {
                    return;
                }
                String result = throwable.toString();
                // An error counts as "app not installed" when its text contains the marker string
                // from resources, and a per-platform hint is shown only for QQ and WeChat media;
                // any other error shows nothing.
                if (result.contains(activityRef.getString(R.string.share_no_installed_flag))) {

                    if (share_media.equals(SHARE_MEDIA.QQ)) {
                        ToastUtils.showToastText(activityRef, String.format(activityRef.getString(R.string.share_no_installed_toast_hint), activityRef.getString(R.string.qq_share_type_hint)));
                    } else if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        ToastUtils.showToastText(activityRef, String.format(activityRef.getString(R.string.share_no_installed_toast_hint), activityRef.getString(R.string.wechat_share_type_hint)));
                    }
                }

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancelling only hides the loading view that the share flow may have shown.
            WebActivity activityRef = this.activityRef;
            if (activityRef == null || activityRef.isFinishing()) {
                return;
            }
            activityRef.hideLoading();
        }
    }

    /**
     * Wraps the real download listener and forwards only URLs whose host converts to ASCII under
     * the STD3 rules; any exception from parsing or conversion logs the error and drops the
     * download.
     */
    public static class SafeDownloadListener implements DownloadListener {

        public final DownloadListener delegate;

        public SafeDownloadListener(DownloadListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // The result is discarded: the call is there only to throw on a host that cannot
                // be converted.
                IDN.toASCII(host, IDN.USE_STD3_ASCII_RULES);
            } catch (Exception e) {
                Log.e("WebActivity", "onDownloadStart: 无法解析下载地址", e);
                return;
            }
            if (delegate != null) {
                delegate.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        }
    }

    /**
     * Creates the full-size image viewer on first use and adds it to the content root, after the
     * two anchor views so it draws above them, then returns the same instance on every later call.
     */
    public ImageWatcher getImageWatcher() {
        if (imageWatcher == null) {
            // 原图打开的组件
            imageWatcher = new ImageWatcher(this);
            ViewGroup container = findViewById(android.R.id.content);
            watcherImageView = createPlaceholderView(container);
            watcherImageViewSecond = createPlaceholderView(container);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(imageWatcher, layoutParams);

            // 大图加载策略
            imageWatcher.setLoader(new ImageWatcher.Loader() {
                @Override
                public void load(Context context, Uri uri, final ImageWatcher.LoadCallback loaderCallback) {
                    // Each image is loaded as a bitmap through the app's image loader with a
                    // circle-crop transform and delivered to the viewer through GlideTarget.
                    ImageLoader.with(WebActivity.this).asBitmap().load(uri)
                            .transform(new CircleCropTransform())
                            .into(new GlideTarget(loaderCallback));
                }
            });
            imageWatcher.setOnPictureLongPressListener(new ImageLongPressListener(this, imageWatcher));
            imageWatcher.setLoadingUIProvider(new LoadingViewFactory(uiHandler));

            imageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                @Override
                public void onStateChangeUpdate(ImageWatcher i, ImageView v, int position, Uri uri, float animatedValue, int state) {
                }

                @Override
                public void onStateChanged(ImageWatcher i, int position, Uri uri, int state) {
                    // When the viewer opens, the keyboard is hidden and, from API 21, the status
                    // bar is hidden; when it closes, the full-screen flag is replaced so the
                    // status bar comes back.
                    if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {
                        EditTextUtils.hideSoftInput(WebActivity.this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //显示时，在图片展示窗口隐藏掉状态栏。android 5.0+
                            imageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    } else if (state == ImageWatcher.STATE_EXIT_HIDING) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //隐藏时，取消隐藏掉的状态栏。
                            imageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                }
            });
        }
        return imageWatcher;
    }
    
}
