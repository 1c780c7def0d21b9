// Stand-in for AgentWeb 4.x (com.just.agentweb): calls a JavaScript function of the page.
package com.just.agentweb;

import android.webkit.WebView;

public class JsAccessEntrace {
    private final WebView mWebView;

    JsAccessEntrace(WebView webView) {
        mWebView = webView;
    }

    /** Calls method(params...) in the page, with each parameter as a JavaScript string. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; params != null && i < params.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append('\'').append(params[i] == null ? "" : params[i].replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")).append('\'');
        }
        js.append(')');
        mWebView.post(() -> mWebView.evaluateJavascript(js.toString(), null));
    }
}
