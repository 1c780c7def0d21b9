// Stand-in for AgentWeb 4.x (com.just.agentweb): builds a WebView inside a given parent with the app's
// settings, clients, JavaScript interfaces, error view and downloader, loads a URL, and follows the
// screen's life cycle.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.just.agentweb.download.DefaultDownloadImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {

    public enum SecurityType {
        /** JavaScript interfaces only on a WebView that keeps them safe (API 17 and up). */
        STRICT_CHECK
    }

    private final WebView mWebView;
    private final PermissionInterceptor mPermissionInterceptor;
    private final JsAccessEntrace mJsAccessEntrace;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.mActivity;
        mPermissionInterceptor = builder.mPermissionInterceptor;
        FrameLayout frame = new FrameLayout(activity);
        mWebView = new WebView(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        AgentWebUIControllerImplBase uiController = builder.mUIController != null
                ? builder.mUIController : new AgentWebUIControllerImplBase();
        if (builder.mErrorLayout != 0) {
            View errorView = LayoutInflater.from(activity).inflate(builder.mErrorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            View reload = builder.mErrorClickId != 0 ? errorView.findViewById(builder.mErrorClickId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> mWebView.reload());
            frame.addView(errorView);
            uiController.bindErrorView(errorView);
        }
        builder.mParent.addView(frame, builder.mLayoutParams != null ? builder.mLayoutParams
                : new ViewGroup.LayoutParams(-1, -1));

        IAgentWebSettings settings = builder.mSettings != null ? builder.mSettings : new AbsAgentWebSettings() {
            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        settings.toSetting(mWebView);
        if (settings instanceof WebListenerManager) {
            ((WebListenerManager) settings).setDownloader(mWebView,
                    DefaultDownloadImpl.create(activity, mWebView, null, null, mPermissionInterceptor));
        }
        mWebView.setWebViewClient(new DefaultWebClient(builder.mWebViewClient, uiController,
                builder.mOpenOtherPageWays, builder.mInterceptUnknownUrl));
        if (builder.mWebChromeClient != null) {
            mWebView.setWebChromeClient(builder.mWebChromeClient);
        }
        for (Map.Entry<String, Object> entry : builder.mJavaObjects.entrySet()) {
            mWebView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        mJsAccessEntrace = new JsAccessEntrace(mWebView);
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    /**
     * Does nothing and returns this same object in this stub; in AgentWeb, ready() returns a
     * PreAgentWeb, and go is called on that.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return this;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return mPermissionInterceptor;
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                if (mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.destroy();
            }
        };
    }

    public static class CommonBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private IAgentWebSettings mSettings;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private PermissionInterceptor mPermissionInterceptor;
        private AgentWebUIControllerImplBase mUIController;
        private int mErrorLayout;
        private int mErrorClickId;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnknownUrl;
        private final Map<String, Object> mJavaObjects = new LinkedHashMap<>();

        CommonBuilder(Activity activity) {
            mActivity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** The page's load progress is not drawn here. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            mPermissionInterceptor = permissionInterceptor;
            return this;
        }

        /**
         * The security type is ignored in this stub, so the constructor always adds every
         * JavaScript interface; in AgentWeb, STRICT_CHECK leaves them off below API 17.
         */
        public CommonBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            mUIController = uiController;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayout = layoutRes;
            mErrorClickId = clickViewId;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            mJavaObjects.put(name, object);
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
