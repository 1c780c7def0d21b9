/*
 * Shared ViewModelProvider.Factory that builds the five face view models of this package, each
 * with BaseApplication.getRealApplication(); FacePayViewModel also gets a new
 * app.facepay.vm.FacePayViewModel as its model.
 */
package com.lordavo.mobile.modules.authmgr.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lordavo.mobile.base.BaseApplication;


public class ViewModelFactory implements ViewModelProvider.Factory {
    public static ViewModelFactory instance;
    public static final ViewModelFactory getInstance() {
        // The instance is made on first use and reused; the static create() returns the same one.
        if (instance == null) {
            instance = new ViewModelFactory();
        }
        return instance;
    }

    public static ViewModelFactory create() {
        return getInstance();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Classes are compared with equals, so a subclass of a listed view model is not matched.
        if (modelClass.equals(FaceManagerViewModel.class)) {
            return (T) new FaceManagerViewModel(BaseApplication.getRealApplication());
        } else if (modelClass.equals(FacePayViewModel.class)) {
            return (T) new FacePayViewModel(BaseApplication.getRealApplication(),
                    new app.facepay.vm.FacePayViewModel(BaseApplication.getRealApplication()));
        } else if (modelClass.equals(PayTrackListViewModel.class)) {
            return (T) new PayTrackListViewModel(BaseApplication.getRealApplication());
        } else if (modelClass.equals(FaceCollectViewModel.class)) {
            return (T) new FaceCollectViewModel(BaseApplication.getRealApplication());
        } else if (modelClass.equals(FaceFreePayViewModel.class)) {
            return (T) new FaceFreePayViewModel(BaseApplication.getRealApplication());
        }
        // Any other class gets null rather than an exception.
        return null;
    }
}
