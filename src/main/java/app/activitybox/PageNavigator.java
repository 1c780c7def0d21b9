/*
 * Drives the automation SDK. triggerAutomation throttles repeated calls, initializes the SDK on
 * first use through initSdk, then fires a campaign with a listener from createAutomationListener.
 * That listener routes links the SDK wants to open through the app router and turns share clicks
 * into shareWebPage, which loads the share image and shares a web page. Request errors appear as a
 * red toast on the top activity. The static initialized and lastTriggerTime fields are shared by
 * every caller, and loginAutomationUser maps the signed-in app user to an SDK user.
 */
package app.activitybox;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.scheme.RouteHelper;
import app.session2.UserManager;
import app.image.transform.FillTransparentBgTransform;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.lordavo.mobile.web.WxShareHelper;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixderex.automk.SSYAutomationSDK;
import com.ixderex.automk.activitys.SSYAutomationSDKH5;
import com.ixderex.automk.bean.SSYAutomationUser;
import com.ixderex.automk.listener.SSYAutomationSDKListener;
import com.ixderex.automk.listener.SSYAutomationSDKLoginCallBack;

import java.text.SimpleDateFormat;

import logging.Logger2;
import urlcheck.UrlChecker;
import imagerequest.ImageRequestFactory;
import ui.tophint.ToastUtils;

public abstract class PageNavigator {

    /**
     * Elapsed-realtime millis of the last accepted trigger; 0 means no trigger yet, which
     * triggerAutomation treats as no throttle.
     */
    public static long lastTriggerTime;

    /**
     * Starts true and is set false once initSdk succeeds, so true means the SDK still needs init;
     * isInitialized returns it as is.
     */
    public static boolean initialized = true;

    public static void showToast(String msg){
        showToastOnCurrentActivity(msg);
    }

    public static SSYAutomationSDKListener createAutomationListener() {
        return new SSYAutomationSDKListener() {
            @Override
            public void onWebViewShareClick(Context context, String content, String title, String desc, String imgUrl, String shareCallBack) {
                Logger2.tag("")
                        .log("onWebViewShareClick: context[%s]\n url[%s]\n title[%s]\n content[%s]\n imgUrl[%s]\n shareCallBack[%s]", desc, content, title, desc, imgUrl, shareCallBack);
                shareWebPage(context, content, title, desc, imgUrl);
            }

            @Override
            public void triggerSuccess() {
                Log.d("", "triggerSuccess: ");
            }

            @Override
            public boolean dismissWithTrigger() {
                Log.d("", "dismissWithTrigger: ");
                return false;
            }

            @Override
            public void triggerFailed(String errorMsg) {
                Log.d("", "triggerFailed: " + errorMsg);
                showToast("");
            }

            @Override
            public void requestSuccess() {
                Log.d("", "requestSuccess: ");
            }

            @Override
            public boolean interceptOpen(Context context, String url) {
                Log.d("", "interceptOpen: " + url);
                // Returns true only when UrlChecker accepts the URL and RouteHelper has opened it;
                // any other URL gets false, leaving it to the SDK.
                if (UrlChecker.isValidUrl(url)) {
                    RouteHelper.openUrl(context, url, null, true);
                    return true;
                }
                return false;
            }

            @Override
            public void closeBtnClick() {
                Log.d("", "closeBtnClick: ");
            }

            @Override
            public void onWebViewFinish() {
                Log.d("", "onWebViewFinish: ");
            }

            @Override
            public void requestError(String error) {
                Log.d("", "requestError: " + error);
                // The raw error text from the SDK is what the user sees.
                showToast(error);
            }
        };
    }

    public static void initSdk(Context context) {
        // Runs only while initialized is true, so after one success later calls do nothing.
        if (initialized) {
            try {
                SSYAutomationSDK.shareInstance(context)
                        // 服务器地址
                        .configServerDomain("")
                        .isDebug(false)
                        // 初始化 appId  appKey  async（是否异步初始化）
                        .init("", "", true);
                // 支持用户点击 App 无感知登录的用户可以在这里进行登录
                if (UserManager.getInstance().isLoggedIn()) {
                    loginAutomationUser(context);
                }
            } catch (Exception e) {
                Log.e("", "活动盒子初始化失败");
                return;
            }
            // The H5 page reads this static listener, so it is set once per successful init.
            SSYAutomationSDKH5.ssyAutomationSDKListener = createAutomationListener();
            initialized = false;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void shareWebPage(Context context, String content, String title, String desc, String imgUrl) {
        // Without the share app the user only gets a not-installed toast and no image is loaded.
        if (WxShareHelper.isWxNotInstalled()) {
            WxShareHelper.showNotInstalledToast(context);
            return;
        }
        // The image loads asynchronously; transparent areas are filled before the bitmap is shared
        // together with title, desc and the content URL.
        ImageRequestFactory.with(context)
                .asBitmap()
                .load(imgUrl)
                .transform(new FillTransparentBgTransform())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.d("", "onWebViewShareClick:onResourceReady: " + resource.getWidth() + "" + resource.getHeight());
                        WxShareHelper.shareWebpageBitmap(context, title, desc, content, resource, false);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Log.d("", "onWebViewShareClick:onLoadFailed: " + imgUrl);
                    }
                });
    }

    public static void showToastOnCurrentActivity(String msg) {
        Activity activity = BaseApplication.getDelegate().getTopActivity();
        // With no top activity the message is dropped.
        if (activity != null) {
            ToastUtils.showRedTipShort(activity, msg);
        }
    }

    public static void triggerAutomation(Activity context, String activityId, String extra) {
        // Calls within 1500 ms of the last accepted one are ignored; e.g. accepted at 10000, a
        // call at 11000 differs by 1000 and returns, one at 11600 differs by 1600 and proceeds.
        // Ignored calls do not move the window because they return before the timestamp is
        // updated.
        if (lastTriggerTime != 0 && SystemClock.elapsedRealtime() - lastTriggerTime < 1500) {
            return;
        }
        lastTriggerTime = SystemClock.elapsedRealtime();
        // initSdk does nothing after its first success, so calling it on every trigger only costs
        // the flag check.
        PageNavigator.initSdk(context.getApplication());
        SSYAutomationSDK.shareInstance(context.getApplicationContext())
                .trigger(context, activityId, null)
                .addSDKListener(createAutomationListener());
    }

    public static void loginAutomationUser(Context context) {
        SSYAutomationUser automationUser = new SSYAutomationUser();
        // Reads the current user from UserManager; the SDK user gets its id, name, sex and, if
        // present, birthday.
        BshUser user = UserManager.getInstance().getUser();
        automationUser.setUserid(user.getUserNo());
        automationUser.setName(user.getNiceName());
        // Gender code 1 selects the first value; every other code selects the second.
        automationUser.setSex(user.getGender() == 1 ? "" : "");
        if (!StringUtils2.isEmpty(user.getBirthday())) {
            SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat();
            try {
                // A birthday the shared date format cannot parse only leaves the birthday unset;
                // login still goes ahead.
                automationUser.setBirthday(dateFormat.parse(user.getBirthday()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SSYAutomationSDK.shareInstance(context)
                .login(automationUser, new SSYAutomationSDKLoginCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.d("", "onSuccess: ");
                    }

                    @Override
                    public void onFailuer(String s) {
                        Log.d("", "onFailuer: " + s);
                    }
                });
    }

}
