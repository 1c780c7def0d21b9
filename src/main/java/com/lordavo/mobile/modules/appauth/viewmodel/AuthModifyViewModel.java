/*
 * Sends edited name, phone and time for the record whose id was set through setRecordId. Both
 * submit methods show progress, hide it on either outcome, and then post state true on success or
 * the exception on failure.
 */
package com.lordavo.mobile.modules.appauth.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class AuthModifyViewModel extends SyraVikViewModel {

    /**
     * Sent with both submits. Call setRecordId before either one.
     */
    public String recordId;

    public AuthModifyViewModel(@NonNull Application application) {
        super(application);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * The only difference from submitBindInfo is the API call used, commitAuthInfo instead of
     * submitAuthApplication.
     */
    public void submitModifyInfo(String name, String phone, String time) {
        postProgress(true);

        api.commitAuthInfo(recordId,
                name, phone, time)
                .doOnSubscribe(this)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        postProgress(false);
                        postState(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postProgress(false);
                        postException(e);
                    }
                });
    }

    /**
     * Same fields as submitModifyInfo, but sent as a new application. Success hides progress
     * before posting state true.
     */
    public void submitBindInfo(String name, String phone, String time) {
        postProgress(true);

        api.submitAuthApplication(recordId, name, phone, time)
                .doOnSubscribe(this)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        postProgress(false);
                        postState(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postProgress(false);
                        postException(e);
                    }
                });
    }
}
