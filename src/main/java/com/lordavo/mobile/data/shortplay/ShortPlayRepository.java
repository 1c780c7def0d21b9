/*
 * Fetches the ad config for a given nsl string through a network service built by the supplied
 * ServiceFactory, running the request on the background scheduler and delivering results on the
 * main scheduler.
 */
package com.lordavo.mobile.data.shortplay;

import com.lordavo.mobile.data.e.c.BannerAdService;
import com.lordavo.mobile.domain.model.bannerad.AdBaiHeZhiConfig;
import service.factory.ServiceFactory;
import com.lordavo.mobile.n.b.AdConfigSource;
import com.lordavo.mobile.utils.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ShortPlayRepository implements AdConfigSource {
    private Scheduler mBackgroundScheduler;
    private Scheduler mMainScheduler;
    private BannerAdService mBannerAdNetService;

    public ShortPlayRepository(ServiceFactory serviceFactory, Scheduler backgroundScheduler, Scheduler mainScheduler) {
        mBackgroundScheduler = backgroundScheduler;
        mMainScheduler = mainScheduler;
        mBannerAdNetService = serviceFactory.createService(BannerAdService.class);
    }

    @Override
    public Observable<AdBaiHeZhiConfig> getBaiHeZhiConfig(String nsl) {
        // subscribeOn puts the service call on the background scheduler, and the response
        // transformer is applied upstream of observeOn, so only its final output is moved to the
        // main scheduler.
        return mBannerAdNetService.getBaiHeZhiConfig(nsl)
                .subscribeOn(mBackgroundScheduler)
                .compose(RxTransformers.transformResponse())
                .observeOn(mMainScheduler);
    }
}
