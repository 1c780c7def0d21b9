// Stand-in for the InMobi ads SDK (no served artifact): only the members the app calls.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Counts an impression once a tracked view stays visible for its minimum time. */
public class ImpressionTracker {
    public interface ImpressionListener {
        void onImpressed(View view, Object token);
    }

    public static class ImpressionTrackingInfo {
        public Object mToken;
        public int mMinViewablePercent;
        public int mMinViewableMillis;
        public long mVisibleSince;
    }

    public final Map<View, ImpressionTrackingInfo> mTrackedViews = new WeakHashMap<>();
    public final Map<View, ImpressionTrackingInfo> mPollingViews = new HashMap<>();
    public final VisibilityTracker mVisibilityTracker;
    public final ImpressionListener mImpressionListener;
    public VisibilityTracker.VisibilityTrackerListener mVisibilityTrackerListener;
    public final Handler mPollHandler = new Handler(Looper.getMainLooper(), msg -> {
        poll();
        return true;
    });
    private final int mPollMillis;

    public ImpressionTracker(AdConfig.ViewabilityConfig config, VisibilityTracker visibilityTracker, ImpressionListener listener) {
        mVisibilityTracker = visibilityTracker;
        mImpressionListener = listener;
        mPollMillis = config.visibilityThrottleMillis;
        mVisibilityTrackerListener = (checks, visible, invisible) -> {
            for (View v : visible.keySet()) {
                ImpressionTrackingInfo info = mTrackedViews.get(v);
                if (info != null) {
                    info.mVisibleSince = SystemClock.uptimeMillis();
                    mPollingViews.put(v, info);
                }
            }
            for (View v : invisible.keySet()) {
                mPollingViews.remove(v);
            }
            schedulePoll();
        };
        mVisibilityTracker.setVisibilityTrackerListener(mVisibilityTrackerListener);
    }

    public void addView(View view, Object token, int minPercentageViewed, int minTimeViewed) {
        ImpressionTrackingInfo info = new ImpressionTrackingInfo();
        info.mToken = token;
        info.mMinViewablePercent = minPercentageViewed;
        info.mMinViewableMillis = minTimeViewed;
        mTrackedViews.put(view, info);
        mVisibilityTracker.addView(view, token, minPercentageViewed);
    }

    public void removeView(View view) {
        mTrackedViews.remove(view);
        mPollingViews.remove(view);
        mVisibilityTracker.removeView(view);
    }

    public void pause() {
        mPollHandler.removeMessages(0);
    }

    public void resume() {
        schedulePoll();
    }

    private void schedulePoll() {
        if (!mPollingViews.isEmpty() && !mPollHandler.hasMessages(0)) {
            mPollHandler.sendEmptyMessageDelayed(0, mPollMillis);
        }
    }

    private void poll() {
        long now = SystemClock.uptimeMillis();
        for (Map.Entry<View, ImpressionTrackingInfo> e : new HashMap<>(mPollingViews).entrySet()) {
            ImpressionTrackingInfo info = e.getValue();
            if (now - info.mVisibleSince >= info.mMinViewableMillis) {
                mImpressionListener.onImpressed(e.getKey(), info.mToken);
                removeView(e.getKey());
            }
        }
        schedulePoll();
    }
}
