/*
 * Implements the data-layer MineInfoService by forwarding each call to an API interface taken from
 * the service locator. Each call then goes through the same Rx steps: subscribe on one scheduler,
 * unwrap the response with RxUtils, deliver on the other scheduler, and convert to a Single. All
 * four queries share the api field and the two schedulers set in the constructor.
 */
package app.mineinfo;

import com.lordavo.mobile.domain.model.mineinfo.MineInfoAddressData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoDeviceData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoExportData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoListData;
import com.lordavo.mobile.utils.RxUtils;

import app.data.MineInfoService;
import app.data.ServiceLocator;

import io.reactivex.Scheduler;
import io.reactivex.Single;

public class MineInfoRepository implements MineInfoService {

    public app.mineinfo.api.MineInfoService api;
    public Scheduler observeScheduler;
    public Scheduler subscribeScheduler;

    public MineInfoRepository(ServiceLocator serviceLocator, Scheduler subscribeScheduler, Scheduler observe){
        // A null locator leaves api null, so a locator must be supplied before any query method is
        // used.
        if (serviceLocator != null) {
            //获取service
            api = serviceLocator.getService(app.mineinfo.api.MineInfoService.class);
        }

        this.observeScheduler = observe;
        this.subscribeScheduler = subscribeScheduler;
    }

    @Override
    public Single<MineInfoAddressData> getMineAddress() {
        // singleOrError signals an error if the unwrapped stream completes empty or emits more
        // than one item, so subscribers get exactly one value or a failure.
        return api.getMineAddress()
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler).singleOrError();
    }

    @Override
    public Single<MineInfoListData> getMineInfoList(String sourceId, String startTime) {
        return api.getMineInfoList(sourceId, startTime)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler).singleOrError();
    }

    @Override
    public Single<MineInfoDeviceData> getMineDevices() {
        return api.getMineDevices()
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler).singleOrError();
    }

    @Override
    public Single<MineInfoExportData> exportMineInfo(String sourceType) {
        return api.exportMineInfo(sourceType)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler).singleOrError();
    }
}
