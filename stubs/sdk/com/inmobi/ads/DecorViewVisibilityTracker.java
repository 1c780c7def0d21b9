// Stand-in for the InMobi ads SDK (no served artifact): only the members the app calls.
package com.inmobi.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/** Checks the tracked views each time the activity's window draws. */
public class DecorViewVisibilityTracker extends VisibilityTracker {
    private final View mDecorView;
    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = () -> {
        check();
        return true;
    };

    public DecorViewVisibilityTracker(VisibilityChecker checker, Activity activity) {
        super(checker);
        mDecorView = activity.getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    @Override
    protected View getRootView(View view) {
        return mDecorView;
    }

    @Override
    protected void scheduleCheck() {
        mDecorView.post(this::check);
    }

    @Override
    public void destroy() {
        mDecorView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        super.destroy();
    }
}
