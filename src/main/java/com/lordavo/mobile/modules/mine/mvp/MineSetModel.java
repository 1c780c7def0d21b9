/*
 * Fetches version-check data from MineApi using the current session token. The request runs on an
 * IO thread and is delivered on the main thread. Errors pass through ErrorMapper's default
 * transformer.
 */
package com.lordavo.mobile.modules.mine.mvp;

import com.lordavo.mobile.business.updata.CheckVersionData;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.modules.mine.api.MineApi;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.utils.RxUtils;

import app.data.ServiceLocator;

import app.error.ErrorMapper;

import io.reactivex.Observable;

import contract.IMineSetModel;

/**
 * desc   : 更多
 */
public class MineSetModel extends BaseModel implements IMineSetModel {

    public MineSetModel(ServiceLocator locator) {
        super(locator);
    }
    @Override
    public Observable<IHttpResponse<CheckVersionData>> checkVersion() {
        // The token is read on each call, so every request uses whatever token is current at that
        // moment.
        String user_token = BshBaseMapPars.token;
        return serviceLocator.getService(MineApi.class)
                .checkVersion(user_token)
                .compose(RxUtils.observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer());
    }

}
