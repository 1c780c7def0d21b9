/*
 * Wraps another WebViewClient, forwarding most callbacks to it, or to the base behaviour when none
 * is set, while keeping its own stack of visited web URLs built from page-start events.
 * onPageStarted pushes each started URL through pushUrl, and goBack pops that stack and loads the
 * earlier entry, so back navigation follows this stack rather than the view's own history. Load
 * errors matching a fixed code trigger a reload throttled to once per three seconds instead of
 * reaching the delegate. URL overrides go to app-scheme handling first, then stay in the view for
 * excluded hosts, then are offered to the delegate, and finally reach the link opener.
 */
package web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.Stack;

import webutil.LinkHandler;
import webutil.PageReport;
import webutil.ResourceProviders;
import webutil.ShareUtils;

/**
 * WebViewClient 委托和代理
 *
 */
public class HistoryWebViewClient extends WebViewClient {

    // error code on which the page is reloaded automatically
    public static int RELOAD_ERROR_CODE = ~8;

    /**
     * Wall-clock milliseconds of the last reload done by reloadThrottled; starting at zero lets
     * the first reload through.
     */
    public long lastReloadTime = 0L;

    /**
     * Receiver for forwarded callbacks; when null, most callbacks fall back to the base class, but
     * shouldInterceptRequest returns null and onPageStarted and onPageFinished forward nothing.
     */
    public WebViewClient delegate;
    /**
     * Held weakly so this client does not keep the Activity alive; stays null if the constructor
     * was given a non-Activity context.
     */
    public WeakReference<Activity> activityRef;

    /**
     * The top is the current page and the entries below it are earlier pages, so going back needs
     * at least two entries.
     */
    public final Stack<String> urlStack = new Stack<>();
    /**
     * True between onPageStarted and onPageFinished; a second start while it is still true means
     * the previous load was interrupted.
     */
    public boolean pageLoading = false;
    /**
     * URL taken off the stack when a load is interrupted; pushUrl puts it back and clears it when
     * the next started URL is not a web URL.
     */
    public String pendingUrl;

    public HistoryWebViewClient(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
    }

    /**
     * Returns null when no page has been recorded yet.
     */
    public String getCurrentUrl() {
        return urlStack.size() > 0 ? urlStack.peek() : null;
    }

    public boolean canGoBack() {
        return urlStack.size() >= 2;
    }

    /**
     * Example: stack [A, B, C] pops C and B and loads B, leaving [A]; onPageStarted for B then
     * pushes it again, giving [A, B]. Returns false with fewer than two entries or an empty popped
     * URL.
     */
    public final boolean goBack(WebView webView) {
        if (canGoBack()) {
            String backUrl = popUrl();
            if (!TextUtils.isEmpty(backUrl)) {
                webView.loadUrl(backUrl);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes both the current page and the page before it and returns the latter; the caller must
     * load it so that onPageStarted pushes it back.
     */
    public final String popUrl() {
        // 当前页面在栈顶，所以需要 pop 两次
        if (urlStack.size() >= 2) {
            urlStack.pop();
            return urlStack.pop();
        }
        return null;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * Another HistoryWebViewClient is ignored and the old delegate kept, so history clients are
     * never chained; passing null clears the delegate.
     */
    public void setDelegate(WebViewClient delegate) {
        if (!(delegate instanceof HistoryWebViewClient)) {
            this.delegate = delegate;
        }
    }

    /**
     * Clears the cache and reloads at most once per 3000 ms; calls inside that window are dropped,
     * not deferred.
     */
    public final void reloadThrottled(WebView webView) {
        long now = System.currentTimeMillis();
        if (now - lastReloadTime > 3000) {
            lastReloadTime = now;
            ShareUtils.clearCache(webView.getContext());
            webView.reload();
        }
    }

    /**
     * Skips empty URLs and repeats of the top entry, so reloading the same URL does not grow the
     * stack. Non-web URLs are never pushed; instead they restore a pending URL saved from an
     * interrupted load.
     */
    public final void pushUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (url.equals(getCurrentUrl())) return;

        if (ResourceProviders.isWebUrl(url)) {
            urlStack.push(url);
        } else if (!TextUtils.isEmpty(pendingUrl)) {
            urlStack.push(pendingUrl);
            pendingUrl = null;
        }
    }

    @Nullable
    public final Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (delegate != null) {
            delegate.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    /**
     * Clears the loading flag, forwards only to a delegate without calling the base class, and
     * reports every finished URL whether or not a delegate exists.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (pageLoading) {
            pageLoading = false;
        }
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }

        PageReport.report(view.getContext(), url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The unfinished load's entry is moved to pendingUrl; a new web URL takes its place on the
        // stack, while a non-web URL makes pushUrl put the held entry back.
        if (pageLoading) { // the previous load never finished
            if (urlStack.size() > 0) {
                pendingUrl = urlStack.pop();
            }
        }
        pushUrl(url);
        pageLoading = true;

        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }


    /**
     * Only matches below M; from M on, the request-based overload handles the same code.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && errorCode == RELOAD_ERROR_CODE) { // reload the page automatically on this error
            reloadThrottled(webView);
            return;
        }
        if (delegate != null) {
            delegate.onReceivedError(webView, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (delegate != null) {
            delegate.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
        } else {
            super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    /**
     * With no delegate, returns null so the view loads the resource itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return delegate != null ? delegate.shouldInterceptRequest(view, request) : null;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return delegate != null ? delegate.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * Returns false to let the view load the URL and true when it is handled elsewhere; the checks
     * run in a fixed order, with the same-page test ahead of every other route.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            WebBackForwardList list = webView.copyBackForwardList();

            if (list != null && list.getSize() > 0 && list.getCurrentItem() != null) {
                WebHistoryItem list_item = list.getCurrentItem();
                // A URL equal to the current history item, either raw or in its
                // ResourceProviders.toUrlString form, loads in place instead of being sent out.
                if (url.equals(list_item.getOriginalUrl()) || url.equals(ResourceProviders.toUrlString(uri))) { // if the url is the same in list
                    return false;
                }
            }

            Context context = webView.getContext();
            // app schemes are handled outside the web view
            if (LinkHandler.isAppScheme(uri.getScheme())) {
                return LinkHandler.openAppLink(context, uri);
            }
            // these hosts always load in this web view
            if (ResourceProviders.isExcludedHost(uri.getHost())) {
                return false;
            }
            // let delegate have opportunity to handle event outside
            boolean handled = delegate != null && delegate.shouldOverrideUrlLoading(webView, url);
            // A delegate returning true stops here; otherwise LinkHandler.openLink decides the
            // result.
            if (handled) {
                return true;
            }
            return LinkHandler.openLink(context, uri);
        }
        // Null or empty URLs fall through to the base class.
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return delegate != null ? delegate.shouldInterceptRequest(view, url) : null;
    }

    /**
     * From M on, errors arrive here with a request object; a null error is forwarded rather than
     * reloaded.
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // reload the page automatically on this error
            if (error != null && error.getErrorCode() == RELOAD_ERROR_CODE) {
                reloadThrottled(webView);
                return;
            }
        }
        if (delegate != null) {
            delegate.onReceivedError(webView, request, error);
        } else {
            super.onReceivedError(webView, request, error);
        }
    }
}
