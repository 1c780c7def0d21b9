/*
 * Declares the model side of call transfer for one room. It sends SMS codes, with or without a
 * token, and checks that a number has rights to the room. It saves the transfer settings with the
 * code, reads them back, and deletes the number. Every call is one RxJava Single or Completable.
 */
package calltransfer;

import com.lordavo.mobile.mvp.MvpModel;
import com.jalnelix.sdk.model.CallTransferData;
import com.jalnelix.sdk.model.SmsCodeInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * 呼叫转接号码的设置、验证码与清除
 */
public interface CallTransferModel extends MvpModel {
    Single<SmsCodeInfo> sendTransferSmsCode(String transferNumber, String roomId, String callStatus);

    Single<List<String>> setCallTransferSettings(boolean isOpenIndirectNumber, String nationCode, String roomId, String transferNumber, String verifyCode);

    Completable deleteTransferNumber(String roomId);

    Single<Boolean> checkMobileNoHasRoomAuth(String nationCode, String transferNumber, String roomId);

    Single<SmsCodeInfo> sendTransferSmsCodeWithVerify(String transferNumber, String roomId, String callStatus, String token);

    Single<CallTransferData> getCallTransfer(String roomId);
}
