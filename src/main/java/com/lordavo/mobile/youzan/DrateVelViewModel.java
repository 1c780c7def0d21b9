/*
 * Fetches a login cookie pair from a service and turns it into a YouzanToken for the shop web
 * session. The view model passes itself to doOnSubscribe, so the Disposable of every subscription
 * to loadLoginCookies ends up in disposables. onCleared disposes all of them when the owner goes
 * away.
 */
package com.lordavo.mobile.youzan;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lordavo.mobile.domain.model.dratevel.DrateVelLoginData;

import app.data.DrateVelService;

import shop.ShopSessionHelper;
import com.youzan.androidsdk.YouzanToken;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import service.factory.ServiceFactory;

/**
 * Implementing Consumer of Disposable lets this object be handed to doOnSubscribe, which collects
 * each subscription.
 */
public class DrateVelViewModel extends AndroidViewModel implements Consumer<Disposable> {
    /**
     * Filled lazily on the first loadLoginCookies call; a value assigned before that call is kept.
     */
    public DrateVelService loginSource;
    public CompositeDisposable disposables = new CompositeDisposable();
    public DrateVelViewModel(@NonNull Application application) {
        super(application);
    }


    @Override
    public void accept(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Only builds the chain; nothing runs until the caller subscribes, and each subscription is
     * recorded in disposables through accept.
     */
    public Single<YouzanToken> loadLoginCookies() {
        if (loginSource == null) {
            loginSource = ServiceFactory.getInstance().getLocationProvider();
        }
        return loginSource.getDrateVelLogin()
                .doOnSubscribe(this)
                .map(new Function<DrateVelLoginData, YouzanToken>() {
                    @Override
                    public YouzanToken apply(DrateVelLoginData drateVelLoginData) {
                        YouzanToken data = new YouzanToken();
                        data.setCookieKey(drateVelLoginData.cookieKey);
                        data.setCookieValue(drateVelLoginData.cookieValue);
                        // The shop page session is opened with the application context as a side
                        // effect inside map, on the thread that delivers the login data, before
                        // the token is returned to the subscriber.
                        ShopSessionHelper.openPage(getApplication(), data);
                        return data;
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // After dispose, RxJava's CompositeDisposable disposes any Disposable added later right
        // away, so late subscriptions cannot outlive the view model.
        disposables.dispose();
    }
}
