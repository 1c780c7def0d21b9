// Stand-in for AgentWeb 4.x (com.just.agentweb): shows the error view over the page when the main frame
// fails to load, and the page again once it loads.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {
    private View mErrorView;

    void bindErrorView(View errorView) {
        mErrorView = errorView;
    }

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.bringToFront();
        }
    }

    public void onShowMainFrame() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }
}
