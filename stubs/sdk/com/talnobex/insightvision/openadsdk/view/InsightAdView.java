// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame an ad template draws in; tells its template of each size change. */
public class InsightAdView extends FrameLayout {
    private InsightAdViewLayoutListener layoutListener;

    public InsightAdView(Context context) {
        super(context);
    }

    public void setInsightAdViewLayoutListener(InsightAdViewLayoutListener listener) {
        this.layoutListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutListener != null) {
            layoutListener.onLayoutChanged(w, h, oldw, oldh);
        }
    }

    public interface InsightAdViewLayoutListener {
        void onLayoutChanged(int width, int height, int oldWidth, int oldHeight);
    }
}
