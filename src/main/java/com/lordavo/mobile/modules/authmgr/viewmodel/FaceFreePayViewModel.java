/*
 * Runs one faceService.deleteFace request for a user face id and unit id with progress shown;
 * completion hides progress and fires successEvent, and failure posts the exception and hides
 * progress.
 */
package com.lordavo.mobile.modules.authmgr.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.functions.Consumer;

public class FaceFreePayViewModel extends BaseViewModel {

    public SingleLiveData<Void> successEvent = new SingleLiveData<>(true);

    public FaceFreePayViewModel(@NonNull Application application) {
        super(application);
    }

    public void pay(String userFaceId, String unitId) {
        postProgress(true);
        faceService.deleteFace(userFaceId, unitId).subscribe(
                this::onPaySuccess, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        postException(e);
                        postProgress(false);
                    }
                }
        );
    }

    /**
     * Used as the completion action of deleteFace, so successEvent fires only when the request
     * finishes without error.
     */
    public final void onPaySuccess() {
        postProgress(false);
        successEvent.call();
    }

    public SingleLiveData<Void> getSuccessEvent() {
        return successEvent;
    }
}
