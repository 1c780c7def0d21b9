/*
 * Fetches one splash ad from the supply server, builds its view, and drives exposure reporting and
 * a skip countdown. loadAd posts the request, and the HTTP callback parses the reply. It then
 * signals the main-thread handler with message 100 to show the ad or 101 for an error, passing the
 * error details through the errorCode and errorMessage fields. showSplash inflates the view from
 * the parsed bean and then calls onLoad. attachTo only acts once that view exists: it places the
 * view and, when the view first becomes visible, reports exposure and starts the countdown that
 * ends in onClose.
 */
package ad.splash;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cj.mobile.R;
import cj.mobile.ad.supply.Bean;

import adutils.AdBeanParser;
import adutils.AdUtils;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.AdType;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdLoader {

    public SplashAdListener2 listener;
    public Context context;
    public String adKey;
    public String requestId;
    /**
     * Set by the HTTP callback just before message 101 is sent, and read by the handler when it
     * delivers onError.
     */
    public String errorCode;
    public String errorMessage;

    /*
     * cj等开屏广告，请求成功后展示
     * */
    public View splashView;
    public Bean adConfig;//云聚广告内容
    /*
     * 自定义布局开屏广告 倒计时有关
     * */
    public int countdownSeconds = 5;
    /**
     * Ticks once per second on the main handler. Starting from 5, the ticks show 4, 3, 2 and 1,
     * and the fifth tick reaches 0 and calls onClose without reposting, so the ad closes about
     * five seconds after exposure.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                listener.onClose();
                handler.removeCallbacks(this);
            } else {
                countdownView.setText("跳过 " + countdownSeconds + "s");
                //定时1秒
                handler.postDelayed(this, 1 * 1000);
            }
        }
    };
    public TextView countdownView;
    /**
     * Bound to the main looper so view building and listener callbacks run on the UI thread,
     * whatever thread the HTTP callback runs on; 100 shows the ad, 101 reports the stored error.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    showSplash(context);
                    break;
                case 101:
                    listener.onError(errorCode, errorMessage);
                    break;
                default:
                    break;
            }
        }
    };

    public void loadAd(final Context context, final String id, final String requestId, final SplashAdListener2 listener) {
        this.requestId = requestId;
        this.listener = listener;
        this.context = context;
        this.adKey = id;
        // Reset here so a reused loader starts its countdown from 5 again.
        countdownSeconds = 5;
        Map<String, Object> map = new HashMap<>();
        map.put("rid", requestId);
        map.put("adType", AdType.SPLASH);
        map.put("appKey", AdConfig2.channel);
        map.put("adKey", id);
        // Timestamp is sent in whole seconds.
        map.put("timestamp", System.currentTimeMillis() / 1000);
        AdReporter.postWithCallback(context, ApiConfig.splashUrl, map, new HttpCallback() {
            @Override
            public void onSuccess(String rst) {
                Logger2.logVerbose("supply-splash-http", rst);
                try {
                    handleResponse(context, rst, listener);
                } catch (Exception e) {
                    // Any exception thrown while handling the reply, including from parsing, is
                    // reported as 1002, while a transport failure below is reported as 1001.
                    errorCode = "1002";
                    errorMessage = "数据解析错误";
                    handler.sendEmptyMessage(101);
                }
            }

            @Override
            public void onFailure(IOException e) {
                errorCode = "1001";
                errorMessage = "网络获取失败";
                handler.sendEmptyMessage(101);
            }
        });
    }


    public final void handleResponse(Context context, String rst, final SplashAdListener2 listener) throws JSONException {
        JSONObject jsonObject = new JSONObject(rst);
        // Only code 1 counts as success. optInt yields 0 when the code is missing, so such a reply
        // is reported as error "0" with the server message, or with an empty string if there is
        // none.
        int code = jsonObject.optInt("code");
        if (code == 1) {
            JSONObject data = jsonObject.optJSONObject("data");
            // Stored before message 100 so that showSplash, the click handlers and sendReport can
            // read it.
            adConfig = AdBeanParser.parse(data);
            handler.sendEmptyMessage(100);
        } else {
            errorCode = code + "";
            errorMessage = jsonObject.optString("message");
            handler.sendEmptyMessage(101);
        }
    }

    public void showSplash(Context context) {
        splashView = LayoutInflater.from(context).inflate(R.layout.ly_sup_splash, null);
        ImageView ivOne = splashView.findViewById(R.id.iv_one);
        TextView tvClick = splashView.findViewById(R.id.tv_click);
        // Clicks on the label and on the whole view behave the same and do nothing unless
        // AdUtils.isClickable accepts the ad's tp value. Otherwise they notify the listener,
        // report to the click URL and open the target.
        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdUtils.isClickable(adConfig.getTp())) {
                    listener.onClick(adConfig.getTp(), adConfig.getT_url());
                    sendReport(ApiConfig.clickUrl);
                    AdUtils.handleClick(context, adConfig);
                }
            }
        });
        if (adConfig.getTp() == 3) {
            tvClick.setText("点击了解更多内容");
        }
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdUtils.isClickable(adConfig.getTp())) {
                    listener.onClick(adConfig.getTp(), adConfig.getT_url());
                    sendReport(ApiConfig.clickUrl);
                    AdUtils.handleClick(context, adConfig);
                }
            }
        });
        countdownView = splashView.findViewById(R.id.tv_time);
        // Alpha 125 out of 255 leaves the skip button's background roughly half transparent.
        countdownView.getBackground().setAlpha(125);
        if (context != null && null != context.getApplicationContext()) {
            AdUtils.loadImage(context.getApplicationContext(), ivOne, adConfig.getUrl());
        }
        countdownView.setText("跳过 " + countdownSeconds + "s");
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping closes at once and removes any pending tick, so the countdown cannot
                // call onClose a second time.
                listener.onClose();
                handler.removeCallbacks(countdownTask);
            }
        });
        listener.onLoad();
    }

    /**
     * Does nothing before showSplash has built the view; any existing children of the container
     * are replaced.
     */
    public void attachTo(ViewGroup adContainer) {
        if (splashView != null) {
            splashView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout can fire before the view is on screen, so exposure waits until
                    // part of the view is visible. The listener then removes itself, so exposure
                    // is reported and the countdown started only once per attach.
                    boolean visible = splashView.getLocalVisibleRect(new Rect());
                    if (visible) {
                        listener.onExposure(adConfig.getTp(), adConfig.getT_url());
                        sendReport(ApiConfig.exposureUrl);
                        handler.postDelayed(countdownTask, 1 * 1000);
                        splashView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            adContainer.removeAllViews();
            adContainer.addView(splashView);
        }
    }


    /**
     * The argument is the report URL, such as the click or exposure address. requestId and adKey
     * come from loadAd, and uid comes from the parsed ad.
     */
    public final void sendReport(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("requestId", requestId);
        map.put("advId", adKey);
        map.put("userID", "");
        map.put("uid", adConfig.getUid());
        map.put("extend", "");
        AdReporter.postJsonAsync(context, type, map);
    }
}
