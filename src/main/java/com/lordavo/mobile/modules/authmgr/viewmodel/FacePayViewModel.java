package com.lordavo.mobile.modules.authmgr.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.facemanager.FacePayResult;
import com.lordavo.mobile.domain.model.facemanager.RuleData;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StringUtils;

import app.error.ErrorMapper;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import paymodel.BannerInfo;
import paymodel.PayOrder;
import paymodel.PriceInfo;


/**
 * Drives the pay flow: query the price, pick a countdown value, submit the auth code, then check
 * the result. LiveData fields are created lazily by their getters.
 */
@SuppressLint("CheckResult")
public class FacePayViewModel extends com.lordavo.mobile.mvvm.viewmodel.BaseViewModel<app.facepay.vm.FacePayViewModel> {
    public Disposable pollSubscription;
    /**
     * Upper bound for countdown. The lower bound used by the setters is 1.
     */
    public int maxCountdown = 840;
    public int countdown;
    public int selectedIndex;
    public RuleData currentRule;
    public boolean pendingVerify;
    public boolean submitting;

    public String confirmedCode;

    public String token;
    public String depId;
    public String unitId;
    public String roomId;
    public String lastQueryCode;
    public SingleLiveData<PriceInfo> pollResult;
    public SingleLiveData<PayOrder> submitResult;
    public SingleLiveData<BannerInfo> payStatus;
    public SingleLiveData<List<RuleData>> ruleList;
    public SingleLiveData<String> countdownText;
    public SingleLiveData<PayErrorInfo> errorData;
    public SingleLiveData<String> receiptText;
    public SingleLiveData<RuleChange> ruleChange;
    public SingleLiveData<Void> successEvent;


    public FacePayViewModel(Application application, app.facepay.vm.FacePayViewModel facePayModel) {
        super(application, facePayModel);
    }

    /**
     * Each getter creates its LiveData on the first call. postCountdownText reads the field
     * directly, so nothing reaches countdownText before getCountdownText has been called.
     */
    public SingleLiveData<PriceInfo> getPollResultData() {
        return pollResult = ensureLiveData(pollResult);
    }

    public SingleLiveData<BannerInfo> getPayStatus() {
        return payStatus = ensureLiveData(payStatus);
    }

    public SingleLiveData<PayOrder> getSubmitResult() {
        return submitResult = ensureLiveData(submitResult);
    }

    public SingleLiveData<String> getCountdownText() {
        return countdownText = ensureLiveData(countdownText);
    }

    public int getCountdownValue() {
        return countdown;
    }

    public SingleLiveData<PayErrorInfo> getErrorData() {
        return errorData = ensureLiveData(errorData);
    }

    public SingleLiveData<String> getReceiptText() {
        return receiptText = ensureLiveData(receiptText);
    }

    public SingleLiveData<Void> getSuccessEvent() {
        return successEvent = ensureStickyLiveData(successEvent);
    }

    public SingleLiveData<List<RuleData>> getRuleList() {
        return ruleList = ensureLiveData(ruleList);
    }

    public SingleLiveData<RuleChange> getRuleChange() {
        return ruleChange = ensureLiveData(ruleChange);
    }

    public int getMaxCountdown() {
        return maxCountdown;
    }

    public void setPayIds(String departmentId, String roomId, String unitId) {
        this.depId = departmentId;
        this.unitId = unitId;
        this.roomId = roomId;
    }

    public String getUnitId() {
        return unitId;
    }

    public final void loadPayStatus() {
        model.loadBanner(depId)
                .doOnSubscribe(this)
                .subscribe(new SingleObserver<BannerInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BannerInfo banner) {
                        getPayStatus().postValue(banner);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getPayStatus().postValue(BannerInfo.ERROR);
                    }
                });
    }

    public void queryPayment() {
        // The banner status is loaded alongside the order request. The two subscribe
        // independently.
        model.createPayOrder(depId, roomId, unitId, "1", null)
                .doOnSubscribe(this).subscribe(this::onPollSuccess, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        postDismissLoading(false);
                        if (!handlePayError(throwable)) {
                            postFinishRefresh(true);
                            showError(throwable);
                        }
                    }
                });
        loadPayStatus();
    }

    public void onPollSuccess(PriceInfo d) {
        applyPollResult(d);
        // The first rule is selected only when the list is non-empty. Otherwise selectedIndex and
        // currentRule keep their old values.
        if (!ListUtils.isListEmpty(d.rules)) {
            selectedIndex = 0;
            currentRule = d.rules.get(0);
            getRuleList().postValue(d.rules);
            getRuleChange().postValue(new RuleChange(null, currentRule));
        }
    }

    public void submitCode(String authCode) {
        postDismissLoading(true);
        model.createPayParams(depId, roomId, unitId, authCode, token)
                .doOnSubscribe(this).subscribe(new Consumer<PayOrder>() {
                    @Override
                    public void accept(PayOrder params) {
                        postDismissLoading(false);
                        getSubmitResult().postValue(params);
                        // confirmedCode is stored only after success, and checkPayResult needs it
                        // together with token.
                        confirmedCode = authCode;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        postDismissLoading(false);
                        if (!handlePayError(e)) {
                            showError(e);
                        }
                    }
                });
    }

    /**
     * Returns true when errorData was posted. Codes 2001-2003, 2008 and 2009 post state 0 and keep
     * the session. Codes 2006 and 2007 post state 1 and clear confirmedCode, token and
     * pendingVerify. Any other code returns false, and the caller then shows a toast.
     */
    public boolean handlePayError(Throwable e) {
        BshCustomException customException = ErrorMapper.toCustomException(e);
        int code = customException.getCode();
        String message = customException.getResponse() != null ? customException.getResponse().getMessage() : customException.getMessage();
        int directoryIndex = 0;
        switch (code) {
            case 2001:
            case 2002:
            case 2003:
            case 2008:
            case 2009:
                getErrorData().postValue(new PayErrorInfo(0, message));
                directoryIndex = 1;
                break;
            case 2006:
            case 2007:
                directoryIndex = 2;
                getErrorData().postValue(new PayErrorInfo(1, message));
                break;
        }
        switch (directoryIndex) {
            case 0:
                return false;
            case 1:
                // 什么都不做
                break;
            case 2:
                confirmedCode = null;
                token = null;
                pendingVerify = false;
                break;
        }
        return true;
    }

    public void applyPollResult(PriceInfo d) {
        postDismissLoading(false);
        // Each price reply replaces the token, and later calculate, submit and result calls use
        // it.
        token = d.token;
        countdown = IdUtils.toInt(d.countdownSeconds);
        getPollResultData().setValue(d);
        // Clearing lastQueryCode lets the next poll with the same value run again.
        lastQueryCode = null;
    }

    public void decreaseCountdown() {
        // The value stays within 1..maxCountdown. At a bound, nothing changes and no poll is sent.
        if (countdown > 1) {
            countdown -= 1;
            pollCountdown(String.valueOf(countdown));
        }
    }

    public void increaseCountdown() {
        if (countdown < maxCountdown) {
            countdown += 1;
            pollCountdown(String.valueOf(countdown));
        }
    }

    public void setCountdownValue(int countdownValue) {
        // The value is clamped before polling: 0 becomes 1, and 900 becomes 840 with the default
        // maximum.
        if (countdownValue < 1) {
            countdownValue = 1;
        } else if (countdownValue > maxCountdown) {
            countdownValue = maxCountdown;
        }
        countdown = countdownValue;
        pollCountdown(String.valueOf(countdown));
    }

    public final void pollCountdown(String value) {
        startPoll(value, currentRule);
    }

    public void startPoll(String value, RuleData ruleData) {
        // Any calculation still in flight is dropped first, so only the reply for the newest value
        // is applied.
        RxUtils.dispose(pollSubscription);
        if (value.equals(lastQueryCode)) {
            if (pollSubscription != null && !pollSubscription.isDisposed()) {
                return;
            }
        }
        postDismissLoading(true);
        lastQueryCode = value;

        String ruleId = null;
        if (ruleData != null) {
            ruleId = ruleData.recordId;
        }
        // This is not registered through doOnSubscribe(this), so it is disposed only here and in
        // onCleared.
        pollSubscription = model.calculatePayOrder(ruleId, token, value)
                .subscribe(d -> {
                            applyRuleResult(d, ruleData);
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) {
                                postDismissLoading(false);
                                // On failure, the countdown reverts to the value from the last
                                // successful reply.
                                countdown = IdUtils.toInt(pollResult.getValue().countdownSeconds);
                                postCountdownText(String.valueOf(countdown));
                                // lastQueryCode is cleared only if no newer value has been started
                                // in the meantime.
                                if (value.equals(lastQueryCode)) {
                                    lastQueryCode = null;
                                }
                                if (!handlePayError(throwable)) {
                                    showError(throwable);
                                }
                            }
                        }
                );
    }

    public void applyRuleResult(PriceInfo d, RuleData ruleData) {
        applyPollResult(d);

        // When the requested rule differs, it becomes current, takes the fields of the server's
        // first rule, and the old rule is posted as previousRule.
        if (!currentRule.equals(ruleData)) {
            final RuleData preData = currentRule;
            currentRule = ruleData;
            if (!ListUtils.isListEmpty(d.rules)) {
                ruleData.copyFrom(d.rules.get(0));
            }
            getRuleChange().postValue(new RuleChange(preData, currentRule));
        } else {
            // For the same rule, a change is posted only when the server returned different
            // properties.
            if (!ListUtils.isListEmpty(d.rules) && !d.rules.get(0).equalsAllProperty(ruleData)) {
                currentRule.copyFrom(d.rules.get(0));
                getRuleChange().postValue(new RuleChange(null, currentRule));
            }
        }
    }

    public void postCountdownText(String countdown) {
        if (countdownText != null) {
            countdownText.postValue(countdown);
        }
    }

    public void showError(Throwable e) {
        BshCustomException customException = ErrorMapper.toCustomException(e);
        if (customException != null) {
            postToast(customException.getMessage());
        }
    }

    public void checkPayResult() {
        // Both a token from a price query and a confirmed code are needed. The submitting flag
        // blocks a second check while one is running.
        if (token == null || confirmedCode == null) {
            return;
        }
        if (submitting) {
            return;
        }
        postDismissLoading(true);
        submitting = true;
        model.queryFacePayResult(depId, confirmedCode, token)
                .doOnSubscribe(this).subscribe(new Consumer<FacePayResult>() {
                    @Override
                    public void accept(FacePayResult result) {
                        submitting = false;
                        postDismissLoading(false);
                        // payStatus "2" posts the begin-end period as receipt text. Any other
                        // status fires the success event.
                        if ("2".equals(result.payStatus)) {
                            String text = StringUtils.joinToString(result.beginTime, "-", result.endTime);
                            getReceiptText().postValue(text);
                        } else {
                            getSuccessEvent().call();
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        submitting = false;
                        postDismissLoading(false);
                        showError(e);
                    }
                });

    }

    @Override
    public void onCleared() {
        super.onCleared();
        // pollSubscription is disposed here because it was never registered through doOnSubscribe.
        RxUtils.dispose(pollSubscription);
    }

    public static class PayErrorInfo {
        public int stateCode;
        public String message;

        public PayErrorInfo(int stateCode, String message) {
            this.stateCode = stateCode;
            this.message = message;
        }
    }

    /**
     * previousRule is null when the rule was first selected or only refreshed in place.
     */
    public static class RuleChange {
        public RuleData previousRule;
        public RuleData currentRule;

        public RuleChange(RuleData previousRule, RuleData currentRule) {
            this.previousRule = previousRule;
            this.currentRule = currentRule;
        }

    }


}
