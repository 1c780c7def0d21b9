/*
 * Implements DrateVelService's login lookup on top of DrateVelApi, which it takes from the
 * ServiceLocator once, when it is built. The request is subscribed on one scheduler, passed
 * through RxUtils' response handler and delivered on the other. The result comes back as a Single.
 */
package com.lordavo.mobile.youzan;

import com.lordavo.mobile.domain.model.dratevel.DrateVelLoginData;
import com.lordavo.mobile.utils.RxUtils;

import app.data.DrateVelService;
import app.data.ServiceLocator;

import io.reactivex.Scheduler;
import io.reactivex.Single;

public class DrateVelRepository implements DrateVelService {

    public DrateVelApi api;
    public Scheduler observeScheduler;
    public Scheduler subscribeScheduler;

    /**
     * The schedulers come in as subscribe first and observe second. Swapping them at a call site
     * would run the request on the delivery thread.
     */
    public DrateVelRepository(ServiceLocator serviceLocator, Scheduler subscribeScheduler, Scheduler observe) {
        api = serviceLocator.getService(DrateVelApi.class);
        this.observeScheduler = observe;
        this.subscribeScheduler = subscribeScheduler;
    }

    @Override
    public Single<DrateVelLoginData> getDrateVelLogin() {
        // subscribeOn comes first in the chain, so the HTTP call runs on the subscribe scheduler.
        // singleOrError turns the Observable into a Single, which fails if the stream completes
        // with no item or emits more than one.
        return api.getDrateVelLogin()
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler).singleOrError();
    }
}
