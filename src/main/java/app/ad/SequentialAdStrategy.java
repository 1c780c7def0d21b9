/*
 * Loads every configured position at once and, when the last load has reported back, shows the
 * first successful position in list order. Each loader's wrapper calls tryShow on completion,
 * which scans the map again. Failures and the no-ad case go to the platform's ad listener through
 * reportError.
 */
package app.ad;

import doublejump.top.ad.adapter.AdapterAdLoader;
import doublejump.top.api.bean.PosInfoBean;
import doublejump.top.exception.AdError;
import doublejump.top.util.ALog;
import platform.AdPlatform;

import java.util.List;
import java.util.Set;

public class SequentialAdStrategy<T extends AdPlatform, Y extends AdapterAdLoader> extends
        BaseAdStrategy<T, Y> {

    /**
     * Set once any loader is created and never reset, so it tells loadAd whether any position got
     * a loader.
     */
    public boolean adapterLoaded = false;

    public SequentialAdStrategy(String posId, T platform) {
        super(posId, platform);
    }


    private void tryShow() {
        if (isReleased()) {
            return;
        }
        showWhenAllFinished();
    }

    @Override
    public void loadAd() {
        List<PosInfoBean> posInfoList = getPosInfoList();
        if (posInfoList == null || posInfoList.size() == 0) {
            reportError("posInfoList is null");
            return;
        }
        for (PosInfoBean posInfoBean : posInfoList) {
            ALog.i(tag, "loadAdByStrategy posInfo: " + posInfoBean);
            AdapterAdLoader adapterAdLoader = platform.createAdapterLoader(posId, posInfoBean);
            if (adapterAdLoader != null) {
                adapterLoaded = true;
                ALog.i(tag, " createAdapterLoader succeed " +
                        adapterAdLoader.getClass().getSimpleName());

                AdLoaderWrapper loaderWrapper = new AdLoaderWrapper(adapterAdLoader, () -> {
                    tryShow();
                });
                adapterAdLoader.loadAdObject(posInfoBean, loaderWrapper);
                loaderMap.put(posInfoBean, loaderWrapper);
            } else {
                ALog.e(tag, " createAdapterLoader failed");
            }

        }
        if (!adapterLoaded) {
            reportError("adapterAdLoader is null");
        }
    }

    @Override
    public void show() {
        // Unlike tryShow, this path also stops while paused, and any throwable is turned into a
        // reported failure.
        try {
            if (isReleased()) {
                return;
            }
            if (isPaused()) {
                return;
            }
            showWhenAllFinished();
        } catch (Throwable throwable) {
            reportError("showad is error" + throwable.getMessage());
        }
    }

    public final void showFirstLoaded() {
        List<PosInfoBean> posInfoList = getPosInfoList();

        // List order is priority: with positions A, B, C where A fails and B and C succeed, B is
        // shown even if C finished first.
        for (PosInfoBean posInfoBean : posInfoList) {
            AdLoaderWrapper loaderWrapper = loaderMap.get(posInfoBean);
            if (loaderWrapper != null && loaderWrapper.isSucceed()) {
                ALog.i(tag, "showAdObjectByStrategy posInfo: " + posInfoBean);
                loaderWrapper.getLoader().showAdObject();
                return;
            }
        }
        reportError("all third ad no data");
    }

    public final void showWhenAllFinished() {
        Set<PosInfoBean> keys = loaderMap.keySet();
        boolean allFinished = true;
        for (PosInfoBean posInfoBean : keys) {
            // A single wrapper still in state 0 means some load is pending, so nothing is shown
            // yet; an empty map counts as all finished and ends in reportError.
            if (allFinished && !loaderMap.get(posInfoBean).isLoaded()) {
                allFinished = false;
                break;
            }
        }
        if (allFinished) {
            showFirstLoaded();
        }
    }

    public final void reportError(String msg) {
        // Every failure here uses code 10; only the message tells them apart.
        AdError adError = new AdError(10, msg);
        adError.log();
        platform.getAd().getAdListener().onAdFailed(adError);
    }
}
