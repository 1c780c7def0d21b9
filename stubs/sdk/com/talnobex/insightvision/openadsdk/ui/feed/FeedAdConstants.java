// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.ui.feed;

public final class FeedAdConstants {
    public static final String TAG = "FeedAd";

    private FeedAdConstants() {
    }
}
