/*
 * Requests one splash ad from the ad server and shows it as an interstitial dialog. load stores
 * the request details and listener, then posts the request parameters. The HTTP callback parses
 * the JSON reply and reports the outcome through a main-looper Handler, so load results reach the
 * listener on the main thread. Network, parse and server failures set errorCode and errorMessage
 * before message 101 is sent. show should follow onLoad, since it builds the dialog from the
 * parsed adBean.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cj.mobile.ad.supply.Bean;
import cj.mobile.interstitial.InterstitialDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.AdType;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;
import adutils.AdBeanParser;

public class SplashAd2 {

    public Context context;
    //闪屏活动对象
    public InterstitialDialog splashDialog;
    //广告媒体配置
    public Bean adBean;
    //请求ID
    public String requestId;
    //广告Key
    public String adKey;
    //错误码
    public String errorCode;
    //错误信息
    public String errorMessage;
    //监听器
    public SplashAdListener listener;
    //内部事件处理
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 100 follows a parsed success and 101 any failure. The error fields are read only
            // when the message is handled, so a later failure can overwrite them first.
            switch (msg.what) {
                case 100://加载广告成功
                    dispatchLoad(context);
                    break;
                case 101://加载广告失败
                    listener.onError(errorCode, errorMessage);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 通知监听器加载完成
     */
    public final void dispatchLoad(Context context) {
        listener.onLoad();
    }

    /**
     * 广告加载请求结果解析
     */
    public final void parseResponse(Context context, String jsonString, SplashAdListener listener) throws JSONException {
        // Text that is not valid JSON throws JSONException, which load's callback turns into error
        // "1002".
        JSONObject jsonObject = new JSONObject(jsonString);
        // Only code 1 counts as success. A missing code reads as 0 and fails with errorCode "0".
        if (jsonObject.optInt("code") == 1) {
            // Any exception from AdBeanParser also ends as "1002" through the caller's catch.
            adBean = AdBeanParser.parse(jsonObject.optJSONObject("data"));
            handler.sendEmptyMessage(100);
        } else {
            errorCode = jsonObject.optInt("code") + "";
            errorMessage = jsonObject.optString("message");
            handler.sendEmptyMessage(101);
        }
    }

    /**
     * 请求广告数据
     */
    public void load(Context context, String adKey, String requestId, SplashAdListener listener) {
        this.requestId = requestId;
        this.listener = listener;
        this.context = context;
        this.adKey = adKey;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("rid", requestId);
        requestParams.put("adType", AdType.SPLASH);
        requestParams.put("appKey", AdConfig2.appKey);
        requestParams.put("adKey", adKey);
        // Sent in whole seconds; for example, 12,345 ms becomes 12.
        requestParams.put("timestamp", System.currentTimeMillis() / 1000L);
        AdReporter.postWithCallback(context, ApiConfig.splashUrl, requestParams, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                errorCode = "1001";
                errorMessage = "网络获取失败";
                handler.sendEmptyMessage(101);
            }

            @Override
            public void onSuccess(String string) {
                Logger2.logVerbose("supply-splash-http", string);
                try {
                    parseResponse(context, string, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCode = "1002";
                    errorMessage = "数据解析错误";
                    handler.sendEmptyMessage(101);
                }
            }
        });
    }

    /**
     * 显示广告
     */
    public void show(Activity activity) {
        // adBean stays null until a successful load has parsed it.
        splashDialog = new InterstitialDialog(activity, adBean, adKey, requestId, listener);
        splashDialog.show();
    }

}
