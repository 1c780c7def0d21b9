// Stand-in for AgentWeb 4.x (com.just.agentweb): follows the screen's life cycle with the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
