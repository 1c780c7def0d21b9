// Stand-in for the InMobi ads SDK (no served artifact): only the members the app calls.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Checks the tracked views at the config's interval while any are tracked. */
public class PollingVisibilityTracker extends VisibilityTracker {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mIntervalMillis;
    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            check();
            if (!mTrackedViews.isEmpty()) {
                mHandler.postDelayed(this, mIntervalMillis);
            }
        }
    };

    public PollingVisibilityTracker(VisibilityChecker checker, AdConfig.ViewabilityConfig config) {
        super(checker);
        mIntervalMillis = config.visibilityThrottleMillis;
    }

    @Override
    protected View getRootView(View view) {
        return view.getRootView();
    }

    @Override
    protected void scheduleCheck() {
        mHandler.removeCallbacks(mPoll);
        mHandler.postDelayed(mPoll, mIntervalMillis);
    }

    @Override
    public void destroy() {
        mHandler.removeCallbacks(mPoll);
        super.destroy();
    }
}
