// Stand-in for AgentWeb 4.x (com.just.agentweb): sets the listeners of a WebView.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
