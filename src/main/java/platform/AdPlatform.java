/*
 * Abstract base with the two hooks each ad network implements; it holds no state and leaves
 * building the loader and finding the ad to subclasses.
 */
package platform;

import doublejump.top.ServiceAd;
import doublejump.top.ad.adapter.AdapterAdLoader;
import doublejump.top.api.bean.PosInfoBean;

/**
 * One ad network behind a Canary ad: builds the network's loader for a position and reports to the
 * ad it serves.
 */
public abstract class AdPlatform {

    public abstract AdapterAdLoader createAdapterLoader(String posId, PosInfoBean posInfo);

    public abstract ServiceAd getAd();
}
