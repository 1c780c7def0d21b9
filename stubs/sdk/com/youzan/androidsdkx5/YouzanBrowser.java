// Stand-in for the Youzan shop SDK on X5 (com.youzan.androidsdkx5): a WebView for the shop's pages. Pages call
// the app through the JavaScript object "YZAndroidJS" (login, share, chooseFile), which reaches the events
// the app subscribed; sync() signs the pages in with the shop's cookie, receiveFile() answers a file request.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

public class YouzanBrowser extends WebView {
    private static final String[] SHOP_DOMAINS = {".youzan.com", ".youzanyun.com"};

    private AbsAuthEvent mAuthEvent;
    private AbsChooserEvent mChooserEvent;
    private AbsShareEvent mShareEvent;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "YZAndroidJS");
    }

    public void subscribe(AbsAuthEvent event) {
        mAuthEvent = event;
    }

    public void subscribe(AbsChooserEvent event) {
        mChooserEvent = event;
    }

    public void subscribe(AbsShareEvent event) {
        mShareEvent = event;
    }

    /** Sets the shop's login cookie on its domains and reloads the page. */
    public void sync(YouzanToken token) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String domain : SHOP_DOMAINS) {
            cookieManager.setCookie(domain, token.getCookieKey() + "=" + token.getCookieValue() + "; domain=" + domain + "; path=/");
        }
        cookieManager.flush();
        reload();
    }

    /** Hands the chosen file to the page that asked for one. */
    public void receiveFile(int requestCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        String value = uri == null ? "null" : "'" + uri.toString().replace("'", "\\'") + "'";
        evaluateJavascript("window.YZFileReceived && window.YZFileReceived(" + requestCode + "," + value + ")", null);
    }

    /** Goes back in the page history; false when there is none. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    private class Bridge {
        @JavascriptInterface
        public void login() {
            post(() -> {
                if (mAuthEvent != null) {
                    mAuthEvent.call(getContext(), true);
                }
            });
        }

        @JavascriptInterface
        public void share(String title, String desc, String link) {
            post(() -> {
                if (mShareEvent != null) {
                    mShareEvent.call(getContext(), new GoodsShareModel(title, desc, link));
                }
            });
        }

        @JavascriptInterface
        public void chooseFile(String accept, int requestCode) {
            post(() -> {
                if (mChooserEvent != null) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                            .setType(accept == null || accept.isEmpty() ? "*/*" : accept);
                    mChooserEvent.call(getContext(), intent, requestCode);
                }
            });
        }
    }
}
