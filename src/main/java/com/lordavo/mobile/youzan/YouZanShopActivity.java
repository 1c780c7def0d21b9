/*
 * Hosts a YouzanBrowser shop page reached through the router path, taking its URL and title from
 * intent extras. A HistoryWebViewClient subclass records which URLs are loading and which failed,
 * and uses the two sets to swap the browser for a lazily inflated error layout and back. The
 * chrome client copies page titles into the top bar, and the close button is shown only while the
 * browser has back history. Shop events fetch login cookies through DrateVelViewModel, open file
 * choosers through startForResult, and share links with a plain-text send intent. In initData,
 * views and the view model are looked up before the clients and callbacks that use them are set,
 * and the URL is loaded last.
 */
package com.lordavo.mobile.youzan;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.widget.view.BTopBar;
import com.lordavo.mobile.youzan.widget.WebBTopBar;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdkx5.YouzanBrowser;

import com.youzan.androidsdk.YouzanToken;

import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;

import io.reactivex.functions.BiConsumer;

import java.util.HashSet;
import java.util.Set;

import com.youzan.androidsdk.model.goods.GoodsShareModel;
import result.ActivityResultData;
import web.HistoryWebViewClient;
import app.error.ErrorMapper;
import ui.tophint.ToastUtils;
import startup.ProcessInitializer;

@Route(path = "/youzan/shopBrowser")
public class YouZanShopActivity extends BaseActivity {

    /**
     * Set to null in onDestroy after being destroyed.
     */
    public YouzanBrowser browser;
    /**
     * Inflated on the first load error only; errorView and the three error widgets stay null until
     * then.
     */
    public ViewStub errorStub;
    public View errorView;
    public TextView errorText;
    public ImageView errorImage;
    public TextView retryButton;

    // URLs that failed to load / URLs currently loading
    public Set<String> errorUrls = new HashSet<>();
    /**
     * onPageStarted adds a URL and onPageFinished removes it; together with errorUrls this decides
     * whether a finished page may hide the error layout.
     */
    public Set<String> loadingUrls = new HashSet<>();

    public DrateVelViewModel viewModel;

    /**
     * These static accessors are what the anonymous clients in initData call, passing
     * YouZanShopActivity.this.
     */
    public static BTopBar getTopBar(YouZanShopActivity activity) {
        return activity.topBar;
    }

    public static void setActivityCloseVisibility(YouZanShopActivity activity, int visibility) {
        activity.setCloseButtonVisibility(visibility);
    }

    public static Set<String> getLoadingUrls(YouZanShopActivity activity) {
        return activity.loadingUrls;
    }

    public static Set<String> getErrorUrls(YouZanShopActivity activity) {
        return activity.errorUrls;
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.activity_container_youzan;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs as soon as the base context is attached, before onCreate and so before initData
        // builds the browser.
        ProcessInitializer.init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.browser = findViewById(R.id.view_youzan_browser);
        this.errorStub = findViewById(R.id.error_stub);
        // ViewModelProviders returns the same instance for this activity across configuration
        // changes, so the subscriptions it holds survive rotation.
        this.viewModel = ViewModelProviders.of(this).get(DrateVelViewModel.class);
        browser.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page's own title replaces the title_name extra once the page reports it.
                getTopBar(YouZanShopActivity.this).setTitle(title);
            }
        });
        this.browser.setWebViewClient(new HistoryWebViewClient(this){
            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
                // The close button lets the user leave at once while back history exists; without
                // history, back already exits, so the button is hidden.
                if(webView.canGoBack()){
                    setActivityCloseVisibility(YouZanShopActivity.this,View.VISIBLE);
                }else {
                    setActivityCloseVisibility(YouZanShopActivity.this,View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Example: URL A starts and is added to loadingUrls; if it finishes without error,
                // A is loading and not failed, so the error layout is hidden. If A failed,
                // showErrorLayout put it in errorUrls, so the error layout stays up.
                if(!getErrorUrls(YouZanShopActivity.this).contains(s) && getLoadingUrls(YouZanShopActivity.this).contains(s)){
                    hideErrorLayout();
                }
                if(getLoadingUrls(YouZanShopActivity.this).contains(s)){
                    getLoadingUrls(YouZanShopActivity.this).remove(s);
                }

                // Failures are cleared after every finish, so a retry of A can hide the error
                // layout when that retry finishes cleanly.
                if(!getErrorUrls(YouZanShopActivity.this).isEmpty()){
                    getErrorUrls(YouZanShopActivity.this).clear();
                }
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                if(!getLoadingUrls(YouZanShopActivity.this).contains(url) ){
                    getLoadingUrls(YouZanShopActivity.this).add(url);
                }
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String errorDesc, String failUrl) {
                // This signature reports no request, so every failure it delivers shows the error
                // layout.
                super.onReceivedError(webView, errorCode, errorDesc, failUrl);
                showErrorLayout(webView,errorCode,errorDesc,failUrl);
            }

            @Override public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Only main-frame failures switch to the error layout; a failing image or script
                // leaves the page visible.
                if(request.isForMainFrame()){
                    showErrorLayout(webView,error.getErrorCode(),error.getDescription().toString(),request.getUrl().toString());
                }
            }
        });
        // Callbacks are registered before loadUrl, so events raised by the first page already
        // reach them.
        registerCallbacks();

        Intent intent = getIntent();
        String web_url = intent.getStringExtra("web_url");
        String title_name = intent.getStringExtra("title_name");

        this.browser.loadUrl(web_url);

        topBar.setTitle(title_name);
        initTopBar();
        // Asks for storage write permission, tied to this activity's lifecycle; both the result
        // and any error go to empty consumers.
        PermissionUtils.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(LifecycleUtils.bindToLifecycle(this))
                .singleOrError()
                .subscribe(RxUtils.getEmptyConsumer(), RxUtils.getEmptyConsumer());
    }

    public final void initTopBar() {
        // The cast requires the layout's top bar to be a WebBTopBar; any other BTopBar makes this
        // throw ClassCastException.
        WebBTopBar topBar = (WebBTopBar)this.topBar;
        topBar.getCloseTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts hidden; doUpdateVisitedHistory shows it once the browser can go back.
        setCloseButtonVisibility(View.GONE);
    }

    public final void setCloseButtonVisibility(int visibility) {
        WebBTopBar topBar = (WebBTopBar)this.topBar;
        topBar.getCloseTextView().setVisibility(visibility);
    }

    /**
     * A ViewStub can be inflated only once, so the first call inflates it and wires the retry
     * button, and later calls just show the existing view again. Each call records failUrl so
     * onPageFinished keeps the error layout up.
     */
    public void showErrorLayout(final WebView webView, int errorCode, String errorDesc, String failUrl) {
        errorUrls.add(failUrl);
        if(errorView == null) {
            this.errorView = errorStub.inflate();
            this.errorText = errorView.findViewById(R.id.tv);
            this.errorImage = errorView.findViewById(R.id.iv);
            this.retryButton = errorView.findViewById(R.id.btn);
            errorImage.setImageResource(R.mipmap.web_error_img);
            errorText.setText(R.string.web_error_text);
            retryButton.setClickable(true);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled after one tap so repeated taps do not start repeated reloads; the
                    // next error enables it again.
                    retryButton.setClickable(false);
                    browser.reload();
                }
            });
        }else{
            this.errorView.setVisibility(View.VISIBLE);
            retryButton.setClickable(true);
        }
        // The browser is hidden so the error layout takes its place.
        this.browser.setVisibility(View.GONE);
    }
    public void hideErrorLayout() {
        Log.e(simpleName, "hideErrorLayout: " + errorUrls.isEmpty() + ",  " + loadingUrls.isEmpty() );
        if(errorView != null) {
            this.errorView.setVisibility(View.GONE);
        }
        this.browser.setVisibility(View.VISIBLE);
    }
    public final void registerCallbacks() {
        browser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context ctx, boolean isSync) {
                // Each auth event starts a new cookie load. The BiConsumer gets either a token,
                // which is synced into the browser, or a throwable, which is mapped and shown as a
                // red toast.
                viewModel.loadLoginCookies().subscribe(new BiConsumer<YouzanToken, Throwable>() {
                    @Override
                    public void accept(YouzanToken cookieData, Throwable throwable) {
                        if(throwable == null){
                            browser.sync(cookieData);
                        }else {
                            BshCustomException exception = ErrorMapper.toCustomException(throwable);
                            ToastUtils.showRedTipShort(YouZanShopActivity.this, exception.getMessage());
                        }
                    }
                });
            }
        });
        browser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int resultCode) throws ActivityNotFoundException {
                // The resultCode from the chooser event goes into startForResult and back to
                // receiveFile unchanged; the picked data is handed over only when the activity
                // result is RESULT_OK, so a cancelled pick sends nothing.
                startForResult(intent, resultCode).subscribe(r -> onFileResult(resultCode, r), RxUtils.getEmptyConsumer());
            }

            private void onFileResult(int resultCode, ActivityResultData data) {
                if (data.resultCode == Activity.RESULT_OK) {
                    browser.receiveFile(resultCode, data.data);
                }
            }
        });
        browser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareContent) {
                // For example, desc "Tea" and link "L" give the text "Tea L"; the title becomes
                // the subject.
                String text = shareContent.getDesc() + " " + shareContent.getLink();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareContent.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        // The top bar's left button takes the same path as the system back key.
        this.onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // pageGoBack returning true means the browser stepped back in its own history; only
        // otherwise does the activity's default back handling run.
        if( this.browser != null && this.browser.pageGoBack()){
            return;
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.browser.onPause();
    }

    @Override
    public void onResume() {
        // The browser is resumed before super and, in onPause, paused after super, so it is active
        // for the whole time the activity is.
        this.browser.onResume();
        super.onResume();
    }
    
    @Override
    public void onDestroy() {
        // Destroying the browser and clearing the field releases it before the activity goes.
        if( this.browser != null){
            this.browser.destroy();
            this.browser = null;
        }
        super.onDestroy();
    }
}
