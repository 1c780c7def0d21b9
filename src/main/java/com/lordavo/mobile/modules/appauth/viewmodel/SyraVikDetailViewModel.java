/*
 * Loads one authorization record by owner and record id, replaces its auth type code with display
 * text, and posts it as a SyraVikViewData on detailData. deleteSyraVik deletes a record by id. On
 * success it broadcasts AuthRefreshEvent so the list screen reloads, and on failure it hides
 * progress and posts the exception through handleError.
 */
package com.lordavo.mobile.modules.appauth.viewmodel;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.authmanager.SyraVikEntry;
import com.lordavo.mobile.modules.appauth.bean.SyraVikViewData;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import event.AuthRefreshEvent;

/**
 * Description: 授权记录详情
 */

public class SyraVikDetailViewModel extends SyraVikViewModel {

    /**
     * A SingleLiveData that carries the mapped detail record.
     */
    public SingleLiveData<SyraVikViewData> detailData = new SingleLiveData<>();

    public SyraVikDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public SingleLiveData<SyraVikViewData> getDetailData() {
        return detailData;
    }

    public void loadAuthDetail(String ownerId, String recordId) {
        // No progress is shown for this load. Failure is reported only through state false and the
        // exception.
        api.getOtherAuthEntry(ownerId, recordId)
                .doOnSubscribe(this)
                .subscribe(new Observer<SyraVikEntry>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SyraVikEntry entry) {
                        String authTypeText = mapAuthTypeText(entry.authType, getApplication().getResources());
                        // Overwrites the code on the entry itself before wrapping it, so the
                        // resulting view data holds the text, such as hint_time_auth for "1", and
                        // no longer holds the code.
                        entry.authType = authTypeText;
                        detailData.postValue(new SyraVikViewData(entry));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // State false is posted before the exception.
                        postState(false);
                        postException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The order is: hide progress, post AuthRefreshEvent so the list reloads, then state true.
     * Errors go through handleError.
     */
    public void deleteSyraVik(String ownerId, String recordId) {
        postProgress(true);
        // Only recordId is sent. ownerId is not passed to the API.
        api.deleteAuth(recordId)
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        postProgress(false);
                        EventBus.getDefault().post(new AuthRefreshEvent());
                        postState(true);
                    }
                }, this::handleError);
    }

    /**
     * Maps "0" to "3" to long, time, weekend and temporary auth text. Every other value, including
     * null, maps to auth_type_proxy, because the constant-first equals calls never throw.
     */
    public String mapAuthTypeText(String authType, Resources resources) {
        String authTypeText;
        if ("0".equals(authType)) {
            authTypeText = resources.getString(R.string.hint_long_auth);
        } else if ("1".equals(authType)) {
            authTypeText = resources.getString(R.string.hint_time_auth);
        } else if ("2".equals(authType)) {
            authTypeText = resources.getString(R.string.hint_weekend_auth);
        } else if ("3".equals(authType)) {
            authTypeText = resources.getString(R.string.hint_temp_auth);
        } else {
            authTypeText = resources.getString(R.string.auth_type_proxy);
        }
        return authTypeText;
    }
}
