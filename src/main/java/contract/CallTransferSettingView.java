/*
 * Presenter callbacks for the transfer-number page. They deliver the bound number and its kind,
 * report a successful bind or unbind, switch between telephone and mobile input, and start the
 * code countdown.
 */
package contract;

import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

/**
 * 呼叫转接号码设置页
 */
public interface CallTransferSettingView extends BaseView {
    void startCountDown();

    void onBindInfoLoaded(boolean isMobile, String nation, String number);

    void onUnbindSuccess();

    void onNumberBindSuccess(List<String> others);

    void showTelephoneMode();

    void showMobileMode();

    void onAuthStatusChanged(boolean legalRoom, boolean legalPhone, String nation, String mobilePhone);
}
