/*
 * Wraps NotificationSwitchService for reading and updating the notification switch. Both paths
 * turn any service error into the exception from ErrorMapper.toCustomException. Both deliver their
 * results on the Android main thread.
 */
package com.lordavo.mobile.modules.mine.mvp.model;

import com.lordavo.mobile.mvp.BaseModel;

import app.data.NotificationSwitchService;
import app.data.ServiceLocator;

import app.error.ErrorMapper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import service.factory.ServiceFactory;

import contract.INotificationSettingModel;

public class MineNotificationSettingModel extends BaseModel implements INotificationSettingModel {

    public NotificationSwitchService settingService = ServiceFactory.getInstance().getNotificationSwitchService();

    public MineNotificationSettingModel(ServiceLocator locator) {
        super(locator);
    }

    @Override
    public Single<Boolean> fetchEnabled() {
        return settingService.getNotificationSwitch()
                .onErrorResumeNext(createErrorFallback())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateEnabled(boolean enabled) {
        // ignoreElement drops the returned Boolean, so callers see only completion or the mapped
        // error.
        return settingService.updateNotificationSwitch(enabled)
                .onErrorResumeNext(createErrorFallback())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElement();
    }

    /**
     * Used by both methods. The returned function always re-emits an error built from the original
     * throwable and never substitutes a default value.
     */
    public Function<Throwable, SingleSource<? extends Boolean>> createErrorFallback() {
        return new Function<Throwable, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(Throwable throwable) {
                return Single.error(ErrorMapper.toCustomException(throwable));
            }
        };
    }
}
