// Stand-in for the InMobi ads SDK (no served artifact): only the members the app calls.
package com.inmobi.ads;

import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/** Tracks views and tells its listener which turned visible or invisible since the last check. */
public abstract class VisibilityTracker {
    public interface VisibilityTrackerListener {
        void onVisibilityChanged(int visibilityChecksDone, Map<View, Object> newVisibleViews, Map<View, Object> newInvisibleViews);
    }

    public interface VisibilityChecker {
        boolean isVisible(View view, View decorView, int minPercentageViewed, Object token);
    }

    public static class TrackingInfo {
        public Object mToken;
        public int mMinViewablePercent;
        public boolean mVisible;
    }

    public final Map<View, TrackingInfo> mTrackedViews = new WeakHashMap<>();
    public final VisibilityChecker mVisibilityChecker;
    public VisibilityTrackerListener mVisibilityTrackerListener;
    public int mChecksDone;

    protected VisibilityTracker(VisibilityChecker checker) {
        mVisibilityChecker = checker;
    }

    /** The view whose window the tracked views are measured against. */
    protected abstract View getRootView(View view);

    protected abstract void scheduleCheck();

    public void setVisibilityTrackerListener(VisibilityTrackerListener listener) {
        mVisibilityTrackerListener = listener;
    }

    public void addView(View view, Object token, int minPercentageViewed) {
        TrackingInfo info = mTrackedViews.get(view);
        if (info == null) {
            info = new TrackingInfo();
            mTrackedViews.put(view, info);
        }
        info.mToken = token;
        info.mMinViewablePercent = minPercentageViewed;
        scheduleCheck();
    }

    public void removeView(View view) {
        mTrackedViews.remove(view);
    }

    public void removeViewWithToken(Object token) {
        for (Iterator<TrackingInfo> it = mTrackedViews.values().iterator(); it.hasNext(); ) {
            if (it.next().mToken == token) {
                it.remove();
            }
        }
    }

    public void clear() {
        mTrackedViews.clear();
    }

    public void destroy() {
        clear();
        mVisibilityTrackerListener = null;
    }

    /** Checks every tracked view once and reports the changes. */
    public void check() {
        mChecksDone++;
        Map<View, Object> visible = new HashMap<>();
        Map<View, Object> invisible = new HashMap<>();
        for (Map.Entry<View, TrackingInfo> e : new HashMap<>(mTrackedViews).entrySet()) {
            TrackingInfo info = e.getValue();
            boolean now = mVisibilityChecker.isVisible(e.getKey(), getRootView(e.getKey()), info.mMinViewablePercent, info.mToken);
            if (now != info.mVisible) {
                info.mVisible = now;
                (now ? visible : invisible).put(e.getKey(), info.mToken);
            }
        }
        if (mVisibilityTrackerListener != null && (!visible.isEmpty() || !invisible.isEmpty())) {
            mVisibilityTrackerListener.onVisibilityChanged(mChecksDone, visible, invisible);
        }
    }
}
