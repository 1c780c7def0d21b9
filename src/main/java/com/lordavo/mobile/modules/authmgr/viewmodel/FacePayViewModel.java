/*
 * Drives a face-pay purchase. loadData creates an order for a count of one and, from the returned
 * PriceInfo, keeps the order id as token, the count in countdown and the first charge rule as
 * currentRule. Changing the count or the rule goes through selectRule, which recalculates the
 * price with that token and applies the new PriceInfo the same way. pay creates pay parameters for
 * the chosen pay way, and queryPayResult then checks the payment with that pay way and token.
 * Results reach the screen through LiveData fields that their getters create on first use.
 * handlePayError sorts the errors of the order, price and pay-parameter requests.
 */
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


@SuppressLint("CheckResult")
public class FacePayViewModel extends com.lordavo.mobile.mvvm.viewmodel.BaseViewModel<app.facepay.vm.FacePayViewModel> {
    /**
     * The pending price recalculation, replaced by each selectRule call.
     */
    public Disposable pollSubscription;
    /**
     * Upper bound for countdown, kept by addMonth and setBuyMonth.
     */
    public int maxCountdown = 840;
    /**
     * The count sent to calculatePayOrder and returned by getBuyMonth; reset from each PriceInfo
     * count.
     */
    public int countdown;
    public int selectIndex;
    public RuleData currentRule;
    /**
     * Within this class it is only cleared, by handlePayError for codes 2006 and 2007.
     */
    public boolean pendingVerify;
    /**
     * Set by queryPayResult and reset in both of its callbacks.
     */
    public boolean submitting;
    /** A payment was handed to the pay app and its result is still to be asked. */
    public boolean isPaying;

    public String payWay;

    /**
     * Order id from the latest PriceInfo; calculatePayOrder, createPayParams and
     * queryFacePayResult all send it.
     */
    public String token;
    public String depId;
    public String unitId;
    public String roomId;
    /**
     * The count of the price request in flight or last sent; null after a result is applied or
     * when its own request fails.
     */
    public String lastQueryCode;
    public SingleLiveData<PriceInfo> pollResult;
    public SingleLiveData<PayOrder> submitResult;
    public SingleLiveData<BannerInfo> payStatus;
    public SingleLiveData<List<RuleData>> ruleList;
    public SingleLiveData<String> countdownText;
    public SingleLiveData<ErrorState> errorData;
    public SingleLiveData<String> receiptText;
    public SingleLiveData<SelectedRule> ruleChange;
    public SingleLiveData<Void> successEvent;


    public FacePayViewModel(Application application, app.facepay.vm.FacePayViewModel facePayModel) {
        super(application, facePayModel);
    }

    /**
     * Each getter creates its LiveData on the first call. postCountdownText reads the field
     * directly, so nothing reaches countdownText before getBuyMonthText has been called.
     */
    public SingleLiveData<PriceInfo> getPriceInfo() {
        return pollResult = ensureLiveData(pollResult);
    }

    public SingleLiveData<BannerInfo> getBanner() {
        return payStatus = ensureLiveData(payStatus);
    }

    public SingleLiveData<PayOrder> getPayOrder() {
        return submitResult = ensureLiveData(submitResult);
    }

    public SingleLiveData<String> getBuyMonthText() {
        return countdownText = ensureLiveData(countdownText);
    }

    public int getBuyMonth() {
        return countdown;
    }

    public SingleLiveData<ErrorState> getErrorState() {
        return errorData = ensureLiveData(errorData);
    }

    public SingleLiveData<String> getPaySuccess() {
        return receiptText = ensureLiveData(receiptText);
    }

    public SingleLiveData<Void> getPayConfirm() {
        return successEvent = ensureStickyLiveData(successEvent);
    }

    public SingleLiveData<List<RuleData>> getRules() {
        return ruleList = ensureLiveData(ruleList);
    }

    public SingleLiveData<SelectedRule> getSelectedRule() {
        return ruleChange = ensureLiveData(ruleChange);
    }

    public int getMaxBuyMonth() {
        return maxCountdown;
    }

    public void setRoomInfo(String departmentId, String unitId, String roomId) {
        this.depId = departmentId;
        this.unitId = unitId;
        this.roomId = roomId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getDepId() {
        return depId;
    }

    /**
     * Failure posts BannerInfo.ERROR instead of an exception, so the banner observer always gets a
     * value.
     */
    public final void loadPayStatus() {
        model.loadBanner(depId)
                .doOnSubscribe(this)
                .subscribe(new SingleObserver<BannerInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BannerInfo banner) {
                        getBanner().postValue(banner);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBanner().postValue(BannerInfo.ERROR);
                    }
                });
    }

    public void loadData() {
        // The count starts at one and the result goes to onPollSuccess; loadPayStatus below runs
        // alongside this request rather than after it.
        model.createPayOrder(depId, unitId, roomId, "1", null)
                .doOnSubscribe(this).subscribe(this::onPollSuccess, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        postDismissLoading(false);
                        // Errors that handlePayError posted to errorData skip the refresh-finish
                        // call and the toast.
                        if (!handlePayError(throwable)) {
                            postFinishRefresh(true);
                            showError(throwable);
                        }
                    }
                });
        loadPayStatus();
    }

    /**
     * Applies the first order result and, when it carries charge rules, makes the first rule
     * current and posts the list and a selection with no previous rule.
     */
    public void onPollSuccess(PriceInfo d) {
        applyPollResult(d);
        if (!ListUtils.isListEmpty(d.chargeRules)) {
            selectIndex = 0;
            currentRule = d.chargeRules.get(0);
            getRules().postValue(d.chargeRules);
            getSelectedRule().postValue(new SelectedRule(null, currentRule));
        }
    }

    public void pay(String payWay) {
        postDismissLoading(true);
        // Sends the token from the last PriceInfo, so the price must have loaded before paying.
        model.createPayParams(depId, roomId, unitId, payWay, token)
                .doOnSubscribe(this).subscribe(new Consumer<PayOrder>() {
                    @Override
                    public void accept(PayOrder params) {
                        postDismissLoading(false);
                        getPayOrder().postValue(params);
                        // payWay is stored only after success, and queryPayResult needs it
                        // together with token.
                        FacePayViewModel.this.payWay = payWay;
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
     * the session. Codes 2006 and 2007 post state 1 and clear payWay, token and
     * pendingVerify. Any other code returns false, and the caller then shows a toast.
     */
    public boolean handlePayError(Throwable e) {
        BshCustomException customException = ErrorMapper.toCustomException(e);
        int code = customException.getCode();
        String message = customException.getResponse() != null ? customException.getResponse().getMessage() : customException.getMessage();
        // Stays 0 for any code outside both groups, which makes the method return false; e.g. code
        // 2006 sets it to 2, so token and payWay are cleared and queryPayResult does nothing until
        // a new price result supplies a token and a new pay call a pay way.
        int directoryIndex = 0;
        switch (code) {
            case 2001:
            case 2002:
            case 2003:
            case 2008:
            case 2009:
                getErrorState().postValue(new ErrorState(0, message));
                directoryIndex = 1;
                break;
            case 2006:
            case 2007:
                directoryIndex = 2;
                getErrorState().postValue(new ErrorState(1, message));
                break;
        }
        switch (directoryIndex) {
            case 0:
                return false;
            case 1:
                // 什么都不做
                break;
            case 2:
                payWay = null;
                token = null;
                pendingVerify = false;
                break;
        }
        return true;
    }

    /**
     * Shared by the order and recalculation results: token and countdown follow the server, the
     * price LiveData is updated with setValue, and clearing lastQueryCode lets the same count be
     * queried again later.
     */
    public void applyPollResult(PriceInfo d) {
        postDismissLoading(false);
        token = d.orderId;
        countdown = IdUtils.toInt(d.count);
        getPriceInfo().setValue(d);
        lastQueryCode = null;
    }

    public void subtractMonth() {
        // The count never goes below one on this path; at 1 nothing happens and no request is
        // made.
        if (countdown > 1) {
            countdown -= 1;
            pollCountdown(String.valueOf(countdown));
        }
    }

    public void addMonth() {
        if (countdown < maxCountdown) {
            countdown += 1;
            pollCountdown(String.valueOf(countdown));
        }
    }

    public void setBuyMonth(int countdownValue) {
        // Out-of-range input is clamped before querying, e.g. 0 becomes 1 and 900 becomes
        // maxCountdown, 840.
        if (countdownValue < 1) {
            countdownValue = 1;
        } else if (countdownValue > maxCountdown) {
            countdownValue = maxCountdown;
        }
        countdown = countdownValue;
        pollCountdown(String.valueOf(countdown));
    }

    /**
     * Recalculates for a new count while keeping the current rule.
     */
    public final void pollCountdown(String value) {
        selectRule(value, currentRule);
    }

    public void selectRule(String value, RuleData ruleData) {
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
        pollSubscription = model.calculatePayOrder(ruleId, token, value)
                .subscribe(d -> {
                            applyRuleResult(d, ruleData);
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) {
                                postDismissLoading(false);
                                // On failure the count goes back to the one in the last PriceInfo
                                // and is re-posted, e.g. a count of 3 raised to 4 whose request
                                // fails returns to 3 and the text shows 3.
                                if (pollResult != null && pollResult.getValue() != null) {
                                    countdown = IdUtils.toInt(pollResult.getValue().count);
                                }
                                postCountdownText(String.valueOf(countdown));
                                // Clearing lastQueryCode only when it still holds this value
                                // leaves a newer request's value alone.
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

        // A rule that differs from currentRule, null included, becomes current and takes the first
        // returned rule's values, and the selection carries the rule it replaced.
        if (currentRule == null ? ruleData != null : !currentRule.equals(ruleData)) {
            final RuleData preData = currentRule;
            currentRule = ruleData;
            if (!ListUtils.isListEmpty(d.chargeRules)) {
                ruleData.copyFrom(d.chargeRules.get(0));
            }
            getSelectedRule().postValue(new SelectedRule(preData, currentRule));
        } else {
            // For the same rule, currentRule is updated and re-posted only when the first returned
            // rule differs from it in some property, so an unchanged result posts nothing.
            if (currentRule != null && !ListUtils.isListEmpty(d.chargeRules) && !d.chargeRules.get(0).equalsAllProperty(ruleData)) {
                currentRule.copyFrom(d.chargeRules.get(0));
                getSelectedRule().postValue(new SelectedRule(null, currentRule));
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
        // Only errors that map to a custom exception produce a toast.
        if (customException != null) {
            postToast(customException.getMessage());
        }
    }

    public void queryPayResult() {
        // Both a token from a price query and the pay way of a payment are needed. The submitting flag
        // blocks a second check while one is running.
        if (token == null || payWay == null) {
            return;
        }
        if (submitting) {
            return;
        }
        postDismissLoading(true);
        submitting = true;
        // The check sends depId, the pay way stored by pay and the current token.
        model.queryFacePayResult(depId, payWay, token)
                .doOnSubscribe(this).subscribe(new Consumer<FacePayResult>() {
                    @Override
                    public void accept(FacePayResult result) {
                        submitting = false;
                        postDismissLoading(false);
                        // payStatus "2" (paid) posts the begin-end period the service now runs. Any
                        // other status asks the user whether the payment was made.
                        if ("2".equals(result.payStatus)) {
                            // isPaying is cleared only on a paid result; other statuses leave it
                            // as it was.
                            isPaying = false;
                            String text = StringUtils.joinToString(result.beginTime, "-", result.endTime);
                            getPaySuccess().postValue(text);
                        } else {
                            getPayConfirm().call();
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

    /**
     * pollSubscription is the only request in this class not passed to doOnSubscribe(this), so it
     * is disposed here.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        RxUtils.dispose(pollSubscription);
    }

    /**
     * Carries handlePayError's state with the server response message, or the exception's own
     * message when there is no response.
     */
    public static class ErrorState {
        public int type;
        public String message;

        public ErrorState(int type, String message) {
            this.type = type;
            this.message = message;
        }
    }

    /**
     * previousRule is null unless applyRuleResult switched away from a rule; rule is the current
     * one.
     */
    public static class SelectedRule {
        public RuleData previousRule;
        public RuleData rule;

        public SelectedRule(RuleData previousRule, RuleData rule) {
            this.previousRule = previousRule;
            this.rule = rule;
        }

    }


}
