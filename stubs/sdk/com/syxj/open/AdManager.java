// Stand-in for the syxj ad SDK (no served artifact): only the members the app calls.
package com.syxj.open;

public class AdManager {
    public interface IncentiveAdListener {
        void onError(int p0, String p1);
        void onLoaded(com.syxj.open.IncentiveAd p0);
    }
}
