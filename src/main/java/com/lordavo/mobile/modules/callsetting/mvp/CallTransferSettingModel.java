/*
 * Wraps the SDK's RxApiManager call transfer endpoints as the CallTransferModel interface. Each
 * method issues one request and turns the result into an RxJava Single, or into a Completable for
 * deletion, through singleOrError. That call fails if the source ends without emitting an item or
 * emits more than one. No state is kept between calls; the ServiceLocator goes only to BaseModel.
 */
package com.lordavo.mobile.modules.callsetting.mvp;

import jalnelix.sdk.AdStateManager;

import com.lordavo.mobile.mvp.BaseModel;
import com.jalnelix.sdk.model.CallTransferData;
import com.jalnelix.sdk.model.SmsCodeInfo;

import app.data.ServiceLocator;

import app.error.ErrorMapper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import calltransfer.CallTransferModel;

public class CallTransferSettingModel extends BaseModel implements CallTransferModel {
    public CallTransferSettingModel(ServiceLocator locator) {
        super(locator);
    }

    @Override
    public Single<SmsCodeInfo> sendTransferSmsCode(String transferNumber, String roomId, String callStatus) {
        // The token argument is null here; sendTransferSmsCodeWithVerify makes the same call with
        // a token.
        return AdStateManager.getInstance().getRxApiManager().sendCodeWithTransfer(transferNumber, callStatus, roomId, null)
                .singleOrError();
    }

    @Override
    public Single<List<String>> setCallTransferSettings(boolean isOpenIndirectNumber, String nationCode, String roomId, String transferNumber, String verifyCode) {
        // Only this method runs the result through ErrorMapper's transformer before singleOrError.
        return AdStateManager.getInstance().getRxApiManager().setCallTransfer(nationCode, transferNumber, roomId, isOpenIndirectNumber, verifyCode)
                .compose(ErrorMapper.<List<String>>createTransformer())
                .singleOrError();
    }

    @Override
    public Completable deleteTransferNumber(String roomId) {
        // The value passed is roomId; the returned item is discarded, so callers see only
        // completion or an error.
        return AdStateManager.getInstance().getRxApiManager().deleteTransferNumber(roomId).singleOrError().ignoreElement();
    }

    @Override
    public Single<Boolean> checkMobileNoHasRoomAuth(String nationCode, String transferNumber, String roomId) {
        // The interface takes (nationCode, transferNumber, roomId), but the SDK call gets
        // (nationCode, roomId, transferNumber).
        return AdStateManager.getInstance().getRxApiManager().checkMobileNoHasRoomAuth(nationCode, roomId, transferNumber)
        .singleOrError();
    }

    @Override
    public Single<SmsCodeInfo> sendTransferSmsCodeWithVerify(String transferNumber, String roomId, String callStatus, String token) {
        return AdStateManager.getInstance().getRxApiManager().sendCodeWithTransfer(transferNumber, callStatus, roomId, token)
                .singleOrError();
    }

    @Override
    public Single<CallTransferData> getCallTransfer(String roomId) {
        // The roomId parameter is handed straight to getCallTransfer, the same call the presenter
        // makes with its transfer number.
        return AdStateManager.getInstance().getRxApiManager().getCallTransfer(roomId)
                .singleOrError();
    }
}
