// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.ad.adapter;

import doublejump.top.api.bean.PosInfoBean;

public interface AdapterAdLoader {
    void loadAdObject(PosInfoBean posInfo, AdapterAdLoaderCallback callback);

    void showAdObject();

    void onPaused();

    void onResumed();

    void release();
}
