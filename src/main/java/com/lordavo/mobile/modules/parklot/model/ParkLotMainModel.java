/*
 * Supplies the parking search screen's data from ParkApi: the fee for a typed plate and the user's
 * recent plates. Both requests carry the app id and the current user name. Both run on an io
 * thread and deliver on the main thread.
 */
package com.lordavo.mobile.modules.parklot.model;

import app.search2.SearchDataView;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.utils.RxUtils;

import app.data.ServiceLocator;

import io.reactivex.Flowable;

import java.util.List;

import app.bratedex.GenericBrateDexResponse;
import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;

import app.park.api.ParkApi;

import app.session2.UserManager;

import rx.RxErrorTransformer;

public class ParkLotMainModel extends BaseModel implements SearchDataView {


    public ParkLotMainModel(ServiceLocator serviceLocator) {
        super(serviceLocator);
    }

    @Override
    public Flowable<GenericBrateDexResponse<VehicleParkingInfo>> searchResults(String query) {
        ParkApi parkApi = serviceLocator.getService(ParkApi.class);
        // The fourth queryFee argument is always null here. Errors reach the subscriber unchanged,
        // unlike in getSearchHistory.
        return parkApi.queryFee(query, BSHConfig.getAppId(), UserManager.getInstance().getUserName(), null)
                .compose(RxUtils.flowableIoToMain());
    }

    @Override
    public Flowable<List<String>> getSearchHistory() {
        return serviceLocator.getService(ParkApi.class)
                .fetchHistoryCars(BSHConfig.getAppId(), UserManager.getInstance().getUserName(), 3)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.errorHandler());
    }
}
