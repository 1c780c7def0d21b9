/*
 * Turns each profile request into a MineApi call. Every method reads the current token from
 * BshBaseMapPars at call time, gets MineApi from the service locator, and applies the io-to-main
 * scheduler transformer before the default ErrorMapper transformer.
 */
package com.lordavo.mobile.modules.mine.mvp;

import app.data.ServiceLocator;
import app.error.ErrorMapper;

import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.domain.model.user.LoginData;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.modules.mine.api.MineApi;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StringUtils;

import io.reactivex.Observable;

import contract.MineInfoModelApi;

public class MineInfoModel extends BaseModel implements MineInfoModelApi {

    public MineInfoModel(ServiceLocator locator) {
        super(locator);
    }

    @Override
    public Observable<IHttpResponse<LoginData>> updateUserInfo(String nickName, String birthday, String portraitUrl, String gender) {
        String token = BshBaseMapPars.token;
        // A bucket name is sent only with a non-empty portraitUrl; otherwise it is null, which
        // Retrofit omits from the form. The constellation argument below is always null and is
        // likewise never sent.
        String bucketName = !StringUtils.isEmpty(portraitUrl) ? OssConfig.getBucketName() : null;
        return serviceLocator.getService(MineApi.class)
                .updataUserInfo(token, nickName, birthday, portraitUrl, bucketName, gender, null)
                .compose(RxUtils.observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer());
    }

    /**
     * Unbind and bind differ only in the endpoint; both return the untyped response through the
     * same transformer chain.
     */
    @Override
    public Observable<IHttpResponse> unbindQuick(String openId, String openType) {
        String token = BshBaseMapPars.token;
        return serviceLocator.getService(MineApi.class)
                .unbindQuick(token, openId, openType)
                .compose(RxUtils.observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer());
    }

    @Override
    public Observable<IHttpResponse> bindQuick(String openId, String openType) {
        String token = BshBaseMapPars.token;
        return serviceLocator.getService(MineApi.class)
                .bindQuick(token, openId, openType)
                .compose(RxUtils.observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer());
    }
}
