// Stand-in for AgentWeb 4.x (com.just.agentweb): gives the WebView an AgentWeb made.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
