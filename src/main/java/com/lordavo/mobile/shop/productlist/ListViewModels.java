/*
 * Gives callers a view model scoped to a ViewModelStoreOwner, built by a factory that creates
 * three known view model classes with the application from LifecycleManager. Any other class is
 * passed on to the AndroidViewModelFactory default. Because ViewModelProvider.get reuses whatever
 * the owner's store already holds for that class, two fragments that pass the same activity get
 * the same instance and share its state.
 */
package com.lordavo.mobile.shop.productlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lordavo.mobile.shop.productlist.viewmodel.ProductLianMengViewModel;
import com.lordavo.mobile.shop.productlist.viewmodel.RefreshViewModel;
import com.lordavo.mobile.shop.productlist.viewmodel.SearchHistoryViewModel;

import app.lifecycle.LifecycleManager;

public abstract class ListViewModels {

    /**
     * A new provider and factory are made on each call, but the instance lives in the owner's
     * store, so only the first call for a class on a given owner runs create.
     */
    public static <T extends ViewModel> T getViewModel(@NonNull ViewModelStoreOwner storeOwner, Class<T> clazz) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(storeOwner.getViewModelStore(),
                new MYFactory(LifecycleManager.getInstance().getApplication()));
        return viewModelProvider.get(clazz);
    }

    public static class MYFactory extends ViewModelProvider.AndroidViewModelFactory {
        public Application application;

        public MYFactory(@NonNull Application application) {
            super(application);
            this.application = application;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Classes are matched exactly with equals, so a subclass of one of these three is not
            // matched here and goes to super.create.
            if (modelClass.equals(ProductLianMengViewModel.class)) {
                return (T) new ProductLianMengViewModel(application);
            } else if (modelClass.equals(RefreshViewModel.class)){
                return (T) new RefreshViewModel(application);
            } else if (modelClass.equals(SearchHistoryViewModel.class)){
                return (T) new SearchHistoryViewModel(application);
            }
            // Covers every class not matched above, using the parent factory's reflective
            // construction.
            return super.create(modelClass);
        }
    }

}
