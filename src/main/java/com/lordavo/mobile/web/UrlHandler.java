/*
 * Decides, for URL-loading callbacks, whether the WebView loads a link itself or hands it to the
 * system.
 */
package com.lordavo.mobile.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * The web page's last say on a link that no route took: web pages load in place, other schemes
 * (tel:, mailto:, other apps) go to the system, and a scheme nothing handles is dropped.
 */
public class UrlHandler {

    public Activity activity;
    public WebView webView;

    public UrlHandler(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public boolean handleUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Returning false lets the WebView load http and https links in place.
            return false;
        }
        try {
            // Every other scheme goes to the system as ACTION_VIEW. When no app takes it, the
            // exception is printed and swallowed, and true is returned either way, so the WebView
            // never tries to load it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean handleRequest(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }
}
