/*
 * Base floating trigger view, a RelativeLayout that holds the SDK listener and three icon
 * behaviour flags, and gives subclasses two helpers: loading a bitmap from the app's assets and
 * opening an action URL in the SDK's web page activity. show, handleBean, handleBeanAt and dismiss
 * do nothing here, so subclasses supply the behaviour they need.
 */
package com.ixderex.automk.triggerview;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixderex.automk.activitys.SSYAutomationSDKH5;
import com.ixderex.automk.bean.SSYAutomationSDKBean;
import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.listener.SSYAutomationSDKListener;

import java.io.IOException;
import java.io.InputStream;

public class BaseTriggerView extends RelativeLayout {
    /**
     * Used by openWebView to decide whether to open a URL, and handed to the web page activity.
     * Subclasses also call it for their own events.
     */
    public SSYAutomationSDKListener listener;

    public BaseTriggerView(Context context) {
        super(context);
    }

    /**
     * 展示弹窗
     * @param parentView 父布局
     * @param hdhzBean 触发弹窗数据
     * @param showPoint 显示位置
     */
    public void show(ViewGroup parentView, SSYAutomationSDKBean hdhzBean, PointF showPoint){

    }

    public void handleBean(SSYAutomationSDKBean hdhzBean) {
    }

    public void handleBeanAt(SSYAutomationSDKBean actionBean, PointF point) {

    }

    /**
     * 关闭弹窗
     */
    public void dismiss(){

    }

    public void setListener(SSYAutomationSDKListener listener) {
        this.listener = listener;
    }

    /**
     * Read by subclasses to choose the auto-hide behaviour. Setters only store the value, so a
     * change takes effect the next time a subclass checks it.
     */
    public boolean iconAutoHidden;
    public boolean iconAutoPullOver;
    public boolean iconAutoTransparent;

    public boolean isIconAutoHidden() {
        return iconAutoHidden;
    }

    public void setIconAutoHidden(boolean iconAutoHidden) {
        this.iconAutoHidden = iconAutoHidden;
    }

    public void setIconAutoPullOver(boolean pull_over) {
        this.iconAutoPullOver = pull_over;
    }

    public void setIconAutoTransparent(boolean transparent) {
        this.iconAutoTransparent = transparent;
    }

    /**
     * Returns null when there is no context, when the asset cannot be opened, or when decoding
     * runs out of memory. Otherwise it returns whatever BitmapFactory decodes, which can itself be
     * null for data it cannot read.
     */
    public Bitmap loadAssetBitmap(String filename){
        if(getContext() == null){
            return null;
        }
        AssetManager am = getContext().getResources().getAssets();
        InputStream is;
        try{
            is = am.open(filename);
            return BitmapFactory.decodeStream(is);
        } catch(OutOfMemoryError e){
            e.printStackTrace();
            Log.e("getImage", "getImage: " + e.getMessage());
            return null;
        } catch(IOException e){
            Log.e("getImage", "getImage: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 展示webview
     * @param context
     * @param action
     */
    public void openWebView(Context context, String action) {
        // A null context is logged and ignored. An empty or null action does nothing at all.
        if (context == null) {
            SdkLog.logError("HZSDK show webview", "the activity has finish");
            return;
        }
        if (!TextUtils.isEmpty(action)) {
            boolean isOpenWebview;
            // Without a listener the page always opens. With one, interceptOpen returning true
            // stops the open and only logs.
            if (listener != null) {
                isOpenWebview = !listener.interceptOpen(context, action);
            } else {
                isOpenWebview = true;
            }

            if (isOpenWebview) {
                Intent intent = new Intent(context, SSYAutomationSDKH5.class);
                intent.putExtra("url", action);
                // The listener is placed in a static field on the activity class before
                // startActivity, so the new page can reach it without passing it through the
                // Intent.
                SSYAutomationSDKH5.ssyAutomationSDKListener = listener;
                context.startActivity(intent);
            } else {
                SdkLog.logError("HZSDK show webview", "the open action has been stop,if you want to open,please make HzSDKListener's onWebViewOpen method return true");
            }
        }
    }
}
