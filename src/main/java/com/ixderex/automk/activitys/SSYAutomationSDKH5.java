package com.ixderex.automk.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.ixderex.automk.R;
import com.ixderex.automk.SSYAutomationSDK;
import com.ixderex.automk.image.DeviceInfo;
import com.ixderex.automk.bean.SSYAutomationSDKWebConfig;
import com.ixderex.automk.image.DensityUtil;
import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.listener.SSYAutomationSDKListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, but onClick only acts on the back area; refresh and
 * share get their own anonymous listeners in init.
 */
public class SSYAutomationSDKH5 extends Activity implements View.OnClickListener {

    /**
     * The rela_* layouts are the touch areas that carry the pressed-state selector, and the
     * ImageViews sit centred inside them; ids 1, 2 and 3 are set on back, refresh and share in
     * init.
     */
    private RelativeLayout titleVie, rela_back, rela_reflush, rela_share;
    private ImageView back, refush, share;
    /**
     * Declared as View but always holds the WebView built by iniSysWebView, which is why every use
     * casts it.
     */
    public View webView;
    /**
     * Starts as a dp value and is overwritten with pixels in init, so init must run only once per
     * instance or the height would be converted twice.
     */
    public int actionBarHight = 56;
    /**
     * Pending picker callbacks, one for the single-Uri form and one for the Uri-array form;
     * onActivityResult delivers the result once and then clears the field.
     */
    private ValueCallback mUploadMessage;
    private ValueCallback mUploadMessageForAndroid5;
    /**
     * Action that registerBoradcast listens for; the receiver below compares against the same
     * literal.
     */
    public static final String UPDATE_ACTION = "com.huodonghezi.com_updatePrizeCount";
    private boolean isSysWeb = true;
    /**
     * Share fields written by parseUrl and doshare and read by the share button and clickShare; a
     * share goes to the listener only when title, content, linkUrl and imgUrl are all non-empty.
     */
    public String imgUrl;
    public String title;
    public String content;
    public String linkUrl;
    /**
     * Holds the pageId value, which is passed as the last argument of onWebViewShareClick.
     */
    public String shareCallBackUrl;
    private final String JS_SHARE_CONTENT = "share";
    private final String JS_DO_SHARE = "doshare";
    private final String JS_SHARE_CLICK = "shareclick";
    /**
     * Page to load, taken from the intent in onCreate, which appends "&from=sdk" when the url
     * already has a query.
     */
    private String url;
    private TextView tv_title;
    private boolean canAccessJS;

    /**
     * Loaded once in init and swapped onto the back button after any page finishes with history
     * behind it.
     */
    private Bitmap closeBitmap;
    /**
     * Static, so one listener serves every instance of this activity; each use checks it for null
     * first.
     */
    public static SSYAutomationSDKListener ssyAutomationSDKListener;
    /**
     * Set in onCreate when the url's transparent parameter is exactly "1"; init then hides the
     * title bar and makes the root transparent.
     */
    private boolean isTransparent;
    /**
     * Class name from the "hzsdk_push_index" extra; when set, jumpMain launches it in this package
     * before finishing.
     */
    private String mainClass;
    private LinearLayout root;

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg, String AcceptType) {

        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (AcceptType != null && AcceptType.equals("image/*")) {
            i.setType("image/*");
        } else {
            i.setType("*/*");
        }

        startActivityForResult(
                Intent.createChooser(i, "File Chooser"),
                FILECHOOSER_RESULTCODE);

    }

    /**
     * Does the same as openFileChooserImpl for the Uri-array callback, but wraps the get-content
     * intent in an explicit ACTION_CHOOSER and uses a separate request code so onActivityResult
     * knows which callback to answer.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg, String AcceptType) {

        mUploadMessageForAndroid5 = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (AcceptType != null && AcceptType.equals("image/*")) {
            i.setType("image/*");
        } else {
            i.setType("*/*");
        }
        Intent contentSelectionIntent = new Intent(Intent.ACTION_CHOOSER);
        contentSelectionIntent.putExtra(Intent.EXTRA_INTENT, i);
        contentSelectionIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        startActivityForResult(contentSelectionIntent,
                FILECHOOSER_RESULTCODE_FOR_ANDROID_5);

    }

    /**
     * Request codes that route picker results to the matching stored callback.
     */
    private static final int FILECHOOSER_RESULTCODE = 1101;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 1102;

    /**
     * Builds the WebView. The chrome client feeds page titles into the title bar and opens file
     * pickers, the view client adjusts the bar per page and sends every navigation through
     * parseUrl, and the page is loaded right away when a url is present.
     */
    private View iniSysWebView() {
        WebView wv = new WebView(this);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the bar keeps the previous title.
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }

            }

            // For Android 5.0+
            @Override
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Stays empty when no params are given; openFileChooserImplForAndroid5 then allows
                // every type.
                String acceptType = "";
                if (fileChooserParams != null) {
                    acceptType = fileChooserParams.getAcceptTypes().toString();
                }


                openFileChooserImplForAndroid5(filePathCallback, acceptType);
                // Returning true tells the WebView that filePathCallback will be answered, and
                // onActivityResult always answers it, with an empty array on cancel.
                return true;
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Once there is history the back icon becomes the close image. Shown code never
                // restores the original icon, and pressing the back area finishes the activity
                // whatever icon is showing.
                if (view != null && view.canGoBack()) {
                    if (closeBitmap != null) {
                        back.setBackgroundResource(0);
                        back.setImageBitmap(closeBitmap);
                    }

                }

                // A plain substring test on each finished url, so every page can show or hide the
                // bar on its own. For example, ".../a?transparent=1" hides the bar and clears the
                // root background, and a later page without that text brings back the bar on
                // white.
                if (!TextUtils.isEmpty(url) && url.contains("transparent=1")) {
                    if (titleVie != null) {
                        titleVie.setVisibility(View.GONE);
                        root.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    if (titleVie != null) {
                        root.setBackgroundColor(Color.WHITE);
                        titleVie.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onReceivedSslError(final WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // Tries the AppCompat dialog first and, if building or showing it throws, shows
                // the same dialog with the platform builder. The load waits until the user picks
                // cancel, which calls handler.cancel, or continue, which calls handler.proceed.
                try {
                    // Show alert dialog with ssl options
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            view.getContext());
                    builder.setTitle("安全警告");
                    builder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            });
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    handler.proceed();
                                }
                            });
                    builder.show();

                } catch (Exception e) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                            view.getContext());
                    builder.setTitle("安全警告");
                    builder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            });
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    handler.proceed();
                                }
                            });

                    builder.show();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is handled by parseUrl, which always returns true, so the
                // WebView never loads a url on its own.
                return parseUrl(url);
            }
        });

        WebSettings webSetting = wv.getSettings();
        // Caching is turned off, so every load goes to the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);

        webSetting.setSupportMultipleWindows(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);

        //zoom
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
        // Exposes this activity to page scripts as window.ssyjs. On current platforms only
        // @JavascriptInterface methods are callable, which here means doshare.
        wv.addJavascriptInterface(this, "ssyjs");

        // The cookie is set before loadUrl so that the first request already carries
        // "fromsdk=sdk".
        if (!TextUtils.isEmpty(url)) {
            synCookies(SSYAutomationSDKH5.this, url, "fromsdk=sdk");
            wv.loadUrl(url);
        }
        isSysWeb = true;

        return wv;
    }

    /**
     * With history, back steps the page back; without history, or with no WebView, the activity
     * leaves through jumpMain, and only the WebView case tells the listener first.
     */
    @Override
    public void onBackPressed() {
        if (webView == null) {
            jumpMain();
            return;
        }
        if (!((WebView) webView).canGoBack()) {
            if (ssyAutomationSDKListener != null) {
                ssyAutomationSDKListener.onWebViewFinish();
            }
            jumpMain();
        } else if (isSysWeb) {
            ((WebView) webView).goBack();
        }
    }

    /**
     * Only the back area is handled here; it leaves the activity even when the page has history,
     * unlike the hardware back key.
     */
    @Override
    public void onClick(View v) {
        if (v == rela_back) {
            if (ssyAutomationSDKListener != null) {
                ssyAutomationSDKListener.onWebViewFinish();
            }
            jumpMain();
        }
    }

    /**
     * Reads the intent before init because iniSysWebView needs url and init needs isTransparent.
     * The receiver is registered last, after the WebView exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");

            if(url != null && url.contains("?")){
                url = url+"&from=sdk";

            }
            //处理push
            mainClass = getIntent().getStringExtra("hzsdk_push_index");

            // Reads transparent as a parsed query parameter, so "transparent=1" must be an actual
            // parameter here, unlike the substring test in onPageFinished. Parse failures are only
            // logged and leave the flag false.
            if (!TextUtils.isEmpty(url)) {
                try {
                    Uri parse = Uri.parse(url);
                    if (parse != null) {
                        String transparent = parse.getQueryParameter("transparent");
                        if (!TextUtils.isEmpty(transparent) && transparent.equals("1")) {
                            isTransparent = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        try {
            // Parses the legacy SDK string and turns on hardware acceleration from Honeycomb on;
            // any parse error is swallowed and acceleration stays at its default.
            int sdkInt = Integer.parseInt(android.os.Build.VERSION.SDK);
            if (sdkInt >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
        init();
        registerBoradcast();
    }

    /**
     * Builds the view tree by hand: a title bar with back on the left, refresh on the right, share
     * left of refresh and a centred title, all above the WebView in a vertical LinearLayout.
     */
    private void init() {
        actionBarHight = DensityUtil.dp2px(actionBarHight);
        int marginH = DensityUtil.dp2px(21);
        int backMarginH = DensityUtil.dp2px(45);
        titleVie = new RelativeLayout(this);
        RelativeLayout.LayoutParams rela_LP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHight);

        // Title bar colour: a colour resource from the config if one is set, otherwise the theme's
        // colorPrimary, otherwise a fixed fallback colour.
        SSYAutomationSDKWebConfig sdkWebConfig = SSYAutomationSDK.shareInstance(this).getConfig();
        if(sdkWebConfig != null && sdkWebConfig.getTitleBackgroundColorRes() != 0){
            titleVie.setBackgroundColor(getResources().getColor(sdkWebConfig.getTitleBackgroundColorRes()));
        }else{
            // Errors from reading the theme attribute are swallowed and leave backgroundColor at
            // 0, which means the fixed colour is used below. A colorPrimary that resolves to 0
            // also falls back.
            int backgroundColor = 0;
            try {
                 int[] attrsArray = {
                        R.attr.colorPrimary
                };
                 TypedArray ta = obtainStyledAttributes(attrsArray);
               backgroundColor = ta.getColor(0, Color.parseColor("#E5000000"));
                 ta.recycle();
            }catch (NoClassDefFoundError e){
            }catch (Exception e){

            }
            if(backgroundColor != 0){
                titleVie.setBackgroundColor(backgroundColor);
            }else{
                titleVie.setBackgroundColor(Color.parseColor("#E5000000"));
            }
        }



        // Each button area is backMarginH wide and as tall as the bar, with a marginH square icon
        // centred inside it.
        RelativeLayout.LayoutParams rela_back_LP = new RelativeLayout.LayoutParams(backMarginH,
                actionBarHight);
        rela_back = new RelativeLayout(this);
        rela_back.setClickable(true);
        rela_back.setOnClickListener(this);
        rela_back.setId(1);
        rela_back.setLayoutParams(rela_back_LP);

        // Each area gets its own selector instance, so the three buttons show pressed states on
        // their own.
        StateListDrawable stateListDrawable_1 = getSeletor("#00000000",
                "#6f000000");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rela_back.setBackground(stateListDrawable_1);
        } else {
            rela_back.setBackgroundDrawable(stateListDrawable_1);
        }
        titleVie.addView(rela_back);
        RelativeLayout.LayoutParams back_LP = new RelativeLayout.LayoutParams(
                marginH, marginH);
        back_LP.addRule(RelativeLayout.CENTER_IN_PARENT);
        back = new ImageView(this);
        back.setLayoutParams(back_LP);
        // A configured icon is set as the background resource, while the asset fallback is set as
        // the image; onPageFinished clears the background before it sets the close image.
        if (sdkWebConfig != null && sdkWebConfig.getBackIconRes() != 0) {
            back.setBackgroundResource(sdkWebConfig.getBackIconRes());
        } else {
            Bitmap backBitmap = getImage("hdhz_back_white.png");
            if (backBitmap != null) {
                back.setImageBitmap(backBitmap);
            }
        }
        closeBitmap = getImage("hdhz_close.png");
        rela_back.addView(back);

        StateListDrawable stateListDrawable_2 = getSeletor("#00000000",
                "#6f000000");

        RelativeLayout.LayoutParams rela_reflush_LP = new RelativeLayout.LayoutParams(
                backMarginH, actionBarHight);
        // Refresh is pinned right with id 2, and the share area refers to that id to sit to its
        // left.
        rela_reflush_LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rela_reflush = new RelativeLayout(this);
        rela_reflush.setClickable(true);
        rela_reflush.setId(2);
        rela_reflush.setLayoutParams(rela_reflush_LP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rela_reflush.setBackground(stateListDrawable_2);
        } else {
            rela_reflush.setBackgroundDrawable(stateListDrawable_2);
        }
        RelativeLayout.LayoutParams refush_LP = new RelativeLayout.LayoutParams(
                marginH, marginH);
        refush_LP.addRule(RelativeLayout.CENTER_VERTICAL);
        refush_LP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        refush = new ImageView(this);
        if (sdkWebConfig != null && sdkWebConfig.getReflushIconRes() != 0) {
            refush.setBackgroundResource(sdkWebConfig.getReflushIconRes());
        } else {
            Bitmap reflushBitmap = getImage("hdhz_reflush.png");
            if (reflushBitmap != null) {
                refush.setImageBitmap(reflushBitmap);
            }
        }

        refush.setLayoutParams(refush_LP);
        rela_reflush.addView(refush);
        titleVie.addView(rela_reflush);
        // Reload repeats the current page without going through parseUrl.
        rela_reflush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    ((WebView) webView).reload();
                }
            }
        });

        RelativeLayout.LayoutParams warp_LP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        warp_LP.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout rela_title = new RelativeLayout(this);
        rela_title.setLayoutParams(warp_LP);
        titleVie.addView(rela_title);
        RelativeLayout.LayoutParams title_LP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        title_LP.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_title = new TextView(this);
        tv_title.setSingleLine(true);

        if (sdkWebConfig != null && sdkWebConfig.getTitleTextColorRes() != 0) {
            tv_title.setTextColor(getResources().getColor(sdkWebConfig.getTitleTextColorRes()));
        } else {
            tv_title.setTextColor(Color.WHITE);
        }
        // Sets the title's maximum width by screen width; showShareIcon narrows it later to leave
        // room for the share button.
        if (DeviceInfo.getInstance(this).getScreenWidth() > 480) {
            tv_title.setMaxWidth(DensityUtil.dp2px(240));
        } else {
            tv_title.setMaxWidth(DensityUtil.dp2px(230));
        }

        tv_title.setTextSize(19f);
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_title.setLayoutParams(title_LP);
        rela_title.addView(tv_title);

        RelativeLayout.LayoutParams rela_goback_LP = new RelativeLayout.LayoutParams(
                backMarginH, actionBarHight);
        // Places the share area directly left of the view with id 2, the refresh area.
        rela_goback_LP.addRule(RelativeLayout.LEFT_OF, 2);

        rela_share = new RelativeLayout(this);
        rela_share.setId(3);
        rela_share.setClickable(true);
        StateListDrawable stateListDrawable = getSeletor("#00000000",
                "#6f000000");
        rela_share.setLayoutParams(rela_goback_LP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rela_share.setBackground(stateListDrawable);
        } else {
            rela_share.setBackgroundDrawable(stateListDrawable);
        }
        titleVie.addView(rela_share);
        RelativeLayout.LayoutParams goback_LP = new RelativeLayout.LayoutParams(marginH, marginH);
        goback_LP.addRule(RelativeLayout.CENTER_IN_PARENT);
        share = new ImageView(this);
        share.setLayoutParams(goback_LP);
        if (sdkWebConfig != null && sdkWebConfig.getShareIconRes() != 0) {
            share.setBackgroundResource(sdkWebConfig.getShareIconRes());
        } else {
            Bitmap shareBitmap = getImage("hdhz_share.png");
            if (shareBitmap != null) {
                share.setImageBitmap(shareBitmap);
            }
        }

        rela_share.addView(share);
        // Hidden until showShareIcon finds all four share fields filled.
        rela_share.setVisibility(View.GONE);
        rela_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing unless all four share fields are set and a listener exists;
                // shareCallBackUrl may be empty.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)
                        && !TextUtils.isEmpty(linkUrl)
                        && !TextUtils.isEmpty(imgUrl)) {
                    if (ssyAutomationSDKListener != null) {
                        ssyAutomationSDKListener.onWebViewShareClick(SSYAutomationSDKH5.this, linkUrl, title, content, imgUrl, shareCallBackUrl);
                    }
                }
            }
        });

        LinearLayout.LayoutParams webLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // The WebView is created here, and the page starts loading before the root layout exists.
        webView = iniSysWebView();

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleVie, rela_LP);
        // Starting state of the bar from the url's transparent parameter; onPageFinished sets it
        // again for every page.
        if (!isTransparent) {
            titleVie.setVisibility(View.VISIBLE);
            root.setBackgroundColor(Color.WHITE);
        } else {
            titleVie.setVisibility(View.GONE);
            root.setBackgroundColor(Color.TRANSPARENT);
        }
        root.addView(webView, webLP);
        setContentView(root);

    }

    /**
     * Unregisters the receiver that registerBoradcast added, logging a failure instead of
     * throwing, then destroys the WebView before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (webView != null && isSysWeb) {
            ((WebView) webView).destroy();
        }

        super.onDestroy();

    }

    /**
     * Hands the picked Uri to whichever callback matches the request code and then clears that
     * callback. A cancelled pick or a missing intent sends null to the old callback and an empty
     * array to the new one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = null;

            result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();

            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                // Sends an empty array instead of null when nothing was picked.
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;

        }
    }

    /**
     * Decodes a bitmap from the app's assets; a missing file or an out-of-memory error is logged
     * and gives null, and every caller checks for null.
     */
    public Bitmap getImage(String fileName) {
        AssetManager am = getResources().getAssets();
        Bitmap image = null;
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Log.e("getImage", "getImage: " + e.getMessage());
        } catch (IOException e) {
            Log.e("getImage", "getImage: " + e.getMessage());
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Builds a background that uses colorPress while selected, focused or pressed, and colorString
     * in every other state.
     */
    public StateListDrawable getSeletor(String colorString, String colorPress) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.parseColor(colorPress)));
        drawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(Color.parseColor(colorPress)));
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(colorPress)));
        // The empty state set matches anything and a StateListDrawable uses the first match, so
        // this default must stay last.
        drawable.addState(new int[]{}, new ColorDrawable(Color.parseColor(colorString)));
        return drawable;
    }

    /**
     * When a push target class was given, starts it as this package's launcher entry before
     * finishing, so closing the page opens that screen.
     */
    private void jumpMain() {
        if (!TextUtils.isEmpty(mainClass)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is needed because the start goes through the application context, not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName(getPackageName(), mainClass);
            intent.setComponent(cn);
            getApplicationContext().startActivity(intent);
        }
        finish();
    }


    /**
     * Clears every WebView cookie of the app and syncs through the legacy CookieSyncManager; it is
     * static and needs only a Context.
     */
    public static void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Turns on cookie acceptance, stores one cookie string for the url and syncs at once so the
     * next load sends it.
     */
    public void synCookies(Context context, String url, String cookie) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 判断JS 调用的参数是否正确
     */
    private boolean parseUrl(String url) {
        // A url with the ssyjs scheme is a command: host "share" stores the share fields and shows
        // the share button, host "doshare" stores them and shares at once, and any other host is
        // ignored. Every other url, empty ones included, is loaded by hand with a from_sdk header,
        // and true is always returned.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                SdkLog.logDebug("parseUrl==========>", scheme);
                SdkLog.logDebug("parseUrl==========>", host);
                if (!TextUtils.isEmpty(scheme) && scheme.equals("ssyjs")) {
                    if (host.equals(JS_SHARE_CONTENT)) {
                        title = uri.getQueryParameter("title");
                        content = uri.getQueryParameter("content");
                        // linkUrl is cut out of the raw string rather than read with
                        // getQueryParameter, so an inner link keeps its own '&' parts up to
                        // "&imgUrl". It then gets the app parameters from dealLinkUrl.
                        if (url.contains("linkUrl")) {
                            linkUrl = extractLinkUrl(url);
                            linkUrl = dealLinkUrl(linkUrl);
                        }

                        imgUrl = uri.getQueryParameter("imgUrl");
                        shareCallBackUrl = uri.getQueryParameter("pageId");
                        SdkLog.logDebug("parseUrl==========>" , "showShare");

                        // 显示分享图标
                        showShareIcon();

                    } else if (host.equals(JS_DO_SHARE)) {
                        title = uri.getQueryParameter("title");
                        content = uri.getQueryParameter("content");
                        if (url.contains("linkUrl")) {
                            linkUrl = extractLinkUrl(url);
                            linkUrl = dealLinkUrl(linkUrl);
                        }
                        imgUrl = uri.getQueryParameter("imgUrl");
                        shareCallBackUrl = uri.getQueryParameter("pageId");
                        SdkLog.logDebug("parseUrl==========>" , "doShare");
                        clickShare();
                    }

                    // Command urls are always consumed, so the ssyjs scheme is never loaded as a
                    // page.
                    return true;
                }
            }

        }

        // Loading by hand is what adds the from_sdk header; a plain WebView navigation would not
        // send it.
        if (webView instanceof WebView) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("from_sdk", "sdk");
            ((WebView) webView).loadUrl(url, extraHeaders);
        }
        return true;

    }

    /**
     * 显示分享图标
     */
    private void showShareIcon() {

        // isShown is also false while an ancestor is hidden, so with the title bar gone this check
        // never stops a re-run.
        if (rela_share.isShown()) { // 如果已经显示，则不做任何处理
            return;
        }

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)
                || TextUtils.isEmpty(linkUrl) || TextUtils.isEmpty(imgUrl)) {
            rela_share.setVisibility(View.GONE);
        } else {
            // Narrows the title so it fits beside the share button. When a listener is set, the
            // second block lowers the wide-screen limit again, from 230dp to 210dp.
            rela_share.setVisibility(View.VISIBLE);
            if (DeviceInfo.getInstance(SSYAutomationSDKH5.this).getScreenWidth() > 480) {
                tv_title.setMaxWidth(DensityUtil.dp2px(230));
            } else {
                tv_title.setMaxWidth(DensityUtil.dp2px(175));
            }
            if (ssyAutomationSDKListener != null) {
                rela_share.setVisibility(View.VISIBLE);
                if (DeviceInfo.getInstance(SSYAutomationSDKH5.this).getScreenWidth() > 480) {
                    tv_title.setMaxWidth(DensityUtil.dp2px(210));
                } else {
                    tv_title.setMaxWidth(DensityUtil.dp2px(175));
                }
            }
        }
    }

    /**
     * 处理分享
     */
    private void clickShare() {
        // The listener is called on the main thread through jsHandler, because doshare reaches
        // this method from the JavaScript bridge thread.
        SdkLog.logDebug("linkUrl====>", linkUrl);
        // The fields are read when the Runnable runs, not when it is posted, so a share that
        // arrives in between changes what is sent.
        jsHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ssyAutomationSDKListener != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(imgUrl)) {
                    ssyAutomationSDKListener.onWebViewShareClick(SSYAutomationSDKH5.this, linkUrl, title, content, imgUrl, shareCallBackUrl);
                }
            }
        });
    }

    /**
     * 由于页需要运行在主线程中，而目前JS运行在子线程中，因此采用Handler,让其运行在主线程中
     */
    private Handler jsHandler = new Handler();

    /**
     * Called by page scripts as ssyjs.doshare(...). The link goes through dealLinkUrl before it is
     * stored, and the share is then posted to the main thread.
     */
    @JavascriptInterface
    public void doshare(String linkUrl, String title, String content,
                        String imgUrl, String pageId) {
        SdkLog.logDebug("H5=============>", "doShare");
        this.linkUrl = dealLinkUrl(linkUrl);
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.shareCallBackUrl = pageId;
        SdkLog.logDebug("H5==linkUrl===========>", linkUrl);
        SdkLog.logDebug("H5==title===========>", title);
        SdkLog.logDebug("H5==content===========>", content);
        SdkLog.logDebug("H5==imgUrl===========>", imgUrl);
        SdkLog.logDebug("H5==pageId===========>", pageId);
        clickShare();
    }


    private String extractLinkUrl(String url) {
        int start = url.indexOf("linkUrl=") + 8;
        int end = url.indexOf("&imgUrl", start);
        if (end < 0) {
            end = url.length();
        }
        return url.substring(start, end);
    }

    @NonNull
    private String dealLinkUrl(String linkUrl) {
        linkUrl = URLDecoder.decode(linkUrl);
        if (linkUrl.contains("?")) {
            linkUrl = linkUrl + "&isFromApp=true" + "&scheme=";
        } else {
            linkUrl = linkUrl + "?isFromApp=true" + "&scheme=";
        }


        // With no custom entries the JSON is "{}", so the scheme value is always appended; a
        // failing put only skips that entry.
        JSONObject params = new JSONObject();
        Map<String, String> custom = SSYAutomationSDK.shareInstance(SSYAutomationSDKH5.this).getCustom();

        if(custom != null && custom.size() > 0){
            for (Map.Entry<String, String> mapEntry: custom.entrySet())
            {
                try {
                    params.put(mapEntry.getKey(), mapEntry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
             // Uses the single-argument URLEncoder, which encodes with the platform default
             // charset.
             linkUrl = linkUrl + URLEncoder.encode("masdk://?custom=" + params.toString());

        return linkUrl;
    }

    /**
     * home 界面刷新中奖次数
     */
    public void updatePrizeCount(final String data) {
        // Posts to the main thread and calls the page's updateChance with data as a quoted JS
        // string. For example, data a"b becomes updateChance("a\"b"), and null data becomes the
        // string "null".
        if (jsHandler != null && webView != null && isSysWeb) {
            jsHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Pass the data as an escaped JS string literal
                    ((WebView) webView).loadUrl("javascript:updateChance("
                            + JSONObject.quote(String.valueOf(data)) + ")");
                }
            });
        }
    }

    /**
     * Called once from onCreate; onDestroy removes the registration.
     */
    private void registerBoradcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_ACTION);
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Passes the "data" extra of each prize-count broadcast to updatePrizeCount, which sends it on
     * to the page.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)
                    && action.equals("com.huodonghezi.com_updatePrizeCount")) {
                String data = intent.getStringExtra("data");
                updatePrizeCount(data);
            }

        }
    };
}
