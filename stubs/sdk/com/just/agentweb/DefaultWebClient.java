// Stand-in for AgentWeb 4.x (com.just.agentweb): the WebViewClient that stands between the WebView and the
// app's client. It reports main-frame errors to the UI controller and keeps the page from opening other
// apps through non-web links.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    /**
     * This stub's enum has only DISALLOW, while AgentWeb's also has ASK, which asks the user
     * before opening another app, and a value that opens it directly.
     */
    public enum OpenOtherPageWays {
        /** Links to other apps are not followed. */
        DISALLOW
    }

    private final WebViewClient mDelegate;
    private final AgentWebUIControllerImplBase mUIController;
    private final OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnknownUrl;
    private boolean mMainFrameError;

    DefaultWebClient(WebViewClient delegate, AgentWebUIControllerImplBase uiController,
                     OpenOtherPageWays openOtherPageWays, boolean interceptUnknownUrl) {
        mDelegate = delegate != null ? delegate : new WebViewClient();
        mUIController = uiController;
        mOpenOtherPageWays = openOtherPageWays;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    private boolean blocked(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        boolean web = lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:")
                || lower.startsWith("about:") || lower.startsWith("javascript:") || lower.startsWith("data:");
        return !web && (mInterceptUnknownUrl || mOpenOtherPageWays == OpenOtherPageWays.DISALLOW);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return mDelegate.shouldOverrideUrlLoading(view, request) || blocked(request.getUrl().toString());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return mDelegate.shouldOverrideUrlLoading(view, url) || blocked(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mMainFrameError = false;
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mMainFrameError && mUIController != null) {
            mUIController.onShowMainFrame();
        }
        mDelegate.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        mDelegate.onLoadResource(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        mDelegate.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mainFrameError(view, errorCode, description, failingUrl);
        mDelegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
        mDelegate.onReceivedError(view, request, error);
    }

    private void mainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        mMainFrameError = true;
        if (mUIController != null) {
            mUIController.onMainFrameError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        mDelegate.onReceivedSslError(view, handler, error);
    }
}
