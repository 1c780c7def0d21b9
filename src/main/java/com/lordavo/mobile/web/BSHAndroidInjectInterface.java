/*
 * Bridge object whose annotated methods the page's script calls. Each method forwards its raw
 * string, or a fixed or parsed value, to the shop proxy together with the current activity. The
 * instance observes the activity's lifecycle and drops its activity reference when the screen is
 * destroyed. verifyCaller decides separately, from the page's URL, whether the host is one of the
 * configured hosts.
 */
package com.lordavo.mobile.web;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lordavo.mobile.BSHConfig;

/**
 * The "bsh" JavaScript interface of the web page: the app's own H5 pages ask for the shop user,
 * set the title, share to WeChat and open goods and shop pages. Each call goes to
 * {@link BSHAndroidShopProxy}, which answers through the page's setBSH... functions.
 */
public class BSHAndroidInjectInterface implements LifecycleObserver {

    /**
     * Null after ON_DESTROY, so calls that arrive later hand null to the proxy.
     */
    public WebActivity activity;
    public final BSHAndroidShopProxy shopProxy = new BSHAndroidShopProxy();

    public BSHAndroidInjectInterface(WebActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onHostDestroy() {
        activity = null;
    }

    /**
     * Only pages of the app's own hosts may use the interface.
     */
    public static boolean verifyCaller(WebActivity webActivity) {
        // Prefers the URL the WebView shows now and falls back to webUrl when there is no WebView
        // or it has no URL yet.
        WebView webView = webActivity.agentWeb == null ? null : webActivity.agentWeb.getWebCreator().getWebView();
        String url = webView == null || webView.getUrl() == null ? webActivity.webUrl : webView.getUrl();
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String trusted : new String[]{BSHConfig.getProjectDomain(), BSHConfig.getServerUrl(), BSHConfig.getApiUrl()}) {
            if (host.equalsIgnoreCase(Uri.parse(trusted).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * WebView calls these methods on a background thread, not on the main thread.
     */
    @JavascriptInterface
    public void getShopUserInfo(String refresh) {
        // Only the exact string "1" asks for a refresh; null or any other value does not.
        shopProxy.getShopUserInfo(activity, "1".equals(refresh));
    }

    @JavascriptInterface
    public void setPageTitle(String data) {
        shopProxy.setPageTitle(data, activity);
    }

    @JavascriptInterface
    public void getNoticePermission() {
        shopProxy.sendNoticePermission(activity, "0");
    }

    @JavascriptInterface
    public void checkNotificationPermission() {
        shopProxy.checkNotificationPermission(activity);
    }

    @JavascriptInterface
    public void shareWx(String data) {
        shopProxy.shareWx(data, activity);
    }

    @JavascriptInterface
    public void bshExpDialog(String data) {
        shopProxy.bshExpDialog(data, activity);
    }

    @JavascriptInterface
    public void openGoodsDetail(String data) {
        shopProxy.openGoodsDetail(data, activity);
    }

    @JavascriptInterface
    public void openShopPage(String data) {
        shopProxy.openShopPage(data, activity);
    }
}
