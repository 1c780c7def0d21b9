/*
 * Fetches one ad placement's configuration over HTTP and falls back to a copy cached in
 * preferences when the request fails. It ends in one of two ways: it loads a "ks" ad through KsAd,
 * or it reports an error to the listener. requestAd stores the activity, placement id and listener
 * in fields that every later step reads. parseResponse fills adList, rewardId and the error
 * fields, then posts message 2 or 1 to the Handler, which runs handleAdList or callback.onError.
 */
package ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ads2.KsAd;

import ads.callback.FragmentAdListener;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.ApiConfig;
import ads.core.HttpCallback;
import ads.core.Logger2;
import ads.core.PrefsStore;

public class AdLoader {
    public String advertId;
    public Activity activity;
    public JSONArray adList;
    public KsAd videoLoader;
    public FragmentAdListener callback;
    public String errorCode;
    public String errorMessage;
    public String rewardId;
    /**
     * Bound to the looper of the thread that constructs this object. Messages carry no payload, so
     * adList and the error fields must be set before each sendEmptyMessage.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    callback.onError(errorCode, errorMessage);
                    break;
                case 2:
                    handleAdList(adList);
                    break;
            }
        }
    };

    public void requestAd(Activity activity, String advertId, FragmentAdListener callback){
        this.activity = activity;
        this.advertId = advertId;
        this.callback = callback;
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig2.appKey);
        params.put("advertId", advertId);
        AdReporter.postWithCallback(activity, ApiConfig.adConfigUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Parses with an empty id so rewardId comes from "rId". It then caches the raw
                // body under "ad" plus the placement id, e.g. "ad123", even when its code is not
                // 1.
                parseResponse(result, "");
                PrefsStore.saveString(activity, "ad"+AdLoader.this.advertId, result);
            }

            @Override
            public void onFailure(IOException exception) {
                // 网络失败时回退到本地缓存的配置
                if (PrefsStore.getString(activity, "ad" + AdLoader.this.advertId).equals("")){
                    // An empty cache entry means there is nothing to replay, so CJ-10001 is
                    // reported.
                    errorCode = "CJ-10001";
                    errorMessage = "网络状态较差，请稍后重试~";
                    handler.sendEmptyMessage(1);
                } else {
                    String content = PrefsStore.getString(activity, "ad" + AdLoader.this.advertId);
                    // The current request id is passed instead of the cached "rId"; if that id is
                    // empty, parseResponse falls back to the cached one.
                    String id = AdConfig2.getCurrentRequestId();
                    parseResponse(content, id);
                }
            }
        });
    }

    /**
     * 解析响应数据
     */
    public final void parseResponse(String content, String id) {
        try {
            Logger2.logVerbose("videoContent-http", content);
            JSONObject response = new JSONObject(content);
            // A missing "code" reads as 0, so the body fails with errorCode "CJ-0".
            int code = response.optInt("code");
            String msg = response.optString("message");
            if (code == 1) {
                adList = response.optJSONArray("data");
                if (id.equals("")) {
                    rewardId = response.optString("rId");
                } else {
                    rewardId = id;
                }
                if (adList != null && adList.length() != 0) {
                    handler.sendEmptyMessage(2);
                } else {
                    errorCode = "CJ-10003";
                    errorMessage = "联系开发人员检查配置,广告位id'" + advertId + "'";
                    handler.sendEmptyMessage(1);
                }
            } else {
                errorCode = "CJ-" + code;
                errorMessage = msg;
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            errorCode = "CJ-10002";
            errorMessage = "数据解析失败";
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Only the first entry whose platform is "ks" and whose id is non-empty is loaded, and only
     * while AdConfig2.ksEnabled is true. The return skips the failure report below.
     */
    public final void handleAdList(JSONArray adList) {
        int length = adList == null ? 0 : adList.length();
        for (int i = 0; i < length; i++) {
            JSONObject ad = adList.optJSONObject(i);
            String plat = ad.optString("plat");
            String id = ad.optString("id");
            // "ks-2" becomes "ks". A dash at index 0, as in "-ks", is kept, so that entry matches
            // no case.
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            switch (plat) {
                case "ks": //快手
                    if (!TextUtils.isEmpty(id)) {
                        if (AdConfig2.ksEnabled){
                            loadVideoAd(id.trim());
                            return;
                        }
                    }
                    break;
            }
        }
        AdReporter.flushRecords(activity, advertId, 0, rewardId, 0L);
        errorCode = "CJ-10004";
        errorMessage = "广告填充失败，请稍后尝试~";
        handler.sendEmptyMessage(1);
    }

    /**
     * 展示广告
     */
    public final void loadVideoAd(String id) {
        // Created on first use and reused by later calls on this object.
        if (videoLoader == null) videoLoader = new KsAd();
        videoLoader.loadContentPage(activity, id, callback);
    }
}
