/*
 * Keeps per-Context trackers that decide when native ad views count as impressed and when they
 * become visible or invisible on screen. Static weak-keyed maps hold at most one ImpressionTracker
 * and one VisibilityTracker per Context; each is created on the first start call for that Context
 * and dropped when its last view is stopped or the Activity is destroyed. An Activity gets
 * decor-view based tracking, while any other Context gets polling trackers. All trackers share one
 * static visibility checker that measures a view's on-screen share, and visibility changes reach
 * per-view listeners held in a static map.
 */
package com.inmobi.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class NativeAdTracker {
    public static final String TAG = NativeAdTracker.class.getSimpleName();

    /**
     * Selects thresholds in both start methods: zero picks the video thresholds, and any other
     * value picks the display thresholds.
     */
    public int mAdType;
    /**
     * Set when the first Activity-backed tracker is created on API 15 or later, and cleared once
     * the matching tracker map is empty again.
     */
    public boolean mIsLifecycleCallbackRegistered;
    public NativeAdTracker(int adType) {
        mAdType = adType;
    }

    /**
     * Resumes the impression tracker of a Context coming back to the foreground; a Context with no
     * tracker is ignored.
     */
    public void onActivityStarted(Context context) {
        ImpressionTracker impressionTracker = mImpressionTrackers.get(context);
        if (null != impressionTracker) {
            impressionTracker.resume();
        }
    }

    /**
     * Pauses the same tracker that onActivityStarted resumes, so the two calls are meant to
     * bracket the Activity's visible period.
     */
    public void onActivityStopped(Context context) {
        ImpressionTracker impressionTracker = mImpressionTrackers.get(context);
        if (null != impressionTracker) {
            impressionTracker.pause();
        }
    }

    /**
     * Tears down both trackers for the Context: the impression tracker through
     * removeImpressionTrackerForContext, then the visibility tracker is taken out of its map and
     * destroyed.
     */
    public void onActivityDestroyed(Context context) {
        removeImpressionTrackerForContext(context);
        VisibilityTracker visibilityTracker = mVisibilityTrackers.remove(context);
        if (null != visibilityTracker) {
            visibilityTracker.destroy();
        }
    }

    /**
     * The tracker leaves the map first, so a later start call for the same Context builds a fresh
     * one; its view maps, pending poll messages and inner visibility tracker are then cleared, and
     * its listener is detached so no callbacks follow removal.
     */
    public final void removeImpressionTrackerForContext(Context context) {
        ImpressionTracker impressionTracker = mImpressionTrackers.remove(context);
        if (impressionTracker != null) {
            impressionTracker.mTrackedViews.clear();
            impressionTracker.mPollingViews.clear();
            impressionTracker.mVisibilityTracker.clear();
            // Handler.removeMessages drops only queued messages whose what code is 0.
            impressionTracker.mPollHandler.removeMessages(0);
            impressionTracker.mVisibilityTracker.destroy();
            impressionTracker.mVisibilityTrackerListener = null;
        }
        // The flag is cleared only for an Activity on API 15 or later, and only when no impression
        // tracker remains for any Context.
        if (context instanceof  Activity) {
            if(Build.VERSION.SDK_INT >= 15) {
                if(mImpressionTrackers.isEmpty() && mIsLifecycleCallbackRegistered) {
                    mIsLifecycleCallbackRegistered = false;
                }
            }
        }
    }

    /**
     * Looks up or creates the impression tracker for the Context, then adds the view with its
     * container as the token; repeated calls for the same Context reuse one tracker.
     */
    public void startTrackingAdForImpression(Context context, View view, NativeAdContainer adContainer,
                                             AdConfig.ViewabilityConfig viewabilityConfig) {
        ImpressionTracker impressionTracker = mImpressionTrackers.get(context);

        if (null == impressionTracker) {
            if (context instanceof  Activity) {
                DecorViewVisibilityTracker visibilityTracker = new DecorViewVisibilityTracker(NATIVE_V2_VISIBILITY_CHECKER, (Activity) context);
                impressionTracker = new ImpressionTracker(viewabilityConfig, visibilityTracker, IMPRESSION_LISTENER);
                if (Build.VERSION.SDK_INT >= 15) {
                    if (!mIsLifecycleCallbackRegistered) {
                        mIsLifecycleCallbackRegistered = true;
                    }
                }

            } else {
                // Use polling based visibility tracking
                PollingVisibilityTracker visibilityTracker = new PollingVisibilityTracker(NATIVE_V2_VISIBILITY_CHECKER, viewabilityConfig);
                impressionTracker = new ImpressionTracker(viewabilityConfig, visibilityTracker, IMPRESSION_LISTENER);
            }

            // Because the map is a WeakHashMap, this entry can disappear once the Context is no
            // longer strongly referenced elsewhere.
            mImpressionTrackers.put(context, impressionTracker);
        }

        // Add the view to impression tracker
        if (0 != mAdType) {
            // Non-zero ad type: the display impression thresholds, a minimum percentage viewed and
            // a minimum time viewed.
            impressionTracker.addView(view, adContainer, viewabilityConfig.impressionMinPercentageViewed,
                    viewabilityConfig.impressionMinTimeViewed);
        }
        else {
            // Ad type 0: the video impression thresholds are used instead.
            impressionTracker.addView(view, adContainer, viewabilityConfig.videoImpressionMinPercentageViewed,
                    viewabilityConfig.videoImpressionMinTimeViewed);
        }
    }

    /**
     * Follows the same lazy creation per Context as startTrackingAdForImpression, but also
     * registers a per-view listener that receives visibility changes.
     */
    public void startTrackingAdForVisibility(Context context, View view, NativeAdContainer adContainer,
                                             VisibilityChangeListener visibilityChangeListener,
                                             AdConfig.ViewabilityConfig viewabilityConfig) {
        VisibilityTracker visibilityTracker = mVisibilityTrackers.get(context);

        if (null == visibilityTracker) {
            boolean isActivity = (context instanceof Activity);
            if (isActivity) {
                visibilityTracker = new DecorViewVisibilityTracker(NATIVE_V2_VISIBILITY_CHECKER, (Activity) context);
                if (Build.VERSION.SDK_INT >= 15) {
                    if (!mIsLifecycleCallbackRegistered) {
                        mIsLifecycleCallbackRegistered = true;
                    }
                }

            } else {
                // Use polling based visibility tracking
                visibilityTracker = new PollingVisibilityTracker(NATIVE_V2_VISIBILITY_CHECKER, viewabilityConfig);
            }

            // The listener is set once per tracker and finds each view's listener in the static
            // map at callback time, so views added later to the same tracker are notified too;
            // views without a listener are skipped.
            visibilityTracker.setVisibilityTrackerListener(new VisibilityTracker.VisibilityTrackerListener() {
                @Override
                public void onVisibilityChanged(int visibilityChecksDone, Map<View, Object> newVisibleViews,
                                                Map<View, Object> newInvisibleViews) {
                    // notify newly visible / invisible views
                    if (newVisibleViews != null) {
                        for (Map.Entry<View, Object> viewVisibilityItem : newVisibleViews.entrySet()) {
                            VisibilityChangeListener listener = mViewVisibilityListenersMap.get(viewVisibilityItem.getKey());
                            if (null != listener) {
                                listener.onViewVisibilityChanged(viewVisibilityItem.getKey(), true);
                            }
                        }
                    }

                    if (newInvisibleViews != null) {
                        for (Map.Entry<View, Object> viewVisibilityItem : newInvisibleViews.entrySet()) {
                            VisibilityChangeListener listener = mViewVisibilityListenersMap.get(viewVisibilityItem.getKey());
                            if (null != listener) {
                                listener.onViewVisibilityChanged(viewVisibilityItem.getKey(), false);
                            }
                        }
                    }
                }
            });

            mVisibilityTrackers.put(context, visibilityTracker);
        }

        // Keyed by view in a plain HashMap, so calling again for the same view replaces its
        // listener, and the entry lives until stopTrackingAdForVisibility removes it.
        mViewVisibilityListenersMap.put(view, visibilityChangeListener);

        // Add the view to visibility tracker
        if (0 != mAdType) {
            // Display ads use displayMinPercentageAnimate; video ads use videoMinPercentagePlay
            // below.
            visibilityTracker.addView(view, adContainer, viewabilityConfig.displayMinPercentageAnimate);
        }
        else {
            visibilityTracker.addView(view, adContainer, viewabilityConfig.videoMinPercentagePlay);
        }
    }

    /**
     * Finds the tracked view by a linear scan for the first entry whose token equals the
     * container; if none matches, nothing is removed, but the tracker is still dropped when it
     * holds no views.
     */
    public void stopTrackingAdForImpression(Context context, NativeAdContainer adContainer) {
        ImpressionTracker impressionTracker = mImpressionTrackers.get(context);
        if (null == impressionTracker) {
            return;
        }

        View trackedView = null;
        for (Map.Entry<View, ImpressionTracker.ImpressionTrackingInfo> viewInfoTokenItem : impressionTracker.mTrackedViews.entrySet()) {
            if (viewInfoTokenItem.getValue().mToken.equals(adContainer)) {
                trackedView = viewInfoTokenItem.getKey();
                break;
            }
        }

        if (null != trackedView) {
            impressionTracker.removeView(trackedView);
        }

        // The tracker stays while any view remains; only the stop that empties it triggers
        // removal.
        if (!impressionTracker.mTrackedViews.isEmpty()) {
            return;
        }

        // Remove impression tracker
        removeImpressionTrackerForContext(context);
    }

    /**
     * Views leave the tracker by their container token; the view argument is used only to drop its
     * listener, which happens even when the Context has no tracker.
     */
    public void stopTrackingAdForVisibility(Context context, View view, NativeAdContainer adContainer) {
        VisibilityTracker visibilityTracker = mVisibilityTrackers.get(context);
        if (null != visibilityTracker) {
            visibilityTracker.removeViewWithToken(adContainer);

            if (visibilityTracker.mTrackedViews.isEmpty()) {
                // Remove the visibility tracker
                VisibilityTracker removedTracker = mVisibilityTrackers.remove(context);
                if (null != removedTracker) {
                    removedTracker.destroy();
                }

                if (context instanceof  Activity) {
                    if(Build.VERSION.SDK_INT >= 15) {
                        if (mVisibilityTrackers.isEmpty() && mIsLifecycleCallbackRegistered) {
                            mIsLifecycleCallbackRegistered = false;
                        }
                    }
                }
            }
        }

        mViewVisibilityListenersMap.remove(view);
    }

    /**
     * Static, so every NativeAdTracker instance, whatever its ad type, shares the same per-Context
     * trackers and listeners.
     */
    public static final Map<Context, ImpressionTracker> mImpressionTrackers = new WeakHashMap<>();
    public static final Map<Context, VisibilityTracker> mVisibilityTrackers = new WeakHashMap<>();
    public static final Map<View, VisibilityChangeListener> mViewVisibilityListenersMap = new HashMap<>();

    /**
     * Called with true when a view becomes newly visible and false when it becomes newly
     * invisible.
     */
    public interface VisibilityChangeListener {
        void onViewVisibilityChanged(View view, boolean visible);
    }

    /**
     * Views are added with their NativeAdContainer as the token, so the cast holds for views added
     * by this class; the impression is then recorded on that container.
     */
    public static final ImpressionTracker.ImpressionListener IMPRESSION_LISTENER = new ImpressionTracker.ImpressionListener() {
        @Override
        public void onImpressed(View view, Object token) {
            NativeAdContainer adContainer = (NativeAdContainer) token;
            adContainer.recordImpression(view);
        }
    };
    /**
     * One Rect instance is reused on every call, so its contents are overwritten by each check.
     */
    public static final VisibilityTracker.VisibilityChecker NATIVE_V2_VISIBILITY_CHECKER = new VisibilityTracker.VisibilityChecker() {
        private final Rect mClipRect = new Rect();
        @Override
        public boolean isVisible(View view, View decorView, int minPercentageViewed, Object token) {
            // A view whose token is not a NativeAdContainer is never reported visible.
            if (! (token instanceof NativeAdContainer)) {
                return false;
            }
            NativeAdContainer adContainer = (NativeAdContainer) token;
            // A destroyed container stops counting as visible even if its view is still on screen.
            if (adContainer.mIsDestroyed) {
                return false;
            }

            // Fails when the window's decor view is hidden or the view has no parent.
            if (null == decorView || null == view || !decorView.isShown() || null == view.getParent()) {
                return false;
            }

            // getGlobalVisibleRect fills mClipRect with the view's visible part in window
            // coordinates and returns false when no part is visible.
            boolean isVisible = view.getGlobalVisibleRect(mClipRect);

            if (!isVisible) {
                return false;
            }

            // The share of view's visible rect is taken against view's own size; both
            // products are widened to long so large sizes cannot overflow
            // int before multiplying.
            final long visibleViewArea = (long) mClipRect.height() * mClipRect.width();
            final long totalViewArea = (long) view.getWidth() * view.getHeight();

            // A zero-sized view is rejected before the comparison. Example: a 200x100 view has
            // area 20000; if 200x60 is visible, 12000*100 = 1200000 is at least 50*20000 =
            // 1000000, so it passes at 50 percent but fails at 70 percent, which needs 1400000.
            if (totalViewArea <= 0) {
                return false;
            }

            // Visible share of the area, in percent, compared without integer division
            return visibleViewArea * 100L >= minPercentageViewed * totalViewArea;
        }
    };
}
