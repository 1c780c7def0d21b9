// Stand-in for the InMobi ads SDK (no served artifact): only the members the app calls.
package com.inmobi.ads;

import android.view.View;

/** A native ad's state as its trackers see it. */
public class NativeAdContainer {
    public boolean mIsDestroyed;
    public int mImpressionCount;

    public void recordImpression(View view) {
        mImpressionCount++;
    }
}
