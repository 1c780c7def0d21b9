/*
 * Base for interstitial ads: platform and third-party position id come from the PosInfoBean, and
 * release state and release calls go to the adapter. A null bean makes those getters return null,
 * and a null adapter makes isReleased false and release do nothing.
 */
package ad;

import doublejump.top.ad.adapter.AdapterAdLoaderImp;
import doublejump.top.ad.bean.InterstitialAdInfo;
import doublejump.top.api.bean.PosInfoBean;

public abstract class AbstractInterstitialAd implements InterstitialAdInfo {

    private PosInfoBean mPosInfo;
    private AdapterAdLoaderImp mAdAdapter;

    public AbstractInterstitialAd(PosInfoBean posInfo, AdapterAdLoaderImp adAdapter) {
        this.mPosInfo = posInfo;
        this.mAdAdapter = adAdapter;
    }

    @Override
    public String getPlatform() {
        return mPosInfo != null ? mPosInfo.getPosPlatform() : null;
    }

    @Override
    public int getPlatformIcon() {
        return 0;
    }

    @Override
    public String getPlatformPosId() {
        return mPosInfo != null ? mPosInfo.getThirdPosId() : null;
    }

    @Override
    public boolean isReleased() {
        return mAdAdapter != null && mAdAdapter.isReleased();
    }

    @Override
    public void release() {
        if (mAdAdapter != null) {
            mAdAdapter.release();
        }
    }
}
