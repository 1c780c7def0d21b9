/*
 * Abstract set of callbacks that a host subclasses to hear about trigger, request, close-button
 * and web view events. The trigger class keeps one instance and hands it to each trigger view it
 * creates, so every abstract method must be implemented, even when its event is not needed.
 */
package com.ixderex.automk.listener;

import android.content.Context;

public abstract class SSYAutomationSDKListener {
    /**
     * 触发成功回调
     */
    public abstract void triggerSuccess();

    /**
     * 触发失败的回调
     */

    public abstract void triggerFailed(String s);

    /**
     * 点击关闭按钮显示二次弹窗时的回调，如果返回true，则窗口会关闭，如果返回false，则窗口不关闭。
     */
    public abstract boolean dismissWithTrigger();

    /**
     * 点击关闭按钮
     */
    public abstract void closeBtnClick();


    /**
     * 请求成功回调
     */

    public abstract void requestSuccess();

    /**
     * 请求失败回调
     */
    public abstract void requestError(String s);

    public abstract void onWebViewFinish();
    public abstract void onWebViewShareClick(Context context, String shareType, String shareTitle, String shareText, String shareImg, String shareLink);
    public abstract boolean interceptOpen(Context context, String link);
}
