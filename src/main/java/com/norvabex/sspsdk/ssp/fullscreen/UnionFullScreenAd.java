/*
 * Adapts a QiAd to the IQyFullScreenAd interface. The constructor subscribes to the QiAd's events
 * once, records impressions and clicks with EventTracker, and forwards show, click, close,
 * video-complete and video-error events to whichever listener is set at the time of the event.
 * Showing and teardown are delegated to the QiAd, while extras and bidding win or loss parameters
 * go to the AdItem.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.IQyFullScreenAd;
import com.norvabex.sspsdk.constant.AdEventType;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.internal.ad.AdItem;
import com.norvabex.sspsdk.internal.track.EventTracker;
import com.norvabex.unionsdk.QiAd;

import java.util.HashMap;
import java.util.Map;

public class UnionFullScreenAd implements IQyFullScreenAd {
    public final AdItem adData;
    public QiAd qiAd;
    /**
     * Stays null until setAdInteractionListener is called, so each forwarding callback checks it
     * first.
     */
    public AdInteractionListener listener;

    public UnionFullScreenAd(AdItem adData, QiAd qiAd) {
        this.adData = adData;
        this.qiAd = qiAd;
        // qiAd must be non-null here. The anonymous listener reads the listener field on every
        // event, so a listener set after construction still receives events.
        this.qiAd.setInteractionListener(new QiAd.InteractionListener() {
            @Override
            public void onAdShow() {
                // The impression is tracked even when no listener is set.
                EventTracker.getInstance().track(adData, AdEventType.AD_EVENT_IMPRESSION, null);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                Map<EventParamKey, Object> extra = new HashMap<>(1);
                // Every click from the QiAd is tagged with the GRAPHIC click area, since no area
                // information comes with it.
                extra.put(EventParamKey.KEY_CLICK_AREA, ClickArea.GRAPHIC);
                EventTracker.getInstance().track(adData, AdEventType.AD_EVENT_CLICK, extra);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            // Download progress, skips and reward results are received here but neither tracked
            // nor forwarded.
            @Override
            public void onDownloadStatusChanged(int downloadStatus, int progress) {
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError(int errorCode, String errorMessage) {
                // The video's error code and message are passed to the listener unchanged.
                if (listener != null) {
                    listener.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                       String errorMsg) {
            }
        });
    }

    @Override
    public void destroy() {
        if (qiAd != null) {
            qiAd.destroy();
            // Nulling the reference makes isValid return false afterwards and makes repeated
            // destroy calls do nothing.
            qiAd = null;
        }
    }

    @Override
    @NonNull
    public Map<String, String> getAdExtra() {
        return adData.getExtras();
    }

    @Override
    public boolean isValid() {
        // type 5 is judged by the ad data, others by the union ad itself
        if (adData.getType() == 5) {
            return qiAd != null && adData.isAvailable();
        } else {
            return qiAd != null && qiAd.isValid();
        }
    }

    @Override
    public void loss(Map<String, Object> extras) {
        adData.setLossParams(extras);
        // Loss parameters are stored on the AdItem before the tracker is called with it.
        EventTracker.getInstance().track(adData, 0);
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAd(Activity activity) {
        qiAd.show(activity);
    }

    @Override
    public void win(Map<String, Object> extras) {
        adData.setWinParams(extras);
    }
}
