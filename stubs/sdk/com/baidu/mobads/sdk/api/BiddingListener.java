// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

public interface BiddingListener {
    void onBiddingResult(boolean p0, String p1, java.util.HashMap<String,Object> p2);
}
