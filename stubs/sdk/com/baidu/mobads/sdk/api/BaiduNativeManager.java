// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adfill.AdFill;

public class BaiduNativeManager {
    private final Context context;
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void setAppSid(String appSid) {
    }

    /**
     * This method ignores params and gives either one ad or onNoAd; onNativeFail and the video and
     * landing-page callbacks never fire here, though the SDK reports them.
     */
    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(placeId)) {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, placeId)));
            } else {
                listener.onNoAd(AdFill.NO_FILL, "no fill", null);
            }
        });
    }

    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(placeId)) {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(placeId)));
            } else {
                listener.onNoAd(AdFill.NO_FILL, "no fill", null);
            }
        });
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
