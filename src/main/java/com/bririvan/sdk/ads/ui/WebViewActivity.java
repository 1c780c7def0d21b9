/*
 * Shows an ad landing page, whose URL arrives in the intent extra "web_url", in a WebView with a
 * top bar, a loading overlay and an error overlay. onCreate runs bindViews, then loadWebPage, then
 * bindListeners. The webViewClient field is built at construction, so it is ready before
 * loadWebPage installs it. That client takes over every navigation: URLs ending in ".apk" go to
 * AdPageOpener.downloadApk, http and https URLs load in the same WebView, and other schemes go to
 * an external ACTION_VIEW activity. Its page callbacks switch the overlays, and finish tears the
 * WebView down.
 */
package com.bririvan.sdk.ads.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.sdk.common.base.BaseActivity;
import com.bririvan.sdk.h.AdPageOpener;
import com.bririvan.sdk.y.ClickListener;
import com.bririvan.sdk.y.ImageLoader;
import com.bririvan.sdk.y.Logger;
import com.bririvan.sdk.y.ResourceUtils;
import com.bririvan.sdk.y.ViewUtils;

/**
 * 应用落地页H5打开方式
 */
public class WebViewActivity extends BaseActivity {
    // 页面参数
    public String webUrl;                  // h5页面地址
    // 页面布局
    public LinearLayout topBarLayout;
    public ImageView backButton;
    public TextView titleView;
    public WebView webView;
    public LinearLayout loadingLayout;
    public ImageView loadingImage;
    public LinearLayout errorLayout;
    public ImageView errorImage;
    public TextView errorText;
    public Button errorBackButton;
    public Button errorRetryButton;

    public WebViewActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must come first because loadWebPage uses webView. When the URL extra is
        // missing, loadWebPage calls finish() but bindListeners still runs.
        try {
            bindViews();
            loadWebPage();
            bindListeners();
        } catch (Throwable e) {
            Logger.error("WebViewActivity 页面打开异常,直接关闭: " + e);
            finish();
        }
    }

    public final void loadWebPage() {
        Intent intent = getIntent();

        // Without the "web_url" extra there is nothing to show, so the page closes at once.
        if ((intent != null) && (intent.hasExtra("web_url"))) {
            webUrl = intent.getStringExtra("web_url");

            WebSettings webSettings = webView.getSettings();
            // 支持javascript脚本
            webSettings.setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            // 缓存相关处理
            webSettings.setAppCacheEnabled(true);
            // Cached app data is stored in this app's cache directory.
            webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // 其他处理
            webSettings.setTextZoom(100);
            // Together these lay the page out at its viewport width and zoom it out to fit the
            // screen.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);

            // The client is set before loadUrl so the first load already drives the loading and
            // error overlays.
            webView.setWebViewClient(webViewClient);
            webView.loadUrl(webUrl);
        } else {
            // 页面初始化信息异常，直接关闭
            finish();
        }
    }

    public final void bindListeners() {
        // 顶部条
        backButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                finish();
            }
        });

        // 加载失败页面
        errorBackButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                finish();
            }
        });
        // Retry reloads the starting webUrl, not the page that failed; after following links, the
        // user returns to the first page.
        errorRetryButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                if ((webView != null) && (!TextUtils.isEmpty(webUrl))) {
                    webView.loadUrl(webUrl);
                }
            }
        });
    }

    // h5加载
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                if (url.endsWith(".apk")) {
                    String appPackageName = "";
                    String[] strArray = url.split("/");
                    if (strArray != null && strArray.length > 0) {
                        String subStr = strArray[strArray.length - 1];
                        if (!TextUtils.isEmpty(subStr)) {
                            appPackageName = subStr.replace(".apk", "");
                        }
                    }
                    AdPageOpener.downloadApk(mActivity, appPackageName, url);
                } else if(url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                } else {
                    Logger.info("WebView打开三方应用 : " + url);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The intent starts only if an installed app can handle it; otherwise the
                    // failure is logged and the page stays as it is.
                    if(intent.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(intent);
                    } else {
                        Logger.error("WebView打开三方应用失败,该APP手机未安装");
                    }
                }
            } catch (Throwable e) {
                Logger.error("WebView-重定向异常,url: " + url + " ,Exception: " + e);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Each new load clears a previous error state and restores the top bar that
            // onReceivedError hid.
            ViewUtils.hide(errorLayout);
            ViewUtils.setVisible(loadingLayout);
            ViewUtils.setVisible(topBarLayout);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // The title updates only when the page reports a non-empty title; otherwise the
            // previous title stays.
            if ((webView != null) && (titleView != null) && (!TextUtils.isEmpty(webView.getTitle()))) {
                titleView.setText(webView.getTitle());
            }

            ViewUtils.hide(loadingLayout);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String errorUrl) {
            Logger.error("onReceivedError 加载页面的服务器出现错误: " + errorCode + " ,description : " + description);
            super.onReceivedError(webView, errorCode, description, errorUrl);

            // Only connect, host-lookup and timeout errors swap in the network-error image and
            // text. Other codes, or a missing errorImage, show the error layout with the content
            // it already has. In every case the error layout is shown and the top bar is hidden.
            if (errorImage == null) {

            } else if ((errorCode == ERROR_CONNECT) || (errorCode == ERROR_HOST_LOOKUP) || (errorCode == ERROR_TIMEOUT)) {
                ImageLoader.loadResource(mContext, ResourceUtils.getDrawableId("dm_ads_image_network_error"), errorImage);
                if (errorText != null) {
                    errorText.setText("网络连接失败，请检查网络后重试");
                }
            }

            ViewUtils.setVisible(errorLayout);
            ViewUtils.hide(topBarLayout);
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the page only when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // After closing, the WebView stops loading, has JavaScript disabled, is destroyed and is
        // set to null. The null check makes a second finish() skip this teardown, and the retry
        // button checks for null.
        super.finish();

        if (webView != null) {
            // 停止加载，禁用JS并销毁WebView
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.destroy();

            webView = null;
        }

        if (!TextUtils.isEmpty(webUrl)) {
            webUrl = null;
        }
    }

    public final void bindViews() {
        // Besides finding the views, this forces the back button visible and draws the loading
        // image into the loading overlay.
        setContentView(ResourceUtils.getLayoutId(mContext, "dm_ads_webview"));

        topBarLayout = findViewById(ResourceUtils.getId("dm_ads_webveiw_layout"));
        backButton = findViewById(ResourceUtils.getId("dm_ads_webveiw_back"));
        ViewUtils.show(backButton);
        titleView = findViewById(ResourceUtils.getId("dm_ads_webveiw_title"));
        webView = findViewById(ResourceUtils.getId("dm_ads_web_view"));

        loadingLayout = findViewById(ResourceUtils.getId("dm_ads_webview_loading_layout"));
        loadingImage = findViewById(ResourceUtils.getId("dm_ads_webview_loading_img"));
        ImageLoader.loadResource(mContext, ResourceUtils.getDrawableId("dm_sdk_common_webview_loading"), loadingImage);

        errorLayout = findViewById(ResourceUtils.getId("dm_ads_webview_error_layout"));
        errorImage = findViewById(ResourceUtils.getId("dm_ads_webview_error_img"));
        errorText = findViewById(ResourceUtils.getId("dm_ads_webview_error_text"));
        errorBackButton = findViewById(ResourceUtils.getId("dm_ads_webview_error_back"));
        errorRetryButton = findViewById(ResourceUtils.getId("dm_ads_webview_error_retry"));
    }
}
