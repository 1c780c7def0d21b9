// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.feed;

public class JADFeed {
    public JADFeed(android.content.Context p0, com.jd.ad.sdk.dl.model.JADSlot p1) { }
    public void loadAd(com.jd.ad.sdk.feed.JADFeedListener p0) { }
}
