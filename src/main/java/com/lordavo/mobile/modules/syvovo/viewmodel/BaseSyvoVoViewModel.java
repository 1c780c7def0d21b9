/*
 * Gives its subclasses one repository field, taken from ServiceFactory's getDownloader when each
 * instance is built, and every network call in these view models goes through it.
 */
package com.lordavo.mobile.modules.syvovo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;

import app.data.SyvoVoRepository;
import service.factory.ServiceFactory;

public class BaseSyvoVoViewModel extends IndependentBaseViewModel {

    public SyvoVoRepository repository = ServiceFactory.getInstance().getDownloader();

    public BaseSyvoVoViewModel(@NonNull Application application) {
        super(application);
    }
}
