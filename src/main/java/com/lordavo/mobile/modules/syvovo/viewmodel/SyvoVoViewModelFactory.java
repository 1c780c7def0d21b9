/*
 * A single shared ViewModelProvider.Factory that builds AuthApplyListViewModel and SyvoVoViewModel
 * with the Application from BaseApplication. Any other class is passed to the framework's
 * AndroidViewModelFactory, using the same Application.
 */
package com.lordavo.mobile.modules.syvovo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lordavo.mobile.base.BaseApplication;

public class SyvoVoViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Created eagerly once, and getInstance always returns this object.
     */
    public static SyvoVoViewModelFactory instance = new SyvoVoViewModelFactory();
    public Application application = BaseApplication.getRealApplication();

    private SyvoVoViewModelFactory() {
    }

    public static SyvoVoViewModelFactory getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The class match is exact, so a subclass of either model is handled by the fallback
        // factory.
        if (AuthApplyListViewModel.class.equals(modelClass)) {
            return (T) new AuthApplyListViewModel(application);
        } else if (SyvoVoViewModel.class.equals(modelClass)) {
            return (T) new SyvoVoViewModel(application);
        }
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass);
    }
}
