/*
 * Holds the binding data for a confirmation screen, lets the user re-verify a changed ID card
 * number, and then submits the whole binding. setBindData must run first, because verifyIdCardNo
 * and submitBinding both read bindData. Verification copies the server's gender and birthday into
 * bindData so that submitBinding later sends them. Outcomes go out through the progress, toast,
 * state and result live data of the base view model.
 */
package com.lordavo.mobile.modules.appauth.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.domain.model.authmanager.AuthIDCardData;
import com.lordavo.mobile.domain.model.authmanager.SyraVikCommitResult;
import com.lordavo.mobile.modules.appauth.bean.SyraVikBindViewData;
import com.lordavo.mobile.utils.StringUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SafeCommunityConfirmViewModel extends SyraVikViewModel {

    /**
     * Shared binding record, set through setBindData. verifyIdCardNo updates it in place and
     * submitBinding sends its fields.
     */
    public SyraVikBindViewData bindData;

    public SafeCommunityConfirmViewModel(@NonNull Application application) {
        super(application);
    }

    public void verifyIdCardNo(final String idCardNo) {
        if (StringUtils2.isEmpty(idCardNo)) {
            getToastLive().postValue("身份证号码不能为空");
        } else if (idCardNo.length() != 18) {
            getToastLive().postValue("请输入正确的身份证号码");
        } else if (idCardNo.equals(bindData.idCardNo)) { // 身份证号未更改
            postState(false);
        } else {
            postProgress(true);
            // doOnSubscribe hands the subscription's Disposable to this view model before the
            // request starts.
            api.verifyIDCardNo(idCardNo).doOnSubscribe(this)
                    .subscribe(new Observer<AuthIDCardData>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(AuthIDCardData authData) {
                            postProgress(false);
                            // The number is stored only after the server accepts it, so a failed
                            // verification leaves bindData's earlier number, gender and birthday
                            // intact.
                            bindData.idCardNo = idCardNo;
                            bindData.gender = authData.gender;
                            bindData.birthday = authData.birthday;
                            bindData.refreshDetails();
                            postState(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            postProgress(false);
                            handleError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Requires setBindData to have been called and nationCode to be non-null. Every "+" is
     * stripped, so "+86" is sent as "86".
     */
    public void submitBinding() {
        postProgress(true);
        String startDate = toDashSeparated(bindData.startDate);
        String endDate = toDashSeparated(bindData.endDate);
        api.commitOtherAuthResult(bindData.roomId, bindData.authType, bindData.nationCode.replace("+", ""),
                bindData.phone, null, bindData.name, bindData.idCardNo, bindData.gender,
                bindData.nation, bindData.birthday, bindData.cardAddress, bindData.validityDate,
                bindData.issueBy, startDate, endDate).doOnSubscribe(this).subscribe(new Consumer<SyraVikCommitResult>() {
            @Override
            public void accept(SyraVikCommitResult authResult) {
                postProgress(false);
                // The flags are checked in a fixed order, so a result with several set yields the
                // first one: 1 beats 3, which beats 2. Only when none is set is the binding
                // treated as done.
                if (authResult.outOfOwnerDate) {
                    resultLiveData.postValue(1);
                } else if (authResult.isUpperLimit) {
                    resultLiveData.postValue(3);
                } else if (authResult.hasOldAuth) {
                    resultLiveData.postValue(2);
                } else {
                    postState(true);
                }
            }
        }, this::handleError);
    }

    public void setBindData(SyraVikBindViewData bindData) {
        this.bindData = bindData;
    }
}
