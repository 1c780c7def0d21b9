// Stand-in for AgentWeb 4.x (com.just.agentweb): the settings an AgentWeb applies to its WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
