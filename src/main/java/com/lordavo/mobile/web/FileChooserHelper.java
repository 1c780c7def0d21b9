/*
 * Holds everything a page's file request needs and is filled through FileChooserBuilder, whose
 * build returns the same helper it filled. show first lets the permission interceptor veto the
 * request, then starts the picker. For a BaseActivity it subscribes to the result before
 * launching. deliver turns the result into URIs for whichever of the three callbacks are set.
 */
package com.lordavo.mobile.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;
import com.lordavo.mobile.base.app.BaseActivity;

/**
 * The file chooser of a web page's file input: the system picker, its result handed back to the
 * page. The page's permission interceptor may refuse the storage access, and the page then gets
 * no file.
 */
public class FileChooserHelper {

    /**
     * The code passed to startActivityForResult and the one passed to observeActivityResult must
     * be this same value.
     */
    public static final int REQUEST_CHOOSE_FILE = 0x596;

    public Activity activity;
    public WebView webView;
    public ValueCallback<Uri[]> valueCallback;
    /**
     * Raw single-value callback that receives only the first chosen URI, or null.
     */
    public ValueCallback uploadCallback;
    public WebChromeClient.FileChooserParams fileChooserParams;
    public String acceptType;
    /**
     * Called with a Message whose what field is the picker's result code.
     */
    public Handler.Callback handlerCallback;
    public PermissionInterceptor permissionInterceptor;

    public static FileChooserBuilder create(Activity activity, WebView webView) {
        return new FileChooserBuilder(activity, webView);
    }

    public void show() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (permissionInterceptor != null && permissionInterceptor.intercept(webView.getUrl(), permissions, "chooseFile")) {
            // WebView expects its file callback to be answered, so a refused request still
            // delivers a cancel, which gives the page null.
            deliver(Activity.RESULT_CANCELED, null);
            return;
        }
        Intent intent;
        // Params from the page build an intent from the page's accept types. Without params, the
        // picker asks for openable content of acceptType, or of any type when acceptType is empty.
        if (fileChooserParams != null) {
            intent = fileChooserParams.createIntent();
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        }
        // Subscribing before startActivityForResult means the result cannot arrive unobserved, and
        // take(1) ends the subscription after that one result. Only BaseActivity results reach
        // deliver from here.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).observeActivityResult(REQUEST_CHOOSE_FILE).take(1)
                    .subscribe(result -> deliver(result.resultCode, result.data));
        }
        activity.startActivityForResult(intent, REQUEST_CHOOSE_FILE);
    }

    @SuppressWarnings("unchecked")
    public void deliver(int resultCode, Intent data) {
        // parseResult gives null unless the result is RESULT_OK with data, so a cancelled picker
        // sends null to every callback. If two files are picked, valueCallback gets both and
        // uploadCallback gets the first.
        Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        if (valueCallback != null) {
            valueCallback.onReceiveValue(uris);
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uris == null || uris.length == 0 ? null : uris[0]);
        }
        if (handlerCallback != null) {
            handlerCallback.handleMessage(Message.obtain(null, resultCode));
        }
    }

    public static class FileChooserBuilder {
        public final FileChooserHelper helper = new FileChooserHelper();

        public FileChooserBuilder(Activity activity, WebView webView) {
            helper.activity = activity;
            helper.webView = webView;
        }

        public FileChooserBuilder setValueCallback(ValueCallback<Uri[]> valueCallback) {
            helper.valueCallback = valueCallback;
            return this;
        }

        public FileChooserBuilder setFileChooserParams(WebChromeClient.FileChooserParams fileChooserParams) {
            helper.fileChooserParams = fileChooserParams;
            return this;
        }

        public FileChooserBuilder setUploadCallback(ValueCallback uploadCallback) {
            helper.uploadCallback = uploadCallback;
            return this;
        }

        public FileChooserBuilder setAcceptType(String acceptType) {
            helper.acceptType = acceptType;
            return this;
        }

        public FileChooserBuilder setHandlerCallback(Handler.Callback callback) {
            helper.handlerCallback = callback;
            return this;
        }

        public FileChooserBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            helper.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public FileChooserHelper build() {
            return helper;
        }
    }
}
